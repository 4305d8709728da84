package com.ixnevex.assembly.util;

import android.os.CountDownTimer;

/** A count down on the main thread: onTick every interval, onFinish at the end. */
public abstract class CountDownTimerUtil extends CountDownTimer {

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
