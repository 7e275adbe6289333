/*
 * Click listener that forwards any click on its view to the recharge activity's onProtocolClick
 * method.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class RechargeSubmitListener
  implements View.OnClickListener
{
  final RechargeActivity_ activity;
  
  RechargeSubmitListener(RechargeActivity_ rechargeActivity)
  {
    this.activity = rechargeActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onProtocolClick();
  }
}
