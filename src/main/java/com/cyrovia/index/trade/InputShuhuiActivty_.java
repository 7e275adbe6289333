/*
 * Subclass of InputShuhuiActivty that fills its annotated members and drives its callbacks.
 * onCreate creates userPrefs, reads "value" and "productId" from the intent and calls init, all
 * before super.onCreate. setContentView then raises a view-changed notice that binds amount,
 * usable_amount and btn_next, hooks the button to onNextClick and calls setupViews. setupViews
 * therefore runs after init and after the extras are read.
 */
package com.cyrovia.index.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

public final class InputShuhuiActivty_
        extends InputShuhuiActivty
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped for this instance's one, so the listener registered in init_
    // lands on it; the previous one is restored after super.onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Each setContentView override notifies after inflating, so onViewChanged and then setupViews
    // run from here.
    setContentView(R.layout.activity_index_shuhui);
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
    amountInput = ((EditText) finder.findViewById(R.id.amount));
    usableAmountView = ((TextView) finder.findViewById(R.id.usable_amount));
    nextButton = ((Button) finder.findViewById(R.id.btn_next));
    // If the layout has no btn_next, the click handler is simply not attached.
    if (nextButton != null) {
      nextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          InputShuhuiActivty_.this.onNextClick();
        }
      });
    }
    setupViews();
  }

  private void readExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("value")) {
        // The extra must hold a Double; if the key is absent, maxAmount stays null.
        this.maxAmount = ((Double) extras_.getSerializable("value"));
      }
      if (extras_.containsKey("productId")) {
        this.productId = extras_.getString("productId");
      }
    }
  }

  /**
   * Re-reads the extras for a new intent; views already set up are not refreshed.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }

}
