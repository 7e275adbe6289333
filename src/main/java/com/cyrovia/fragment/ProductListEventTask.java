package com.cyrovia.fragment;

import org.androidannotations.api.BackgroundExecutor;

import com.cyrovia.eventbus.EnabledEvent;

    /**
     * Background task that delivers an EnabledEvent to the product list fragment, using the given
     * tag, delay and serial.
     */
    class ProductListEventTask extends BackgroundExecutor.Task {

        final ProductListFragment_ fragment;
        final EnabledEvent event;

        ProductListEventTask(final ProductListFragment_ productListFragment_, String tag, long delay, String serial, final EnabledEvent enabledEvent) {
            super(tag, delay, serial);
            fragment = productListFragment_;
            event = enabledEvent;
        }

        @Override
        public void execute() {
            try {
                ProductListFragment_.access$1900(fragment, event);
                return;
            } catch (Throwable throwable) {
                // Passes failures to the default uncaught handler so errors thrown on the worker
                // thread are still reported.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
