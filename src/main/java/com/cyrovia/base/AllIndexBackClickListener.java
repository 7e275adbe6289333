/*
 * Click listener that finishes the AllIndexAssetBaseActivity it holds; showBackButton attaches a
 * new instance to the index back button.
 */
package com.cyrovia.base;

import android.view.View;

 class AllIndexBackClickListener implements View.OnClickListener {
    final AllIndexAssetBaseActivity activity;

    AllIndexBackClickListener(AllIndexAssetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
