/*
 * Concrete activity that reads the depositData extra and binds view fields and click listeners
 * from the activity_forex_recharge_confirm layout. init_ registers for view notifications and
 * injects extras before super.onCreate. So depositData is already set when setContentView triggers
 * onViewChanged and then initViews, whose populateViews reads it.
 */
package com.cyrovia.activity.account.forex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.ForexDepositBean;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForexRechargeConfirmActiivty_
		extends ForexRechargeConfirmActiivty
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The earlier notifier is restored right after super.onCreate, so only the registration in
		// init_ uses this instance's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_forex_recharge_confirm);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectExtras_();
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
		amountText = (TextView) hasViews.findViewById(R.id.tv_amount);
		rateText = (TextView) hasViews.findViewById(R.id.tv_rate);
		dollarText = (TextView) hasViews.findViewById(R.id.tv_dollor);
		tradePasswordInput = (EditTextWithClear) hasViews.findViewById(R.id.et_trade_password);
		forgetPasswordText = (TextView) hasViews.findViewById(R.id.tv_forget);
		nextButton = (Button) hasViews.findViewById(R.id.btn_next);
		// A listener is attached only when its view exists in the layout.
		if (forgetPasswordText != null) {
			forgetPasswordText.setOnClickListener(new ConfirmSubmitClickListener(this));
		}
		if (nextButton != null) {
			nextButton.setOnClickListener(new ConfirmCancelClickListener(this));
		}
		// initViews runs after every field is bound, because populateViews writes to the text
		// views.
		initViews();
	}

	private void injectExtras_() {
		// With no extras, or no mDataEntity key, depositData keeps its current value, which is
		// null on a new instance.
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey("mDataEntity")) {
				depositData = (ForexDepositBean.DataEntity) extras_.getSerializable("mDataEntity");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Reads the extras again whenever the intent is replaced, so later confirm clicks and
		// status queries use the new order. The texts already shown by populateViews are not
		// refreshed here.
		super.setIntent(newIntent);
		injectExtras_();
	}

}
