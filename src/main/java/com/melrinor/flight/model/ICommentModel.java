/*
 * Contract for fetching ad information by type through a CallBack.
 */
package com.melrinor.flight.model;

public interface ICommentModel {
    void getAdType(String adType, CallBack callBack);
}
