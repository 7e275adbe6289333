/*
 * Volley listener that receives the product detail for the buy screen. It stores the result on the
 * activity, shows the minimum purchase amount as the amount field's hint, and hides loading.
 */
package com.cyrovia.activity.trade;

import com.android.volley.Response;
import com.cyrovia.webapi.product.bean.ProductBean;

class ProductResponseListener
    implements Response.Listener
{
  final BuyActivity activity;
  
  ProductResponseListener(BuyActivity buyActivity)
  {
    this.activity = buyActivity;
  }
  
  @Override
  public void onResponse(Object response)
  {
    // The response is cast to ProductBean; any other type throws a ClassCastException.
    bindProduct((ProductBean)response);
  }
  
  public void bindProduct(ProductBean productBean)
  {
    this.activity.productBean = productBean.result;
    BuyActivity buyActivity = this.activity;
    // bidLimitMin is turned into a Double and truncated to int, so 1000.5 shows as "1000元起购".
    int minAmount = Double.valueOf(productBean.result.bidLimitMin).intValue();
    buyActivity.amountInput.setHint(minAmount + "元起购");
    this.activity.hideLoading();
  }
}
