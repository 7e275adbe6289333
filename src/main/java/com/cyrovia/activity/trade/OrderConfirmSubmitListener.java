/*
 * Click listener that forwards any click on its view to the activity's onAuthClick method, using
 * the activity reference it is built with.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class OrderConfirmSubmitListener
  implements View.OnClickListener
{
  final OrderConfirmActivity_ activity;
  
  OrderConfirmSubmitListener(OrderConfirmActivity_ orderConfirmActivity)
  {
    this.activity = orderConfirmActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onAuthClick();
  }
}
