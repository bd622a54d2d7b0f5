/*
 * Failure contract: a server-failure flag plus text, a numeric code and a typed extra payload.
 */
package com.melrinor.flight.base.message;

public interface FailureMessage<T> {
    /** 收发信息是否出错的失败信息。
     * @return false：收发信息没有出错。
     * true：收发信息出错。
     */
    boolean isServerFailure();

    String getMessageText();
    int getCode();
    T getExtra();
}
