package com.cyrovia.eventbus;

import java.io.Serializable;

/**
 * Posted when a recharge flow ends; a true flag tells the screens of that flow to finish. Serializable
 * so it can travel inside SuccessInfoBean as an intent extra.
 */
public class RecharageEvent implements Serializable {
    /**
     * Final, so every subscriber reads the same flag the sender posted.
     */
    private final boolean finish;

    /**
     * A flag of false asks no screen of the recharge flow to finish.
     */
    public RecharageEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
