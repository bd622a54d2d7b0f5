/*
 * Factory contract whose create method returns a presenter of type P.
 */
package com.melrinor.flight.view.view;

import com.melrinor.flight.base.Presenter;

public interface PresenterFactory<P extends Presenter> {
    /**
     * 创建Presenter的工厂接口
     */
    P create();
}
