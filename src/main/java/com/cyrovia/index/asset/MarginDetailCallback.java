/*
 * Handles the margin-record response for MarginDetailActivity. onContent parses the JSON into the
 * activity's bean and, when the code is "success", fills the record list, the total count and the
 * remaining amount. onMessage handles a failed request. Both paths end the pull-to-refresh, so the
 * spinner stops however the request ends.
 */
package com.cyrovia.index.asset;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.bean.getMarginRecordsBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class MarginDetailCallback extends TextResponseHandler {
    final MarginDetailActivity activity;

    MarginDetailCallback(MarginDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int arg0) {
    }

    @Override
    public void onContent(String arg0) {
        Gson gson = new Gson();
        Logger.log(activity.logTag, "responseContent>>" + arg0);
        try {
            activity.marginRecordsBean = gson.fromJson(arg0, getMarginRecordsBean.class);
            if ("success".equals(activity.marginRecordsBean.getCode())) {
                // The total count arrives as a string. A non-numeric value throws
                // NumberFormatException, which the catch below does not handle, but the finally
                // still ends the refresh.
                activity.totalCount = Integer.valueOf(activity.marginRecordsBean.getResult().getTotalCount());
                activity.adapter = activity.new MarginRecordAdapter(activity.marginRecordsBean.getResult().getList(), activity.unconfirmedOrders);
                activity.recordListView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                if (activity.adapter.getCount() == 0) {
                    activity.noRecordText.setVisibility(View.VISIBLE);
                } else {
                    // The remaining amount shown comes from the first record of the list only.
                    activity.remainAmountView.setAmount(activity.marginRecordsBean.getResult().getList().get(0).getRemainAmount());
                }
            } else {
                activity.noRecordText.setVisibility(View.VISIBLE);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            activity.scrollView.onRefreshComplete();
        }
    }

    @Override
    public void onMessage(String arg0) {
        Logger.log(activity.logTag, "sendFailure>>" + arg0);
        // On failure the empty-state text is shown only when the activity has no productId.
        if (activity.productId == null) {
            activity.noRecordText.setVisibility(View.VISIBLE);
        }
        activity.scrollView.onRefreshComplete();
    }
}
