/*
 * Event carrying one int count, set by the constructor and publicly mutable.
 */
package com.cyrovia.eventbus;

public class CountEvent {
    public CountEvent(int count) {
        this.count = count;
    }

    public int count = 0;
}
