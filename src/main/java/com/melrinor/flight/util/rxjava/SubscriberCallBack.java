package com.melrinor.flight.util.rxjava;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Rx subscriber that hands the reply, errors and completion to an ApiCallback.
 */
public class SubscriberCallBack<T> extends Subscriber<T> {

    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onNext(T t) {
        // Runs on the main thread when subscribed through BaseModel.addSubscription.
        apiCallback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The message is Retrofit's status text, e.g. "HTTP 404 Not Found".
            apiCallback.onFailure(httpException.code(), httpException.getMessage());
        } else {
            // Transport errors (no connection, timeout, bad reply) carry no code.
            apiCallback.onFailure(-1, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }
}
