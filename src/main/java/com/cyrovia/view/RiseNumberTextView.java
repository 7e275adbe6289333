/*
 * A TextView that animates toward a target number: setAmount stores the target and starts, and
 * runAnimation hands a per-step increment to RiseNumberRunnable through a Handler.
 */
package com.cyrovia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class RiseNumberTextView extends TextView{

	public RiseNumberTextView(Context context) {
	    super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	private int displayedNumber = 0;
	private double currentNumber = 0;
	double targetNumber;
	private long duration = 1000;

	public void start() {
        runAnimation();
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}

	public RiseNumberTextView setAmount(Double targetNumber) {
		this.targetNumber = targetNumber;
        this.start();
		return this;
	}

	public void runAnimation() {

        // Handler() binds to the calling thread's Looper, so start must run on a thread that has
        // one, normally the UI thread.
        final Handler handler = new Handler();
        // Each step is a 25th of the target; a target of 100 gives 4.
        final double delta = targetNumber / 25.0;

        handler.post(new RiseNumberRunnable(this, delta, handler));

	}

}
