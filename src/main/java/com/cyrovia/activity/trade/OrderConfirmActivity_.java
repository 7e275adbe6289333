/*
 * Binds OrderConfirmActivity to the activity_order_confirm layout. Before super.onCreate it
 * creates prefs, reads the intent extras and builds the API; the layout is set afterwards. Each
 * setContentView override notifies the registered listener, so onViewChanged then looks up every
 * view by id, attaches the click listeners and finally calls initViews. Because of this order,
 * views are usable only after the layout is set, and initViews always runs after the extras are
 * injected.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.webapi.trade.bean.OrderBean;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderConfirmActivity_ extends OrderConfirmActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for the span of init_ and super.onCreate, so the registration
        // made in init_ attaches to this instance's notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers notifyViewChanged, so view lookup and initViews run
        // only once the extras and the API exist.
        setContentView(R.layout.activity_order_confirm);
    }

    private void init_(Bundle savedInstanceState) {
        //用户偏好存取
        this.prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        // Extras must be injected before initViews, because showOrderInfo dereferences orderBean.
        injectExtras();
        this.initApi();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null for an id the layout lacks. Only the two listener blocks below
        // check for null.
        this.productNameView = (TextView)finder.findViewById(R.id.product_name);
        this.yieldRateView = (TextView)finder.findViewById(R.id.yield_rate);
        this.periodView = (TextView)finder.findViewById(R.id.period);
        this.buyAmountView = (TextView)finder.findViewById(R.id.buyAmout);
        this.passwordInput = ((EditText)finder.findViewById(R.id.et_passwd));
        this.nextButton = ((Button)finder.findViewById(R.id.btn_next));
        this.couponAmountView = ((TextView)finder.findViewById(R.id.tv_coupon));
        this.payAmountView = ((TextView)finder.findViewById(R.id.tv_pay));
        {
            View view = finder.findViewById(R.id.tv_forget);
            if (view != null) {
                view.setOnClickListener(new OrderConfirmSubmitListener(this));
            }
        }
        {
            View view = this.nextButton;
            if (view != null) {
                view.setOnClickListener(new OrderConfirmCancelListener(this));
            }
        }
        // initViews runs last, after every view field it touches has been assigned.
        this.initViews();
    }

    private void injectExtras() {
        Bundle localBundle = getIntent().getExtras();
        if (localBundle != null) {
            // The order arrives as a Serializable under "bean" and the coupon as a Parcelable
            // under "mSelectedCouponBean". A missing key leaves its field unchanged, so
            // selectedCoupon stays null when no coupon was passed.
            if (localBundle.containsKey("bean")) {
                orderBean = (OrderBean) localBundle.getSerializable("bean");
            }
            if (localBundle.containsKey("mSelectedCouponBean")) {
                selectedCoupon = (selectedCouponBean) localBundle
                        .getParcelable("mSelectedCouponBean");
            }

        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacing intent has its extras re-read so the fields follow the newest intent; the
        // views are not refreshed here.
        super.setIntent(newIntent);
        injectExtras();
    }
}
