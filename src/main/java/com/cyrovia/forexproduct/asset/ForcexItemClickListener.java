/*
 * Passes the tapped row's position from the asset list to ForcexAssetActivity_.onMasterClick,
 * which does all further handling of the click.
 */
package com.cyrovia.forexproduct.asset;

import android.view.View;
import android.widget.AdapterView;

class ForcexItemClickListener
    implements AdapterView.OnItemClickListener
{
    final ForcexAssetActivity_ activity;

    ForcexItemClickListener(ForcexAssetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.onMasterClick(position);
    }

}
