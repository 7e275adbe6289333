/*
 * AndroidAnnotations subclass of ForexService that overrides both @Background methods to run the
 * parent's body on BackgroundExecutor; Builder creates intents targeting this class.
 */
package com.cyrovia.forexproduct.Service;

import android.content.Context;

import com.cyrovia.eventbus.MessageEvent;

import org.androidannotations.api.BackgroundExecutor;

@SuppressWarnings("ALL")
public final class ForexService_
    extends ForexService
{

    @Override
    void startConnection() {
        // Returns at once, and the parent's startConnection runs later on an executor thread, so
        // pushMessage and client are set asynchronously.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ForexService_.super.startConnection();
                } catch (Throwable e) {
                    // Any throwable goes to the default uncaught-exception handler instead of
                    // being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void requestQuotes(final MessageEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ForexService_.super.requestQuotes(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static ForexService_.Builder builder(Context context) {
        return new ForexService_.Builder(context);
    }

    public static class Builder
        extends org.androidannotations.api.builder.ServiceIntentBuilder<ForexService_.Builder>
    {


        public Builder(Context context) {
            // Targets ForexService_, so the background overrides apply when the service is started
            // through the builder.
            super(context, ForexService_.class);
        }

    }

}
