/*
 * Shows the account balance screen: a pull-to-refresh scroll view, balance figures and a list of
 * order records. Data comes from two requests, both started by loadBalance: the account from
 * AssetApi and one page of orders from TradeApi, each handled by callback objects that receive
 * this activity. A refresh is requested on every resume, and the listener set in initViews handles
 * the pull gesture. Recharge and withdrawal go through navigate, which may first send the user to
 * an earlier setup step based on the stored user status.
 */
package com.cyrovia.activity.asset;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.activity.trade.ExtractMoneyActivity_;
import com.cyrovia.activity.trade.RechargeActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.RiseNumberTextView;
import com.cyrovia.webapi.asset.AssetApi;
import com.cyrovia.webapi.trade.TradeApi;
import com.cyrovia.webapi.trade.bean.AllOrderBean;
import com.cyrovia.webview.WebViewUtilActivity_;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class BalanceActivity extends BaseActivity {
	int pageCount;
	
	@Pref
	AppPrefs prefs;
	
	@ViewById(R.id.expand_list)
	PullToRefreshScrollView refreshView;
	/**
	 * The subclass binds this to the same view as totalAmount, so both fields name one widget.
	 */
	@ViewById
	RiseNumberTextView amountView;
	
	/**账户总金额*/
	@ViewById
	RiseNumberTextView totalAmount;
	@ViewById
	TextView usableAmount;
	@ViewById
	TextView unusableAmount;
	
	@ViewById
	LinearLayout detailList;
	@ViewById(R.id.btn_recharge)
	Button rechargeButton;
	@ViewById(R.id.btn_extract)
	Button extractButton;
	/**
	 * Backing list for OrderAdapter; getCount and getView read it by index, so it must stay
	 * non-null from init onward.
	 */
	List<AllOrderBean.Result.Item> orders;
	OrderAdapter adapter;
	private AssetApi assetApi;
	private TradeApi tradeApi;
	
	/** 交易记录的页面 */
	int page = 1;
	/** 屏幕尺寸 */
	private Point screenSize;
	
	private int[] position = new int[]{0,0};
	/**
	 * Sent as the "allBalance" extra by onExtractClick; until something assigns it, the extra is
	 * null.
	 */
	String allBalance;
	
	/**
	 * Runs before the views are bound, so the APIs, list, adapter and Point exist before initViews
	 * writes the display size into screenSize.
	 */
	@AfterInject
	void init(){
		orders = new ArrayList<AllOrderBean.Result.Item>();
		assetApi = new AssetApi(BalanceActivity.this);
		tradeApi = new TradeApi(BalanceActivity.this);
		adapter = new OrderAdapter();
		screenSize = new Point();
	}
	
	/**
	 * setRefreshing(true) shows the indicator and, in the pull-to-refresh library, also calls the
	 * listener set in initViews, so this is the entry point for reloading; the subclass delays it.
	 */
	@UiThread
	void startRefresh() {
		refreshView.setRefreshing(true);
	}
	
	/**
	 * Refreshing on each resume shows current figures after returning from the recharge or
	 * withdrawal screens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		startRefresh();
	}
	
	/**
	 * TargetApi marks API 13 because Display.getSize was added at that level.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	@AfterViews
	void initViews(){
		setTitleText("账户余额");
		showBackButton();
		getWindowManager().getDefaultDisplay().getSize(screenSize);
		// Mode BOTH allows pulling from the top and from the bottom.
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		
		refreshView.setOnRefreshListener(new BalanceRefreshListener(this));
		
	}
	
	/**
	 * The two requests are independent, so their callbacks may arrive in either order.
	 */
	final void loadBalance() {
		assetApi.getAccount(new BalanceAccountCallback(this), new BalanceErrorListener(this));
		loadOrders();
	}
	
	final void loadOrders() {
		tradeApi.getAllOrders(page, new BalanceOrderCallback(this), new BalanceOrderErrorListener(this));
	}
	
	/**充值*/
	@Click
	void onRechargeClick(){
		Intent intent = new Intent(BalanceActivity.this, RechargeActivity_.class);
		navigate(intent);
	}

	/**提现*/
	@Click
	void onExtractClick(){
		Intent intent = new Intent(BalanceActivity.this, ExtractMoneyActivity_.class);
		intent.putExtra("allBalance", allBalance);
		navigate(intent);
	}
	
	/**冻结金额说明*/
	@Click
	void onFreezeExplainClick(){
		// Opens the explanation page with startActivity directly, so it skips the status checks in
		// navigate.
		Intent intent = new Intent(BalanceActivity.this, WebViewUtilActivity_.class);
		String url = "http://www.finance-app.example/app/explain/exp_freeze.html";
		intent.putExtra("url", url);
		startActivity(intent);
	}
	
	/**
	 * Launches the requested screen only when the stored user status is not 1, 2 or 3; those
	 * values open the trade password, identity verification or bank card screens instead, and the
	 * requested intent is dropped. Example: with status 3, a recharge tap opens SetBankID_. Any
	 * exception is logged and sent to MobclickAgent instead of crashing the screen.
	 */
	private void navigate(Intent intent){
		try {
			if(1==prefs.UserStatus().get()){
				//设置交易密码
				Intent intent3 = new Intent(BalanceActivity.this, SettradePass_.class);
				startActivity(intent3);
			}else if(2==prefs.UserStatus().get()){
				//身份信息验证
				Intent intent2 = new Intent(BalanceActivity.this, NameidentificationAty_.class);
				startActivity(intent2);
			}else if(3==prefs.UserStatus().get()){
				//绑定银行卡
				Intent intent2 = new Intent(BalanceActivity.this, SetBankID_.class);
				startActivity(intent2);
			}else{
				startActivity(intent);
			}
		} catch (Exception e) {
			Logger.error(TAG, "gotoIntent Exception" + e.getLocalizedMessage());
			MobclickAgent.reportError(this, e.getLocalizedMessage());
		}
	}
	
	private String TAG = "BalanceActivity";
	/**
	 * Builds rows from orders; getItem returns null and getItemId returns 0 for every position, so
	 * rows are identified only by index.
	 */
	class OrderAdapter extends BaseAdapter{
		/**
		 * Reassigned on every getView call, either to a new holder or to the one tagged on the
		 * recycled view.
		 */
		private OrderViewHolder holder;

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
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			AllOrderBean.Result.Item p = orders.get(position);
			if (view == null) {
				// Inflated without a parent; the holder is stored as the view tag so recycled rows
				// skip the findViewById lookups.
				view = LayoutInflater.from(BalanceActivity.this).inflate(R.layout.item_order_asset, null);
				holder = new OrderViewHolder();
				holder.titleView = (TextView) view.findViewById(R.id.title);
				holder.productInfoView = (TextView) view.findViewById(R.id.product_info);
				holder.amountView =	(TextView) view.findViewById(R.id.amount);
				holder.createTimeView = (TextView) view.findViewById(R.id.create_time);
				holder.statusNameView = (TextView) view.findViewById(R.id.status_name);
				view.setTag(holder);
			}else{
				holder = (OrderViewHolder) view.getTag();
			}
			// Status -1 turns the status text red, any other non-null status uses the normal item
			// color, and a null status leaves the color unchanged.
			if(p.status==null){
			}else if(p.status!=null&&-1==p.status){	
				holder.statusNameView.setTextColor(getResources().getColor(R.color.main_red));
			}else{
				holder.statusNameView.setTextColor(getResources().getColor(R.color.index_text_item_color));
			}
			// Each text is written only when its source field is present or non-empty.
			if(p.businessTypeName!=null) {
				holder.titleView.setText(p.businessTypeName);
			}
			if(!TextUtils.isEmpty(p.productName)){
				// The product name is prefixed with a hyphen, and the amount below gets 元 after
				// MoneyFormatter's output.
				holder.productInfoView.setText("-"+p.productName);
			}
			if(p.payAmount!=null){
				holder.amountView.setText(MoneyFormatter.format(p.payAmount)+"元");
			}
			if(p.createTime!=null){
				holder.createTimeView.setText(DateUtils2.formatDateOnly(p.createTime));
			}
			if(!TextUtils.isEmpty(p.statusName)){
				holder.statusNameView.setText(p.statusName);
			}
			return view;
		}
		final class OrderViewHolder {
			TextView titleView;
			TextView productInfoView;
			TextView amountView;
			TextView createTimeView;
			TextView statusNameView;
		}
	}
	
}
