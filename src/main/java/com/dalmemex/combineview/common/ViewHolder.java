/*
 * Holds an item view; the constructor stores it and then calls bindView, where subclasses can look
 * up children with findViewById.
 */
package com.dalmemex.combineview.common;

import android.view.View;

public class ViewHolder {

    public View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
        bindView();
    }

    protected void bindView(){

    }

    protected <T extends View> T findViewById(int id){
        return itemView.findViewById(id);
    }

}
