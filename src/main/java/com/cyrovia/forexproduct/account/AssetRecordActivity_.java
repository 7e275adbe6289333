/*
 * Binds the views and the UI-thread calls for AssetRecordActivity. During onCreate its own
 * OnViewChangedNotifier is swapped in while init_ registers the listener and fills records. The
 * previous notifier is then restored and the layout is set. Each setContentView variant fires
 * onViewChanged, which looks up the list and runs initViews. showRefreshing is delayed through a
 * handler on the main looper.
 */
package com.cyrovia.forexproduct.account;

import android.os.Looper;
import android.os.Handler;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires the views for AssetRecordActivity; onViewChanged runs initViews once the layout is set.
 */
public final class AssetRecordActivity_ extends AssetRecordActivity
		implements HasViews, OnViewChangedListener {
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Static way to reach the parent's showRefreshing without going through the delayed override
	 * below.
	 */
	static void access$1800(AssetRecordActivity_ activity) {
		activity.super$showRefreshing();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped only around init_ and super.onCreate, so listeners registered in
		// that window attach to this activity's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set last, so initViews always runs after initRecords.
		setContentView(R.layout.activity_forex_asset_record);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		initRecords();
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
		recordListView = (PullToRefreshListView) hasViews.findViewById(R.id.recordListView);
		initViews();
	}

	@Override
	void showRefreshing() {
		// Runs on the main looper 300 ms later; AssetRecordStartRunnable is given this activity.
		mainHandler.postDelayed(new AssetRecordStartRunnable(this), 300L);
	}

	private void super$showRefreshing() {
		super.showRefreshing();
	}

}
