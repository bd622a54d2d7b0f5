/*
 * Declares String accessors for a message record's date and flightNo properties.
 */
package io.realm;

public interface MessageBeanRealmProxyInterface {
    public String realmGet$date();
    public String realmGet$flightNo();
    public void realmSet$date(String value);
    public void realmSet$flightNo(String value);
}
