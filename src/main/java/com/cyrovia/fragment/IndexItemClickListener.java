/*
 * Passes a tapped row's adapter position unchanged to openProduct on IndexFragement_; the view and
 * row id are ignored.
 */
package com.cyrovia.fragment;

import android.view.View;
import android.widget.AdapterView;

class IndexItemClickListener
    implements AdapterView.OnItemClickListener
{

    final IndexFragement_ fragment;

    IndexItemClickListener(IndexFragement_ fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.openProduct(position);
    }

}
