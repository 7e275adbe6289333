package com.cyrovia.eventbus;

/**
 * Event bus payload telling the forex list whether edit mode is on, fixed at construction.
 */
public class EditModeEvent {
    private final boolean enabled;

    public EditModeEvent(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Named getEnabled rather than isEnabled, like the EnabledEvent classes.
     */
    public boolean getEnabled() {
        return this.enabled;
    }
}
