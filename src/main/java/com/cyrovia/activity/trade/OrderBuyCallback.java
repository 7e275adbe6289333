/*
 * Handles the reply to the buy-order submission on the order confirm screen. On a "success" code
 * it may pass the order number to the web bridge. It then opens SuccessActivity_ with a
 * SuccessInfoBean carrying the texts and a ProductBuyEvent, and finishes the confirm screen. Other
 * codes show the server message, and prepareResult and onMessage hide the loading indicator.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;

import com.cyrovia.bean.BaseBean;
import com.cyrovia.bean.SuccessInfoBean;
import com.cyrovia.bean.depositBean;
import com.cyrovia.eventbus.ProductBuyEvent;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.webview.H5BridgeManager;

class OrderBuyCallback
    extends JsonResponseHandler<BaseBean>
{
  final OrderConfirmActivity activity;
  
  OrderBuyCallback(OrderConfirmActivity orderConfirmActivity)
  {
    this.activity = orderConfirmActivity;
  }
  
  @Override
  public void onData(BaseBean baseBean)
  {
    if ("success".equals(baseBean.getCode()))
    {
      // The bridge is given a deposit bean holding orderNo, and its handler is called, only when
      // its current title is H5_BIDPRODUCT. The data is set before the handler is called.
      if ("H5_BIDPRODUCT".equals(H5BridgeManager.getInstance().getTitle()))
      {
        depositBean deposit = new depositBean();
        deposit.setOrderNo(this.activity.orderNo);
        H5BridgeManager.getInstance().setData(deposit);
        H5BridgeManager.getInstance().callH5Handler("H5_BIDPRODUCT");
      }
      SuccessInfoBean successInfo = new SuccessInfoBean();
      successInfo.setMsg("购买成功");
      successInfo.setSmscontent("您的投标订单已提交成功，请查看您的固收产品持仓。");
      // SuccessActivity posts this event object on EventBus when its next button is clicked.
      successInfo.setEventObject(new ProductBuyEvent(true));
      Intent intent = new Intent(this.activity, SuccessActivity_.class);
      intent.putExtra("successInfoBean", successInfo);
      this.activity.startActivity(intent);
      // Finishing here drops the confirm screen, so leaving the success screen does not return to
      // it.
      this.activity.finish();
    }
    else
    {
      this.activity.showToast(baseBean.getMessage());
    }
  }
  
  @Override
  public void onMessage(String message)
  {
    this.activity.hideLoading();
    this.activity.showToast(message);
  }
  
  @Override
  public void prepareResult()
  {
    super.prepareResult();
    this.activity.hideLoading();
  }
}
