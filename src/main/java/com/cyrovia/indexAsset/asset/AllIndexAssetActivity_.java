/*
 * Adds view binding, click wiring and deferred calls on top of AllIndexAssetActivity. onCreate
 * installs this activity's own OnViewChangedNotifier, creates the API client, registers itself as
 * a listener, runs the parent onCreate, then restores the previous notifier. After that it
 * inflates the positiondetail layout. Each setContentView overload notifies viewHelper, which
 * calls onViewChanged. That method copies the layout's views into inherited fields, attaches click
 * handlers that forward to the parent's handlers, and finally calls initPage. asset_allindex is
 * pushed 300 ms later onto the main thread.
 */
package com.cyrovia.indexAsset.asset;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.util.ActivityApiClient;
import com.cyrovia.view.RiseNumberTextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllIndexAssetActivity_
  extends AllIndexAssetActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in initFields. Registration lands here only because onCreate
   * installs this notifier before initFields runs.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts them.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  private void initFields(Bundle savedInstanceState)
  {
    this.requestHelper = new ActivityApiClient(this);
    // The static call adds this activity to whichever notifier is current. That is viewHelper,
    // because onCreate swaps it in before calling here.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null for any id missing from the current layout. The field is then
    // null, so later code must not assume every view exists.
    this.marginLayout = ((LinearLayout)hasViews.findViewById(R.id.position_bar));
    this.pendingBuyText = ((TextView)hasViews.findViewById(R.id.ty_shuhui));
    this.totalProfitLabel = ((TextView)hasViews.findViewById(R.id.tv_yuan));
    this.footerLayout = ((RelativeLayout)hasViews.findViewById(R.id.relativeLayout));
    this.secondaryButton = ((Button)hasViews.findViewById(R.id.btn_shuhui));
    this.toggleText = ((TextView)hasViews.findViewById(R.id.tv_showPrecent));
    this.profitDateText = ((TextView)hasViews.findViewById(R.id.tv_date));
    this.shareText = ((TextView)hasViews.findViewById(R.id.amount));
    this.profitDateLayout = ((LinearLayout)hasViews.findViewById(R.id.linearLayout3));
    this.actionButton = ((Button)hasViews.findViewById(R.id.btn_add));
    this.dailyProfitView = ((RiseNumberTextView)hasViews.findViewById(R.id.tv_dailyProfit));
    this.totalProfitText = ((TextView)hasViews.findViewById(R.id.tv_totalProfit));
    this.addMarginIcon = ((ImageView)hasViews.findViewById(R.id.icon_despoit));
    this.usableMarginText = ((TextView)hasViews.findViewById(R.id.remainMargin));
    this.marketValueText = ((TextView)hasViews.findViewById(R.id.tv_marketValue));
    this.headerLayout = ((RelativeLayout)hasViews.findViewById(R.id.ly_allBalance));
    this.scrollView = ((PullToRefreshScrollView)hasViews.findViewById(R.id.expand_list));
    this.pendingSellText = ((TextView)hasViews.findViewById(R.id.tv_buy));
    this.principalText = ((TextView)hasViews.findViewById(R.id.tv_principalAmount));
    // Listeners are attached only to views that were found, so a missing id is skipped rather than
    // throwing.
    if (this.secondaryButton != null) {
      this.secondaryButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AllIndexAssetActivity_.this.shuhuiButtonClick();
        }
      });
    }
    // This view is used only as a click target and is not kept in a field.
    View marginView = hasViews.findViewById(R.id.ly_Margin);
    if (marginView != null) {
      marginView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AllIndexAssetActivity_.this.marginLayoutClick();
        }
      });
    }
    if (this.toggleText != null) {
      this.toggleText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AllIndexAssetActivity_.this.showPercentClick();
        }
      });
    }
    View questionView = hasViews.findViewById(R.id.question);
    if (questionView != null) {
      questionView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AllIndexAssetActivity_.this.questionClick();
        }
      });
    }
    if (this.actionButton != null) {
      this.actionButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AllIndexAssetActivity_.this.buyButtonClick();
        }
      });
    }
    // Runs last, after every field is bound and every click listener is attached, so initPage can
    // use them.
    initPage();
  }
  
  @Override
  public void asset_allindex()
  {
    // Returns at once and runs the parent implementation 300 ms later on the main thread. Callers
    // cannot rely on its effects being visible when this call returns.
    this.mainHandler.postDelayed(new Runnable()
    {
      public void run()
      {
        AllIndexAssetActivity_.super.asset_allindex();
      }
    }, 300L);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Order matters here. The swap must come before initFields so the registration goes to
    // viewHelper. The restore must come after the parent onCreate so the previous notifier is back
    // in place for any later code.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initFields(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored. viewHelper still holds its listener, so the overloads
    // below trigger onViewChanged.
    setContentView(R.layout.positiondetail);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is the back key. Below SDK 5 the platform does not route it to onBackPressed, so
    // the first press is routed there by hand. The event is still passed on to the parent.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies only after the parent has installed the layout, so the lookups in onViewChanged can
    // find the views.
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
}
