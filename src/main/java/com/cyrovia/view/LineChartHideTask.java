/*
 * Hides a LineChart's highlight when the last pending hide runs, unless the chart is being touched
 * or is highlighting; with two queued tasks, only the second hides.
 */
package com.cyrovia.view;

class LineChartHideTask implements Runnable {
    final LineChart chart;

    LineChartHideTask(LineChart lineChart) {
        chart = lineChart;
    }

    @Override
    public void run() {
        chart.pendingHideCount -=1;
        if (chart.pendingHideCount <= 0 && !chart.isTouching && !chart.isHighlighting) {
            chart.hideHighlight();
        }

    }
}
