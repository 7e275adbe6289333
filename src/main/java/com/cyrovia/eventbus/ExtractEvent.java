package com.cyrovia.eventbus;

import java.io.Serializable;

/**
 * Posted when a withdraw flow ends; a true flag tells the screens of that flow to finish. Serializable
 * so it can travel inside SuccessInfoBean as an intent extra.
 */
public class ExtractEvent implements Serializable {
    /**
     * Final, so the flag cannot change after the event is built; as the only field, a boolean, it
     * keeps the event serializable.
     */
    private final boolean finish;

    public ExtractEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
