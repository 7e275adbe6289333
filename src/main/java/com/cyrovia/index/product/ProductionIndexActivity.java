/*
 * Screen for one index product, with a line chart, buy-up and buy-down buttons, and links to
 * description, rule and fee pages. Once views are bound, setUp styles the action bar, starts the
 * refresh timer and calls loadData, which sends fund-count, product-info and chart requests. Their
 * callbacks write back into the package-private fields here (info beans, loaded flags,
 * previousValue, lastDate, firstLoad) and drive the buttons, chart and spinner. Timer message 1001
 * reloads only the chart, and dispatchTouchEvent decides whether a drag goes to the chart or to
 * the scrolling page.
 */
package com.cyrovia.index.product;

import android.animation.Animator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.NetworkUtil;
import com.cyrovia.weakhandler.WeakHandler;
import com.cyrovia.index.trade.InputBuyAmountActivity_;
import com.cyrovia.view.DrawableCenterTextView;
import com.cyrovia.view.LineChart;
import com.cyrovia.view.PeopleNumIndicator;
import com.cyrovia.view.PullScrollView;
import com.cyrovia.webview.WebViewUtilActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class ProductionIndexActivity extends BaseActivity implements Handler.Callback {

    @ViewById
    RelativeLayout
            productDescLayout,
            riskControlLayout;
    @ViewById
    PullScrollView
            scrollView;
    @Pref
    AppPrefs
            userPrefs;
    @ViewById
    RelativeLayout
            rootLayout;
    @ViewById
    LinearLayout
            contentLayout,
            scrollContentLayout;
    @ViewById
    LineChart
            lineChart;
    /**
     * These are intent extras. A null buyUpId or buyDownId means that side has no product, and its
     * button is disabled.
     */
    @Extra
    String
            productName,
            buyUpId,
            buyDownId,
            fundCode;
    @ViewById
    DrawableCenterTextView
            buyDownText;
    @ViewById
    LinearLayout
            buyDownButton,
            buyUpButton;
    @ViewById
    DrawableCenterTextView
            buyUpText;
    @ViewById
    TextView
            tradeDateText;
    @ViewById
    PeopleNumIndicator
            peopleIndicator;
    /**
     * Filled by ProductInfoCallback or ProductDetailCallback. openWebPage treats a null
     * getResult() as not loaded yet.
     */
    getIndexProductInfoBean
            buyUpInfo,
            buyDownInfo;
    String
            tradeDateUp,
            tradeDateDown,
            tradeDateFund, lastDate,
            buyUpCount,
            buyDownCount;
    /**
     * Previous value from the chart response. It is the baseline for the up/down colour and for
     * maxDeviation.
     */
    float
            previousValue;
    View
            actionBar;
    List<Animator> chartAnimators;
    /**
     * Once set during a gesture, it stops moves from reaching the chart until the next ACTION_DOWN
     * clears it.
     */
    private boolean chartTouchBlocked = false;
    /**
     * Summed absolute X and Y travel since ACTION_DOWN, plus the last position, used to tell a
     * horizontal drag from a vertical one.
     */
    private float totalDeltaX, totalDeltaY, lastTouchX, lastTouchY;
    private WeakHandler refreshTimer;
    /**
     * Reset by loadData and set per side by ProductInfoCallback, so the last product-info reply of
     * a refresh can end the spinner.
     */
    boolean
            buyUpLoaded = false,
            buyDownLoaded = false;

    /**
     * Message 1001, the code startRefreshTimer queues, reloads only the chart. Every message is
     * logged and reported as handled by returning true.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                loadChartData(fundCode);
                break;
            default:
                break;
        }
        Logger.log("msg.what>>>" + msg.what);

        return true;
    }

    /**
     * Empty beans keep buyUpInfo and buyDownInfo non-null before any reply, so openWebPage can
     * call getResult() on them.
     */
    @AfterInject
    void initBeans() {
        buyUpInfo = new getIndexProductInfoBean();
        buyDownInfo = new getIndexProductInfoBean();
    }

    @AfterViews
    void setUp() {
        showBackButton();
        setTitleText(productName);

        chartAnimators = lineChart.createAnimators();

        setUpActionBar();

        startRefreshTimer();

        // When offline at start, this only shows a message. A later pull-to-refresh can still call
        // loadData.
        if (NetworkUtil.isConnected()) {
            loadData();
        } else {
            showMessage("网络连接失败");
        }

        scrollView.setOnRefreshListener(new ProductRefreshListener(this));

        lineChart.setAnimationStatus(chartAnimators, LineChart.AnimStatus.START);
    }


    /**
     * Builds the WeakHandler with this activity, a Handler.Callback, and queues message 1001
     * through sendDelayed; handleMessage turns that message into a chart reload.
     */
    private void startRefreshTimer() {
        refreshTimer = new WeakHandler(this, 40 * 1000);
        refreshTimer.sendDelayed(1001, 30 * 1000);
    }

    private void setUpActionBar() {
        actionBar = getSupportActionBar().getCustomView();
        TextView
                title,
                back;
        title = (TextView) actionBar.findViewById(R.id.action_bar_title);
        back = (TextView) actionBar.findViewById(R.id.btn_back);
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.back_icon_white), null, null, null);
        title.setTextColor(getResources().getColor(R.color.white));
        back.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Starts a full refresh. Both loaded flags are reset before the product-info requests go out,
     * so their callbacks judge the spinner on this round only. Each side with an id is requested
     * with type "0" (up) or "1" (down), and a side without an id is disabled. The chart request is
     * sent last in every case.
     */
    final void loadData() {
        loadFundData();
        buyUpLoaded = false;
        buyDownLoaded = false;

        if (buyUpId != null && buyDownId != null) {
            loadProductInfo(buyUpId, "0");
            loadProductInfo(buyDownId, "1");
        } else if (buyDownId == null && buyUpId != null) {
            loadProductInfo(buyUpId, "0");
            setBuyDownEnabled(false);
        } else if (buyUpId == null && buyDownId != null) {
            setBuyUpEnabled(false);
            loadProductInfo(buyDownId, "1");
        } else {
            setBuyUpEnabled(false);
            setBuyDownEnabled(false);
        }

        loadChartData(fundCode);
    }

    /**
     * Disabled shows the sold-out text and disables the button. Enabled restores the buy-down
     * label.
     */
    private void setBuyDownEnabled(boolean enabled) {
        if (!enabled) {
            buyDownText.setText("已售罄");
            buyDownButton.setEnabled(false);
        } else {
            buyDownText.setText("买跌");
            buyDownButton.setEnabled(true);
        }
    }

    private void setBuyUpEnabled(boolean enabled) {
        if (!enabled) {
            buyUpText.setText("已售罄");
            buyUpButton.setEnabled(false);
        } else {
            buyUpText.setText("买涨");
            buyUpButton.setEnabled(true);
        }
    }

    private void loadChartData(String fundCode) {
        ServerApi.getFundData(fundCode, new ChartDataCallback(this));
    }

    /**
     * Parses "key,value;key,value" text. Each ';' entry contributes the float after its first
     * comma, and lastDate gets the first field of the last entry. For example, "t1,3.01;t2,3.05"
     * gives [3.01, 3.05] and lastDate "t2". An entry with no comma, or with a non-numeric value,
     * throws.
     */
    final List<Float> parseChartData(String responseText) {
        String[] s = responseText.split(";");
        List<Float> list = new ArrayList<Float>();
        for (int i = 0; i < s.length; i++) {
            list.add(Float.parseFloat(s[i].split(",")[1]));
        }

        lastDate = s[s.length - 1].split(",")[0].toString();

        return list;
    }

    /**
     * Returns the largest absolute distance of any point from previousValue, or 0 for an empty
     * list. previousValue must be set first, as ChartDataCallback does. For example, previousValue
     * 3.00 with [3.01, 2.95, 3.03] gives about 0.05.
     */
    float maxDeviation(List<Float> list) {
        float max = 0;
        for (int i = 0; i < list.size(); i++) {
            if (max < Math.abs(list.get(i) - previousValue)) {
                max = Math.abs(list.get(i) - previousValue);
            }
        }
        return max;
    }

    private void loadProductInfo(String id, String type) {
        ServerApi.getIndexProductInfo(id, new ProductInfoCallback(this, type));
    }

    interface OnReadyListener {
        void onReady();
    }

    private void loadProductInfoThen(String id, final OnReadyListener listener) {
        ServerApi.getIndexProductInfo(id, new ProductDetailCallback(this, listener));
    }

    /**
     * Sets one side's button from its product info. Sale status 0 with systemTime from publishTime
     * through endSaleTime enables it, and anything else disables it. For example, with publish 100
     * and end 200, a time of 150 or 200 enables and 99 or 201 disables. Sides without an id are
     * disabled first, whatever the type.
     */
    void updateButtons(getIndexProductInfoBean data, String type) {
        if (buyDownId == null) {
            setBuyDownEnabled(false);
        }
        if (buyUpId == null) {
            setBuyUpEnabled(false);
        }

        if (type.equals("0")) {
            if (data.getResult().getSaleStatus() == 0) {
                if (data.getSystemTime() < data.getResult().getPublishTime()) {
                    setBuyUpEnabled(false);
                } else if (data.getResult().getEndSaleTime() < data.getSystemTime()) {
                    setBuyUpEnabled(false);
                } else {
                    setBuyUpEnabled(true);
                }
            } else {
                setBuyUpEnabled(false);
            }
        } else {
            // 买跌
            if (data.getResult().getSaleStatus() == 0) {
                if (data.getSystemTime() < data.getResult().getPublishTime()) {
                    setBuyDownEnabled(false);
                } else if (data.getResult().getEndSaleTime() < data.getSystemTime()) {
                    setBuyDownEnabled(false);
                } else {
                    setBuyDownEnabled(true);
                }
            } else {
                setBuyDownEnabled(false);
            }
        }
    }

    /**
     * Tab indexes passed to openWebPage; they match its switch cases 0, 1 and 2.
     */
    private int
            descTabIndex = 0,
            ruleTabIndex = 1,
            feeTabIndex = 2;

    @Click
    void onDescClick() {
        openWebPage(descTabIndex);
    }

    /**
     * If buy-up info has no result and its id exists, it fetches that info first and hands
     * tabNumber to a LinkOpenClickListener. If not, it does the same for buy-down with
     * SecondLinkOpenClickListener. Otherwise it opens the url from whichever bean has a result,
     * preferring buy-up. With no id and no result on either side, nothing happens.
     */
    private void openWebPage(int tabNumber) {
        if (buyUpInfo.getResult() == null && buyUpId != null) {
            loadProductInfoThen(buyUpId, new LinkOpenClickListener(this, tabNumber));
        } else if (buyDownInfo.getResult() == null && buyDownId != null) {
            loadProductInfoThen(buyDownId, new SecondLinkOpenClickListener(this, tabNumber));
        } else if (buyUpInfo.getResult() != null) {
            Intent intent = new Intent(this, WebViewUtilActivity_.class);
            switch (tabNumber) {
                case 0:
                    intent.putExtra("url", buyUpInfo.getResult().getProductDescUrl());
                    break;
                case 1:
                    intent.putExtra("url", buyUpInfo.getResult().getRuleUrl());
                    break;
                case 2:
                    intent.putExtra("url", buyUpInfo.getResult().getTradeFeeDescUrl());
                    break;
                default:
                    break;
            }
            startActivity(intent);
        } else if (buyDownInfo.getResult() != null) {
            Intent intent = new Intent(this, WebViewUtilActivity_.class);
            switch (tabNumber) {
                case 0:
                    intent.putExtra("url", buyDownInfo.getResult().getProductDescUrl());
                    break;
                case 1:
                    intent.putExtra("url", buyDownInfo.getResult().getRuleUrl());
                    break;
                case 2:
                    intent.putExtra("url", buyDownInfo.getResult().getTradeFeeDescUrl());
                    break;
                default:
                    break;
            }
            startActivity(intent);
        }
    }

    @Click
    void onRuleClick() {
        openWebPage(ruleTabIndex);
    }

    @Click
    void onFeeClick() {
        openWebPage(feeTabIndex);
    }

    @Click
    void onBuyUpClick() {
        // When not logged in, this opens AccountLogicActivity_ with an Intent_TYEE extra instead
        // of buying.
        if (userPrefs.LoginState().get()) {
            openBuyPage(buyUpId, buyUpInfo);
        } else {
            Intent intent = new Intent(this, AccountLogicActivity_.class);
            intent.putExtra("Intent_TYEE", "String_Production_Detail");
            startActivity(intent);
        }
    }

    @Click
    void onBuyDownClick() {
        if (userPrefs.LoginState().get()) {
            openBuyPage(buyDownId, buyDownInfo);
        } else {
            Intent intent = new Intent(this, AccountLogicActivity_.class);
            intent.putExtra("Intent_TYEE", "String_Production_Detail");
            startActivity(intent);
        }
    }

    /**
     * Status 1, 2 and 3 each open a different screen (SettradePass_, NameidentificationAty_,
     * SetBankID_) and return. Any other status opens the amount input with the product id and its
     * info bean.
     */
    private void openBuyPage(String productId, getIndexProductInfoBean bean) {
        if (1 == userPrefs.UserStatus().get()) {
            startActivity(new Intent(getBaseContext(), SettradePass_.class));
            return;
        } else if (2 == userPrefs.UserStatus().get()) {
            startActivity(new Intent(getBaseContext(), NameidentificationAty_.class));
            return;
        } else if (3 == userPrefs.UserStatus().get()) {
            startActivity(new Intent(getBaseContext(), SetBankID_.class));
            return;
        }

        Intent intent = new Intent(getBaseContext(), InputBuyAmountActivity_.class);
        intent.putExtra("productId", productId);
        intent.putExtra("indexProductInfoBean", bean);
        startActivity(intent);
    }

    /**
     * flag true means the chart consumed the event and super is skipped. A move whose summed X
     * travel exceeds its Y travel goes to the chart when its Y is below the chart's height or the
     * chart is already drawing; otherwise chart handling is blocked. A vertical-dominant move
     * reaches the chart only if the chart is drawing and not blocked. For example, moves totalling
     * dx 12 and dy 4 count as horizontal.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                chartTouchBlocked = false;

                totalDeltaX = totalDeltaY = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                chartTouchBlocked = true;
                lineChart.setOnDraw(false);
                lineChart.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = event.getX();
                float nowY = event.getY();
                totalDeltaX += Math.abs(nowX - lastTouchX);
                totalDeltaY += Math.abs(nowY - lastTouchY);
                lastTouchX = nowX;
                lastTouchY = nowY;
                if (totalDeltaX > totalDeltaY) {

                    if (event.getY() < lineChart.getHeight()) {
                        lineChart.onTouchEvent(event);
                        flag = true;
                        break;
                    } else if (lineChart.isOnDraw()) {
                        lineChart.onTouchEvent(event);
                        flag = true;
                        break;
                    }

                    chartTouchBlocked = true;
                    lineChart.setOnDraw(false);
                    lineChart.invalidate();
                    break;
                }
                if (!lineChart.isOnDraw() || chartTouchBlocked) {
                    chartTouchBlocked = true;
                    lineChart.setOnDraw(false);
                    lineChart.invalidate();
                    break;
                }
                if (!chartTouchBlocked) {
                    lineChart.onTouchEvent(event);
                    flag = true;
                }
                break;
        }
        // Events the chart did not consume, including every DOWN and UP, still go through the
        // normal dispatch.
        if ((!flag) && super.dispatchTouchEvent(event)) {
            flag = true;
        }
        return flag;
    }

    private void loadFundData() {
        ServerApi.getPurchaseCountInfo(fundCode, new PurchaseCountCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the timer is asked to send at once. onPause cancels its message before the
        // activity pauses.
        refreshTimer.sendImmediately();
    }

    @Override
    public void onPause() {
        refreshTimer.cancelMessage();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is released and the chart animators are cancelled before the activity is
        // destroyed.
        refreshTimer.release();
        if (lineChart.getmAnimators() != null)
            lineChart.setAnimationStatus(chartAnimators, LineChart.AnimStatus.CANCEL);
        super.onDestroy();
    }

    /**
     * True until the first chart request finishes, when ChartDataCallback.onFinish clears it.
     * While it is true, the chart request starts and cancels the loading animation.
     */
    boolean firstLoad = true;
}
