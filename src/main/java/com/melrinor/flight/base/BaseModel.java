package com.melrinor.flight.base;

import com.melrinor.flight.R;
import com.melrinor.flight.util.ApiStores;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the models: the API service on the base URL of the string resource api_base_url, and
 * the subscriptions of the requests made through it.
 */
public class BaseModel {

    protected ApiStores apiStores;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Needs BaseApplication.onCreate to have run, because the base URL is read from its resources;
     * each model builds its own Retrofit.
     */
    protected BaseModel() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.getInstance().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiStores = retrofit.create(ApiStores.class);
    }

    /**
     * Runs the request on an IO thread and delivers its result on the main thread.
     */
    protected <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn sets where the request runs and observeOn where the subscriber is called, so
        // views can be updated from its callbacks.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
