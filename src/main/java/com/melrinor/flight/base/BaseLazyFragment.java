/*
 * Base fragment: onCreateView inflates the layout from setLayoutId, binds the subclass's annotated
 * views, creates an ImmersionBar for the host activity and then calls initView. Because of that
 * order, initView can already use the bound view fields.
 */
package com.melrinor.flight.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base page: inflates setLayoutId, binds the views, sets up the bars, then calls initView.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected ImmersionBar mImmersionBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mImmersionBar = ImmersionBar.with(getActivity());
        initView();
        return view;
    }

    /**
     * 布局id
     */
    protected abstract int setLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();
}
