/*
 * Fills the forex account section of an AccountFragment from the account response: balance, equity
 * and floating profit, each prefixed with a dollar sign. onStart clears the fragment's indexLoaded
 * flag, and onFinish sets it again before calling finishRefreshIfLoaded. A non-success code goes
 * to showMessage, while a transport message goes to showToast.
 */
package com.cyrovia.fragment;

import com.cyrovia.R;
import com.cyrovia.bean.foreign_exchange_accountBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

class ForexAccountCallback extends JsonResponseHandler<foreign_exchange_accountBean> {

    @Override
    public void onStart() {
        super.onStart();
        fragment.indexLoaded = false;
    }

    @Override
    public void onData(foreign_exchange_accountBean bean) {
        if ("success".equals(bean.getCode())) {

            fragment.forexTotalText.setText("$" + MoneyFormatter.format(bean.getResult().getBalance()));
            fragment.forexEquityText.setText("$" + MoneyFormatter.format(bean.getResult().getEquity()));

            //浮动盈亏
            double floatAmount = bean.getResult().getEquity() - bean.getResult().getBalance();
            // A value of exactly zero takes the profit branch and gets the main_red colour.
            if (floatAmount < 0) {
                //亏损
                fragment.forexProfitText.setText("$" + MoneyFormatter.format(floatAmount));
                fragment.forexProfitText.setTextColor(fragment.getResources().getColor(R.color.downTextColor));
            } else {
                //盈利
                fragment.forexProfitText.setText("$" + MoneyFormatter.format(floatAmount));
                fragment.forexProfitText.setTextColor(fragment.getResources().getColor(R.color.main_red));
            }
        } else {
            fragment.showMessage(bean.getMessage());
        }
    }

    @Override
    public void onMessage(String s) {
        fragment.showToast(s);
    }

    @Override
    public void onFinish() {
        fragment.indexLoaded = true;
        fragment.finishRefreshIfLoaded();
        super.onFinish();
    }

    ForexAccountCallback(AccountFragment accountfragment) {
        super();
        fragment = accountfragment;
    }

    private final AccountFragment fragment;
}
