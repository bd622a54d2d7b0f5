/*
 * Stand-in for com.gyf.barlibrary.ImmersionBar (the immersive status-bar library, not served by a
 * registry). Only the members this app calls: setTitleBar pads a title bar below the status bar,
 * and the with()/colour/alpha chain sets the window's status and navigation bar colours on init().
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public class ImmersionBar {

    private final Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT;
    private int mNavigationBarColor = Color.BLACK;
    private int mStatusBarColorTransform = Color.BLACK;
    private int mNavigationBarColorTransform = Color.BLACK;
    private float mAlpha;
    private final List<View> mTransformViews = new ArrayList<>();

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Moves the title bar below the status bar: its top padding, and a fixed height, grow by the
     * status bar height.
     */
    public static void setTitleBar(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * The colour the status bar (and the views added with addViewSupportTransformColor) turns to
     * as barAlpha goes from 0 to 1.
     */
    public ImmersionBar statusBarColorTransform(int colorRes) {
        mStatusBarColorTransform = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarColorTransform(int colorRes) {
        mNavigationBarColorTransform = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar addViewSupportTransformColor(View view) {
        mTransformViews.add(view);
        return this;
    }

    public ImmersionBar barAlpha(float alpha) {
        mAlpha = alpha;
        return this;
    }

    /**
     * Applies the colours: each bar colour blended towards its transform colour by barAlpha. The
     * content is laid out behind the status bar, which is why title bars get setTitleBar.
     */
    public void init() {
        int statusColor = ColorUtils.blendARGB(mStatusBarColor, mStatusBarColorTransform, mAlpha);
        // Below Lollipop this stub leaves the window alone, unlike the library, which makes a
        // KitKat status bar translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(
                    ColorUtils.blendARGB(mNavigationBarColor, mNavigationBarColorTransform, mAlpha));
        }
        for (View view : mTransformViews) {
            view.setBackgroundColor(statusColor);
        }
    }
}
