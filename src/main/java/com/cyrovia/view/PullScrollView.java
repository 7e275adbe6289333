/*
 * Subclasses the pull-to-refresh scroll view so that every constructor calls an empty initView
 * hook, and logs hover events without consuming them.
 */
package com.cyrovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.util.Logger;

public class PullScrollView extends PullToRefreshScrollView {

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	public PullScrollView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);

		initView();
	}

	public PullScrollView(Context context, Mode mode) {
		super(context, mode);

		initView();
	}

	public PullScrollView(Context context) {
		super(context);

		initView();
	}

	public void initView() {
	}

	@Override
	public boolean onInterceptHoverEvent(MotionEvent e) {
		Logger.log("onTouchEvent", "onInterceptHoverEvent" + e.getAction());
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float x = e.getX();
			float y = e.getY();
			Logger.log("onInterceptHoverEvent");
			break;
		default:
			break;
		}
		// Returning false means hover events are never intercepted from child views.
		return false;
	}
}
