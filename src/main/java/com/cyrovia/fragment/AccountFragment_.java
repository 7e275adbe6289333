/*
 * Wires AccountFragment to its layout. It creates prefs before the base onCreate, looks up every
 * view and click target once the view exists, then runs initViews. While registering, onCreate
 * swaps in this instance's own OnViewChangedNotifier, so the registration lands there and
 * onViewCreated reaches this onViewChanged. startRefreshing is replaced by a task posted 300 ms
 * later on the UI thread under an id unique to this instance. onDestroyView cancels those tasks
 * and drops every view reference. findViewById answers from rootView, so lookups before
 * onCreateView or after onDestroyView return null.
 */
package com.cyrovia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.UUID;

public final class AccountFragment_ extends AccountFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listener registered during onCreate and is notified once from onViewCreated.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    // Groups this fragment's delayed refresh tasks so they can be cancelled with the view.
    private final String refreshTaskId = UUID.randomUUID().toString();

    // Lets the delayed refresh task run the base refresh instead of this override.
    static void callSuperStartRefreshing(AccountFragment_ fragment) {
        // Needed because superStartRefreshing is private. Calling startRefreshing here instead
        // would hit the override and post the task again every 300 ms without end.
        fragment.superStartRefreshing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initBindings goes to whichever notifier is current, so this one is
        // swapped in first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate, so prefs and the registration exist before any base
        // lifecycle code.
        initBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_account only when the base class supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_account, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before the fields are cleared, so a pending refresh cannot reach
        // refreshScrollView after it becomes null.
        UiThreadExecutor.cancelAll(refreshTaskId);
        rootView = null;
        // Dropping the bound views lets the old view tree be collected while the fragment lives
        // on. onViewChanged binds them again for a new view.
        this.thumbImage = null;
        this.userPhoneText = null;
        this.couponText = null;
        this.countText = null;
        this.totalRmbText = null;
        this.usableRmbText = null;
        this.unusableRmbText = null;
        this.rmbAccountLayout = null;
        this.forexTotalText = null;
        this.forexEquityText = null;
        this.forexProfitText = null;
        this.forexAccountLayout = null;
        this.indexMarginText = null;
        this.indexUsableMarginText = null;
        this.indexProfitText = null;
        this.indexMasterLayout = null;
        this.fixedAllAssetText = null;
        this.fixedPrincipalText = null;
        this.fixedProfitText = null;
        this.fixedAccountLayout = null;
        this.refreshScrollView = null;
        this.openAccountText = null;
    }

    private void initBindings(Bundle savedInstanceState) {
        // Built here so prefs exists before the base initBindings hook and before any load runs.
        this.prefs = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        initBindings();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for this instance once the view exists, which binds the fields
        // and then calls initViews.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by its layout id. An id absent from the layout leaves the field
        // null.
        thumbImage = (ImageView) hasViews.findViewById(R.id.img_thumb);
        userPhoneText = (TextView) hasViews.findViewById(R.id.tv_userPhone);
        couponText = (TextView) hasViews.findViewById(R.id.tv_coupon);
        countText = (TextView) hasViews.findViewById(R.id.tv_count);
        totalRmbText = (TextView) hasViews.findViewById(R.id.tv_RMBtotalAmount);
        usableRmbText = (TextView) hasViews.findViewById(R.id.tv_RMBusableAmount);
        unusableRmbText = (TextView) hasViews.findViewById(R.id.tv_RMBUnusableAmount);
        rmbAccountLayout = (RelativeLayout) hasViews.findViewById(R.id.ly_RMBAccout);
        forexTotalText = (TextView) hasViews.findViewById(R.id.tv_forex_totalAmount);
        forexEquityText = (TextView) hasViews.findViewById(R.id.tv_forex_equity);
        forexProfitText = (TextView) hasViews.findViewById(R.id.tv_forex_profit);
        forexAccountLayout = (RelativeLayout) hasViews.findViewById(R.id.ly_forex_account);
        indexMarginText = (TextView) hasViews.findViewById(R.id.tv_index_totalMargin);
        indexUsableMarginText = (TextView) hasViews.findViewById(R.id.tv_index_usableMargin);
        indexProfitText = (TextView) hasViews.findViewById(R.id.tv_index_totalProfit);
        indexMasterLayout = (RelativeLayout) hasViews.findViewById(R.id.ly_index_master);
        fixedAllAssetText = (TextView) hasViews.findViewById(R.id.tv_fixed_allAsset);
        fixedPrincipalText = (TextView) hasViews.findViewById(R.id.tv_fixed_TotalPrincipalAmount);
        fixedProfitText = (TextView) hasViews.findViewById(R.id.tv_fixed_totalProfit);
        fixedAccountLayout = (RelativeLayout) hasViews.findViewById(R.id.ly_fixed_account);
        refreshScrollView = (PullToRefreshScrollView) hasViews.findViewById(R.id.expand_list);
        openAccountText = (TextView) hasViews.findViewById(R.id.tv_openAccount);
        {
            // Listeners are attached only to views that exist. A missing view is skipped rather
            // than failing.
            View view = hasViews.findViewById(R.id.tv_deposit);
            if (view != null) {
                view.setOnClickListener(new DepositClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_withdraw);
            if (view != null) {
                view.setOnClickListener(new WithdrawClickListener(this));
            }
        }
        {
            if (rmbAccountLayout != null) {
                rmbAccountLayout.setOnClickListener(new RmbAccountClickListener(this));
            }
        }
        { 
            if (forexAccountLayout != null) {
                forexAccountLayout.setOnClickListener(new ForexAccountClickListener(this));
            }
        }
        {
            if (fixedAccountLayout != null) {
                fixedAccountLayout.setOnClickListener(new FixedAccountClickListener(this));
            }
        }
        {
            if (indexMasterLayout != null) {
                indexMasterLayout.setOnClickListener(new IndexMasterClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ly_coupon);
            if (view != null) {
                view.setOnClickListener(new CouponClickListener(this));
            }
        }
        {
            if (userPhoneText != null) {
                userPhoneText.setOnClickListener(new UserPhoneClickListener(this));
            }
        }
        {
            if (openAccountText != null) {
                openAccountText.setOnClickListener(new OpenAccountClickListener(this));
            }
        }
        // Runs last, so initViews finds refreshScrollView already bound.
        initViews();
    }

    @Override
    void startRefreshing() {
        // Posts the real refresh 300 ms later on the UI thread. The task is tied to this
        // fragment's id so it is cancelled when the view is destroyed.
        UiThreadExecutor.runTask(refreshTaskId, new AccountFragmentRefreshTask(this), 300);
    }

    /**
     * Private bridge to the base startRefreshing, which turns on the spinner. It is reached
     * through callSuperStartRefreshing.
     */
    private void superStartRefreshing() {
        super.startRefreshing();
    }
}
