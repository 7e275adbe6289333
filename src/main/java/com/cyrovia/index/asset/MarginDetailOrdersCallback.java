package com.cyrovia.index.asset;

import com.cyrovia.bean.getUnconfirmedOrdersBean;
import com.cyrovia.util.JsonResponseHandler;

/**
 * Filters orders to the product, then loads the current page of records.
 */
class MarginDetailOrdersCallback extends JsonResponseHandler<getUnconfirmedOrdersBean> {
    final MarginDetailActivity activity;

    MarginDetailOrdersCallback(MarginDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onData(getUnconfirmedOrdersBean bean) {
        // The list returned by the filter is not used here; it is kept in the activity field.
        activity.filterByProductId(bean.getResult());

    }

    @Override
    public void onMessage(String error) {

    }
    @Override
    public void onFinish() {
        super.onFinish();
        // Requests the current page, so the page a pull up asked for is the one shown.
        activity.loadMarginRecords(activity.pageIndex, activity.pageSize);
    }
}
