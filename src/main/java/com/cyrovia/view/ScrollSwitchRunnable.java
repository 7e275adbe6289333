/*
 * Reports 1 to the layout view's keyboard state listener when startX exceeds endX by more than 50,
 * and 0 otherwise; with no listener set it does nothing.
 */
package com.cyrovia.view;

class ScrollSwitchRunnable implements Runnable {
    final LinearLayoutView view;
    final int startX;
    final int endX;

    ScrollSwitchRunnable(LinearLayoutView layoutView, int fromX, int toX) {
        this.view = layoutView;
        this.startX = fromX;
        this.endX = toX;
    }


    @Override
    public void run() {
        // Example: from 800 to 500 reports 1; a difference of exactly 50 reports 0.
        if (startX - endX > 50) {
            if (view.keyBoardStateListener != null) {
                view.keyBoardStateListener.onKeyBoardStateChanged(1);
            }
        } else {
            if (view.keyBoardStateListener != null) {
                view.keyBoardStateListener.onKeyBoardStateChanged(0);
            }
        }
    }
}
