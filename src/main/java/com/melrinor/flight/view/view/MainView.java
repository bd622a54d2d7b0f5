/*
 * Marker view interface for the main screen that adds nothing to BaseMvpView.
 */
package com.melrinor.flight.view.view;

import com.melrinor.flight.base.BaseMvpView;

public interface MainView extends BaseMvpView {

}
