package com.melrinor.flight.view.menu;

/**
 * One row of the popup menu: an icon and a title.
 */
public class MenuItemEntity {

    /**
     * Drawable resource id; UIPopupMenu passes it to ImageView.setImageResource.
     */
    private int iconResId;
    private String title;

    public MenuItemEntity(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }
}
