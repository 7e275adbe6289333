/*
 * Counts a RiseNumberTextView up in equal steps, reposting itself every millisecond until the
 * value reaches view.targetNumber, then shows that exact number.
 */
package com.cyrovia.view;

import android.os.Handler;

import com.cyrovia.util.MoneyFormatter;

/**
 * 一个数字从0增长到目标数字的动画效果
 */
class RiseNumberRunnable implements Runnable {
    int step;

    final RiseNumberTextView view;
    final double target;
    final Handler handler;

    RiseNumberRunnable(RiseNumberTextView textView, double number, Handler mHandler) {
        step = 0;
        this.view = textView;
        this.target = number;
        this.handler = mHandler;
    }

    @Override
    public void run() {
        //计步增长
        double num = target * step;
        step++;

        String stringNum = MoneyFormatter.format(num);

        view.setText(stringNum);

        if (num < view.targetNumber) {
            handler.postDelayed(this, 1);
        } else {
            view.setText(MoneyFormatter.format(view.targetNumber));
        }
    }
}
