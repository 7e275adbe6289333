/*
 * Watches the name field and enables submit once the name has at least two characters and the ID
 * watcher has already marked the ID as filled; shorter text disables the button.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class NameLengthWatcher implements TextWatcher {

	final NameidentificationAty activity;
	private CharSequence text;

	NameLengthWatcher(NameidentificationAty activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// afterTextChanged measures this saved sequence, not its own argument.
		text = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (text.length() >= 2) {
			((NameidentificationAty)activity).nameFilled = true;
			if (((NameidentificationAty)activity).nameFilled && activity.idFilled) {
				activity.submitButton.setEnabled(true);
			}
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

}
