/*
 * Wraps the platform countdown timer so a screen can set or swap its listener after construction.
 * The inner timer forwards each tick and the finish to whatever listener is set at that moment,
 * and drops them while none is set. start and cancel go straight to the platform timer.
 */
package com.smart.smarthub.utils;

/**
 * Counts down and reports each tick and the end to one listener, on the thread that created it
 * (the main thread for the screens).
 */
public class CountDownTimer {

    private final android.os.CountDownTimer timer;
    private OnCountDownListener onCountDownListener;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        timer = new android.os.CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onCountDownListener != null) onCountDownListener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (onCountDownListener != null) onCountDownListener.onFinish();
            }
        };
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
