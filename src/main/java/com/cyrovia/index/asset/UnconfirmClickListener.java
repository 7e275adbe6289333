/*
 * Click handler that forwards every click on its view to the activity's openUnconfirmedOrders.
 */
package com.cyrovia.index.asset;

import android.view.View;

class UnconfirmClickListener implements View.OnClickListener {
    final AllIndexAssetActivity_ activity;
    UnconfirmClickListener(AllIndexAssetActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openUnconfirmedOrders();
    }
}
