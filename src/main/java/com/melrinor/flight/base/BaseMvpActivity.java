/*
 * Base of the MVP screens. onCreate sets the layout, binds the views, initialises the immersion
 * bar, starts the presenter loader and then calls initView. The presenter arrives later in
 * onLoadFinished, where it is stored and given this activity as its view, and onDestroy detaches
 * it again.
 */
package com.melrinor.flight.base;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base screen: sets the layout from getResourcesId, binds the views, sets up the bars, gets its
 * presenter through the loader from onCreateLoader, then calls initView.
 */
public abstract class BaseMvpActivity<P extends Presenter<V>, V extends BaseMvpView> extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<P> {

    /**
     * One id is enough because each activity runs a single presenter loader.
     */
    private static final int PRESENTER_LOADER_ID = 1;

    protected ImmersionBar mImmersionBar;

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourcesId());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        getSupportLoaderManager().initLoader(PRESENTER_LOADER_ID, null, this);
        initView();
    }

    /**
     * 布局id
     */
    protected abstract int getResourcesId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader<P> loader, P presenter) {
        mPresenter = presenter;
        // The unchecked cast relies on each subclass implementing V, as CabinMapActivity and
        // CitySelectActivity do with MainView.
        mPresenter.attachView((V) this);
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        // The presenter is dropped here, so onDestroy's null check covers both this case and a
        // loader that never finished.
        mPresenter = null;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void showErr(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
