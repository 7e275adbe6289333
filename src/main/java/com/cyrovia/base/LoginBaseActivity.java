/*
 * BaseActivity subclass that stays registered with the default EventBus from onCreate to
 * onDestroy. finishAll broadcasts a "FINISH" MessageEvent, and each live instance closes itself in
 * onEvent.
 */
package com.cyrovia.base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register for events
        EventBus.getDefault().register(this);
    }

    @Override
    public void finishAll() {
        // post the finish event to every registered login activity
        EventBus.getDefault().post(new MessageEvent("FINISH"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregister from events
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Any other value is ignored.
        if ("FINISH".equals(event.value)) {
            finish();
        }
    }
}
