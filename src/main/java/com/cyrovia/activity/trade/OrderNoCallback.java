/*
 * Handles the order-number request that comes before a purchase. onStart shows loading. A
 * "success" reply stores the returned number on the activity and then calls submitOrder; other
 * replies show the message and hide loading.
 */
package com.cyrovia.activity.trade;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class OrderNoCallback
    extends JsonResponseHandler<getOrderNoBean>
{
  final OrderConfirmActivity activity;
  
  OrderNoCallback(OrderConfirmActivity orderConfirmActivity)
  {
    this.activity = orderConfirmActivity;
  }
  
  @Override
  public void onData(getOrderNoBean orderNoBean)
  {
    if ("success".equals(orderNoBean.getCode()))
    {
      // orderNo is set before submitOrder runs because OrderBuyCallback later reads it from the
      // activity for the web bridge.
      this.activity.orderNo = orderNoBean.getResult().getOrderNo();
      this.activity.submitOrder();
    }
    else
    {
      this.activity.showMessage(orderNoBean.getMessage());
      // Loading is hidden here only on failure; on success it is left for the submit step.
      this.activity.hideLoading();
    }
  }
  
  @Override
  public void onMessage(String message)
  {
    this.activity.showToast(message);
    this.activity.hideLoading();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    this.activity.showLoading();
  }
}
