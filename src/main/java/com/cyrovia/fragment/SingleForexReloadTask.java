/*
 * BackgroundExecutor task that, when executed, calls the static access$2100 method of
 * SingleForcexProductFragment_ with the stored fragment.
 */
package com.cyrovia.fragment;

import org.androidannotations.api.BackgroundExecutor;

    class SingleForexReloadTask extends BackgroundExecutor.Task {
        private final SingleForcexProductFragment_ fragment;

        SingleForexReloadTask(final SingleForcexProductFragment_ singleForcexProductFragment_, final String tag, final long delay, final String serial) {
            super(tag, (int) delay, serial);
            this.fragment = singleForcexProductFragment_;
        }

        @Override
        public void execute() {
            try {
                // Any Throwable from the reload is reported through the current thread's default
                // uncaught exception handler instead of leaving execute.
                SingleForcexProductFragment_.access$2100(fragment);
            } catch (Throwable error) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            }
        }
    }
