package com.melrinor.flight.base;

import android.app.Application;

import io.realm.Realm;

/**
 * Application object; sets up the store at start and gives code without a Context access to one.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * The running application, set in onCreate.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs; Realm must be initialised before any DAO
        // opens the default Realm.
        instance = this;
        Realm.init(this);
    }
}
