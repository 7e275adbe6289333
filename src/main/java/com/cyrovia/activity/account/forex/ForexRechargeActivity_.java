/*
 * Concrete activity that binds ForexRechargeActivity's view fields and click listeners from the
 * activity_forex_recharge layout. onCreate swaps in its own notifier while super.onCreate runs.
 * setContentView then fires notifyViewChanged, which calls onViewChanged to look up each view and
 * finally run initViews. Every setContentView overload notifies, so setting another content view
 * rebinds the fields and runs initViews again.
 */
package com.cyrovia.activity.account.forex;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForexRechargeActivity_
		extends ForexRechargeActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The earlier notifier is put back right after super.onCreate, so only the registration
		// made in init_ uses this instance's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_forex_recharge);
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
		rateText = (TextView) hasViews.findViewById(R.id.tv_message);
		amountInput = (EditText) hasViews.findViewById(R.id.et_amout);
		dollarText = (TextView) hasViews.findViewById(R.id.tv_dollor);
		rmbBalanceText = (TextView) hasViews.findViewById(R.id.tv_rmb_accout);
		agreeCheckBox = (CheckBox) hasViews.findViewById(R.id.chx_agreed);
		protocolLink = (TextView) hasViews.findViewById(R.id.user_protocol);
		nextButton = (Button) hasViews.findViewById(R.id.btn_next);
		// A listener is attached only when its view exists in the layout; a missing id leaves the
		// field null.
		if (protocolLink != null) {
			protocolLink.setOnClickListener(new RechargeNextClickListener(this));
		}
		if (nextButton != null) {
			nextButton.setOnClickListener(new RechargeCancelClickListener(this));
		}
		// initViews runs last, after every field is bound, because it uses amountInput and the
		// rate callback writes rateText.
		initViews();
	}

}
