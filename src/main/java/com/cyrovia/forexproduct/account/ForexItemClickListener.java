/*
 * Forwards a click on a positions row to ForexAccountActivity_.onPositionItemClick with the row's
 * adapter position, ignoring the view and id.
 */
package com.cyrovia.forexproduct.account;

import android.view.View;
import android.widget.AdapterView;

class ForexItemClickListener implements AdapterView.OnItemClickListener {
	final ForexAccountActivity_ activity;

	ForexItemClickListener(ForexAccountActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onPositionItemClick(position);
	}

}
