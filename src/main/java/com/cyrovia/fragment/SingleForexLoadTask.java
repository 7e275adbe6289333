/*
 * BackgroundExecutor task that, when executed, calls the static access$1800 method of
 * SingleForcexProductFragment_ with the stored fragment, scheduled under the given tag, delay and
 * serial.
 */
package com.cyrovia.fragment;

import org.androidannotations.api.BackgroundExecutor;

    class SingleForexLoadTask extends BackgroundExecutor.Task {
        private final SingleForcexProductFragment_ fragment;

        SingleForexLoadTask(final SingleForcexProductFragment_ singleForcexProductFragment_, final String tag, final long delay, final String serial) {
            // The delay is cast from long to int to fit the Task constructor.
            super(tag, (int) delay, serial);
            this.fragment = singleForcexProductFragment_;
        }

        @Override
        public void execute() {
            try {
                SingleForcexProductFragment_.access$1800(fragment);
            } catch (Throwable error) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            }
        }
    }
