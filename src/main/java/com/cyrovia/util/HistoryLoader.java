/*
 * Requests recent chart history: loadHistory builds a RequestParm, then passes its symbol and
 * type, a count of 100, the token and a ChartDataHandler wrapping the callback and kline to
 * ServerApi.getSymbolsHistory.
 */
package com.cyrovia.util;

import com.cyrovia.bean.RequestParm;

public class HistoryLoader {
    public HistoryLoader() {
    }

    public void loadHistory(ResultCallback resultCallback, String token, String symbol, int kline) {

        RequestParm params = this.buildRequest(symbol, kline, 100);
        ServerApi.getSymbolsHistory(
                params.getSymbol(),
                100,
                token,
                params.getType(),
                new ChartDataHandler(this, resultCallback, kline)
        );
    }

    private RequestParm buildRequest(String symbol, int type, int range) {
        RequestParm params = new RequestParm();
        params.setSymbol("AUDCAD");
        long now = System.currentTimeMillis();
        // The window spans range × type minutes back from now, e.g. 100 × 5 = 500 minutes; the
        // symbol set above is replaced by the argument below.
        params.setStart_time(DateUtils2.formatDateTimeSeconds(now - range * 60 * 1000L * type));
        params.setStop_time(DateUtils2.formatDateTimeSeconds(now));
        params.setSymbol(symbol);
        params.setType(type + "");
        return params;
    }
}
