/*
 * Applies one page of margin records to UnconfirmedOrdersActivity. On a "success" code it updates
 * totalPages from the response. The page replaces the activity's margins list, or is appended when
 * isLoadingMore is true. The finally block then refreshes the adapter, ends the pull-to-refresh
 * state and toggles the empty-list text, whatever the parse outcome.
 */
package com.cyrovia.index.trade;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.bean.getMarginRecordsBean;
import com.cyrovia.util.TextResponseHandler;

class MarginRecordsCallback extends TextResponseHandler {

        final UnconfirmedOrdersActivity activity;

        MarginRecordsCallback(UnconfirmedOrdersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPercent(int percent) {

        }

        @Override
        public void onContent(String content) {
            Gson gson = new Gson();
            try {
                getMarginRecordsBean answer = gson.fromJson(content, getMarginRecordsBean.class);
                if ("success".equals(answer.getCode())) {
                    // When loading more, 20 kept records plus a new page of 20 give 40 rows; after
                    // a pull-down (isLoadingMore false) the list holds only the new 20.
                    if (!activity.isLoadingMore) {
                        activity.margins.clear();
                    }
                    activity.totalPages = Integer.parseInt(answer.getResult().getTotalPageCount());
                    activity.margins.addAll(answer.getResult().getList());
                } else {
                    activity.showMessage(answer.getMessage());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } finally {
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                // Both lists are counted because the adapter shows orders and margins together:
                // the empty text is hidden as soon as either holds an entry.
                if ((activity.margins.size() + activity.orders.size()) > 0) {
                    activity.noRecordText.setVisibility(View.GONE);
                } else {
                    activity.noRecordText.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onMessage(String message) {

        }
    }
