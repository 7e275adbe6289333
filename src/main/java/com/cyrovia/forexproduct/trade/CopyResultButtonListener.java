/*
 * Click listener that sends every click to onNextClicked on the CopyResultActivity_ it was built
 * with, whichever view was clicked.
 */
package com.cyrovia.forexproduct.trade;

import android.view.View;

class CopyResultButtonListener
    implements View.OnClickListener
{

    final CopyResultActivity_ activity;

    CopyResultButtonListener(CopyResultActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClicked();
    }

}
