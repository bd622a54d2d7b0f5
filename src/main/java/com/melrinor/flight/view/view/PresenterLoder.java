package com.melrinor.flight.view.view;

import android.content.Context;
import android.support.v4.content.Loader;

import com.melrinor.flight.base.Presenter;

/**
 * Loader that creates its presenter once through the factory and hands the same one on again,
 * so the presenter outlives a configuration change.
 */
public class PresenterLoder<P extends Presenter> extends Loader<P> {

    private final PresenterFactory<P> factory;
    private P presenter;

    public PresenterLoder(Context context, PresenterFactory<P> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        // A kept presenter is delivered again instead of being rebuilt, so its state survives the
        // loader restarting.
        if (presenter != null) {
            deliverResult(presenter);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        presenter = factory.create();
        deliverResult(presenter);
    }

    @Override
    protected void onReset() {
        // After a reset, the next start builds a new presenter through the factory.
        presenter = null;
    }
}
