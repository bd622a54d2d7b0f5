/*
 * Screen that shows a web page. initView pads the toolbar below the status bar, sets the title and
 * loads the url extra into the WebView, and the back icon closes the screen. Its presenter comes
 * from a PresenterLoder built with a MainPresenter factory, which BaseMvpActivity requires of
 * every subclass.
 */
package com.melrinor.flight.view.activity;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Shows the cabin map page at the "url" extra.
 */
public class CabinMapActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_cabin_map;
    }

    @Override
    protected void initView() {
        // Pads the toolbar so it is not drawn under the status bar.
        ImmersionBar.setTitleBar(this, mToolbar);
        tvTitleName.setText(R.string.title_cabin_map);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // The switch leaves room for more ids in @OnClick; only iv_back is bound at present.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        // PresenterLoder receives the factory, not a presenter, so the loader decides when create
        // runs.
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }
}
