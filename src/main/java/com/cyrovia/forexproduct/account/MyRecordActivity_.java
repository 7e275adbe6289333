/*
 * Binds MyRecordActivity to the activity_forex_my_record layout. onCreate registers this instance
 * with its own notifier before calling super.onCreate, then sets the content. Every setContentView
 * overload then fires onViewChanged, which looks up four layouts by id, attaches click listeners
 * to three of them and calls initView.
 */
package com.cyrovia.forexproduct.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrovia.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyRecordActivity_ extends MyRecordActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration inside init_ goes to whichever notifier is current, so this one is swapped
		// in first and the previous one is put back after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_forex_my_record);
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
		copyMasterLayout = (LinearLayout) hasViews
				.findViewById(R.id.ly_my_copy_master);
		assetRecordLayout = (LinearLayout) hasViews.findViewById(
				R.id.ly_asset_record);
		historyOrderLayout = (LinearLayout) hasViews.findViewById(
				R.id.ly_history_order);
		weixinLayout = (LinearLayout) hasViews.findViewById(
				R.id.ly_main_weixin);
		// Each listener is attached only when its view was found, so a layout without that id
		// leaves the row without a click handler.
		if (copyMasterLayout != null) {
			copyMasterLayout
					.setOnClickListener(new MyRecordQueryClickListener(this));
		}
		if (assetRecordLayout != null) {
			assetRecordLayout
					.setOnClickListener(new MyRecordFilterClickListener(this));
		}
		if (historyOrderLayout != null) {
			historyOrderLayout
					.setOnClickListener(new MyRecordExportClickListener(this));
		}
		// Called on every view change, so each setContentView call sets the title again.
		initView();
	}

}
