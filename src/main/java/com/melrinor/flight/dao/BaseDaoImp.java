package com.melrinor.flight.dao;

import io.realm.Realm;

/**
 * Base of the Realm DAOs: each subclass implements the BaseDao methods for its model on the
 * default Realm, which BaseApplication sets up with Realm.init at start.
 */
public abstract class BaseDaoImp<T> implements BaseDao<T> {

    /**
     * 获取默认的Realm实例
     */
    protected Realm getRealm() {
        // Each call opens a new reference, and the caller must close it.
        return Realm.getDefaultInstance();
    }
}
