/*
 * Event that carries one enabled flag. Declaring the field after the constructor changes nothing,
 * since the constructor assigns it.
 */
package com.cyrovia.eventbus;

public class EnabledEventC {
    public EnabledEventC(boolean enabled) {
        this.enabled = enabled;
    }
    private boolean enabled;

    public boolean  getEnabled() {
        return this.enabled;
    }
}
