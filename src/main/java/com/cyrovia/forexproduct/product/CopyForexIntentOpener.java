/*
 * Runs once the master info has loaded. It builds an intent for the copy-amount input screen, puts
 * the stored masterInfo under the "masterInfo" extra that screen reads, and hands the intent to
 * startNextStep.
 */
package com.cyrovia.forexproduct.product;

import android.content.Intent;

import com.cyrovia.forexproduct.trade.InputCopyAmoutActivity_;

class CopyForexIntentOpener implements CopyForexDetailActivity.Callback {
    final CopyForexDetailActivity activity;

    CopyForexIntentOpener(CopyForexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {

        Intent intent = new Intent(activity, InputCopyAmoutActivity_.class);
        intent.putExtra("masterInfo", activity.masterInfo);
        activity.startNextStep(intent);
    }
}
