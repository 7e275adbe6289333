/*
 * Concrete activity that binds ForexWithDrawActivity's view fields and click listeners from the
 * activity_extractdollor layout. onCreate swaps in its own notifier while super.onCreate runs,
 * then setContentView notifies it. The notifier calls onViewChanged, which looks up each view,
 * attaches listeners where the view exists and finally runs initViews. Every setContentView
 * overload notifies in the same way.
 */
package com.cyrovia.activity.account.forex;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForexWithDrawActivity_
		extends ForexWithDrawActivity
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
		setContentView(R.layout.activity_extractdollor);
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
		titleText = (TextView) hasViews.findViewById(R.id.toastitle);
		bankNameInput = (EditTextWithClear) hasViews.findViewById(R.id.et_bank_name);
		cardNumberInput = (EditTextWithClear) hasViews.findViewById(R.id.et_card);
		bankAddressInput = (EditTextWithClear) hasViews.findViewById(R.id.et_bank_addr);
		amountInput = (EditText) hasViews.findViewById(R.id.et_amount);
		accountText = (TextView) hasViews.findViewById(R.id.tv_accout);
		passwordInput = (EditTextWithClear) hasViews.findViewById(R.id.et_passwd);
		forgetPasswordLink = (TextView) hasViews.findViewById(R.id.tv_forget);
		nextButton = (Button) hasViews.findViewById(R.id.btn_next);
		// A listener is attached only when its view exists in the layout; a missing id leaves the
		// field null.
		if (forgetPasswordLink != null) {
			forgetPasswordLink.setOnClickListener(new WithdrawSubmitClickListener(this));
		}
		if (nextButton != null) {
			nextButton.setOnClickListener(new WithdrawExtraClickListener(this));
		}
		// initViews runs only after every field is bound, so setup can use the views safely.
		initViews();
	}

}
