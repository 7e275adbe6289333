/*
 * List item listener that passes only the clicked position to
 * SingleForcexProductFragment_.onItemClick; the adapter view, row view and row id are not
 * forwarded.
 */
package com.cyrovia.fragment;

import android.view.View;
import android.widget.AdapterView;

class SingleForexItemClick implements AdapterView.OnItemClickListener {
    private final SingleForcexProductFragment_ fragment;

    SingleForexItemClick(SingleForcexProductFragment_ singleforcexproductfragment) {
        fragment = singleforcexproductfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        fragment.onItemClick(i);
    }
}
