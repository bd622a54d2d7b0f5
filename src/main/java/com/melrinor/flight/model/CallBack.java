/*
 * Receives a request's outcome: a parsed bean with message, or failure text.
 */
package com.melrinor.flight.model;

public interface CallBack<T> {
    void onSuccess(T bean, boolean isSuccess, String msg);
    void onFailure(String msg);
}
