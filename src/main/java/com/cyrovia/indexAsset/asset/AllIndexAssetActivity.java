/*
 * Shows the user's holding in an index product: market value, profit, principal, margin and
 * shares, plus pending buy and sell totals, read from the first entry of the fetched result.
 * initPage loads the asset data and hooks the pull-to-refresh listener; assetBean holds the
 * fetched data that bindAssetData, the profit toggle and the navigation methods read. productId,
 * taken from that entry, goes to each screen opened from here except the guide. bindAssetData, the
 * order display, the trade shortcut and the toggle catch their own exceptions.
 */
package com.cyrovia.indexAsset.asset;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.activity.more.MessageDetailActivity_;
import com.cyrovia.base.AllIndexAssetBaseActivity;
import com.cyrovia.bean.getAllIndexAssetBean;
import com.cyrovia.bean.getUnconfirmedOrdersBean;
import com.cyrovia.indexAsset.product.IndexListActivity_;
import com.cyrovia.indexAsset.trade.AddDepositActivity_;
import com.cyrovia.indexAsset.trade.InputShuhuiActivty_;
import com.cyrovia.util.ActivityApiClient;
import com.cyrovia.util.AmountFormatter;
import com.cyrovia.util.ArithUtil;
import com.cyrovia.util.DateUtil;
import com.cyrovia.util.LogUtil;
import com.cyrovia.util.MarginRecordApi;
import com.cyrovia.view.RiseNumberTextView;

public class AllIndexAssetActivity extends AllIndexAssetBaseActivity {
	
	String TAG = "AllIndexAssetActivity";

	ActivityApiClient requestHelper;

    getAllIndexAssetBean assetBean;
    
    PullToRefreshScrollView scrollView;

    RiseNumberTextView dailyProfitView;

    LinearLayout marginLayout;
    
    TextView marketValueText;

    TextView totalProfitText;
    TextView totalProfitLabel;

    TextView profitDateText;

    TextView principalText;

    TextView usableMarginText;

    TextView pendingBuyText;

    TextView pendingSellText;

    TextView shareText;

    Button actionButton;

    Button secondaryButton;
    
    RelativeLayout headerLayout;


    RelativeLayout footerLayout;
    
    /**
     * Set by bindAssetData; empty when the entry has no product id, null before the first bind.
     */
    private String productId;

    /**
     * Last result of calculateMargin: principal minus usable margin.
     */
    private double margin;
    private String errorValue;

    ImageView addMarginIcon;
    LinearLayout profitDateLayout;
    TextView toggleText;
    /**
     * True while dailyProfitView shows the daily rate instead of the amount; only
     * toggleProfitDisplay changes it.
     */
    private boolean showingRate = false;


    /**
     * Resets the holding figures to zeros, unlike bindAssetData, which shows "--" for missing
     * values.
     */
    final void resetAssetViews() {
        dailyProfitView.setText("0.00");
        marketValueText.setText("0.00");
        totalProfitText.setText("0.00");
        principalText.setText("0.00");
        usableMarginText.setText("0.00");
        shareText.setText("0.00");
    }

    /**
     * Pending order totals are reset apart from the holding figures.
     */
    final void resetAmounts(){
        pendingBuyText.setText("0.00");
        pendingSellText.setText("0.00");
    }

    /**
     * Starts the first asset load at once, then installs the listener so later pulls go through
     * AssetRefreshListener.
     */
    void initPage() {
        initTitleBar();
        setTitleText("持仓明细");
        LogUtil.debug(TAG, "onRefresh() called with refreshView = []");
        loadAssetData();
        scrollView.setOnRefreshListener(new AssetRefreshListener(this));
        LogUtil.debug(TAG, "onRefresh()  ");
    }



    void showRefreshing() {
        scrollView.setRefreshing(true);
    }



    /**
     * Both requests go through requestHelper; results come back in callback objects that receive
     * this activity.
     */
    void loadAssetData() {
        MarginRecordApi.loadAllIndexAsset(requestHelper, new AssetDataCallback(this));
    }

    void loadPendingOrders() {
        MarginRecordApi.loadUnconfirmedOrders(requestHelper, new UnconfirmedOrdersCallback(this));
    }

    /**
     * Posts RefreshCompleteRunnable to run one second later on the scroll view's queue.
     */
    final void refreshDelayed() {
        scrollView.postDelayed(new RefreshCompleteRunnable(this), 1000L);
    }



