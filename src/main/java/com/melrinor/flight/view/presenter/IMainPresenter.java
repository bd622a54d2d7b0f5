/*
 * Presenter contract for the main screen, with a single data-initialisation call.
 */
package com.melrinor.flight.view.presenter;

public interface IMainPresenter {
    /**
     * 初始化数据
     */
    void initData();
}
