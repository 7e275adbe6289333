package com.cyrovia.eventbus;

import java.io.Serializable;

/**
 * Posted when a failed recharge ends; a true flag tells the screens of that flow to finish. Serializable
 * so it can travel inside SuccessInfoBean as an intent extra.
 */
public class RecharageFailEvent implements Serializable {
    /**
     * Final, so the flag cannot change between posting and delivery to subscribers.
     */
    private final boolean finish;

    /**
     * A flag of false asks no screen of the failed-recharge flow to finish.
     */
    public RecharageFailEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
