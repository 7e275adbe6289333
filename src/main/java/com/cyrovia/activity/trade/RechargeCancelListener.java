/*
 * Click listener that forwards any click on its view to the recharge activity's onNextClick
 * method.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class RechargeCancelListener
  implements View.OnClickListener
{
  final RechargeActivity_ activity;
  
  RechargeCancelListener(RechargeActivity_ rechargeActivity)
  {
    this.activity = rechargeActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onNextClick();
  }
}
