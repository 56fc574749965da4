// Stand-in for the app-store core library's Task, written from the app's callers: a task that is
// already complete with a result; success listeners are called on the main thread.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {

    private final ResultT result;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A task that has completed successfully with the given result. */
    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        mainHandler.post(() -> listener.onSuccess(result));
        return this;
    }
}
