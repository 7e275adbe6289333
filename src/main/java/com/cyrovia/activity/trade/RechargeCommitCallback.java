/*
 * Handles the recharge submission reply on the recharge confirm screen by parsing the text with
 * Gson. A "success" code, compared ignoring case, opens RechargeadvanceActiviy_ with the
 * activity's recharge bean and finishes the confirm screen. Other codes show the server message,
 * and a null parse result shows nothing.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyrovia.bean.BaseBean;
import com.cyrovia.util.TextResponseHandler;

class RechargeCommitCallback
    extends TextResponseHandler
{
  final RechargeConfirmActivity activity;
  
  RechargeCommitCallback(RechargeConfirmActivity rechargeConfirmActivity)
  {
    this.activity = rechargeConfirmActivity;
  }
  
  @Override
  public void onContent(String content)
  {
    BaseBean baseBean = new Gson().fromJson(content, BaseBean.class);
    if ((baseBean != null) && ("success".equalsIgnoreCase(baseBean.getCode())))
    {
      Intent intent = new Intent(this.activity, RechargeadvanceActiviy_.class);
      // The bean travels as the rechargeBean extra, which RechargeadvanceActiviy_ reads back when
      // it loads its extras.
      intent.putExtra("rechargeBean", this.activity.rechargeBean);
      this.activity.startActivity(intent);
      this.activity.finish();
    }
    else if (baseBean != null)
    {
      this.activity.showMessage(baseBean.getMessage());
    }
  }
  
  @Override
  public void onMessage(String message)
  {
    this.activity.showMessage(message);
    this.activity.hideLoading();
  }
  
  @Override
  public void onPercent(int percent)
  {
    // Loading is hidden here and in onMessage, never in onContent.
    this.activity.hideLoading();
  }
}
