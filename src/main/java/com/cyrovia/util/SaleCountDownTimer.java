package com.cyrovia.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 开售倒计时，在 TextView 上以“x小时xx分钟xx秒开售”的形式显示剩余时间。
 */
public class SaleCountDownTimer extends CountDownTimer {

    /**
     * int is large enough here, since one hour is 3,600,000 ms.
     */
    private final int HOUR_MS = 60 * 60 * 1000;
    private final int MINUTE_MS = 60 * 1000;
    private final int SECOND_MS = 1000;

    private final TextView textView;

    private FinishListener listener;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     * @param textView          The text view that will be updated with the string
     *                          to be displayed as the time remaining until the
     *                          countdown is finished.
     */
    public SaleCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, FinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // The listener must be non-null, because it is dereferenced here without a check.
        listener.onFinish2();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long dur;
        long h;
        long min;
        long sec;
        // Seconds are truncated, so 59,999 ms shows "0小时00分钟59秒开售". 3,725,000 ms gives h=1, min=2,
        // sec=5, shown as "1小时02分钟05秒开售". Hours are not capped at 24.
        if (millisUntilFinished >= HOUR_MS) {
            dur = millisUntilFinished / HOUR_MS;
            h = dur;
            min = millisUntilFinished % HOUR_MS / MINUTE_MS;
            sec = millisUntilFinished % MINUTE_MS / SECOND_MS;
        } else if (millisUntilFinished >= MINUTE_MS) {
            dur = h = 0;
            min = millisUntilFinished / MINUTE_MS;
            sec = millisUntilFinished % MINUTE_MS / SECOND_MS;
        } else {
            dur = h = min = 0;
            sec = millisUntilFinished / SECOND_MS;
        }
        textView.setText(h + "小时" + padTwoDigits(min) + "分钟" + padTwoDigits(sec) + "秒开售");
    }

    /**
     * 一位数的补齐两位数
     */
    private String padTwoDigits(Long num) {
        // Only one-digit values are padded. min and sec are always below 60, so the result is
        // always two characters.
        String result = String.valueOf(num);
        return result.length() == 1 ? "0" + result : result;
    }

    /**
     * 倒计时结束回调
     */
    public interface FinishListener {
        void onFinish2();
    }
}
