/*
 * BackgroundExecutor task that, when executed, calls
 * ProductListFragment_.callSuperUpdateScanScroll with the stored fragment and event. Any Throwable
 * raised there is passed to the current thread's default uncaught exception handler instead of
 * escaping execute.
 */
package com.cyrovia.fragment;

import org.androidannotations.api.BackgroundExecutor;

import com.cyrovia.eventbus.EnabledEventB;

    /**
     * Background task that delivers an EnabledEventB to the product list fragment, using the given
     * tag, delay and serial.
     */
    class ProductListEventTask extends BackgroundExecutor.Task {

        final ProductListFragment_ fragment;
        final EnabledEventB event;

        ProductListEventTask(final ProductListFragment_ productListFragment_, String tag, long delay, String serial, final EnabledEventB enabledEvent) {
            // The long delay is narrowed to int for the Task constructor; values above
            // Integer.MAX_VALUE wrap around.
            super(tag, (int) delay, serial);
            fragment = productListFragment_;
            event = enabledEvent;
        }

        @Override
        public void execute() {
            try {
                ProductListFragment_.callSuperUpdateScanScroll(fragment, event);
                return;
            } catch (Throwable throwable) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
