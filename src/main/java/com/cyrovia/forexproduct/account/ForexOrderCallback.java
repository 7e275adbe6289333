/*
 * Processes the copied-order response by adding each returned ticket to documentaryTickets on
 * ForexAccountActivity. Whether or not the code is success, the balance request is started next.
 */
package com.cyrovia.forexproduct.account;

import com.cyrovia.bean.forex.documentary_orderBean;
import com.cyrovia.util.JsonResponseHandler;

class ForexOrderCallback extends
		JsonResponseHandler<documentary_orderBean> {

	final ForexAccountActivity activity;

	ForexOrderCallback(ForexAccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onData(documentary_orderBean result) {
		if ("success".endsWith(result.getCode())) {
			if (result.getList().size() > 0) {
				for (com.cyrovia.bean.forex.documentary_orderBean.Result resultList : result
						.getList()) {
					// Tickets are added to the existing collection; nothing here clears it between
					// refreshes.
					activity.documentaryTickets.add(resultList.getTicket());
				}
			}
		} else {
			activity.showMessage(result.getMessage());
		}
		activity.loadAccountBalance();
	}

	@Override
	public void onMessage(String message) {
		// This path does not call loadAccountBalance, so the refresh indicator is stopped here
		// instead.
		activity.showToast(message);
		activity.stopRefreshing();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
