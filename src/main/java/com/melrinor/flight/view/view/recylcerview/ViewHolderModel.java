package com.melrinor.flight.view.view.recylcerview;

import android.view.View;

import com.melrinor.flight.base.holder.RecyclerItemHolder;

/**
 * Row holder of a list cell: bindView() finds the child views, bindModel() shows one item.
 */
public abstract class ViewHolderModel<T> extends RecyclerItemHolder {

    public ViewHolderModel(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据到View上
     */
    public abstract void bindModel(T model);
}
