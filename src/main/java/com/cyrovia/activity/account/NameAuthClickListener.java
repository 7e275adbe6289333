/*
 * Click listener that starts the identification submit on the activity it holds when its view is
 * tapped.
 */
package com.cyrovia.activity.account;

import android.view.View;

class NameAuthClickListener implements View.OnClickListener {

	final NameidentificationAty_ activity;

	NameAuthClickListener(NameidentificationAty_ aty) {
		this.activity = aty;
	}

	@Override
	public void onClick(View arg0) {
		activity.submitIdentification();
	}

}
