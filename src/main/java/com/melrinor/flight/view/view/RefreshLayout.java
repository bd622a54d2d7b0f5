package com.melrinor.flight.view.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局；OnRefreshListener 即 SwipeRefreshLayout.OnRefreshListener
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The screens call setEnabled once a load has finished (true on success, false on failure), so
     * this also ends a pull-to-refresh that is running.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setRefreshing(false);
    }
}
