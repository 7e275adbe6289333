/*
 * Shows one product, fetched by productId through ProductApi, and drives its buying flow. The load
 * listeners store product and serverTime, then call showProduct, which picks one of three states:
 * pre-sale with a countdown, on sale with a remaining amount, or sold out for any non-zero status.
 * A WeakHandler tick animates progressBar toward progressTarget, and a dialog estimates interest
 * for a typed amount.
 */
package com.cyrovia.activity.product;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.activity.trade.BuyActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.NetworkUtil;
import com.cyrovia.util.SaleCountDownTimer;
import com.cyrovia.view.progressLoading;
import com.cyrovia.weakhandler.WeakHandler;
import com.cyrovia.webapi.product.ProductApi;
import com.cyrovia.webapi.product.bean.ProductBaseBean;
import com.cyrovia.webview.WebViewUtilActivity_;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class ProductDetailActivity extends BaseActivity implements Handler.Callback {

    @ViewById
    ImageView btnCounter;
    @ViewById
    PullToRefreshScrollView expandList;
    @ViewById
    progressLoading progressBar;
    @ViewById
    TextView downTimerText, totalAmountText, yieldRateText, periodText, bidLimitText, buyerNumberText, buyButton;
    @ViewById
    LinearLayout downTimerLayout;
    @ViewById
    TextView typeText, totalAmountLabel;
    @ViewById
    TextView valueDateText, repaymentDateText;
    /**
     * Filled from the intent extras before any view is bound; it stays null when the extra is
     * absent and is passed as-is to getProductDetail.
     */
    @Extra
    Integer productId;

    @ViewById
    LinearLayout contentLayout, bottomLayout;

    private ProductApi productApi;
    /**
     * Starts as an empty bean so that reads before the first successful load do not hit null;
     * ProductLoadListener replaces it.
     */
    ProductBaseBean product;
    /**
     * Server clock from the last response; it is compared with product.startSaleTime, and their
     * difference becomes the countdown length.
     */
    long serverTime;
    private CountDownTimer countDownTimer;
    private String TAG = "ProductDetailActivity";
    /**
     * progressTarget is the whole-number percent to reach, and progress is the fractional value
     * that handleMessage advances; ProductLoadListener resets progress to 0 on each successful
     * load.
     */
    int progressTarget = 0;
    float progress = 0;
    WeakHandler progressAnimator;

    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @AfterInject
    void initDefaults() {
        productApi = new ProductApi(this);
        product = new ProductBaseBean();
    }

    /**
     * INVISIBLE keeps the layout's space. Hiding also resets the action bar and re-shows the back
     * button; showing applies the colored title bar.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            contentLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            applyTitleBarStyle();
        } else {
            contentLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
            initActionBar();
            showBackButton();
        }
    }

    private void applyTitleBarStyle() {
        getTitleBarView().setBackgroundColor(getResources().getColor(R.color.line_chart_up));
        getBackButton().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.back_icon_white), null, null, null);
        getTitleView().setTextColor(getResources().getColor(R.color.white));
        getBackButton().setTextColor(getResources().getColor(R.color.white));
        setStatusBarColor(R.color.line_chart_up);
    }

    @AfterViews
    void initViews() {
        super.showBackButton();
        if (NetworkUtil.isNetworkAvailable()) {
            loadProduct();
        } else {
            showMessage("网络请求失败重试");
            setContentVisible(false);
        }
        expandList.setOnRefreshListener(new PullRefreshListener(this));
        progressAnimator = new WeakHandler(this, 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            loadProduct();
        }
    }

    /**
     * The result arrives in ProductLoadListener or ProductErrorListener, and each of them ends the
     * pull-to-refresh spinner.
     */
    final void loadProduct() {
        if (productApi == null) productApi = new ProductApi(this);
        if (productApi != null) {
            productApi.getProductDetail(productId, new ProductLoadListener(this), new ProductErrorListener(this));
        }
    }


    final void showProduct() {
        super.setTitleText(product.productName);
        updateProductViews();
        setContentVisible(true);
    }

    /**
     * Example: status 0 with serverTime 5000 and startSaleTime 65000 starts a 60000 countdown;
     * once serverTime reaches startSaleTime, the on-sale branch runs.
     */
    private void updateProductViews() {
        if (product.productStatus == 0) {
            if (serverTime < product.startSaleTime) { //未开售
                totalAmountText.setText(MoneyFormatter.formatAmount(product.totalAmount));
                buyButton.setEnabled(false);
                buyButton.setVisibility(View.GONE);
                downTimerLayout.setVisibility(View.VISIBLE);
                // SaleStartListener is the timer's FinishListener. The timer is kept in
                // countDownTimer so that onPause can cancel it.
                countDownTimer = new SaleCountDownTimer(product.startSaleTime - serverTime, 1000, downTimerText, new SaleStartListener(this));
                countDownTimer.start();
            } else { //在售
                // Example: 30000 collected of 100000 gives a ratio of 0.3 and shows 70000
                // remaining. formatPercent's text must parse as an int, or Integer.parseInt throws
                // NumberFormatException.
                double ratio = product.collectedAmount / product.totalAmount;
                totalAmountLabel.setText("剩余金额(元)");
                progressTarget = Integer.parseInt(MoneyFormatter.formatPercent(ratio, 0));
                totalAmountText.setText(MoneyFormatter.formatAmount(product.totalAmount - product.collectedAmount));
                downTimerLayout.setVisibility(View.GONE);
                buyButton.setVisibility(View.VISIBLE);
            }
        } else {     //已售罄
            totalAmountText.setText(MoneyFormatter.formatAmount(product.totalAmount));
            progressTarget = 100;
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setText("已售罄");
            downTimerLayout.setVisibility(View.GONE);
            buyButton.setEnabled(false);
        }

        yieldRateText.setText(MoneyFormatter.formatRate(product.yieldRate));
        typeText.setText("投资期限(" + DateUtils2.periodName(product.periodType) + ")");
        periodText.setText("" + product.period);
        // The cast truncates, so 100.9 shows as 100.
        bidLimitText.setText(String.valueOf((int) product.bidLimitMin));
        buyerNumberText.setText(product.buyerNumber + "人");
        valueDateText.setText(DateUtils2.formatDateOnly(product.valueDate));
        repaymentDateText.setText(DateUtils2.formatDateOnly(product.repaymentDate));
    }

    @Click
    void openProductDesc() {
        Intent intent = new Intent(this, WebViewUtilActivity_.class);
        intent.putExtra("url", product.productDescUrl);
        startActivity(intent);
    }


    @Click
    void openRiskControl() {
        Intent intent = new Intent(this, WebViewUtilActivity_.class);
        intent.putExtra("url", product.riskControlDescUrl);
        startActivity(intent);
    }

    @Click
    void onCounterClick() {
        showCounterDialog();
    }

    @Click
    void onBuyClick() {
        // A null or non-Boolean login value throws on this cast. A logged-in user goes through
        // routeBeforeBuy with the product attached as orderBean; anyone else goes to the login
        // screen.
        if ((boolean) sessionManager.LoginState().get()) {
            Intent intent = new Intent(this, BuyActivity_.class);
            intent.putExtra("orderBean", product);
            routeBeforeBuy(intent);
        } else {
            Intent intent = new Intent(this, AccountLogicActivity_.class);
            intent.putExtra("Intent_TYEE", "String_Production_Detail");
            startActivity(intent);
        }
    }


    /**
     * Sends the user to finish the missing account setup step first; otherwise starts the given intent.
     */
    private void routeBeforeBuy(Intent intent) {
        // UserStatus is read again in each branch. Values 1, 2 and 3 each open a setup screen
        // instead of the buy intent; only other values start it.
        if (1 == (Integer) sessionManager.UserStatus().get()) {
            Intent intentTradePass = new Intent(getBaseContext(), SettradePass_.class);
            startActivity(intentTradePass);
        } else if (2 == (Integer) sessionManager.UserStatus().get()) {
            Intent intentIDInfo = new Intent(getBaseContext(), NameidentificationAty_.class);
            startActivity(intentIDInfo);
        } else if (3 == (Integer) sessionManager.UserStatus().get()) {
            Intent intentBandCard = new Intent(getBaseContext(), SetBankID_.class);
            startActivity(intentBandCard);
        } else {
            startActivity(intent);
        }
    }

    /**
     * A new dialog is built on every click. AmountTextWatcher refills the three income fields on
     * each edit of the amount.
     */
    private void showCounterDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.layout_pop_counter, null);
        ImageView btnClose = (ImageView) contentView.findViewById(R.id.btn_close);
        TextView dateLimit = (TextView) contentView.findViewById(R.id.date_limit);
        final EditText amount = (EditText) contentView.findViewById(R.id.amount);
        final TextView productIncome = (TextView) contentView.findViewById(R.id.product_income);
        final TextView bankIncome = (TextView) contentView.findViewById(R.id.yinhang_income);
        final TextView yuebaoIncome = (TextView) contentView.findViewById(R.id.yuebao_income);

        dateLimit.setText(product.period + DateUtils2.periodName(product.periodType));
        btnClose.setOnClickListener(new DialogDismissListener(this, dialog));
        amount.addTextChangedListener(new AmountTextWatcher(this, amount, productIncome, bankIncome, yuebaoIncome));

        dialog.setContentView(contentView);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }


    /**
     * Treats yieldRate as an annual fraction. Days and weeks use a 365-day year, months divide by
     * 12, quarters by 4, and years use the rate as-is; any other periodType yields 0. Example:
     * 10000 at 0.065 for 30 days gives about 53.42 before formatting to 2 places.
     */
    String formatInterest(double amount, double yieldRate) {
        double interest = 0d;
        switch (product.periodType) {
            case 1:    // 天
                interest = (yieldRate / 365d) * product.period * amount;
                break;
            case 2:    // 周
                // Example: 2 weeks at 0.0365 on 1000 gives 0.0365 / 365 * 14 * 1000 = 1.4.
                interest = (yieldRate / 365d) * product.period * 7d * amount;
                break;
            case 3:    // 月
                interest = (yieldRate / 12d) * product.period * amount;
                break;
            case 4:    // 季
                interest = (yieldRate / 4d) * product.period * amount;
                break;
            case 5:    // 年
                interest = (yieldRate) * product.period * amount;
                break;
        }
        return MoneyFormatter.formatDecimal(interest, 2);
    }

    // Steps the progress bar towards the collected percentage on each tick.
    @Override
    public boolean handleMessage(Message msg) {
        // Each tick adds one fiftieth of the target, so a target of 40 rises by 0.8 and is reached
        // after 50 ticks. Reaching the target, or a target of 0, calls cancelMessage.
        if (msg.what == 0) {
            if (progress < progressTarget && progressTarget > 0) {
                progress = progress + progressTarget / 50f;
                progressBar.setProgress((int) progress);
            } else {
                progressAnimator.cancelMessage();
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        progressAnimator.release();
        super.onDestroy();
    }
}
