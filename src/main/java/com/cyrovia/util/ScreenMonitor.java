/*
 * Relays screen-on, screen-off and user-present broadcasts to a single ScreenListener.
 * registerListener stores the listener and registers the inner receiver on the given context, and
 * the receiver maps each action to the matching callback. Both share the listener field, so a
 * later call replaces the earlier listener.
 */
package com.cyrovia.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen turning on and off and the user unlocking the device, and reports each to
 * the registered listener.
 */
public class ScreenMonitor {

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context context;
    private final ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
    private ScreenListener listener;

    public ScreenMonitor(Context context) {
        this.context = context;
    }

    /**
     * Sets the listener and starts receiving the screen broadcasts.
     */
    public void registerListener(ScreenListener screenListener) {
        listener = screenListener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and off broadcasts reach only receivers registered at runtime like this one,
        // not receivers declared in a manifest.
        context.registerReceiver(receiver, filter);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null listener passed to registerListener turns every broadcast into a no-op.
            if (listener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }
}
