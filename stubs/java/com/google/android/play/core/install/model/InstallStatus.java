// Stand-in for the app-store core library's install states, written from the app's callers.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOADED = 2;

    private InstallStatus() {
    }
}
