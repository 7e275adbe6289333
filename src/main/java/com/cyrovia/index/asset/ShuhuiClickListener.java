/*
 * Click handler that forwards every click on its view to the activity's onRedeemClick.
 */
package com.cyrovia.index.asset;

import android.view.View;

class ShuhuiClickListener implements View.OnClickListener {
    final AllIndexAssetActivity_ activity;
    ShuhuiClickListener(AllIndexAssetActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onRedeemClick();
    }
}
