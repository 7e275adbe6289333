/*
 * Per-frame listener that stores an animated scale in one slot of a ForexKLineView and requests a
 * redraw while that view is shown and its data is not yet loaded.
 */
package com.cyrovia.view;

import android.animation.ValueAnimator;

import com.cyrovia.util.Logger;

class ForexKLineAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ForexKLineView view;
    final int index;
    final ValueAnimator animator;

    ForexKLineAnimatorListener(ForexKLineView forexKLineView, int rotateNum, ValueAnimator valueAnimator) {
        this.view = forexKLineView;
        this.index = rotateNum;
        this.animator = valueAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.scales[index] = (Float) valueAnimator.getAnimatedValue();
        if (!view.dataLoaded && view.isShown()) {
            view.postInvalidate();
        } else {
            // Cancels the animator given at construction, which ends these updates once data loads
            // or the view is hidden.
            animator.cancel();
        }
        Logger.log("KChartBaseView", "onAnimationUpdate: ");

    }
}
