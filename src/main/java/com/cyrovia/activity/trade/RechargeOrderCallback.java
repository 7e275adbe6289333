/*
 * Handles the recharge screen's order-number request. onStart shows loading and onFinish hides it,
 * so onData and onMessage do not hide it themselves. A "success" reply stores the number on the
 * shared recharge bean and calls goToConfirm; other replies show the server message.
 */
package com.cyrovia.activity.trade;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class RechargeOrderCallback
    extends JsonResponseHandler<getOrderNoBean>
{
  final RechargeActivity activity;
  
  RechargeOrderCallback(RechargeActivity rechargeActivity)
  {
    this.activity = rechargeActivity;
  }
  
  @Override
  public void onData(getOrderNoBean orderNoBean)
  {
    if ("success".equals(orderNoBean.getCode()))
    {
      // The number is stored before goToConfirm so the confirm step, which works from the recharge
      // bean, already has it.
      this.activity.rechargeBean.setOrderNo(orderNoBean.getResult().getOrderNo());
      this.activity.goToConfirm();
    }
    else
    {
      this.activity.showMessage(orderNoBean.getMessage());
    }
  }
  
  @Override
  public void onFinish()
  {
    super.onFinish();
    this.activity.hideLoading();
  }
  
  @Override
  public void onMessage(String message)
  {
    this.activity.showMessage(message);
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    this.activity.showLoading();
  }
}
