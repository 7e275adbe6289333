/*
 * Implementation of CopyForexDetailActivity.Callback whose onLoaded starts MasterInfoActivity_. It
 * reads the activity's masterInfo at call time and attaches it as the "masterInfo" extra.
 */
package com.cyrovia.forexproduct.product;

import android.content.Intent;

class MasterInfoOpenListener implements CopyForexDetailActivity.Callback {
    final CopyForexDetailActivity activity;

    MasterInfoOpenListener(CopyForexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        Intent intent = new Intent(activity, MasterInfoActivity_.class);
        intent.putExtra("masterInfo", activity.masterInfo);
        activity.startActivity(intent);
    }
}
