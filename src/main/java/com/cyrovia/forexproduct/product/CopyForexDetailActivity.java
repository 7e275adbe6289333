/*
 * Detail screen for one copy-trading master: it shows the header, the profit statistics and a
 * trend chart, and it gates the copy and info actions on a finished load. initData resolves
 * masterCode and registers with EventBus, and initViews starts pull-to-refresh. reloadAll then
 * fires three ServerApi requests whose handlers are passed this activity. tryStartLoad enables the
 * clicks only once all three loaded flags are set, and it clears the flags for the next refresh.
 * showProfitStats turns a list of daily profit rates into week, month and three-month figures.
 */
package com.cyrovia.forexproduct.product;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.MainApplication_;
import com.cyrovia.R;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.ForexMasterList;
import com.cyrovia.bean.getForexMasterInfo;
import com.cyrovia.bean.getForexMasterProfitListBean;
import com.cyrovia.eventbus.FlagEvent;
import com.cyrovia.forexproduct.trade.InputCopyAmoutActivity_;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.DecimalMath;
import com.cyrovia.util.ImageOptions;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.ForcexTrendView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pkmmte.view.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 复制详情页面
 * 
 */
@EActivity
public class CopyForexDetailActivity extends BaseActivity {
	/**
	 * Custom action bar view, kept so initActionBarView can find and restyle its children.
	 */
	private View actionBarView;
	// 自定义actionbar
	private TextView recordButton2;

	/**
	 * Key for every ServerApi call and for the extras passed to the order, record and copy
	 * screens; set once in initData.
	 */
	private String masterCode;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	getForexMasterInfo masterInfo;
	/**
	 * Reused by showProfitStats to find the chart's axis range; cleared before each fill so
	 * earlier refreshes leave nothing behind.
	 */
	private List<Float> profitRates = new ArrayList<Float>();
	/**
	 * These three flags record which of the three requests has finished in the current refresh;
	 * tryStartLoad needs all three.
	 */
	boolean infoLoaded;
	boolean profitLoaded;
	boolean listLoaded;
	/**
	 * False while a refresh is running; onCopyClick and openMasterInfo do nothing until
	 * tryStartLoad sets it true.
	 */
	private boolean loading = false;

	/********** 外所传值 *********************/
	@Extra
	ForexMasterList.Result masterResult;
	@Extra
	String masterCodeExtra;

	/********** 圆头像 *********************/
	@ViewById
	CircularImageView icon;

	@ViewById
	TextView profitRate;
	// 盈利率

	@ViewById
	TextView percentText;

	@ViewById
	TextView copyAmountText;

	@ViewById
	TextView maxHoldRateText;
	// 最大持仓率

	@ViewById
	TextView drawDownText;

	@ViewById
	TextView tradeDateText;
	// 交易时间

	@ViewById
	TextView copyCountText;
	// 跟单数

	@ViewById
	TextView tradeCountText;
	// 交易数

	@ViewById
	TextView profitCountText;
	// 盈利数

	@ViewById
	TextView lossCountText;
	// 亏损数

	@ViewById
	TextView weekProfitText;
	// 周盈利率

	@ViewById
	TextView monthProfitText;
	// 月盈利率

	@ViewById
	TextView threeMonthProfitText;
	// 三个月

	/********** 趋势图St *********************/
	@ViewById
	ForcexTrendView trendView;
	// 趋势图

	/********** 最低 *********************/
	@ViewById
	TextView minFollowText;

	@ViewById
	RelativeLayout forcexLayout;

	/********** 下拉刷新St *********************/
	@ViewById
	PullToRefreshScrollView scrollView;

	/**
	 * Lets loadMasterInfo tell the caller that a fresh master-info request has finished, so the
	 * click that asked for it can go on.
	 */
	interface Callback {
		void onLoaded();
	}

