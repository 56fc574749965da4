// Stand-in for the app-store core library's AppUpdateManager, written from the app's callers: the
// stand-in store never has an update, so no flow ever starts and no install state is reported.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {

    private static final String TAG = "AppUpdateManager";

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    AppUpdateManager() {
    }

    /** Always answers: no update available, no update type allowed, install status unknown. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE,
                InstallStatus.UNKNOWN, false, false));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Starts the store's update screen only for an available, allowed update; returns whether it did. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                            Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                || !appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            Log.i(TAG, "No update to start (request " + requestCode + ")");
            return false;
        }
        throw new IntentSender.SendIntentException("The stand-in store has no update screen");
    }

    /** Installs a downloaded update; without one there is nothing to install. */
    public void completeUpdate() {
        Log.i(TAG, "No downloaded update to install");
    }
}
