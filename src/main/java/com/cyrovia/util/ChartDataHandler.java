/*
 * Prepares a candle series for charting. onData scans the entries once to find the highest high,
 * the lowest low and the largest volume, and tags each entry with a colour and its list index. It
 * then stores these extremes on the bean and passes the bean and the caller's position to
 * callback.onResult.
 */
package com.cyrovia.util;

import com.cyrovia.bean.ForcexInfoBean;

class ChartDataHandler extends JsonResponseHandler<ForcexInfoBean> {
    final HistoryLoader host;
    final int position;
    final ResultCallback callback;

    ChartDataHandler(HistoryLoader host, ResultCallback callback, int position) {
        this.host = host;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onData(ForcexInfoBean data) {
        double minLp, maxLp, maxVol;
        // The extremes are seeded from entry 0, so an empty result throws here.
        // JsonResponseHandler.onSuccess catches that and calls onMessage, which calls
        // callback.onFailure(null).
        minLp = maxLp = data.getResult().get(0).getHigh();
        minLp = data.getResult().get(0).getLow();
        maxVol = data.getResult().get(0).getVol();
        int count = data.getResult().size();
        int index = 0;
        while (index < count) {
            ForcexInfoBean.data db = data.getResult().get(index);
            maxLp = Math.max(maxLp, db.getHigh());
            minLp = Math.min(minLp, db.getLow());
            maxVol = Math.max(maxVol, db.getVol());
            // Open 10 and close 9 gives 0xFF339900; open equal to or below close gives 0xFFD70B17.
            db.setColor(db.getOpen_price() > db.getClose() ? 0xFF339900 : 0xFFD70B17);
            db.setIndex(index++);
        }
        data.setHighPrice(maxLp);
        data.setLowPrice(minLp);
        data.setMaxCount(maxVol);
        callback.onResult(data, position);
    }

    @Override
    public void onMessage(String msg) {
        callback.onFailure(null);
    }

    @Override
    public void onStart() {
        callback.onSuccess(null);
        super.onStart();
    }
}
