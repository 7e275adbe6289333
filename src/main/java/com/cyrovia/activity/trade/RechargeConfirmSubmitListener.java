/*
 * Click listener that forwards any click on its view to the recharge confirm activity's
 * onAuthClick method, using the reference it holds.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class RechargeConfirmSubmitListener
  implements View.OnClickListener
{
  final RechargeConfirmActivity_ activity;
  
  RechargeConfirmSubmitListener(RechargeConfirmActivity_ rechargeConfirmActivity)
  {
    this.activity = rechargeConfirmActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onAuthClick();
  }
}
