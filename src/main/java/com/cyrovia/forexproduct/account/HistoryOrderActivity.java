/*
 * Shows the user's closed trades as a paged pull-to-refresh list. initViews starts at page 1 with
 * 20 rows per page and requests it through ServerApi.getTradeRecord with a new
 * HistoryOrderCallback. The adapter draws each ResultEnity from the shared orders list. The paging
 * fields and loadingMore are package-private, within reach of the callback and refresh listener
 * created here.
 */
package com.cyrovia.forexproduct.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.get_trade_recordBean.Result.ResultEnity;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public class HistoryOrderActivity extends BaseActivity {

	@ViewById
	PullToRefreshListView orderListView;

	@ViewById
	TextView emptyText;

	/**
	 * Created in initOrders before views exist; the adapter reads this same list object, so its
	 * contents are what the list shows.
	 */
	List<ResultEnity> orders;
	HistoryOrderAdapter adapter;
	int pageNumber;
	int totalCount;
	int pageSize;
	boolean loadingMore = false;

	@AfterInject
	void initOrders() {
		orders = new ArrayList<ResultEnity>();
	}

	@AfterViews
	void initViews() {
		showBackButton();
		setTitleText("历史订单");
		pageNumber = 1;
		pageSize = 20;
		// The first page is requested before the adapter is built; the adapter reads orders, which
		// initOrders has already created.
		loadPage(pageNumber, pageSize);
		adapter = new HistoryOrderAdapter(orders);
		orderListView.getRefreshableView().addFooterView(new View(this));
		// Both pull directions are enabled from the start, before any total count is known.
		orderListView.setMode(Mode.BOTH);
		orderListView.setAdapter(adapter);
		orderListView
				.setOnRefreshListener(new HistoryOrderRefreshListener(this));

	}

	@UiThread
	void showRefreshing() {
		orderListView.setRefreshing(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		showRefreshing();
	}

	void loadPage(int page, int size) {
		ServerApi.getTradeRecord(sessionManager, page, size,
				new HistoryOrderCallback(this));
	}

	/**
	 * Only the page number is reset; loadingMore and the loaded orders are left as they are.
	 */
	void reload() {
		pageNumber = 1;
		loadPage(pageNumber, pageSize);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Adapter over the activity's orders list; rows are recycled through OrderViewHolder tags, so
	 * views are looked up once per inflated row.
	 */
	class HistoryOrderAdapter extends BaseAdapter {

		private List<ResultEnity> orders;// 子项列表
		private LayoutInflater inflater = null;

		HistoryOrderAdapter(List<ResultEnity> orders) {
			this.orders = orders;
			inflater = LayoutInflater.from(getApplicationContext());
		}

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			OrderViewHolder viewHolder;
			// A new row is inflated only when no recycled view is offered; otherwise the holder
			// stored in its tag is reused.
			if (null == convertView) {
				convertView = inflater.inflate(
						R.layout.item_forex_trade_record, null);
				viewHolder = new OrderViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (OrderViewHolder) convertView.getTag();
			}
			ResultEnity item = orders.get(position);
			// Action 0 gets the zhang_icon2 drawable; any other action value gets die_icon2.
			if (item.getAction() == 0) {

				viewHolder.actionIcon.setImageResource(R.drawable.zhang_icon2);
			} else {
				viewHolder.actionIcon.setImageResource(R.drawable.die_icon2);
			}
			viewHolder.closePrice.setText(item.getClose_price());
			viewHolder.openPrice.setText(item.getOpen_price());
			viewHolder.productName.setText(item.getSymbol_cn());
			// Close types 0 to 3 map to manual close, stop loss, take profit and forced; any other
			// value sets no text.
			switch (item.getClose_type()) {
			case 0:
				viewHolder.closeType.setText("手动平仓");
				break;
			case 1:
				viewHolder.closeType.setText("止损");
				break;
			case 2:
				viewHolder.closeType.setText("止盈");
				break;
			case 3:
				viewHolder.closeType.setText("强制");
				break;
			}

			String time;
			time = item.getClose_time();
			// Shows the characters at indexes 5 to 15 of the close time, so the string must be at
			// least 16 characters long or substring throws.
			viewHolder.positionTime.setText(time.substring(5, 16));
			// Only a positive profit is drawn in main_red; zero and losses use downTextColor, both
			// with a dollar sign and two decimals.
			if (item.getProfit() > 0) {
				viewHolder.profit
						.setText("$" + MoneyFormatter.format(item.getProfit(), 2));// 小数点2位
				viewHolder.profit.setTextColor(getResources().getColor(
						R.color.main_red));
			} else {
				viewHolder.profit
						.setText("$" + MoneyFormatter.format(item.getProfit(), 2));// 小数点2位
				viewHolder.profit.setTextColor(getResources().getColor(
						R.color.downTextColor));
			}

			return convertView;
		}

		/**
		 * Holds the seven views of one trade row, found once when the row is inflated.
		 */
		public class OrderViewHolder {
			public final ImageView actionIcon;
			public final TextView productName;
			public final TextView closeType;
			public final TextView positionTime;
			public final TextView openPrice;
			public final TextView closePrice;
			public final TextView profit;
			public final View rootView;

			public OrderViewHolder(View rootView) {
				this.actionIcon = (ImageView) rootView
						.findViewById(R.id.icon_action);
				this.productName = (TextView) rootView
						.findViewById(R.id.product_Name);
				this.closeType = (TextView) rootView
						.findViewById(R.id.closeType);
				this.positionTime = (TextView) rootView
						.findViewById(R.id.positionTime);
				this.openPrice = (TextView) rootView
						.findViewById(R.id.openPrice);
				this.closePrice = (TextView) rootView
						.findViewById(R.id.closePrice);
				this.profit = (TextView) rootView.findViewById(R.id.profit);
				this.rootView = rootView;
			}
		}
	}
}
