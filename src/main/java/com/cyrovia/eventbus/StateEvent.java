/*
 * Event carrying one visible flag, readable through the field or through getVisible.
 */
package com.cyrovia.eventbus;

public class StateEvent {
    public StateEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean visible = false ;

    public boolean getVisible() {
        return this.visible;
    }
}
