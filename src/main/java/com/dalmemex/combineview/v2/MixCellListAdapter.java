/*
 * Combines an ordered list of cells into one RecyclerView adapter, laying each cell's items end to
 * end so that an adapter position maps to a cell and a position within it by summing cell counts.
 * Each cell class gets a view type base that is a multiple of 128; getItemViewType folds a cell's
 * own type into that base and onCreateViewHolder splits it back out. An optional status cell,
 * while enabled, takes over the whole list, and an optional load-more cell, while enabled, adds
 * one footer item at the end. The layout manager, decorations and both special cells may be set
 * before or after attachment: onAttachedToRecyclerView applies what was set earlier, and the
 * setters act at once when already attached.
 */
package com.dalmemex.combineview.v2;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalmemex.combineview.common.ViewHolderLifecycle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class MixCellListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MixCellListAdapter";

    private LayoutInflater mInflater;

    /**
     * 每种 Cell 类名对应的 ViewType 基数，即 (序号 + 1) << 7
     */
    private SparseArray<String> viewTypeCache = new SparseArray<>();


    /**
     * Cells in display order; their counts, summed in this order, decide which adapter positions
     * each cell owns.
     */
    private List<RecyclerViewCell> cellList = new ArrayList<>();

    private RecyclerView mRecyclerView;

    /**
     * Kept so it can be applied to a RecyclerView attached later; the span lookup also reads it on
     * every call.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Null until the first addItemDecoration; kept so the decorations can be added to the view on
     * each attach.
     */
    private List<RecyclerView.ItemDecoration> mItemDecorations;

    private LoadingMoreCell mLoadMoreCell;

    private StatusCell mStatusCell;


    public MixCellListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Decodes a type built by getItemViewType, checking in the same order as there: status first,
     * then footer, then cells.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        /**
         * 需要考虑到 statuCell 可能占多个位置的情结
         * */
        if (isStatusEnable()) {
            // While status is enabled every view type comes from the status cell, so the whole
            // list is built by it; adding back the 64 of getStatusViewType gives it its own type.
            return mStatusCell.onCreateViewHolder(mInflater, parent, viewType + 64);
        }

        // Footer types are 17 to 79, so they can't clash with a cell type, whose magnitude is at
        // least 128.
        if (isLoadMoreEnable() && viewType == getFooterViewType(mLoadMoreCell.getViewType())) {
            return mLoadMoreCell.onCreateViewHolder(mInflater, parent, mLoadMoreCell.getViewType());
        }


        /**
         * 注意岁 CellViewType 不能大于 127
         * */
        for (int i = 0; i < cellList.size(); i++) {
            RecyclerViewCell cell = cellList.get(i);
            // Example: with a cell class at base 256, type -259 has magnitude 259, whose high bits
            // give 256, so that class matches and its cell receives -(259 & 127) = -3. Cells of
            // one class share a base, so the first of them in the list creates the holder.
            if ((Math.abs(viewType) & ~(0x007F))
                    == (viewTypeCache.keyAt(viewTypeCache.indexOfValue(cell.getClass().getName())))
                    ) {
                // Only the low 7 bits of the magnitude are passed on, with the sign put back, so
                // the cell gets its own type.
                return cell.onCreateViewHolder(mInflater, parent,
                        viewType < 0 ? -(Math.abs(viewType) & 0x007F) : viewType & 0x007F);
            }
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // With status on, positions go to the status cell unchanged, since it owns every position.
        if (isStatusEnable()) {
            mStatusCell.onBindViewHolder(holder, position);
            return;
        }

        // The footer is always the last position, one past all cell items.
        if (isLoadMoreEnable() && position == getItemCount() - 1) {
            mLoadMoreCell.onBindViewHolder(holder);
            return;
        }

        int tCount = 0;

        // Add counts until the running total passes the position; preCount is then the cell's
        // first adapter position. Example: counts 3 and 5, position 4 reaches total 8 at the
        // second cell, preCount 3, local position 1.
        for (int i = 0; i < cellList.size(); i++) {
            tCount += cellList.get(i).getCount();
            if (position < tCount) {
                RecyclerViewCell cell = cellList.get(i);
                int subCount = cell.getCount();
                int preCount = tCount - subCount;
                cell.onBindViewHolder(holder, (position - preCount) % subCount);
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // With status on, neither cell items nor the footer are counted.
        if (isStatusEnable()) {
            return mStatusCell.getCount();
        } else {
            int itemCount = getTotalCount();
            return itemCount + (isLoadMoreEnable() ? 1 : 0);
        }
    }


    @Override
    public final int getItemViewType(int position) {
        int viewType;
        if (isStatusEnable()) {
            // Status types run from -95 to -33, kept apart from the footer values of 17 to 79.
            viewType = getStatusViewType(mStatusCell.getItemViewType(position));
        } else if (isLoadMoreEnable() && position == getItemCount() - 1) {
            viewType = getFooterViewType(mLoadMoreCell.getViewType());
        } else {
            // Cell types carry their class base; see getCellViewType.
            viewType = getCellViewType(position);
        }
        return viewType;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so setters called later act on the attached view at once.
        mRecyclerView = recyclerView;

        // A manager set on the adapter wins; otherwise the view's own manager is adopted so that,
        // if it is a grid, it gets the span lookup.
        if (mLayoutManager != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
        } else {
            RecyclerView.LayoutManager oldLayoutManager = recyclerView.getLayoutManager();
            if (oldLayoutManager != null) {
                setLayoutManager(oldLayoutManager);
            }
        }

        // Decorations added before attachment are applied here.
        if (mItemDecorations != null && mItemDecorations.size() != 0) {
            for (RecyclerView.ItemDecoration itemDecoration : mItemDecorations) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        }

        if (mLoadMoreCell != null) {
            mLoadMoreCell.onAttachedToRecyclerView(recyclerView);
        }

        if (mStatusCell != null) {
            // The status cell needs the view for its decoration helpers.
            mStatusCell.mRecyclerView = recyclerView;
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if (mLoadMoreCell != null) {
            mLoadMoreCell.onDetachedFromRecyclerView(recyclerView);
        }

        if (mStatusCell != null) {
            mStatusCell.mRecyclerView = null;
        }

        // Taken off again, so that the next attach does not add them twice.
        if (mItemDecorations != null) {
            for (RecyclerView.ItemDecoration itemDecoration : mItemDecorations) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }

        // Cleared so that later setters only store their values.
        mRecyclerView = null;
    }

    /**
     * Overrides must call super, or holders implementing ViewHolderLifecycle stop receiving the
     * event.
     */
    @Override
    @CallSuper
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolderLifecycle) {
            ((ViewHolderLifecycle) holder).onViewAttachedToWindow();
        }
    }

    @Override
    @CallSuper
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolderLifecycle) {
            ((ViewHolderLifecycle) holder).onViewDetachedFromWindow();
        }
    }


    /*********************
     * Decoration
     *************************/

    List<RecyclerView.ItemDecoration> getItemDecorations() {
        // Null if no decoration has been added yet.
        return mItemDecorations;
    }

    /**
     * Sum of all cell counts, without the footer and regardless of the status cell.
     */
    public int getTotalCount() {
        int totalCount = 0;
        for (int i = 0; i < cellList.size(); i++) {
            RecyclerViewCell cell = cellList.get(i);
            totalCount += cell.getCount();
        }
        return totalCount;
    }

    public final void setLayoutManager(@NonNull RecyclerView.LayoutManager layoutManager) {

        this.mLayoutManager = layoutManager;

        // The lookup reads the status flag, the cells and mLayoutManager on each call, so later
        // changes need no new lookup.
        if (mLayoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = 0;
                    if (isStatusEnable()) {
                        // The status cell decides the span of every position; by default it fills
                        // a row.
                        spanSize = mStatusCell.getSpan(((GridLayoutManager) mLayoutManager).getSpanCount(), position);
                    } else if (cellList == null || cellList.size() == 0) {
                        // Only the load-more footer is left; it fills a whole row.
                        spanSize = ((GridLayoutManager) mLayoutManager).getSpanCount();
                    } else {
                        // A full row is the default, which the load-more footer keeps.
                        spanSize = ((GridLayoutManager) mLayoutManager).getSpanCount();
                        if (isLoadMoreEnable() &&
                                position == getItemCount() - 1
                                ) {
                            //如果是加载更多
                        } else {
                            // The owning cell is found as in onBindViewHolder; a position past all
                            // cells keeps 1. Example: with 4 columns, a cell returning 2 puts two
                            // items in a row.
                            int span = 1;
                            int tCount = 0;
                            for (int i = 0; i < cellList.size(); i++) {
                                tCount += cellList.get(i).getCount();
                                if (position < tCount) {
                                    RecyclerViewCell cell = cellList.get(i);
                                    int subCount = cell.getCount();
                                    int preCount = tCount - subCount;
                                    span = cell.getSpan(spanSize, (position - preCount) % subCount);
                                    break;
                                }
                            }
                            spanSize = span > spanSize ? 0 : span;
                        }
                    }
                    return spanSize;
                }
            });
        }

        // When not attached yet, onAttachedToRecyclerView applies the manager.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }


    /**
     * A decoration passed twice is stored and added twice.
     */
    public final void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (mItemDecorations == null) {
            mItemDecorations = new ArrayList<>();
        }
        // Gives a CellDecoration its host adapter.
        if (itemDecoration instanceof CellDecoration) {
            ((CellDecoration) itemDecoration).mAdapter = this;
        }
        mItemDecorations.add(itemDecoration);
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * The old status cell is unlinked from both adapter and view before the new one takes its
     * place; no notify is sent here.
     */
    public final void setStatusCell(@NonNull StatusCell statusCell) {
        if (this.mStatusCell != null) {
            this.mStatusCell.mRecyclerView = null;
            this.mStatusCell.mHostAdapter = null;
        }

        this.mStatusCell = statusCell;
        this.mStatusCell.mHostAdapter = this;

        if (this.mRecyclerView != null) {
            this.mStatusCell.mRecyclerView = this.mRecyclerView;
        }
    }

    /**
     * The old footer cell is detached from the view first, so only the new one stays attached; no
     * notify is sent here.
     */
    public final void setLoadMoreCell(@NonNull LoadingMoreCell loadMoreCell) {
        if (this.mLoadMoreCell != null) {
            if (mRecyclerView != null) {
                mLoadMoreCell.onDetachedFromRecyclerView(mRecyclerView);
            }
            mLoadMoreCell.mHostAdapter = null;
        }

        this.mLoadMoreCell = loadMoreCell;

        if (mRecyclerView != null) {
            mLoadMoreCell.onAttachedToRecyclerView(mRecyclerView);
        }

        this.mLoadMoreCell.mHostAdapter = this;
    }

    //Center
    public final void addCell(RecyclerViewCell cell) {
        String cellName = cell.getClass().getName();

        // Only the first cell of a class makes a new base, (entries + 1) << 7, so 128, 256, 384
        // and on. Bases are never removed, so a class keeps its base after its cells are removed
        // and added again.
        if (viewTypeCache.indexOfValue(cellName) == -1) {
            viewTypeCache.put((viewTypeCache.size() + 1) << 7, cellName);
        }

        cellList.add(cell);
        cell.mHostAdapter = this;
    }

    /**
     * Index into the cell list, not an adapter position.
     */
    public final RecyclerViewCell getCellAt(int position) {
        return cellList.get(position);
    }

    public final void removeCell(RecyclerViewCell cell) {
        // For a cell added twice, List.remove drops only its first entry.
        cellList.remove(cell);
        cell.mHostAdapter = null;
    }

    public final void removeAllCell() {
        for (int i = 0; i < cellList.size(); i++) {
            RecyclerViewCell cell = cellList.get(i);
            cell.mHostAdapter = null;
        }
        cellList.clear();
    }

    /**
     * First index of the cell in the list, -1 if absent.
     */
    public final int cellIndexOf(RecyclerViewCell cell) {
        return cellList.indexOf(cell);
    }

    /**
     * Returns -1 when the cell has no items or is not in the list.
     */
    public final int findCellPosition(RecyclerViewCell cell) {
        int position = -1;
        if (cell.getCount() == 0) {
            return position;
        }

        int cellPosition = cellIndexOf(cell);
        if (cellPosition == -1) {
            return position;
        } else {
            position = -1;
        }

        for (int i = 0; i < cellPosition + 1; i++) {
            if (
                    cell.getCount() != 0) {
                position += 1;
            }

        }

        return position;
    }


    /**
     * First adapter position of the cell, the sum of the counts of the cells before it. Example:
     * counts 3, 0, 5 give the third cell position 3. Returns -1 for an empty or absent cell.
     */
    int findCellAdapterPosition(RecyclerViewCell cell) {
        int adapterPosition = -1;
        if (cell.getCount() == 0) {
            return adapterPosition;
        }

        int cellPosition = cellIndexOf(cell);
        if (cellPosition == -1) {
            return adapterPosition;
        } else {
            adapterPosition = 0;
        }

        for (int i = 0; i < cellPosition; i++) {
            adapterPosition += (cellList.get(i).getCount());
        }

        return adapterPosition;
    }


    /**
     * Both special cells count only while set and enabled; the flags are read on each adapter
     * call, so a toggle shows at the next refresh.
     */
    boolean isStatusEnable() {
        return mStatusCell != null && mStatusCell.isEnable;
    }

    public final boolean isLoadMoreEnable() {
        return mLoadMoreCell != null && mLoadMoreCell.isEnable;
    }

    private int getStatusViewType(@IntRange(from = -31, to = 31) int viewType) {
        // The type less 64, -95 to -33: type 0 gives -64, type 2 gives -62. Cell types are 128 or
        // more, or -129 or less, so none matches.
        return viewType - 64;
    }

    private int getFooterViewType(@IntRange(from = -31, to = 31) int viewType) {
        // The type plus 48, 17 to 79: type 0 gives 48, type 1 gives 49, so neither a status type
        // nor a cell type ever matches.
        return viewType + 48;
    }

    /**
     * Folds the cell's own type, -127 to 127, into its class base, keeping the sign. Example: base
     * 256, type 3 gives 259, type -3 gives -259.
     */
    private int getCellViewType(int position) {
        int tCount = 0;
        for (int i = 0; i < cellList.size(); i++) {
            tCount += cellList.get(i).getCount();
            if (position < tCount) {
                RecyclerViewCell cell = cellList.get(i);
                int subCount = cell.getCount();
                int preCount = tCount - subCount;
                int viewType = cell.getItemViewType((position - preCount) % subCount);
                viewType = viewType < 0 ?
                        -(Math.abs(viewType) + viewTypeCache.keyAt(viewTypeCache.indexOfValue(cell.getClass().getName())))
                        :
                        viewType + viewTypeCache.keyAt(viewTypeCache.indexOfValue(cell.getClass().getName()));
                return viewType;
            }
        }
        // -32 lies outside the status, footer and cell ranges and is reached only for a position
        // past all cells.
        return -32;
    }


}
