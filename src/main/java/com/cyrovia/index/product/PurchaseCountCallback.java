/*
 * Handles the purchase count reply for the product screen. On a "success" code it stores both
 * counts and the formatted trade date on the activity, puts the date into the header text and
 * passes both counts to the people indicator; any other code shows the server message as a toast.
 */
package com.cyrovia.index.product;

import com.cyrovia.bean.getPurchaseCountInfoBean;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.JsonResponseHandler;

class PurchaseCountCallback extends JsonResponseHandler<getPurchaseCountInfoBean> {

    final ProductionIndexActivity activity;

    PurchaseCountCallback(ProductionIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getPurchaseCountInfoBean data) {
        if ("success".equals(data.getCode())) {
            activity.buyDownCount = data.getResult().getBuyDownCount();
            activity.buyUpCount = data.getResult().getBuyUpCount();
            // Long.parseLong here and the Integer.parseInt calls below throw NumberFormatException
            // on a non-numeric string, leaving the steps after them undone.
            activity.tradeDateUp = DateUtils2.formatMonthDay(Long.parseLong(data.getResult().getTradeDate()));
            activity.tradeDateText.setText(activity.tradeDateUp + "日 买涨买跌实时数据");
            activity.peopleIndicator.setBuyDownCount(Integer.parseInt(activity.buyDownCount));
            activity.peopleIndicator.setBuyUpCount(Integer.parseInt(activity.buyUpCount));
        } else {
            activity.showToast(data.getMessage());
        }
    }



    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
