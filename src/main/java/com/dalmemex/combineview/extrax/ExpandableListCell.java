/*
 * Flattens groups and their children into one RecyclerViewCell list: each group takes a header row
 * followed by one row per child. For a list position, two linear scans over the groups find the
 * group index and its header row, which tell group rows from child rows and give the child offset.
 * getItemViewType packs the row kind and the subclass's type into one int and onCreateViewHolder
 * unpacks it, so subclass types must stay within -31 to 31.
 */
package com.dalmemex.combineview.extrax;

import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalmemex.combineview.v2.RecyclerViewCell;

/**
 * 可扩张列表Cell
 */
public abstract class ExpandableListCell<VH extends RecyclerView.ViewHolder> extends RecyclerViewCell<VH> {


    @Override
    protected final VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The top bits of the magnitude mark the kind of row, as set in getItemViewType; its low
        // five bits carry the caller's type, 0 to 31, and the sign is put back for a negative one.
        int callerType = viewType < 0 ? -(Math.abs(viewType) & 0x1F) : viewType & 0x1F;
        // Out-of-range types shift the kind bits: group type 32 encodes to 128, whose magnitude >>
        // 5 is 4, so null is returned.
        if ((Math.abs(viewType) >> 5) == 0b011) {
            return onCreateGroupViewHolder(inflater, parent, callerType);
        } else if ((Math.abs(viewType) >> 5) == 0b10) {
            return onCreateChildViewHolder(inflater, parent, callerType);
        } else {
            return null;
        }
    }

    /**
     * With groups of 2 and 1 children, rows are G0, C0.0, C0.1, G1, C1.0; position 4 has header 3
     * and group 1, so it binds child 4 - 3 - 1 = 0.
     */
    @Override
    protected void onBindViewHolder(VH holder, int position) {
        int groupRealPosition = computeGroupRealPosition(position);
        int groupPosition = computeGroupPosition(position);
        if (position == groupRealPosition) {
            onBindGroupViewHolder(holder, groupPosition);
        } else {
            onBindChildViewHolder(holder, groupPosition, position - groupRealPosition - 1);
        }

    }


    @Override
    public final int getItemViewType(int position) {
        int groupRealPosition = computeGroupRealPosition(position);
        int groupPosition = computeGroupPosition(position);
        int viewType = 0;
        if (position == groupRealPosition) {
            viewType = getGroupViewType(groupPosition);
            if (viewType < 0) {
                // Group type 5 becomes 5 + 96 = 101, whose magnitude >> 5 is 3; type -5 becomes
                // -101, decoded back to -5.
                viewType = -(Math.abs(viewType) + 0B01100000);
            } else {
                viewType = viewType + 0B01100000;
            }
        } else {
            viewType = getChildViewType(groupPosition, position - groupRealPosition - 1);
            if (viewType < 0) {
                viewType = -(Math.abs(viewType) + 0B01000000);
            } else {
                // Child type 7 becomes 71: 71 >> 5 is 2 and 71 & 0x1F is 7.
                viewType = viewType + 0B01000000;
            }
        }
        return viewType;
    }


    @Override
    public final int getCount() {
        int count = 0;
        if (getGroupCount() == 0) {
            count = 0;
        } else {
            for (int i = 0, total = getGroupCount(); i < total; i++) {
                // Each group counts its header plus its children, so groups of 2 and 1 children
                // give 3 + 2 = 5 rows; with no groups the count is 0.
                count = count + getChildCount(i) + 1;
            }
        }
        return count;
    }

    /**
     * group 布局的Type
     */
    @IntRange(from = -31, to = 31)
    public int getGroupViewType(int groupPosition) {
        return 0;
    }

    /**
     * child布局的Type
     */
    @IntRange(from = -31, to = 31)
    public int getChildViewType(int groupPosition, int childPosition) {
        return 0;
    }


    /**
     * 计算获取该列表位置映射的父成员
     */
    private int computeGroupRealPosition(int realPosition) {
        if (getGroupCount() == 0) {
            return -1;
        } else {
            if (realPosition == 0) {
                return 0;
            } else {
                int nextGroupStart = 0;
                int groupStart = 0;
                for (int i = 0, total = getGroupCount(); i < total; i++) {
                    groupStart = nextGroupStart;
                    nextGroupStart = nextGroupStart + getChildCount(i) + 1;
                    if (realPosition < nextGroupStart) {
                        return groupStart;
                    }
                }

                return nextGroupStart;
            }

        }

    }


    /**
     * 计算父成员的索引
     */
    private int computeGroupPosition(int realPosition) {
        // Same scan as computeGroupRealPosition but returns the group index, or -1 with no groups
        // and the last index for a position past the end.
        if (getGroupCount() == 0) {
            return -1;
        } else {
            if (realPosition == 0) {
                return 0;
            } else {
                int nextGroupStart = 0;
                int groupStart = 0;
                for (int i = 0, total = getGroupCount(); i < total; i++) {
                    groupStart = nextGroupStart;
                    nextGroupStart = nextGroupStart + getChildCount(i) + 1;
                    if (realPosition < nextGroupStart) {
                        return i;
                    }
                }
                return getGroupCount() - 1;
            }

        }
    }

    /**
     * 子View数量
     */
    public abstract int getChildCount(int groupPosition);

    /**
     * 分组数量
     */
    public abstract int getGroupCount();



    /**
     * Receives the decoded type returned by getGroupViewType.
     */
    protected abstract VH onCreateGroupViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(VH holder, int groupPosition);


    protected abstract VH onCreateChildViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * The child position starts at 0 right after the group's header row.
     */
    protected abstract void onBindChildViewHolder(VH holder,
                                                  int groupPosition,
                                                  int childRelativePosition);

}
