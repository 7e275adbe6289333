/*
 * Handles the forex master list answer for ForexFragment. On code success it replaces the
 * fragment's list in place and redraws; on any other code it shows the server's message.
 */
package com.cyrovia.fragment;

import com.cyrovia.bean.ForexMasterList;
import com.cyrovia.util.JsonResponseHandler;

class ForexMasterListHandler extends JsonResponseHandler<ForexMasterList> {
    final ForexFragment fragment;

    ForexMasterListHandler(ForexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(ForexMasterList response) {
        // Written as a literal equals call, so a null code counts as a failure and does not throw.
        if ("success".equals(response.getCode())) {
            fragment.forexMasters.clear();
            fragment.forexMasters.addAll(response.getResult());
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.showMessage(response.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Ends the pull-to-refresh after every answer, whatever its outcome.
        fragment.refreshList.onRefreshComplete();
    }
}