    final void bindAssetData(){
        // Any exception, such as an empty result list or a null assetBean, is logged and shown as
        // a toast; views set before the failure keep their new text.
        try {
            // A null daily profit shows "--" and keeps the previous colour; zero counts as
            // non-negative and gets main_red, only values below zero get downTextColor.
            if (assetBean.getResult().get(0).getDailyProfit() != null) {
                dailyProfitView.setNumber(assetBean.getResult().get(0).getDailyProfit());
                if (assetBean.getResult().get(0).getDailyProfit() < 0) {//收益下跌
                    dailyProfitView.setTextColor(getResources().getColor(R.color.downTextColor));
                } else {
                    dailyProfitView.setTextColor(getResources().getColor(R.color.main_red));
                }
            } else {
                dailyProfitView.setText("--");
            }


            if (assetBean.getResult().get(0).getMarketValue() != null) {
                marketValueText.setText(AmountFormatter.format(assetBean.getResult().get(0).getMarketValue().doubleValue()));
            } else {
                marketValueText.setText("--");
            }
            if (assetBean.getResult().get(0).getTotalProfit() != null) {
                totalProfitText.setText(AmountFormatter.format(assetBean.getResult().get(0).getTotalProfit().doubleValue()));
                // The total-profit value and its label are coloured together by the same sign
                // rule.
                if (assetBean.getResult().get(0).getTotalProfit() < 0) {//收益下跌
                    totalProfitText.setTextColor(getResources().getColor(R.color.downTextColor));
                    totalProfitLabel.setTextColor(getResources().getColor(R.color.downTextColor));
                } else {
                    totalProfitText.setTextColor(getResources().getColor(R.color.main_red));
                    totalProfitLabel.setTextColor(getResources().getColor(R.color.main_red));
                }
            } else {
                totalProfitText.setText("--");
            }
            if (assetBean.getResult().get(0).getUserPrincipalAmount() != null) {
                principalText.setText(AmountFormatter.format(assetBean.getResult().get(0).getUserPrincipalAmount().doubleValue()));
            } else {
                principalText.setText("--");
            }
            if (assetBean.getResult().get(0).getUsableMargin() != null) {
                usableMarginText.setText(AmountFormatter.format(assetBean.getResult().get(0).getUsableMargin().doubleValue()));
            } else {
                usableMarginText.setText("--");
            }

            if (assetBean.getResult().get(0).getTotalShare() != null) {
                shareText.setText(AmountFormatter.format(assetBean.getResult().get(0).getTotalShare().doubleValue()));
            } else {
                shareText.setText("--");
            }

            // An empty productId is what later screens receive when the entry has none.
            if (assetBean.getResult().get(0).getProductId() != null) {
                productId = assetBean.getResult().get(0).getProductId();
            } else {
                productId = "";
            }
        }catch (Exception e){
            LogUtil.error(TAG, "setlIndexAsset>>>" + e.getLocalizedMessage());
            showToast("数据加载有误，请重试！");
        }


    }


