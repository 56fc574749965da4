// Stand-in for the app-store core library's install listener, written from the app's callers
// (a lambda taking an InstallState).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
