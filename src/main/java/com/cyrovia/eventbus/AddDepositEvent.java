package com.cyrovia.eventbus;

import java.io.Serializable;

/**
 * Posted when an add-margin flow ends; a true flag tells the screens of that flow to finish. Serializable
 * so it can travel inside SuccessInfoBean as an intent extra.
 */
public class AddDepositEvent implements Serializable {
    /**
     * Final, so the flag cannot change after the event is built; as the only field, a boolean, it
     * keeps the event serializable.
     */
    private final boolean finish;

    public AddDepositEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
