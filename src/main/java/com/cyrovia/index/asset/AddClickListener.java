/*
 * Click handler that forwards every click on its view to the onBuyClick method of the activity it
 * was built with.
 */
package com.cyrovia.index.asset;

import android.view.View;

class AddClickListener  implements View.OnClickListener {
    final AllIndexAssetActivity_ activity;

    AddClickListener(AllIndexAssetActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBuyClick();
    }
}
