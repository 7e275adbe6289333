/*
 * Click listener that sends every click to finishWithSuccessEvent on the CopyResultActivity it was
 * built with, whichever view was clicked.
 */
package com.cyrovia.forexproduct.trade;

import android.view.View;

class CopyResultClickListener
    implements View.OnClickListener
{

    final CopyResultActivity activity;

    CopyResultClickListener(CopyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithSuccessEvent();
    }

}
