/*
 * Callback with success, status-carrying result and failure hooks, each taking an Object.
 */
package com.cyrovia.util;

/**
 * 请求结果回调
 */
public interface ResultCallback {
    void onSuccess(Object result);
    void onResult(Object result, int status);
    void onFailure(Object result);
}