    /**
     * An empty result hides the profit date row and leaves the margin row and button label
     * unchanged. When needAddMargin is true the margin row and icon show and actionButton gets the
     * add-margin label; otherwise both are hidden and it gets the add-position label.
     */
    private void showAssetSummary(getAllIndexAssetBean result) {
        if (result.getResult().size() > 0) {
            String profitDate = DateUtil.format(result.getResult().get(0).getProfitDate().longValue());
            profitDateText.setText(profitDate + "（日收益）");
            profitDateLayout.setVisibility(View.VISIBLE);

            if (result.getResult().get(0).getNeedAddMargin()) {//need add margin
                marginLayout.setVisibility(View.VISIBLE);
                addMarginIcon.setVisibility(View.VISIBLE);
                actionButton.setText("追加保证金");
            } else {//not need add margin
                marginLayout.setVisibility(View.GONE);
                addMarginIcon.setVisibility(View.GONE);
                actionButton.setText("加仓");
            }
        } else {
            profitDateLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Type 8 amounts add to the sell total and type 9 to the buy total; other types are ignored.
     * Orders of type 8 for 100 and 20 and type 9 for 50 give sell 120 and buy 50. An empty list
     * shows zeros; an exception toasts its message and leaves the old totals.
     */
    private void showUnconfirmedOrders(getUnconfirmedOrdersBean result) {
        try {
            double buyAmount = 0;
            double sellAmount = 0;

            for (getUnconfirmedOrdersBean.Result item : result.getResult()) {
                if (item.getBusinessType() == 8) {
                    sellAmount += item.getAmount();
                } else if (item.getBusinessType() == 9) {
                    buyAmount += item.getAmount();
                }
            }
            pendingBuyText.setText(AmountFormatter.format(buyAmount));
            pendingSellText.setText(AmountFormatter.format(sellAmount));
        }catch (Exception e){
            e.printStackTrace();
            showToast(e.getLocalizedMessage());
        }
    }


    /**
     * Principal minus usable margin, each null or unreadable value taken as 0: principal 1000 and
     * usable 700 give 300, and an empty result gives 0. The result is also stored in margin.
     */
    private Double calculateMargin(getAllIndexAssetBean result) {
        Double userPrincipalAmount = 0.0;//本金
        Double usableMargin = 0.0;//保证金可用

        try {
            userPrincipalAmount = result.getResult().get(0).getUserPrincipalAmount();
        } catch (Exception e) {
        }

        try {
            usableMargin = result.getResult().get(0).getUsableMargin();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final double principal = (userPrincipalAmount != null ? userPrincipalAmount : 0.0);
        final double usable = (usableMargin != null ? usableMargin : 0.0);
        margin = ArithUtil.subtract(principal, usable);
        return margin;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume puts the scroll view into its refreshing state.
        showRefreshing();
        LogUtil.debug(TAG, "onResume() called with ");
    }

    /**
     * needAddMargin false opens the index product list; true opens the deposit screen with the
     * shortfall from calculateMargin. A null assetBean or empty result is caught and its message
     * shown.
     */
    void openTradeDetail() {
        try {
            if (!assetBean.getResult().get(0).getNeedAddMargin()) {
                Intent intent = new Intent(getApplicationContext(), IndexListActivity_.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), AddDepositActivity_.class);
                intent.putExtra("productId", productId);
                intent.putExtra("margin", calculateMargin(assetBean));
                startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
            showMessage(e.getLocalizedMessage());
        }
    }

    void openGuide() {
        // Only the url extra is sent, so the detail screen's title stays null.
        Intent intent = new Intent(this, MessageDetailActivity_.class);
        intent.putExtra("url", "http://www.invest-portal.example/app_guide/index_asset_guide.html");
        startActivity(intent);
    }

    /**
     * Redeemable shares are usable minus frozen, floored at 0: usable 10 and frozen 12 give -2,
     * sent as 0. If reading them fails, 0 is sent.
     */
    void openRedeem() {
        double userShare = 0;
        try {
            userShare = ArithUtil.subtract(assetBean.getResult().get(0).getUsableShare(), assetBean.getResult().get(0).getFreezeShare());
        } catch (Exception e) {
            e.printStackTrace();
            errorValue = "0";
        }
        if (userShare < 0) {
            userShare = 0;
        }

        Intent intent = new Intent(getApplicationContext(), InputShuhuiActivty_.class);
        intent.putExtra("value", userShare);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }
    /**
     * Opens margin detail for the current productId, which is still null if no data has been bound
     * yet.
     */
    void openMarginDetail(){
        Intent intent = new Intent(getApplicationContext(), MarginDetailActivity_.class);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    /**
     * Flips dailyProfitView between the daily rate in percent and the amount; a rate of 0.0123 is
     * formatted as 1.23 with "%" appended. With no data the display and showingRate stay as they
     * are, and exceptions are only printed.
     */
    void toggleProfitDisplay() {
        try {
            if (!showingRate) {
                if (assetBean != null && assetBean.getResult().size() > 0) {
                    dailyProfitView.setText(AmountFormatter.format(assetBean.getResult().get(0).getDailyProfitRate() * 100) + "%");
                    showingRate = true;
                    toggleText.setText("显示金额");
                }
            } else {

                if (assetBean != null && assetBean.getResult().size() > 0) {
                    dailyProfitView.setText(AmountFormatter.format(assetBean.getResult().get(0).getDailyProfit()));
                    showingRate = false;
                    toggleText.setText("显示百分比");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
