// Stand-in for the app-store core library's update-flow result codes, written from the app's
// callers (onActivityResult compares against it next to RESULT_OK and RESULT_CANCELED).
package com.google.android.play.core.install.model;

import android.app.Activity;

public final class ActivityResult {
    public static final int RESULT_IN_APP_UPDATE_FAILED = Activity.RESULT_FIRST_USER;

    private ActivityResult() {
    }
}
