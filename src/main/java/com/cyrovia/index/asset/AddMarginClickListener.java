/*
 * Click handler that forwards every click on its view to the activity's onAddMarginClick.
 */
package com.cyrovia.index.asset;

import android.view.View;

class AddMarginClickListener implements View.OnClickListener {
    final AllIndexAssetActivity_ activity;
    AddMarginClickListener(AllIndexAssetActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onAddMarginClick();
    }
}
