/*
 * Main-screen presenter bound to MainView; initData has an empty body, so calling it does nothing.
 */
package com.melrinor.flight.view.presenter;

import com.melrinor.flight.base.BaseMvpPresenter;
import com.melrinor.flight.view.view.MainView;

public class MainPresenter extends BaseMvpPresenter<MainView> implements IMainPresenter {
    @Override
    public void initData() {

    }
}
