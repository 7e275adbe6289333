/*
 * Item click handler for an AdapterView that passes only the clicked position to onSymbolClick()
 * on GetSymbolsActivity_.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;
import android.widget.AdapterView;

class GetSymbolsItemClickListener implements AdapterView.OnItemClickListener {
    final GetSymbolsActivity_ activity;

    GetSymbolsItemClickListener(GetSymbolsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked view and the row id are ignored, so the position must index the same data
        // the activity uses.
        activity.onSymbolClick(position);
    }
}
