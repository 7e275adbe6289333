/*
 * Wires HistoryOrderActivity to its layout: views are bound by id once content is set, and then
 * initViews runs. showRefreshing is redirected to a task posted on the UI thread after 300 ms.
 * access$1800 gives code elsewhere in the package a route to the base showRefreshing, which sets
 * the list refreshing at once.
 */
package com.cyrovia.forexproduct.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryOrderActivity_ extends HistoryOrderActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	static void access$1800(HistoryOrderActivity_ activity) {
		activity.super$showRefreshing();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init_ must run while this instance's notifier is the current one, so its registration
		// lands here; the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		// initOrders runs here, before super.onCreate and any view binding, so the orders list
		// exists when initViews builds the adapter.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_asset_record);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		initOrders();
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
		orderListView = (PullToRefreshListView) hasViews
				.findViewById(R.id.expand_list);
		emptyText = (TextView) hasViews.findViewById(R.id.no_recode);
		initViews();
	}

	@Override
	void showRefreshing() {
		UiThreadExecutor.runTask("", new HistoryOrderRunnable(this), 300L);
	}

	private void super$showRefreshing() {
		super.showRefreshing();
	}

}
