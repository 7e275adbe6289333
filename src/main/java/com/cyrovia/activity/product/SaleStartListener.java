/*
 * Switches the screen from pre-sale to on sale when the countdown ends, without a new request. It
 * recomputes progressTarget from the stored product, hides the timer, and shows and enables the
 * buy and counter buttons.
 */
package com.cyrovia.activity.product;

import android.view.View;

import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.SaleCountDownTimer;

class SaleStartListener implements SaleCountDownTimer.FinishListener {
    private final ProductDetailActivity activity;

    SaleStartListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFinish2() {
        activity.totalAmountText.setText(MoneyFormatter.formatAmount(activity.product.totalAmount - activity.product.collectedAmount));
        double ratio = activity.product.collectedAmount / activity.product.totalAmount;
        activity.progressTarget = Integer.parseInt(MoneyFormatter.formatPercent(ratio, 0));
        activity.totalAmountLabel.setText("总金额(天)");
        // This second setText replaces the remaining amount written above, so the full totalAmount
        // is what stays shown.
        activity.totalAmountText.setText(MoneyFormatter.formatAmount(activity.product.totalAmount));
        activity.buyButton.setEnabled(true);
        activity.btnCounter.setEnabled(true);
        activity.downTimerLayout.setVisibility(View.GONE);
        activity.buyButton.setVisibility(View.VISIBLE);
    }
}
