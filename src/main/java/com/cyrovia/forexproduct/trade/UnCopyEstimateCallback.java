/*
 * Shows the un-copy estimate on UnCopyMasterActivity and ties the loader to the activity's resumed
 * flag. The loader is shown and hidden only for a request that starts and finishes while resumed
 * is true. The flag is cleared at the end, so later requests run without the loader.
 */
package com.cyrovia.forexproduct.trade;

import com.cyrovia.bean.estimateUncopyMasterBean;
import com.cyrovia.util.JsonResponseHandler;

class UnCopyEstimateCallback
            extends JsonResponseHandler<estimateUncopyMasterBean> {

            final UnCopyMasterActivity activity;

         UnCopyEstimateCallback(UnCopyMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onData(estimateUncopyMasterBean data) {
            if ("success".equals(data.getCode())) {
                activity.showEstimate(data.getResult());
            } else {
                activity.showMessage(data.getMessage());
            }

        }

        /**
         * Transport messages for the estimate are ignored.
         */
        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onStart() {
            super.onStart();
            if (activity.resumed)
                activity.showLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (activity.resumed) {
                activity.hideLoading();
                // Clearing the flag here means only the first estimate to finish after onResume
                // shows and hides the loader.
                activity.resumed = false;
            }
        }
    }
