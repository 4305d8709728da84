package com.evmetro.znj.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down from a number of seconds on the main thread: onStart, then onTick with each second
 * left, then onFinish.
 */
public abstract class CountDownTimer {
    private final long mCount;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mLeft <= 0) {
                onFinish();
                return;
            }
            onTick(mLeft);
            mLeft--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownTimer(long count) {
        mCount = count;
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        mLeft = mCount;
        onStart();
        mTick.run();
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
    }

    protected void onStart() {
    }

    public abstract void onTick(long millisUntilFinished);

    protected abstract void onFinish();
}
