/*
 * Account tab that shows balance, forex, index, fixed and coupon figures inside a pull-to-refresh
 * scroll view, and sends the user on to account screens. Each load method passes ServerApi a
 * callback built around this fragment. finishRefreshIfLoaded ends the spinner only once all five
 * loaded flags are true. Every entry into recharge, withdraw or forex account opening is gated on
 * the UserStatus preference: values 1, 2 and 3 lead to SettradePass_, NameidentificationAty_ and
 * SetBankID_ first. The application-wide loggedIn flag, set for example by UnCopyMasterCallback,
 * makes onResume start exactly one fresh refresh.
 */
package com.cyrovia.fragment;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.MainApplication_;
import com.cyrovia.activity.account.AccoutSetActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.activity.asset.BalanceActivity_;
import com.cyrovia.activity.asset.HoldAssetActivity_;
import com.cyrovia.activity.trade.SelectExtractMoneyActivity_;
import com.cyrovia.activity.trade.SelectRechargeActivity_;
import com.cyrovia.base.BaseFragment;
import com.cyrovia.forexproduct.account.ForexAccountActivity_;
import com.cyrovia.forexproduct.account.OpenForexAccount_;
import com.cyrovia.index.asset.AllIndexAssetActivity_;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.webapi.ApiConfig;
import com.cyrovia.webview.WebViewUtilActivity_;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment
public class AccountFragment extends BaseFragment {
    @ViewById
    ImageView thumbImage;
    @ViewById
    TextView userPhoneText;
    @ViewById
    TextView couponText;
    @ViewById
    TextView countText;

    @ViewById
    TextView totalRmbText;
    @ViewById
    TextView usableRmbText;
    @ViewById
    TextView unusableRmbText;
    @ViewById
    RelativeLayout rmbAccountLayout;

    @ViewById
    TextView forexTotalText;
    @ViewById
    TextView forexEquityText;
    @ViewById
    TextView forexProfitText;
    @ViewById
    RelativeLayout forexAccountLayout;

    @ViewById
    TextView indexMarginText;
    @ViewById
    TextView indexUsableMarginText;
    @ViewById
    TextView indexProfitText;
    @ViewById
    RelativeLayout indexMasterLayout;

    @ViewById
    TextView fixedAllAssetText;
    @ViewById
    TextView fixedPrincipalText;
    @ViewById
    TextView fixedProfitText;
    @ViewById
    RelativeLayout fixedAccountLayout;

    /**
     * Read for mt4Id and UserStatus and passed to every ServerApi request. AccountFragment_
     * assigns it in onCreate, before any view exists.
     */
    @Pref
    AppPrefs prefs;
    @ViewById
    PullToRefreshScrollView refreshScrollView;
    @ViewById
    TextView openAccountText;
    private  double totalAmount=0.00;
    @AfterInject
    void initBindings() {
    }

    /**
     * Completion flags for one refresh cycle. They start false and are cleared again after each
     * completed cycle, so every refresh must report all five anew.
     */
    boolean balanceLoaded = false;
    boolean forexLoaded = false;
    boolean indexLoaded = false;
    boolean fixedLoaded = false;
    boolean couponLoaded = false;

