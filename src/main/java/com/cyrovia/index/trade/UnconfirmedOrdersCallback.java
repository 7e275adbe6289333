/*
 * Handles the in-transit orders response. A "success" code replaces the activity's orders with the
 * result and then requests margin page 1 with 20 rows, and that request's callback refreshes the
 * list. Other codes and transport failures only show a message.
 */
package com.cyrovia.index.trade;

import com.cyrovia.bean.getUnconfirmedOrdersBean;
import com.cyrovia.util.JsonResponseHandler;

class UnconfirmedOrdersCallback extends JsonResponseHandler<getUnconfirmedOrdersBean> {

        final UnconfirmedOrdersActivity activity;

        UnconfirmedOrdersCallback(UnconfirmedOrdersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onData(getUnconfirmedOrdersBean data) {
            if ("success".equals(data.getCode())) {
                activity.orders.clear();
                activity.orders.addAll(data.getResult());
                // The list is not redrawn here; the adapter is notified only when the margin
                // response arrives.
                activity.loadMarginRecords(1, 20);
            } else {
                activity.showMessage(data.getMessage());
            }
        }

        @Override
        public void onMessage(String message) {
            activity.showMessage(message);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

    }
