/*
 * Click listener that sends every click to onConfirmClicked on the InputCopyAmoutActivity_ it was
 * built with, whichever view was clicked.
 */
package com.cyrovia.forexproduct.trade;

import android.view.View;

class InputCopyAmoutFirstClickListener
    implements View.OnClickListener
{

    final InputCopyAmoutActivity_ activity;

    InputCopyAmoutFirstClickListener(InputCopyAmoutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmClicked();
    }

}
