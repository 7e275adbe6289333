/*
 * Subclass that binds testActivity's views. onCreate installs a view-change notifier and registers
 * for view changes before the parent onCreate, then restores the prior notifier and sets the
 * sample layout. Setting the layout notifies the listener, which binds the button and chart by id
 * and calls setupChart.
 */
package com.cyrovia.activity.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyrovia.R;
import com.cyrovia.view.KLineView;

public final class testActivity_
		extends testActivity
		implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{


	private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		initInjections(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Content is set after super.onCreate, so setupChart, and with it the animation, starts at
		// the end of onCreate.
		setContentView(R.layout.sample_my_view);
	}

	private void initInjections(Bundle savedInstanceState) {
		// Registration is the only injection, since the parent declares no preferences or extras.
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}



	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		startButton = (Button) hasViews.findViewById(R.id.button1);
		chartView = (KLineView) hasViews.findViewById(R.id.line_chart);
		// setupChart calls the chart view directly, so the layout must provide the line_chart id.
		setupChart();
	}
}
