/*
 * Integer codes for view states: none, empty, network failure, refreshing and success. The values
 * are distinct, with NONE at 0x0A and the rest running from 0x15 to 0x18.
 */
package com.melrinor.flight.view.view;

public class ConstantView {

    /**
     * 默认状态
     */
    public static final int VIEW_STATUS_NONE = 0x0A;
    /**
     * 空
     */
    public static final int VIEW_STATUS_EMPTY = 0x15;
    /**
     * 网络异常
     */
    public static final int VIEW_STATUS_NETWORK_FAILURE = 0x16;
    /**
     * 刷新中
     */
    public static final int VIEW_STATUS_REFRESH = 0x17;
    /**
     * 刷新成功
     */
    public static final int VIEW_STATUS_SUCCESS = 0x18;
}
