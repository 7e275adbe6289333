/*
 * Receives index chart data for ProductionIndexActivity and draws it. onStart starts the loading
 * animation, and onData parses the points and sets the chart values and the up or down colour
 * scheme. onMessage cancels the animation and shows a toast. The animation is touched only while
 * the activity's firstLoad is true, and onFinish clears that flag, so later reloads update the
 * chart without animating.
 */
package com.cyrovia.index.product;

import com.cyrovia.R;
import com.cyrovia.bean.indexdataBean;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.view.LineChart;

import java.util.List;

class ChartDataCallback extends JsonResponseHandler<indexdataBean> {
    final ProductionIndexActivity activity;

    ChartDataCallback(ProductionIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity.firstLoad) {
            activity.lineChart.setAnimationStatus(activity.chartAnimators, LineChart.AnimStatus.START);
        }
    }

    @Override
    public void onData(indexdataBean indexdataBean) {
        if (activity.firstLoad) {
            activity.lineChart.setAnimationStatus(activity.chartAnimators, LineChart.AnimStatus.CANCEL);
        }
        activity.lineChart.setLoading(false);
        activity.previousValue = Float.parseFloat(indexdataBean.getPre());

        // parseChartData also sets activity.lastDate from the last point, so it must run before
        // the timestamp below is built.
        List<Float> data = activity.parseChartData(indexdataBean
                .getData());

        activity.lineChart.setNowTime(DateUtils2.formatCompactDateTime(indexdataBean.getDate() + activity.lastDate));

        // Down colours apply only when the previous value is strictly above the latest point. For
        // example, pre 3.10 with a last point of 3.05 gives down, while equal values give up.
        if (Float.parseFloat(indexdataBean.getPre()) > data.get(data.size() - 1)) {
            activity.lineChart.setIsUp(false);
            activity.actionBar.setBackgroundColor(activity.getResources().getColor(R.color.line_chart_down));
            activity.setStatusBarColor(R.color.line_chart_down);
        } else {
            activity.lineChart.setIsUp(true);
            activity.actionBar.setBackgroundColor(activity.getResources().getColor(R.color.line_chart_up));
            activity.setStatusBarColor(R.color.line_chart_up);
        }

        activity.lineChart.setLineData(data);
        activity.lineChart.setStartValue(activity.previousValue);
        activity.lineChart.setNowValue(data.get(data.size() - 1));
        activity.lineChart.setMaxValue(activity.maxDeviation(data));
        activity.lineChart.invalidate();
    }

    @Override
    public void onMessage(String text) {
        if (activity.firstLoad) {
            activity.lineChart.setAnimationStatus(activity.chartAnimators, LineChart.AnimStatus.CANCEL);
        }
        activity.lineChart.setLoading(false);
        activity.showToast(text);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.firstLoad = false;
    }
}
