package com.melrinor.flight.base;

/**
 * Base presenter that keeps the attached view between attachView and detachView.
 */
public class BaseMvpPresenter<V extends BaseMvpView> implements Presenter<V> {

    private V mMvpView;

    @Override
    public void attachView(V mvpView) {
        // Holds one view at a time; attaching again replaces the previous one without detaching
        // it.
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mMvpView = null;
    }
}
