/*
 * Base RecyclerView holder: it calls the bindView hook from its constructor and gives subclasses a
 * findViewById that casts to the type the caller expects.
 */
package com.melrinor.flight.base.holder;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemHolder extends RecyclerView.ViewHolder {

    public RecyclerItemHolder(View itemView) {
        super(itemView);
        // bindView runs inside the super constructor, so a subclass override sees its own field
        // initializers not yet applied.
        bindView();
    }

    protected void bindView() {
    }

    protected final <T extends View> T findViewById(@IdRes int id) {
        // The unchecked cast means a wrong target type fails as ClassCastException at the caller's
        // assignment, not here.
        return (T) itemView.findViewById(id);
    }
}
