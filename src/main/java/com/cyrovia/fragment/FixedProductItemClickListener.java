/*
 * Passes a tapped row's adapter position unchanged to the fragment's onItemClick. The clicked view
 * and row id are ignored, so any position offset is left to the fragment.
 */
package com.cyrovia.fragment;

import android.view.View;
import android.widget.AdapterView;

class FixedProductItemClickListener implements AdapterView.OnItemClickListener {
    final FixedProductFragement_ fragment;

    FixedProductItemClickListener(FixedProductFragement_ fixedProductFragement_) {
        this.fragment = fixedProductFragement_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClick(position);
    }
}
