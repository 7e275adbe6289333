/*
 * Click listener that forwards any click on its view to the activity's onConfirmClick method,
 * using the activity reference it holds.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class OrderConfirmCancelListener
  implements View.OnClickListener
{
  final OrderConfirmActivity_ activity;
  
  OrderConfirmCancelListener(OrderConfirmActivity_ orderConfirmActivity)
  {
    this.activity = orderConfirmActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onConfirmClick();
  }
}
