package com.melrinor.flight.base;

/**
 * 定义通用 View 接口
 *
 */
public interface BaseMvpView {

    /**
     * Reports an error text to the user; the presenter decides when it is shown.
     */
    void showErr(String msg);
}
