/*
 * Click handler that forwards every click to openMasterInfo() on the CopyForexDetailActivity_
 * given to its constructor and does nothing else.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class CopyDetailFourthClickListener implements View.OnClickListener {
    final CopyForexDetailActivity_ activity;

    CopyDetailFourthClickListener(CopyForexDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMasterInfo();
    }
}
