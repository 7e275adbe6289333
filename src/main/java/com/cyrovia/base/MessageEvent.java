/*
 * Carries one string, set once at construction and final.
 */
package com.cyrovia.base;

/**
 * 消息实体类
 */
public class MessageEvent {
    public final String value;

    public MessageEvent(String message) {
        value = message;
    }

}
