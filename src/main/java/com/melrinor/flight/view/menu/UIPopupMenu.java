/*
 * Builds a PopupWindow whose content is a FrameLayout holding a vertical white LinearLayout of
 * menu rows. The builder-style setters return this, so alpha, margins, rows and listener can be
 * chained before showing. setMenuItems inflates one row per entry, and each row reports its list
 * index to the listener read at click time. The three-argument showAsDropDown dims the activity's
 * whole window before showing. dismiss, which outside taps and back also go through, sets the
 * alpha back to 1.
 */
package com.melrinor.flight.view.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrinor.flight.R;

import java.util.List;

/**
 * Drop-down menu with one row (icon and title) per item. While it is shown the activity behind it
 * is dimmed to the alpha given in setAlpha; dismiss restores it.
 */
public class UIPopupMenu extends PopupWindow {

    private Activity mActivity;
    private LinearLayout mMenuLayout;
    /**
     * 1f means no dimming unless setAlpha is called.
     */
    private float mAlpha = 1f;
    private OnMenuItemClickListener mListener;

    public UIPopupMenu(Activity activity) {
        super(activity);
        mActivity = activity;
        // The FrameLayout wrapper gives mMenuLayout FrameLayout.LayoutParams. setMargin casts to
        // that type, and the margins show as transparent space inside the popup.
        FrameLayout root = new FrameLayout(activity);
        mMenuLayout = new LinearLayout(activity);
        mMenuLayout.setOrientation(LinearLayout.VERTICAL);
        mMenuLayout.setBackgroundColor(Color.WHITE);
        root.addView(mMenuLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null transparent background lets taps outside the menu dismiss the popup, and
        // keeps the margin area see-through.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        // Outside taps close the popup through the overridden dismiss, so the window alpha is
        // restored.
        setOutsideTouchable(true);
    }

    /**
     * 背景透明度，显示期间生效
     */
    public UIPopupMenu setAlpha(float alpha) {
        // Read only when the popup is next shown; it does not change the dimming of a popup
        // already on screen.
        mAlpha = alpha;
        return this;
    }

    /**
     * 菜单在弹窗内的外边距（px）
     */
    public UIPopupMenu setMargin(int left, int top, int right, int bottom) {
        // This cast holds only because the constructor added mMenuLayout to a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMenuLayout.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        mMenuLayout.setLayoutParams(lp);
        return this;
    }

    /**
     * 一项一行
     */
    public UIPopupMenu setMenuItems(List<MenuItemEntity> items) {
        // Old rows are cleared first, so calling this again replaces the menu instead of
        // appending. An empty list leaves an empty white box.
        mMenuLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < items.size(); i++) {
            // A final copy per iteration, so each row's listener reports its own index.
            final int position = i;
            View row = inflater.inflate(R.layout.layout_popup_menu_item, mMenuLayout, false);
            ((ImageView) row.findViewById(R.id.iv_popup_icon)).setImageResource(items.get(i).getIconResId());
            ((TextView) row.findViewById(R.id.tv_popup_title)).setText(items.get(i).getTitle());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so it may be set after the rows. A
                    // click does not dismiss the popup.
                    if (mListener != null) {
                        mListener.onMenuItemClick(position);
                    }
                }
            });
            mMenuLayout.addView(row);
        }
        return this;
    }

    public UIPopupMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The window is dimmed before the popup appears. Calling this again while shown reapplies
        // the same alpha.
        setWindowAlpha(mAlpha);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restored after the popup is gone, so the activity is never left dimmed after dismissal.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // The attributes belong to the host activity's window, so the whole screen behind the
        // popup fades, not just the anchor.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
