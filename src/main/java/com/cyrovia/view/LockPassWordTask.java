/*
 * Timer task that clears a LockPassWordView's selection and redraws it; postInvalidate is used
 * because Timer runs tasks off the UI thread.
 */
package com.cyrovia.view;

import java.util.TimerTask;

class LockPassWordTask extends TimerTask {
    final LockPassWordView view;

    LockPassWordTask(LockPassWordView lockPassWordView) {
        view = lockPassWordView;
    }

    @Override
    public void run() {
        view.clearSelection();
        view.postInvalidate();
    }
}
