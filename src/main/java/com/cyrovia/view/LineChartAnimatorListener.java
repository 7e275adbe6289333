/*
 * Writes each animated value into one slot of a LineChart's loading scales and requests a redraw
 * through postInvalidate.
 */
package com.cyrovia.view;

import android.animation.ValueAnimator;

class LineChartAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final LineChart chart;
    final int index;

    LineChartAnimatorListener(LineChart lineChart, int i) {
        chart = lineChart;
        index = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        chart.loadingScales[index] = (Float) valueAnimator.getAnimatedValue();
        chart.postInvalidate();
    }
}
