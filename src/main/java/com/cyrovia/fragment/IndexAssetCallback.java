/*
 * Fills the index account section of an AccountFragment with the usable margin, total margin and
 * total profit from the response. Unlike the sibling callbacks, it reports both server codes and
 * transport messages through showMessage. Its start and finish hooks toggle the fragment's
 * couponLoaded flag, and onFinish calls finishRefreshIfLoaded after setting that flag to true.
 */
package com.cyrovia.fragment;

import com.cyrovia.R;
import com.cyrovia.bean.getIndexAssetAccountBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

class IndexAssetCallback extends JsonResponseHandler<getIndexAssetAccountBean> {
    @Override
    public void onData(getIndexAssetAccountBean bean) {
        if ("success".equals(bean.getCode())) {
            fragment.indexUsableMarginText.setText(MoneyFormatter.format(bean.getResult().getUsableMargin()));
            fragment.indexMarginText.setText(MoneyFormatter.format(bean.getResult().getTotalMargin()));

            // Profit below zero is drawn in downTextColor and zero or above in main_red; an index
            // profit of -3.5 therefore appears in the down colour.
            if (bean.getResult().getTotalProfit() < 0) {
                fragment.indexProfitText.setText(MoneyFormatter.format(bean.getResult().getTotalProfit()));
                fragment.indexProfitText.setTextColor(fragment.getResources().getColor(R.color.downTextColor));
            } else {
                fragment.indexProfitText.setText(MoneyFormatter.format(bean.getResult().getTotalProfit()));
                fragment.indexProfitText.setTextColor(fragment.getResources().getColor(R.color.main_red));
            }


        } else {
            fragment.showMessage(bean.getMessage());
        }

    }

    @Override
    public void onMessage(String s) {
        fragment.showMessage(s);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.couponLoaded = false;
    }

    @Override
    public void onFinish() {
        fragment.couponLoaded = true;
        fragment.finishRefreshIfLoaded();
        super.onFinish();
    }

    IndexAssetCallback(AccountFragment accountfragment) {
        super();
        fragment = accountfragment;
    }

    private final AccountFragment fragment;
}
