/*
 * Click handler that forwards every click to onCopyClick() on the CopyForexDetailActivity_ given
 * to its constructor and does nothing else.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class CopyDetailThirdClickListener implements View.OnClickListener {
    final CopyForexDetailActivity_ activity;

    CopyDetailThirdClickListener(CopyForexDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCopyClick();
    }
}
