/*
 * Countdown timer that, when it finishes, hands the last stored message string to a listener
 * shared by every instance; ticks are only logged.
 */
package com.elvovan.ineos.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.elvovan.ineos.listeners.ReseteTimerListener;

public class MyCountDownTimer extends CountDownTimer {

    private Context mActivity;
    String TAG = "MyCountDownTimer";
    /**
     * Stays empty unless stringGeneratedForActionOccurred is called before the timer finishes, so
     * the listener may receive an empty string.
     */
    String strMessage = "";
    /**
     * Static, so bindListener replaces the listener for all timers at once; a timer that finishes
     * with none bound does nothing.
     */
    public static ReseteTimerListener mListener;

    public MyCountDownTimer(Context activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
    }

    public void stringGeneratedForActionOccurred(String result){
        strMessage = result;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Logs.i(TAG, "Tick Tock Value : "+ String.valueOf(millisUntilFinished));
    }


    public static void bindListener(ReseteTimerListener lis){
        mListener = lis;
    }

    @Override
    public void onFinish() {
        if(mListener != null){
            mListener.resetTimer(strMessage);
        }
    }
}
