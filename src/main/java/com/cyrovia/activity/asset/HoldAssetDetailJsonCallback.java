/*
 * Parses a raw JSON text response with Gson into the activity's detailBean. When the parsed bean
 * has a result list, the callback installs a new DetailAdapter built from it and shows the
 * no-record view only for an empty list. Progress and message callbacks do nothing.
 */
package com.cyrovia.activity.asset;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.bean.getHoldAssetDetailBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class HoldAssetDetailJsonCallback extends TextResponseHandler {

    final HoldAssetDetailActivity activity;

    HoldAssetDetailJsonCallback(final HoldAssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContent(String content) {
        Logger.log("HoldAssetDetailActivity", "responseContent>>>" + content);
        Gson gson = new Gson();
        try {
            activity.detailBean = gson.fromJson(content, getHoldAssetDetailBean.class);
            // A null result leaves the current adapter and no-record view as they were, though
            // detailBean has already been replaced.
            if (activity.detailBean.getResult() != null) {
                activity.listView.setAdapter(activity.new DetailAdapter(activity.detailBean));
                if (activity.detailBean.getResult().size() == 0)
                    activity.noRecordView.setVisibility(View.VISIBLE);
                else
                    activity.noRecordView.setVisibility(View.GONE);
            }
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPercent(int percent) {

    }

    @Override
    public void onMessage(String message) {

    }
}
