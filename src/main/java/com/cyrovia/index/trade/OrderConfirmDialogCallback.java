/*
 * Dialog callback for a failed order submit. It keeps the submit callback that created it, and its
 * onConfirm has an empty body.
 */
package com.cyrovia.index.trade;

import com.cyrovia.util.ActionCallback;

class OrderConfirmDialogCallback implements ActionCallback {
	private final OrderConfirmSubmitCallback parent;

	OrderConfirmDialogCallback(OrderConfirmSubmitCallback callback) {
		parent = callback;
	}

	@Override
	public void onConfirm() {

	}
}