    @AfterViews
    void initViews() {
        // In AccountFragment_ this call is posted 300 ms later, so the mode and listener set below
        // are already in place when the spinner is turned on.
        startRefreshing();
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new AccountRefreshListener(this));
    }

    /**
     * Example: with balance, forex, index and fixed loaded but coupon not, nothing happens and the
     * spinner keeps showing. The fifth flag triggers onRefreshComplete and the reset.
     */
    final void finishRefreshIfLoaded() {
        if(balanceLoaded && forexLoaded && indexLoaded && fixedLoaded && couponLoaded) {
            refreshScrollView.onRefreshComplete();

            // Resetting lets the next pull start a clean cycle. Without it, the first flag set by
            // the next refresh would end its spinner at once.
            balanceLoaded = false;
            forexLoaded = false;
            indexLoaded = false;
            fixedLoaded = false;
            couponLoaded = false;
        }
    }

    void loadBalance() {
        ServerApi.getAccount(prefs, new AssetAccountCallback(this));
    }

    public void loadForexAccount() {
        ServerApi.getForexAccount(prefs, new ForexAccountCallback(this));
    }

    void loadIndexAccount() {
        ServerApi.getHoldAsset(prefs, new HoldAssetCallback(this));
    }

    /**
     * AccountFragment_ replaces this with a 300 ms delayed post and reaches this body through
     * superStartRefreshing.
     */
    @UiThread
    void startRefreshing() {
        refreshScrollView.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls back to the top on every resume, whether or not a refresh follows.
        refreshScrollView.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);

        if (MainApplication_.getInstance().isLoggedIn()){
            //已登陆
            startRefreshing();
            // Clearing loggedIn and debugMode makes the signal one-shot, so a later resume without
            // a new signal does not refresh again.
            MainApplication_.getInstance().setLoggedIn(false);
            MainApplication_.getInstance().debugMode = false;
        }
    }

    void loadFixedAccount() {
        ServerApi.getUserInfo(prefs, new UserInfoCallback(this));
    }
    void loadUserInfo(){
        // Requires MainApplication_ to already hold user info with a non-null result, because the
        // user id is read from it here.
        ServerApi.queryCouponByUser(prefs, "", MainApplication_.getInstance().getUserInfo().getResult().getUserId(),new CouponCountCallback(this));
    }

    @Click
    void onRechargeClick() {
        startIntentIfVerified(new Intent(getActivity(), SelectRechargeActivity_.class));
    }

    @Click
    void onWithdrawClick() {
        startIntentIfVerified(new Intent(getActivity(), SelectExtractMoneyActivity_.class));
    }

    @Click
    void onBalanceClick() {
        startActivity(new Intent(getActivity(), BalanceActivity_.class));
    }

    @Click
    void onForexAccountClick() {
        // An mt4Id above 0 opens the existing account. Otherwise debugMode is set and UserStatus
        // picks the next step. Example: status 2 opens NameidentificationAty_, status 4 or more
        // opens OpenForexAccount_ with request code 100, and status 0 or below starts nothing.
        if (prefs.mt4Id().get() > 0) {
            startActivity(new Intent(getActivity(), ForexAccountActivity_.class));
        } else {
            MainApplication_.getInstance().debugMode = true;
            if (prefs.UserStatus().get() < 4) {
                if(1 == prefs.UserStatus().get()) {
                    startActivity(new Intent(getActivity(), SettradePass_.class));
                } else if(2 == prefs.UserStatus().get()) {
                    startActivity(new Intent(getActivity(), NameidentificationAty_.class));
                } else if(3 == prefs.UserStatus().get()) {
                    MainApplication_.getInstance().debugMode=true;
                    startActivity(new Intent(getActivity(), SetBankID_.class));
                }
            } else {
                startActivityForResult(new Intent(getActivity(), OpenForexAccount_.class),100);
            }
        }
    }

    @Click
    void onHoldAssetClick() {
        startActivity(new Intent(getActivity(), HoldAssetActivity_.class));
    }

    @Click
    void onAllIndexAssetClick() {
        startActivity(new Intent(getActivity(), AllIndexAssetActivity_.class));
    }

    @Click
    void onCouponClick() {
        // The coupon page is a web page under ApiConfig's base URL, opened in WebViewUtilActivity_
        // through the "url" extra.
        String url = ApiConfig.getBaseUrl()+"/coupon/indexLogin.action?pageType=c";
        Intent intent = new Intent(getActivity(), WebViewUtilActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Click
    void onAccountSetClick() {
        startActivity(new Intent(getActivity(), AccoutSetActivity_.class));
    }

    @Click
    void onOpenAccountClick() {
        MainApplication_.getInstance().debugMode = true;
        // Same status routing as onForexAccountClick but without the mt4Id check, so it runs even
        // when an account already exists.
        if (prefs.UserStatus().get() < 4) {
            if(1 == prefs.UserStatus().get()) {
                startActivity(new Intent(getActivity(), SettradePass_.class));
            } else if(2 == prefs.UserStatus().get()) {
                startActivity(new Intent(getActivity(), NameidentificationAty_.class));
            } else if(3 == prefs.UserStatus().get()) {
                startActivity(new Intent(getActivity(), SetBankID_.class));
            }
        } else {
            startActivityForResult(new Intent(getActivity(), OpenForexAccount_.class),100);
        }
    }

    /**
     * Status 1 to 3 redirects to the matching setup screen in place of the requested one. Any
     * other value, including 0 and 4 or more, starts the given intent.
     */
    private void startIntentIfVerified(Intent intent) {
        try {

            if(1 == prefs.UserStatus().get()) {
                startActivity(new Intent(getActivity(), SettradePass_.class));
            } else if(2 == prefs.UserStatus().get()) {
                startActivity(new Intent(getActivity(), NameidentificationAty_.class));
            } else if(3 == prefs.UserStatus().get()) {
                startActivity(new Intent(getActivity(), SetBankID_.class));
            } else {
                startActivity(intent);
            }
        } catch(Exception e) {
            // Any exception while starting is logged and reported to Umeng analytics, so the tab
            // does not crash.
            Logger.error("AccountFragment","gotoIntent Exception" + e.getLocalizedMessage());
            MobclickAgent.reportError(getActivity(),e.getLocalizedMessage());
        }
    }

    void loadAssets() {
        // Requests the index asset account with an IndexAssetCallback holding this fragment.
        ServerApi.getIndexAssetAccount(prefs, new IndexAssetCallback(this));
    }

}
