/*
 * Dialog click listener whose onClick ignores both the dialog and the button index, so a click
 * starts no fragment action.
 */
package com.cyrovia.fragment;

import android.content.DialogInterface;

class EmptyDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final MoreFragment fragment;

    EmptyDialogClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }

}
