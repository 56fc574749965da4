// Stand-in for the app-store core library's task success listener, written from the app's callers
// (MainActivity and TransloadActivity pass a lambda to Task.addOnSuccessListener).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
