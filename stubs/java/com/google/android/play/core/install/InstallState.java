// Stand-in for the app-store core library's install progress report, written from the app's
// callers (its InstallStateUpdatedListener reads these three values).
package com.google.android.play.core.install;

public interface InstallState {
    int installStatus();

    long bytesDownloaded();

    long totalBytesToDownload();
}
