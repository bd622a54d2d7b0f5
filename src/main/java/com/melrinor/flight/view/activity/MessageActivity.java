/*
 * Lists the stored message notifications, or an empty-state view when there are none.
 * onPageRefresh reloads every message from MessageDao and decides which of the list, the empty
 * view and the clear button are visible. The adapter calls onPageRefresh for the first load, and
 * the delete paths call it afterwards. Clearing all messages needs confirmation in a dialog, and a
 * long press shows a delete icon for a single item. The seek bar callbacks turn progress into the
 * transparency of the status and navigation bars.
 */
package com.melrinor.flight.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.bean.MessageBean;
import com.melrinor.flight.dao.MessageDao;
import com.melrinor.flight.view.adapter.MessageAdapter;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.melrinor.flight.view.view.RefreshLayout;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnAdapterLongClickListener;
import com.melrinor.flight.view.view.recylcerview.OnPageRefreshListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class MessageActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView, SeekBar.OnSeekBarChangeListener, OnPageRefreshListener, OnAdapterItemClickListener, OnAdapterLongClickListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * onPageRefresh replaces this list each time it runs; the delete handlers change whichever
     * list is current at the time.
     */
    private List<MessageBean> dataList;
    private MessageAdapter mAdapter;
    @Override
    protected int getResourcesId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        mAdapter = new MessageAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh stays disabled until a load that finds messages turns it on in
        // onPageSuccessView.
        mRefreshLayout.setEnabled(false);
        // The listeners must be set before notifyRefresh, so that the adapter's callbacks reach
        // this activity from the first load on.
        mAdapter.setOnPageRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLongClickListener(this);
        mAdapter.notifyRefresh();
    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        return  new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100, so a bar with maximum 100 gives alpha from 0 to 1; for
        // example, 50 gives 0.5.
        float alpha = progress / 100.0F;
        //使用ImmersionBar类改变颜色的透明度
        mImmersionBar
                .statusBarColorTransform(R.color.select_color)
                .navigationBarColorTransform(R.color.tans)
                .addViewSupportTransformColor(mToolbar)
                .barAlpha(alpha)
                .init();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // The cancel action only closes the dialog. The red confirm action removes every
                // stored message and then refreshes the page.
                LemonHello.getWarningHello("您确认清空消息通知吗？",
                        "数据删除后将会无法为您恢复！")
                        .addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                helloView.hide();
                            }
                        }))
                        .addAction(new LemonHelloAction("确定删除", Color.RED, new LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                helloView.hide();
                                MessageDao.getInstance().deleteAll();
                                dataList.clear();
                                mAdapter.notifyDataSetChanged();
                                // Shows the empty state and hides tv_clear.
                                onPageRefresh();
                            }
                        }))
                        .show(this);
                break;
        }
    }

    @Override
    public void onPageRefresh() {
        dataList = new ArrayList<>();
        // A DAO failure is only logged and leaves the list empty, so the empty state is shown.
        try {
            dataList.addAll(MessageDao.getInstance().findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dataList.size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.VISIBLE);
            mAdapter.updateSource(dataList);
            onPageSuccessView();
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.GONE);
        }
    }
    private void onPageSuccessView() {
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void onAdapterItemClick(int position) {

    }

    @Override
    public void onAdapterLongItemClick(int position, ImageView tip) {
        // A long press toggles the item's delete icon: the first one shows the icon and attaches
        // the delete handler, and the next one hides it.
        if (tip.getVisibility() == View.GONE) {
            tip.setVisibility(View.VISIBLE);
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is fixed at the time of the long press, and the item is looked up
                    // when the icon is tapped.
                    MessageBean mMessageBean =mAdapter.getItem(position);
                    try {
                        // Messages are deleted by flight number only. The list is reloaded
                        // afterwards, and onPageRefresh fetches the rows again and updates the
                        // visible views.
                        MessageDao.getInstance().delete(mMessageBean.realmGet$flightNo());
                        dataList.clear();
                        dataList.addAll(MessageDao.getInstance().findAll());
                        onPageRefresh();
                        mAdapter.notifyDataSetChanged();
                        // The success toast is shown only when the delete and both reloads finish
                        // without an exception.
                        Toast.makeText(MessageActivity.this,"删除成功!",Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(MessageActivity.this,"删除失败!",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });
        } else {
            tip.setVisibility(View.GONE);
        }
    }
}
