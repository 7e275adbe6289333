/*
 * Item click handler that passes the clicked position, unchanged, to the activity's
 * openMarginDetail.
 */
package com.cyrovia.index.asset;

import android.view.View;
import android.widget.AdapterView;

class AllIndexItemClickListener  implements AdapterView.OnItemClickListener {
    final AllIndexAssetActivity_ activity;

    AllIndexItemClickListener(AllIndexAssetActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        activity.openMarginDetail(i);
    }
}
