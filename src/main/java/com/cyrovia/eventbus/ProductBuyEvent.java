package com.cyrovia.eventbus;

import java.io.Serializable;

/**
 * Posted when a fixed-term product purchase ends; a true flag tells the screens of that flow to finish. Serializable
 * so it can travel inside SuccessInfoBean as an intent extra.
 */
public class ProductBuyEvent implements Serializable {
    /**
     * Final, so the flag stays as posted for every subscriber that reads it.
     */
    private final boolean finish;

    /**
     * A flag of false asks no screen of the fixed-term purchase flow to finish.
     */
    public ProductBuyEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
