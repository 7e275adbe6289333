/*
 * Routes a tap on a forex row to the fragment's openDetail with the raw adapter position. The view
 * and row id are unused.
 */
package com.cyrovia.fragment;

import android.view.View;
import android.widget.AdapterView;

class ForexItemClickListener implements AdapterView.OnItemClickListener {
    final ForexFragment_ fragment;

    ForexItemClickListener(ForexFragment_ forexFragment_) {
        this.fragment = forexFragment_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openDetail(position);
    }
}
