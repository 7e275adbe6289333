/*
 * Binds the views, the position item click and the thread hops for ForexAccountActivity. During
 * onCreate its own notifier is swapped in while init_ registers the listener and runs initData.
 * The previous notifier is then restored and the layout is set, and each setContentView variant
 * fires onViewChanged to look up the views and run initViews. startRefreshing and checkSyncDone
 * are overridden to post through a handler on the main looper. access$1800 and inner_checkSyncDone
 * still reach the parent's versions of those two methods.
 */
package com.cyrovia.forexproduct.account;

import android.os.Looper;
import android.os.Handler;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.view.ListViewForScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires the views, the position item click and the UI-thread calls for ForexAccountActivity.
 */
public final class ForexAccountActivity_ extends ForexAccountActivity
		implements HasViews, OnViewChangedListener {
	/**
	 * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
	 * posts them.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Lets a runnable call the parent's startRefreshing, bypassing the delayed override in this
	 * class.
	 */
	static void access$1800(ForexAccountActivity_ activity) {
		activity.super$startRefreshing();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only listeners registered between the two replaceNotifier calls go to this activity's
		// notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after initData, so the database and DAO exist before initViews runs.
		setContentView(R.layout.activity_forex_account);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		initData();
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
		refreshScrollView = (PullToRefreshScrollView) hasViews.findViewById(R.id.refreshScrollView);
		balanceView = (TextView) hasViews.findViewById(R.id.tv_balance);
		equityView = (TextView) hasViews.findViewById(R.id.tv_equity);
		marginView = (TextView) hasViews.findViewById(R.id.tv_margin);
		marginFreeView = (TextView) hasViews.findViewById(R.id.tv_margin_free);
		marginLevelView = (TextView) hasViews.findViewById(R.id.tv_margin_level);
		positionListView = (ListViewForScrollView) hasViews.findViewById(R.id.positionListView);
		noPositionView = hasViews.findViewById(R.id.noPositionView);
		// The item click listener is attached only when the layout holds the list view.
		if (positionListView != null) {
			positionListView.setOnItemClickListener(new ForexItemClickListener(this));
		}
		initViews();
	}

	@Override
	void startRefreshing() {
		// The refreshing state is delayed by 300 ms; ForexAccountDelayedRunnable is given this
		// activity.
		mainHandler.postDelayed(new ForexAccountDelayedRunnable(this), 300L);
	}

	private void super$startRefreshing() {
		super.startRefreshing();
	}

	@Override
	void checkSyncDone(final MessageEvent event) {
		// Posts to the UI thread with no delay, so quotes may arrive on any thread.
		mainHandler.postDelayed(new AccountActivityRunnable(this, event), 0L);
	}

	/**
	 * Reaches the parent's quote handling without passing through the posting override above.
	 */
	void inner_checkSyncDone(MessageEvent event) {
		super.checkSyncDone(event);
	}

}
