/*
 * Rebuilds the holdings rows of HoldAssetActivity from a HoldAssetDetailBean response. The
 * response list replaces activity.holdings, and each holding becomes a row taken from the
 * activity's adapter and added to detailList. An empty list or a "fail" code shows the no_record
 * placeholder instead. The isLoading flag marks that the placeholder is on screen, so it is added
 * only once, and the refresh is completed after every response.
 */
package com.cyrovia.activity.asset;

import android.view.LayoutInflater;

import com.android.volley.Response;
import com.cyrovia.R;
import com.cyrovia.webapi.asset.bean.HoldAssetDetailBean;

class HoldAssetDetailResponseListener implements Response.Listener<HoldAssetDetailBean> {

    final HoldAssetActivity activity;

    HoldAssetDetailResponseListener(final HoldAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HoldAssetDetailBean response) {
        handleHoldAssetDetail(response);
    }

    public void handleHoldAssetDetail(HoldAssetDetailBean response) {
        if ("success".equals(response.code)) {

            activity.holdings = response.result;

            if (activity.holdings != null && activity.holdings.size() > 0) {
                activity.detailList.removeAllViews();
                activity.isLoading = false;
                activity.adapter.notifyDataSetChanged();
                for (int i = 0; i < activity.holdings.size(); i++) {
                    activity.detailList.addView(activity.adapter.getView(i, null, null));
                }
            } else if (!activity.isLoading) {
                activity.isLoading = true;
                activity.detailList.removeAllViews();
                activity.detailList.addView(LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.no_record, null));
            }

        } else if ("fail".equals(response.code)) {

            activity.showToast(response.message);

            if (!activity.isLoading) {
                activity.isLoading = true;
                activity.detailList.addView(LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.no_record, null));
            }
        }
        activity.refreshView.onRefreshComplete();
    }
}
