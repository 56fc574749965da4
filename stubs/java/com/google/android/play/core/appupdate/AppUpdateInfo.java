// Stand-in for the app-store core library's AppUpdateInfo, written from the app's callers: what the
// store answered about an update for this app.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Holds values fixed at construction; isUpdateTypeAllowed returns the flexible or immediate flag,
 * and false for any other type.
 */
public class AppUpdateInfo {

    private final int updateAvailability;
    private final int installStatus;
    private final boolean flexibleAllowed;
    private final boolean immediateAllowed;

    AppUpdateInfo(int updateAvailability, int installStatus, boolean flexibleAllowed,
                  boolean immediateAllowed) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.flexibleAllowed = flexibleAllowed;
        this.immediateAllowed = immediateAllowed;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        switch (appUpdateType) {
            case AppUpdateType.FLEXIBLE:
                return flexibleAllowed;
            case AppUpdateType.IMMEDIATE:
                return immediateAllowed;
            default:
                return false;
        }
    }
}
