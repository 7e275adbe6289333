/*
 * Watches the ID number field and enables the submit button once the ID has at least 15 characters
 * and the name watcher has already marked the name as filled; shorter text disables it.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class IdNumberWatcher implements TextWatcher {

	final NameidentificationAty activity;
	private CharSequence text;

	IdNumberWatcher(NameidentificationAty activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// afterTextChanged measures this saved sequence rather than its own argument.
		text = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (text.length() >= 15) {
			activity.idFilled = true;
			if (activity.idFilled && ((NameidentificationAty)activity).nameFilled) {
				activity.submitButton.setEnabled(true);
			}
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

}
