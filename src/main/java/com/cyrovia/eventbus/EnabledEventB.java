/*
 * Event that carries one enabled flag set at construction. The false initializer is always
 * overwritten by the constructor.
 */
package com.cyrovia.eventbus;

public class EnabledEventB {
    private boolean enabled = false;
    public EnabledEventB(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

}
