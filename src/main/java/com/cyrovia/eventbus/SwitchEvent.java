package com.cyrovia.eventbus;

/**
 * Event bus payload holding one on/off flag, fixed at construction.
 */
public class SwitchEvent {
    private boolean enabled = false;
    public SwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

}
