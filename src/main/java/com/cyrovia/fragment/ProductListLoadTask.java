/*
 * BackgroundExecutor task that runs ProductListFragment_.callSuperPostRefreshEvent for the stored
 * fragment, scheduled by the tag, delay and serial given to its constructor.
 */
package com.cyrovia.fragment;

import org.androidannotations.api.BackgroundExecutor;

    class ProductListLoadTask extends BackgroundExecutor.Task {

        final ProductListFragment_ fragment;

        ProductListLoadTask(final ProductListFragment_ productListFragment_, String tag, long delay, String serial) {
            super(tag, (int) delay, serial);
            fragment = productListFragment_;
        }

        @Override
        public void execute() {
            try {
                ProductListFragment_.callSuperPostRefreshEvent(fragment);
                return;
            } catch (Throwable throwable) {
                // Errors are handed to the thread's default uncaught exception handler rather than
                // propagating out of execute.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
