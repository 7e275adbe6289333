/*
 * Activity subclass that injects the master detail screen's intent extras, binds its views and
 * click listeners, and delays the refresh indicator. In onCreate, init_ reads the extras and calls
 * initData before the base onCreate runs, so masterCode is known early. setContentView then fires
 * onViewChanged, which binds the views, wires four clickable areas and calls initViews. initViews
 * in turn reaches the delayed showRefreshing override.
 */
package com.cyrovia.forexproduct.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.bean.ForexMasterList;
import com.cyrovia.view.ForcexTrendView;
import com.pkmmte.view.CircularImageView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CopyForexDetailActivity_
    extends CopyForexDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the view-change registration made in init_; each setContentView overload notifies
     * it so onViewChanged binds the views.
     */
    private final OnViewChangedNotifier viewNotifier = new   OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only registrations made
        // during this creation land on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_forcex_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras must be read before initData, which picks masterCode from masterResult or
        // masterCodeExtra.
        injectExtras();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null; only the four click areas below are
        // null-checked.
        icon = ((CircularImageView) hasViews.findViewById(R.id.icon));
        profitRate = ((TextView) hasViews.findViewById(R.id.profitRate));
        percentText = ((TextView) hasViews.findViewById(R.id.text_percent));
        copyAmountText = ((TextView) hasViews.findViewById(R.id.copyAmount));
        maxHoldRateText = ((TextView) hasViews.findViewById(R.id.maxHoldRate));
        drawDownText = ((TextView) hasViews.findViewById(R.id.drawDown));
        tradeDateText = ((TextView) hasViews.findViewById(R.id.tv_trade_date));
        copyCountText = ((TextView) hasViews.findViewById(R.id.tv_copyCount));
        tradeCountText = ((TextView) hasViews.findViewById(R.id.tradeCount));
        profitCountText = ((TextView) hasViews.findViewById(R.id.profitCount));
        lossCountText = ((TextView) hasViews.findViewById(R.id.lossCount));
        weekProfitText = ((TextView) hasViews.findViewById(R.id.tv_week_profit));
        monthProfitText = ((TextView) hasViews.findViewById(R.id.tv_month_profit));
        threeMonthProfitText = ((TextView) hasViews.findViewById(R.id.tv_three_month_profit));
        trendView = ((ForcexTrendView) hasViews.findViewById(R.id.forcexTrendView));
        minFollowText = ((TextView) hasViews.findViewById(R.id.minFollow));
        forcexLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_forcex));
        scrollView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.pullScrollView));
        {
            // Each clickable area is looked up locally and gets its listener only if it exists in
            // the layout.
            View view = hasViews.findViewById(R.id.ly_get_master_order);
            if (view!= null) {
                view.setOnClickListener(new CopyDetailFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ly_getForcexMasterHistory);
            if (view!= null) {
                view.setOnClickListener(new CopyDetailSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ly_copy);
            if (view!= null) {
                view.setOnClickListener(new CopyDetailThirdClickListener(this));
            }
        }
        {
            // This id is looked up in the content layout here, while initActionBarView reads the
            // same id from the action bar's custom view.
            View view = hasViews.findViewById(R.id.list_reacord);
            if (view!= null) {
                view.setOnClickListener(new CopyDetailFourthClickListener(this));
            }
        }
        // Runs after every field and listener is set, because initViews uses scrollView right
        // away.
        initViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The intent keys differ from the field names: callers must use "mForexMasterResult"
            // (a Serializable) and "GetMasterCode" (a String).
            if (extras_.containsKey("mForexMasterResult")) {
                masterResult = ((ForexMasterList.Result) extras_.getSerializable("mForexMasterResult"));
            }
            if (extras_.containsKey("GetMasterCode")) {
                masterCodeExtra = extras_.getString("GetMasterCode");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates masterResult and masterCodeExtra only; masterCode is derived from them in
        // initData, which is not called again here.
        injectExtras();
    }

    @Override
    void showRefreshing() {
        {
            // Posts the base showRefreshing to the UI thread 300 ms later, so the refresh
            // indicator starts after the view has been laid out.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CopyForexDetailActivity_.super.showRefreshing();
                }
            }
            , 300);
        }
    }

}