	@AfterInject
	void initData() {
		// A passed master object takes precedence; the plain code extra is used only when no
		// master object arrived.
		if (masterResult != null) {
			masterCode = masterResult.getMasterCode();
		} else {
			masterCode = masterCodeExtra;
		}
		// Starts non-null, so the click handlers only have to check getResult() to tell whether
		// the info has loaded.
		masterInfo = new getForexMasterInfo();
		EventBus.getDefault().register(this);
	}

	// 销毁类之前调用
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initData so the destroyed activity stops receiving
		// events.
		EventBus.getDefault().unregister(this);
	}

	@AfterViews
	void initViews() {
		setupActionBar();
		// Shows the refreshing state programmatically; the refresh listener set below is what
		// starts the loads.
		showRefreshing();
		scrollView.setOnRefreshListener(new CopyForexRefreshListener(this));
	}

	@UiThread
	void showRefreshing() {
		scrollView.setRefreshing(true);
	}

	void scheduleRefresh() {
		// Waits 100 ms on the scroll view before running the completion runnable.
		scrollView.postDelayed(new CopyForexRefreshCompleteRunnable(this), 100);
	}

	final void reloadAll() {
		// Disables the copy and info clicks until all three requests report back through
		// tryStartLoad.
		loading = false;
		loadRecentOrders();
		loadDetailInfo();
		loadProfitStats();
	}

	final void loadIcon(String iconUrl) {
		// Clears the loader's memory cache first, so a changed icon at the same URL is fetched
		// again instead of shown from memory.
		imageLoader.clearMemoryCache();
		imageLoader.displayImage(iconUrl, icon, ImageOptions.DISPLAY_OPTIONS);
	}

	// 设置actionbar
	private void setupActionBar() {
		setStatusBarColor(R.color.main_red);
		showBackButton();
		initActionBarView();
		fillHeader();
	}

	private void fillHeader() {
		if (masterResult != null) {
			loadIcon(masterResult.getIconUrl());
			// Title reads as name, " - NO." and the ranking, e.g. a ranking of 3 gives "Name -
			// NO.3".
			setTitleText(masterResult.getMasterName() + " - NO."
					+ masterResult.getRanking());
		}
	}

	private void initActionBarView() {
		actionBarView = getSupportActionBar().getCustomView();
		// 改变标题颜色
		TextView bTextView = (TextView) actionBarView
				.findViewById(R.id.btn_back);
		bTextView
				.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.back_icon_white), null, null,
						null);
		TextView titleiv = (TextView) actionBarView
				.findViewById(R.id.action_bar_title);
		titleiv.setTextColor(getResources().getColor(R.color.white));
		TextView backiv = (TextView) actionBarView.findViewById(R.id.btn_back);
		backiv.setTextColor(getResources().getColor(R.color.white));
		// 改变右上角
		recordButton2 = (TextView) actionBarView
				.findViewById(R.id.list_reacord);
		// The right-hand action bar button is reused as a visible "档案" entry in white.
		recordButton2.setText("档案");
		recordButton2.setVisibility(View.VISIBLE);
		recordButton2.setTextColor(getResources().getColor(R.color.white));

		actionBarView.setBackgroundColor(getResources().getColor(
				R.color.main_red));
	}

	/**
	 * Unlike loadDetailInfo, this takes a Callback so a click waiting on the info can continue
	 * when the request ends.
	 */
	void loadMasterInfo(CopyForexDetailActivity.Callback callback) {
		ServerApi.getForexMasterInfo(masterCode, new CopyMasterInfoCallback(
				this, callback));
	}

	void loadDetailInfo() {
		ServerApi.getForexMasterInfo(masterCode, new CopyForexMasterInfoHandler(
				this));
	}

	void loadProfitStats() {
		ServerApi.getForexMasterEmptyCount(masterCode,
				new CopyForexEmptyCountHandler(this));
	}

	void loadRecentOrders() {
		ServerApi.getForexMasterProfitList(masterCode,
				new CopyForexProfitListHandler(this));
	}

	void showProfitStats(getForexMasterProfitListBean cPBean) {
		// An empty list shows 0.00% in all three fields and leaves the trend chart unchanged;
		// Collections.max below would throw on an empty list.
		if (cPBean.getResult().size() == 0) {
			weekProfitText.setText(MoneyFormatter.format(0, 2) + "%");
			monthProfitText.setText(MoneyFormatter.format(0, 2) + "%");
			threeMonthProfitText.setText(MoneyFormatter.format(0, 2) + "%");
		} else {
			float weekProfitrate = 0, monthProfitrate = 0, threeMontProfitrate = 0;
			int count = cPBean.getResult().size();
			int listSize = cPBean.getResult().size();
			profitRates.clear();
			for (int i = 0; i < listSize; i++) {
				// 添加集合数据
				profitRates.add(i, cPBean.getResult().get(i).getProfitRate());
			}
			// 集合数据中取出最大值、最小值 做坐标轴最大刻度值、最小刻度值 给控件
			float maxvalueAll = Collections.max(profitRates);
			// 最大值
			float minvalueAll = Collections.min(profitRates);
			// 最小值
			trendView.setData(cPBean.getResult());
			trendView.setmaxValue((float) maxvalueAll);
			trendView.setminValue((float) minvalueAll);
			trendView.invalidate();

			// Each period compares the newest entry (count - 1) with the entry that many days
			// earlier, falling back to index 0 when the list is too short. For count = 40 the week
			// uses indices 39 and 32, the month 39 and 9, and the three months 39 and 0.
			if (cPBean.getResult().size() > 90) { // 有三个月数据
				weekProfitrate = calcProfitRate(cPBean, count - 1, count - 8);
				// 周盈率
				monthProfitrate = calcProfitRate(cPBean, count - 1, count - 31);
				// 获取最近30天的盈利率
				threeMontProfitrate = calcProfitRate(cPBean, count - 1,
						count - 91);
				// 获取最近90天的盈利率
			} else if (cPBean.getResult().size() <= 90
					&& cPBean.getResult().size() > 30) {
				// With 31 to 90 entries, count - 31 is at least 0, but there is no entry 90 days
				// back, so the three-month figure uses the oldest entry.
				weekProfitrate = calcProfitRate(cPBean, count - 1, count - 8);
				// 周盈率
				monthProfitrate = calcProfitRate(cPBean, count - 1, count - 31);
				// 获取最近30天的盈利率
				threeMontProfitrate = calcProfitRate(cPBean, count - 1, 0);
				// 获取最近90天的盈利率
			} else if (cPBean.getResult().size() <= 30
					&& cPBean.getResult().size() > 7) {
				// With 8 to 30 entries, only the week has a full span; the month copies the
				// whole-list figure.
				weekProfitrate = calcProfitRate(cPBean, count - 1, count - 8);
				// 周盈率
				threeMontProfitrate = calcProfitRate(cPBean, count - 1, 0);
				// 获取最近90天的盈利率
				monthProfitrate = threeMontProfitrate;
			} else if (cPBean.getResult().size() <= 7) {
				// With 1 to 7 entries, all three figures use the newest and the oldest entry; with
				// one entry both indices are 0.
				threeMontProfitrate = calcProfitRate(cPBean, count - 1, 0);
				// 获取最近90天的盈利率
				monthProfitrate = threeMontProfitrate;
				weekProfitrate = threeMontProfitrate;
			}
			// Negative figures use downTextColor and zero or positive ones use main_red.
			if (weekProfitrate < 0)
				weekProfitText.setTextColor(getResources().getColor(
						R.color.downTextColor));
			else
				weekProfitText.setTextColor(getResources().getColor(
						R.color.main_red));
			if (monthProfitrate < 0)
				monthProfitText.setTextColor(getResources().getColor(
						R.color.downTextColor));
			else
				monthProfitText.setTextColor(getResources().getColor(
						R.color.main_red));
			if (threeMontProfitrate < 0)
				threeMonthProfitText.setTextColor(getResources().getColor(
						R.color.downTextColor));
			else
				threeMonthProfitText.setTextColor(getResources().getColor(
						R.color.main_red));
			weekProfitText.setText(MoneyFormatter.format(weekProfitrate, 2)
					+ "%");
			monthProfitText.setText(MoneyFormatter.format(monthProfitrate, 2)
					+ "%");
			threeMonthProfitText.setText(MoneyFormatter.format(threeMontProfitrate,
					2) + "%");
		}
	}

	/**
	 * Passes the rate at previousDayIndex and the rate at earlierDayIndex to DecimalMath.subtract2
	 * and narrows the result to float; both indices must be within the result list.
	 */
	private float calcProfitRate(getForexMasterProfitListBean cPBean,
			int previousDayIndex, int earlierDayIndex) {
		return (float) DecimalMath.subtract2(
				cPBean.getResult().get(previousDayIndex).getProfitRate(),
				cPBean.getResult().get(earlierDayIndex).getProfitRate());
	}

	@Click
	void openMasterOrders() {
		Intent intent = new Intent(this, MasterOrderActivity_.class);
		intent.putExtra("from_id", masterCode);
		startActivity(intent);
	}

	@Click
	void openTradeRecords() {
		Intent intent = new Intent(this, TradeRecordActivity_.class);
		intent.putExtra("masterCode", masterCode);
		startActivity(intent);
	}

	/***
	 * 用户点击复制
	 */
	@Click
	void onCopyClick() {
		// Ignored while a refresh is running. A logged-out user is sent to login, and a logged-in
		// one goes through startNextStep with the loaded master info.
		if (loading) {
			if ((Boolean) sessionManager.LoginState().get()) {
				if (masterInfo == null || masterInfo.getResult() == null) {
					// The info result is still missing, so it is fetched and CopyForexIntentOpener
					// continues once the request ends.
					loadMasterInfo(new CopyForexIntentOpener(this));
				} else {
					Intent intent = new Intent(this,
							InputCopyAmoutActivity_.class);
					intent.putExtra("masterInfo", masterInfo);
					startNextStep(intent);
				}
			} else {
				// 1.先去登录
				Intent intent = new Intent(this, AccountLogicActivity_.class);
				intent.putExtra("Intent_TYEE", "String_Production_Detail");
				startActivity(intent);
			}
		}
	}

	void startNextStep(Intent intent) {
		// UserStatus 1, 2 and 3 each send the user to a setup screen in place of the requested
		// one; status 3 also sets the application's debugMode. Any other value opens the given
		// intent.
		if ((Integer) sessionManager.UserStatus().get() == 1) {
			startActivity(new Intent(getBaseContext(), SettradePass_.class));

		} else if ((Integer) sessionManager.UserStatus().get() == 2) {
			startActivity(new Intent(getBaseContext(),
					NameidentificationAty_.class));

		} else if ((Integer) sessionManager.UserStatus().get() == 3) {
			MainApplication_.getInstance().debugMode = true;
			startActivity(new Intent(getBaseContext(), SetBankID_.class));
		} else {
			startActivity(intent);
		}
	}

	/***
	 * 用户点击账户信息
	 */
	@Click
	void openMasterInfo() {
		// Works like onCopyClick but needs no login; it fetches the info first when the result is
		// missing.
		if (loading) {
			if (masterInfo == null || masterInfo.getResult() == null) {
				loadMasterInfo(new MasterInfoOpenListener(this));
			} else {
				Intent intent = new Intent(this, MasterInfoActivity_.class);
				intent.putExtra("masterInfo", masterInfo);
				startActivity(intent);
			}
		}
	}

	/******************************************* EventBus对象传递 *****************************************************/
	@Subscribe
	public void onEvent(FlagEvent event) {
		if (event.active) {
		}

	}

	void tryStartLoad() {
		// Runs the completion step only when the last of the three requests finishes. Clearing the
		// flags means the next refresh must set all three again.
		if (listLoaded && profitLoaded && infoLoaded) {
			loading = true; // 设置下拉刷新有效
			scheduleRefresh();
			infoLoaded = false;
			listLoaded = false;
			profitLoaded = false;
		}
	}
}
