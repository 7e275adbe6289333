/*
 * Handles the asset-detail reply for UnCopyMasterActivity. On success it shows the holding profit
 * in color and stores the total copied amount; otherwise it shows the message. When onFinish runs
 * it starts loadEstimate, so each detail refresh is followed by an estimate request.
 */
package com.cyrovia.forexproduct.trade;

import com.cyrovia.bean.getForexFollowMasterAssetDetailBean;
import com.cyrovia.util.JsonResponseHandler;

class UnCopyAssetDetailCallback
            extends JsonResponseHandler<getForexFollowMasterAssetDetailBean> {

        final UnCopyMasterActivity activity;

         UnCopyAssetDetailCallback(UnCopyMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onData(getForexFollowMasterAssetDetailBean data) {
            if ("success".equals(data.getCode())) {

                // Example: balance 1000, profit 50 and total copied 900 give 150, which
                // setColoredAmount shows with a dollar sign in the positive color.
                double holdProfit = data.getResult().getBalance() + data.getResult().getProfit() - data.getResult().getTotalCopyAmount();
                activity.setColoredAmount(activity.profitView, holdProfit);
                // This overwrites the value taken from the copyAmout extra; copyAmountView is not
                // updated here.
                activity.copyAmount = data.getResult().getTotalCopyAmount();

            } else {
                activity.showMessage(data.getMessage());
            }
        }

        @Override
        public void onMessage(String message) {
            activity.showMessage(message);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            activity.loadEstimate();
        }
    }
