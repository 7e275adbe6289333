/*
 * Event carrying one name string, set by the constructor and publicly mutable.
 */
package com.cyrovia.eventbus;

public class NameEvent {
    public NameEvent(String name) {
        this.name = name;
    }

    public String name;
}
