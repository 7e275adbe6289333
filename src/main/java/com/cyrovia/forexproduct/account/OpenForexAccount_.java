/*
 * Binds OpenForexAccount to the activity_open_forex_account layout. onCreate registers this
 * instance with its own notifier while it is current, runs super.onCreate, restores the earlier
 * notifier and sets the content. Each setContentView overload then calls onViewChanged, which
 * binds the seven views by id, attaches the protocol and next-button listeners and runs initViews.
 */
package com.cyrovia.forexproduct.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenForexAccount_ extends OpenForexAccount implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier first makes the registration in init_ reach this instance's
		// notifier rather than an outer one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_open_forex_account);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleView3 = (TextView) hasViews.findViewById(R.id.toastitle);
		nameView = (TextView) hasViews.findViewById(R.id.tv_name);
		phoneView = (TextView) hasViews.findViewById(R.id.tv_phone);
		idView = (TextView) hasViews.findViewById(R.id.tv_id);
		agreeCheckBox = (CheckBox) hasViews.findViewById(R.id.chx_agreed);
		protocolView = (TextView) hasViews.findViewById(R.id.user_protocol);
		nextButton = (Button) hasViews.findViewById(R.id.btn_next);
		// Listeners are set only on views that were found, so a layout missing user_protocol or
		// btn_next skips that listener rather than failing.
		if (protocolView != null) {
			protocolView
					.setOnClickListener(new OpenForexRefreshClickListener(this));
		}
		if (nextButton != null) {
			nextButton
					.setOnClickListener(new OpenForexSubmitClickListener(this));
		}
		// initViews, and with it the user info request, runs on each view change, after the fields
		// are bound.
		initViews();
	}

}
