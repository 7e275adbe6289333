/*
 * Finishes the held BaseActivity when clicked; it comes from BaseActivity.showBackButton, so
 * finish also dismisses the loading dialog.
 */
package com.cyrovia.base;

import android.view.View;

 class BaseBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
