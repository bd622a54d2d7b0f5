/*
 * Presenter contract tied to one BaseMvpView subtype: attachView links a view, and detachView
 * releases it.
 */
package com.melrinor.flight.base;

/**
 * 定义 Presenter 接口
 *
 */

public interface Presenter<V extends BaseMvpView> {

    void attachView(V mvpView);

    void detachView();

}
