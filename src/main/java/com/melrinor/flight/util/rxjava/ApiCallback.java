package com.melrinor.flight.util.rxjava;

/**
 * Result of one request: the parsed reply, or a failure code with its text.
 */
public interface ApiCallback<T> {

    void onSuccess(T model);

    /**
     * code is the HTTP status for an HTTP error, -1 for any other error.
     */
    void onFailure(int code, String msg);

    /**
     * Not called after onFailure: an Rx stream ends with either onError or onCompleted.
     */
    void onCompleted();
}
