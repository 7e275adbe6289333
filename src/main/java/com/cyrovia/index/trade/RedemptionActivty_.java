/*
 * Subclass of RedemptionActivty that supplies its annotated members in lifecycle order. Before
 * super.onCreate, onCreate creates userPrefs, reads "et_amount" and "productId", and calls init,
 * which builds the TradeApi; it then sets activity_index_shuhuiconfirm. The resulting view-changed
 * notice binds the amount, password, button and rate views, links btn_next to onRedeemClick and
 * tv_forget to onForgetPasswordClick, and ends in setupViews. The rate request made there
 * therefore already has productId.
 */
package com.cyrovia.index.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

public final class RedemptionActivty_
        extends RedemptionActivty
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes the listener registration in init_ go to this instance's notifier; the previous
    // notifier comes back after super.onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_index_shuhuiconfirm);
  }

  private void init_(Bundle savedInstanceState) {
    userPrefs = new AppPrefs(this);
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    readExtras();
    init();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after inflating, which is what triggers onViewChanged.
    onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    amountView = ((TextView) finder.findViewById(R.id.amount));
    passwordInput = ((EditTextWithClear) finder.findViewById(R.id.et_passwd));
    confirmButton = ((Button) finder.findViewById(R.id.btn_next));
    redeemRateView = ((TextView) finder.findViewById(R.id.tv_redeemRate));
    // Kept local because only its click handler matters.
    View view_forget = finder.findViewById(R.id.tv_forget);
    if (confirmButton != null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The button starts the order-number request rather than submitting directly.
          RedemptionActivty_.this.onRedeemClick();
        }
      });
    }
    if (view_forget!= null) {
      view_forget.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          RedemptionActivty_.this.onForgetPasswordClick();
        }
      });
    }
    setupViews();
  }

  private void readExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("et_amount")) {
        // Must hold a Double, as InputShuhuiActivty supplies under "et_amount"; if the key is
        // absent, amount stays null.
        this.amount = ((Double) extras_.getSerializable("et_amount"));
      }
      if (extras_.containsKey("productId")) {
        this.productId = extras_.getString("productId");
      }
    }
  }

  /**
   * Re-reads the extras for a replacing intent without redrawing the views.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }

}
