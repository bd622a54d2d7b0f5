/*
 * Small Realm record of a date and a flight number, each a public String with a
 * realmGet$/realmSet$ pair. Proxy instances receive their object context in the constructor, while
 * ones made with new simply keep values in the fields.
 */
package com.melrinor.flight.bean;

import io.realm.MessageBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class MessageBean extends RealmObject implements MessageBeanRealmProxyInterface {
    public String date;
    public String flightNo;

    /**
     * The instanceof check makes the injection apply only to Realm proxy instances.
     */
    public MessageBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    /**
     * Stores the string unchanged; null is accepted.
     */
    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public String realmGet$flightNo() {
        return flightNo;
    }

    @Override
    public void realmSet$flightNo(String flightNo) {
        this.flightNo = flightNo;
    }

}
