/*
 * Event carrying one boolean flag, set by the constructor and publicly mutable.
 */
package com.cyrovia.eventbus;

public class FlagEvent {
    public FlagEvent(boolean active) {
        this.active = active;
    }

    public boolean active = false;
}
