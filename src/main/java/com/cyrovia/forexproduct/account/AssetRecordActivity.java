/*
 * Shows the forex account's payment records in a list that can be pulled from either end. The
 * records list is created after injection, before any view exists, so the adapter never reads a
 * null list. initViews starts at page 1 with 20 rows per page. Each onResume puts the list into
 * its refreshing state. Server answers go to AssetRecordCallback and pulls go to
 * AssetRecordRefreshListener, and both are given this activity. The adapter reads records on every
 * call, so a change to the list appears only after notifyDataSetChanged.
 */
package com.cyrovia.forexproduct.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.forex.get_payment_record;
import com.cyrovia.util.ServerApi;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The forex account's payment records (deposits and withdrawals), page by page with pull-down
 * reload and pull-up load-more; AssetRecordActivity_ is the one to start.
 */
@EActivity
public class AssetRecordActivity extends BaseActivity {

	@ViewById
	PullToRefreshListView recordListView;

	/**
	 * Rows shown by AssetRecordAdapter; getCount and getItem read this field directly.
	 */
	List<get_payment_record.Result.list> records;
	AssetRecordAdapter adapter;
	/**
	 * One-based page number; reload sets it back to 1.
	 */
	int pageNumber;
	int totalCount;
	int pageSize;
	boolean loadingMore = false;

	/**
	 * Called from init_ during onCreate, before initViews runs.
	 */
	@AfterInject
	void initRecords() {
		records = new ArrayList<get_payment_record.Result.list>();
	}

	@AfterViews
	void initViews() {
		showBackButton();
		setTitleText("资金记录");
		pageNumber = 1;
		pageSize = 20;
		adapter = new AssetRecordAdapter();
		// Mode.BOTH turns on both the pull-down and the pull-up gesture.
		recordListView.setMode(Mode.BOTH);
		recordListView.setAdapter(adapter);
		recordListView.setOnRefreshListener(new AssetRecordRefreshListener(this));
	}

	/**
	 * In AssetRecordActivity_ this call is replaced by a post delayed by 300 ms.
	 */
	@UiThread
	void showRefreshing() {
		recordListView.setRefreshing(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		showRefreshing();
	}

	/**
	 * The answer for this page goes to AssetRecordCallback, which holds this activity.
	 */
	void loadPage(int page, int size) {
		ServerApi.getPaymentRecord(sessionManager, page, size, new AssetRecordCallback(this));
	}

	/** Resets to page 1 and keeps pageSize. */
	void reload() {
		pageNumber = 1;
		// Example: after pages 1 to 3 of 20 rows have loaded, this requests page 1 with 20 rows.
		loadPage(pageNumber, pageSize);
	}

	class AssetRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row comes back as convertView; all three fields are set on every call, so
			// a reused row never keeps old text.
			if (convertView == null) {
				convertView = LayoutInflater.from(AssetRecordActivity.this).inflate(R.layout.item_asset_record, null);
			}
			get_payment_record.Result.list record = records.get(position);
			((TextView) convertView.findViewById(R.id.tv_type)).setText(record.getType());
			((TextView) convertView.findViewById(R.id.tv_amount)).setText("$" + record.getAmount());
			((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getCreate_time());
			return convertView;
		}
	}
}
