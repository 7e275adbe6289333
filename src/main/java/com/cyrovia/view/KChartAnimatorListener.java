/*
 * Per-frame listener that stores one animated circle scale in a KChartView and draws its indicator
 * circles directly while data is still loading; once data has loaded it cancels the animator given
 * at construction.
 */
package com.cyrovia.view;

import android.animation.ValueAnimator;

import com.cyrovia.util.Logger;

class KChartAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final KChartView view;
    final int index;
    final ValueAnimator animator;

    KChartAnimatorListener(KChartView kchart, int rotateNum, ValueAnimator valueAnimator) {
        this.view = kchart;
        this.index = rotateNum;
        this.animator = valueAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        view.circleScales[index] = (Float) valueAnimator.getAnimatedValue();
        if (!view.dataLoaded) {
            view.drawIndicatorCircles();
        } else {
            animator.cancel();
        }

        Logger.log("KChartBaseView", "onAnimationUpdate: ");

    }
}
