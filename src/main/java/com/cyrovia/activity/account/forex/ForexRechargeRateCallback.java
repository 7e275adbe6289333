package com.cyrovia.activity.account.forex;

import com.cyrovia.bean.getExchangeRateBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

/**
 * Loads the exchange rate, then starts the balance load.
 */
class ForexRechargeRateCallback extends JsonResponseHandler<getExchangeRateBean> {
    final ForexRechargeActivity activity;

    ForexRechargeRateCallback(ForexRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeRequest() {
        super.beforeRequest();
        activity.showLoading();
    }

    @Override
    public void onData(getExchangeRateBean response) {
        // A non-success code keeps the old rate, which is 0.0 until one loads.
        if ("success".equals(response.getCode())) {
            activity.exchangeRate = response.getResult();
            // The rate is shown with five decimal places.
            activity.rateText.setText("入金汇率:" + MoneyFormatter.formatWithScale(activity.exchangeRate, 5));
        } else {
            activity.showMessage(response.getMessage());
        }
        // The balance loads whether or not the rate succeeded.
        activity.loadBalance();
    }

    @Override
    public void onMessage(String message) {
        activity.showMessage(message);
    }

    @Override
    public void prepareResult() {
        super.prepareResult();
        // Loading is hidden here after being shown in beforeRequest.
        activity.hideLoading();
    }
}
