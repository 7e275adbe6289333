/*
 * Event carrying one text string, set by the constructor and publicly mutable.
 */
package com.cyrovia.eventbus;

public class TextEvent {
    public TextEvent(String text) {
        this.text = text;
    }

    public String text;
}
