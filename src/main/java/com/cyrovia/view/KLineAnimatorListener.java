/*
 * Per-frame listener that copies the animated value into one slot of a KLineView's loading scales
 * and requests a redraw on every frame, with no stop condition of its own.
 */
package com.cyrovia.view;

import android.animation.ValueAnimator;

class KLineAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final KLineView view;
    final int index;

    KLineAnimatorListener(KLineView chart, int i) {
        this.view = chart;
        this.index = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        view.loadingScales[index] = (Float) valueAnimator.getAnimatedValue();
        view.postInvalidate();
    }
}
