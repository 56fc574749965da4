/*
 * Wraps Android logging behind a compile-time LOG switch; with LOG false, e and i write nothing.
 */
package com.elvovan.ineos.utils;

import android.util.Log;

public class Logs {

    private static final boolean LOG = false;

    public static void e(String TAG, String str) {
        if(LOG)
            Log.e(TAG, str);
    }

    public static void i(String TAG, String str){
        if(LOG)
            Log.i(TAG, str);
    }
}
