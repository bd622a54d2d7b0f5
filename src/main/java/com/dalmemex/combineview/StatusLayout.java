/*
 * Stacks a content view and other state views as FrameLayout children and switches to the content.
 * The content view and any extra views to reveal are handed in through the setters, which must run
 * before showContentView; it then shows the content child, hides every other direct child, and
 * makes the extra views visible. Since DEBUG is true, the children present after inflation are
 * always logged.
 */
package com.dalmemex.combineview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 用于加载状态展示的布局
 */
public class StatusLayout extends FrameLayout {
    private static final String TAG = "StatusLayout";
    private static final boolean DEBUG = true;
    private View contentView;
    private View[] contentChildView;
    private boolean isShowContent;


    public StatusLayout(@NonNull Context context) {
        super(context);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * 设置数据布局的子元素View
     */
    public void setContentChildView(View... contentChildView) {
        this.contentChildView = contentChildView;

    }

    /**
     * 设置布局的数据布局
     */
    public void setContentView(View contentView) {
        // Compared by identity with the direct children; a view that is not one of them leaves
        // every child hidden.
        this.contentView = contentView;

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (DEBUG) {
            Log.d(TAG, "child count: "+getChildCount());
            for (int i = 0; i < getChildCount(); i++) {
                Log.d(TAG, "child view: " + getChildAt(i));
            }
        }
    }

    /**
     * Shows the content view and its given child views; every other child (the state views) is
     * hidden.
     */
    public void showContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == contentView ? VISIBLE : GONE);
        }
        // Null when setContentChildView was never called; the extra views need not be direct
        // children.
        if (contentChildView != null) {
            for (View view : contentChildView) {
                view.setVisibility(VISIBLE);
            }
        }
        isShowContent = true;
    }




}
