package com.melrinor.flight.view.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 下拉刷新布局；OnRefreshListener 即 SwipeRefreshLayout.OnRefreshListener
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private boolean hasRefreshListener;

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
        // Any call ends a running refresh, setEnabled(true) included.
        setRefreshing(false);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // A null listener counts as none, so clearing it brings back the end-on-lift behaviour
        // below.
        hasRefreshListener = listener != null;
    }

    /**
     * On a screen that sets no OnRefreshListener nothing would end a pull, so it ends when the
     * finger lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        // CANCEL is counted as well, so an interrupted gesture does not leave the spinner running.
        if (!hasRefreshListener && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            setRefreshing(false);
        }
        return handled;
    }
}
