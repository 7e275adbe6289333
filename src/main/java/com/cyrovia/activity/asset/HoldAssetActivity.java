/*
 * Shows fixed-income holdings: a summary of daily profit, principal and total profit above a list
 * of held products. loadData sends two independent AssetApi requests, one for the summary and one
 * for the details, each with its own success and error listener holding this activity. initViews
 * loads once directly and then registers the pull-to-refresh listener, and each resume requests a
 * refresh.
 */
package com.cyrovia.activity.asset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.RiseNumberTextView;
import com.cyrovia.webapi.asset.AssetApi;
import com.cyrovia.webapi.asset.bean.HoldAssetDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/** 固收资产 */
@EActivity
public class HoldAssetActivity extends BaseActivity{

	/**
	 * Bound by the subclass to R.id.expand_list, not to an id matching this name.
	 */
	@ViewById
	PullToRefreshScrollView refreshView;
	
	@ViewById
	RiseNumberTextView dailyProfit;
	@ViewById
	TextView principal;
	@ViewById
	TextView totalProfit;
	
	@ViewById
	LinearLayout detailList;

	/**
	 * Backing list for HoldAdapter; it must be non-null before getCount is called.
	 */
	List<HoldAssetDetailBean.Result> holdings;
	HoldAdapter adapter;
	
	boolean isLoading = false;
	
	private AssetApi assetApi;
	
	/**
	 * Runs before view binding so the list, API and adapter exist when initViews calls loadData.
	 */
	@AfterInject
	void init(){
		holdings = new ArrayList<HoldAssetDetailBean.Result>();
		assetApi = new AssetApi(this);
		adapter = new HoldAdapter();
	}
	
	@UiThread
	void startRefresh(){
		refreshView.setRefreshing(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startRefresh();
	}
	
	/**
	 * The first load is made here directly; the listener is set afterwards, so it only handles
	 * later pulls and refreshes.
	 */
	@AfterViews
	void initViews(){
		setTitleText("固收资产");
		showBackButton();
		loadData();
		refreshView.setOnRefreshListener(new HoldAssetRefreshListener(this));
	}
	
	final void loadData(){
		assetApi.getHoldAsset(new HoldAssetResponseListener(this), new HoldAssetErrorListener(this));
		assetApi.getHoldAssetDetail(new HoldAssetDetailResponseListener(this), new HoldAssetDetailErrorListener(this));
	}
	
	class HoldAdapter extends BaseAdapter{
		private HoldViewHolder holder;
		
		@Override
		public int getCount() {
			return holdings.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			HoldAssetDetailBean.Result h = holdings.get(position);
			if (view == null) {
				view = LayoutInflater.from(HoldAssetActivity.this).inflate(R.layout.item_hold_asset, null);
				holder = new HoldViewHolder();
				holder.productNameView = (TextView)view.findViewById(R.id.product_name);
				holder.principalView =(TextView) view.findViewById(R.id.principal);
				holder.totalProfitView =(TextView) view.findViewById(R.id.total_profit);
				holder.deadLineView = (TextView) view.findViewById(R.id.dead_line);
				view.setTag(holder);
			}else{
				holder = (HoldViewHolder) view.getTag();
			}
			// Every text is set on each call; principal and total profit go through MoneyFormatter
			// with 元 appended, and the repayment date through DateUtils2.formatDateOnly.
			holder.productNameView.setText(h.productName);
			holder.principalView.setText(MoneyFormatter.format(h.principalAmount)+"元");
			holder.totalProfitView.setText(MoneyFormatter.format(h.totalProfit)+"元");
			holder.deadLineView.setText(DateUtils2.formatDateOnly(h.repaymentDate));
			return view;
		}
		
		final class HoldViewHolder{
			TextView productNameView;
			TextView principalView;
			TextView totalProfitView;
			TextView deadLineView;
		}
		
	}
}
