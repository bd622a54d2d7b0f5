/*
 * Merges an ordered list of RecyclerViewCell sections into one RecyclerView adapter, where each
 * cell owns getCount() consecutive positions that follow the positions of the cells before it.
 * While a StatusCell is set and not finished, it replaces the whole content: the item count, view
 * types, binding and span sizes all come from it. Otherwise every view type packs the owning
 * cell's list index together with the cell's own type. This lets onCreateViewHolder,
 * onBindViewHolder and the grid span lookup route each position back to its cell and cell-local
 * position. The adapter also holds a layout manager and item decorations, hands them to whichever
 * RecyclerView it is attached to, and attaches and detaches its cells at the same time.
 */
package com.dalmemex.combineview.v1;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalmemex.combineview.common.ViewHolderLifecycle;
import com.dalmemex.combineview.v2.LoadingMoreCell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class LinearRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "LinearRecyclerAdapter";
    private boolean isDebug = false;
    /**
     * List order fixes adapter order, and a cell's index here is the one packed into its view
     * types, so reordering the list changes every view type.
     */
    private List<RecyclerViewCell> cellList = new ArrayList<>();
    private LoadingMoreCell loadingMoreCell;
    private StatusCell statusCell;
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    /**
     * Kept so that decorations added before attaching, or removed on detach, can be added to the
     * next RecyclerView.
     */
    private List<RecyclerView.ItemDecoration> mItemDecorations;
    /**
     * Held so it can be set on any RecyclerView attached later; a GridLayoutManager gets a span
     * lookup installed in setLayoutManager.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    public LinearRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Unlinks any previous status cell and marks it finished, then links the new one. The new cell
     * also starts finished, so its content shows only after setFinish(false). Passing null leaves
     * the old cell stored but finished, so the normal cells show. Nothing here notifies the
     * RecyclerView.
     */
    public void setStatusCell(StatusCell statusCell) {
        if (this.statusCell != null) {
            this.statusCell.isFinish = true;
            this.statusCell.mCenterAdapter = null;
            this.statusCell.mRecyclerView = null;
        }
        if (statusCell != null) {
            this.statusCell = statusCell;
            this.statusCell.isFinish = true;
            this.statusCell.mCenterAdapter = this;
            this.statusCell.mRecyclerView = this.mRecyclerView;
        }
    }

    public void addCell(@NonNull RecyclerViewCell cell) {
        addCell(cell, -1);
    }

    /**
     * A negative index appends. The cell is attached at once if the adapter already has a
     * RecyclerView, and the flag prevents a second attach. Nothing here notifies the RecyclerView
     * of the new items.
     */
    public void addCell(@NonNull RecyclerViewCell cell, int index) {
        if (index < 0) {
            cellList.add(cell);
        } else {
            cellList.add(index, cell);
        }
        if (mRecyclerView != null && !cell.isAttachRecyclerView) {
            cell.onAttachedToRecyclerView(mRecyclerView);
            cell.isAttachRecyclerView = true;
        }
        cell.mCenterAdapter = this;
    }


    public RecyclerViewCell getCellAt(int index) {
        return cellList.get(index);
    }

    /**
     * Only a cell actually in the list is detached and unlinked. The detach callback gets the
     * current RecyclerView, which is null while the adapter is not attached.
     */
    public void removeCell(RecyclerViewCell cell) {
        if (cellList.remove(cell)) {
            cell.onDetachedFromRecyclerView(mRecyclerView);
            cell.mCenterAdapter = null;
            cell.isAttachRecyclerView = false;
        }
    }

    /**
     * Each cell is detached before the list is replaced with a new empty one.
     */
    public void removeAllCell() {
        for (RecyclerViewCell cell : cellList) {
            cell.onDetachedFromRecyclerView(mRecyclerView);
            cell.mCenterAdapter = null;
            cell.isAttachRecyclerView = false;
        }
        cellList = new ArrayList<>();
    }


    public int cellIndexOf(RecyclerViewCell cell) {
        return cellList.indexOf(cell);
    }

    public int findCellPosition(RecyclerViewCell cell) {
        return findCellPosition(cell, true);
    }


    /**
     * Returns -1 for a cell that is not in the list or has no items. With isConfirm true the
     * result is the list index; with false it is the cell's rank among non-empty cells. Example:
     * with counts 3, 0, 2, the last cell gives 2 and 1.
     */
    public int findCellPosition(RecyclerViewCell cell, boolean isConfirm) {
        int position = -1;
        int index = cellIndexOf(cell);
        if (index != -1 && cell.getCount() != 0) {
            if (!isConfirm) {
                // position among the non-empty cells up to this one
                position = -1;
                for (int cellIndex = 0; cellIndex < index + 1; cellIndex++) {
                    if (cellList.get(cellIndex).getCount() != 0) {
                        position++;
                    }
                }
            } else {
                position = index;
            }
        }
        return position;
    }

    /**
     * Sums the counts of the cells before this one to find its first adapter position, or returns
     * -1 if the cell is absent or empty. Example: with counts 3, 0, 2, the last cell gives 3.
     */
    int findStartAdapterPosition(RecyclerViewCell cell) {
        int index = cellList.indexOf(cell);
        int startPosition = -1;

        if (index != -1 && cell.getCount() > 0) {
            startPosition = 0;
            for (int i = 0; i < index; i++) {
                startPosition += cellList.get(i).getCount();
            }
        }

        return startPosition;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isDebug)
            Log.d(TAG, "center onCreateViewHolder " + isStatusFinish() + viewType);

        if (!isStatusFinish()) {
            if (isDebug)
                Log.d(TAG, "status onCreateViewHolder");
            // Undoes generateSpecialViewType, so the status cell gets its own type back.
            return statusCell.onCreateViewHolder(mInflater, parent,
                    (viewType > 0) ? (viewType & 0x7fff) : -(Math.abs(viewType) & 0x7fff));

        } else {
            // With the status finished, view holders can only come from cells, so an empty list is
            // an error.
            if (cellList == null || cellList.size() == 0) {
                throw new IllegalStateException("没有可用个视图");
            }

            // Reverses the encoding of getItemViewType. Taking abs before the shift recovers the
            // index for negated values too. Example: -131075 becomes 131075, then 2.
            int cellPosition = Math.abs(viewType) >> 16;
            RecyclerViewCell cell = cellList.get(cellPosition);
            // For a negated value the low 16 bits of the magnitude hold the magnitude of the cell's
            // type. Example: 131075 & 0xffff is 3, giving -3.
            int realViewType = (viewType > 0) ? (viewType & 0xffff) : -(Math.abs(viewType) & 0xffff);
            return cell.onCreateViewHolder(mInflater, parent, realViewType);
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isDebug)
            Log.d(TAG, "center onBindViewHolder " + isStatusFinish() + position);

        // While the status is unfinished, the status cell binds with the raw adapter position.
        if (!isStatusFinish()) {
            statusCell.onBindViewHolder(holder, position);
        } else {
            // The cell index is read back out of the view type, then the adapter position is made
            // cell-local by subtracting the counts of earlier cells.
            int cellPosition = findCellPositionByViewType(getItemViewType(position));
            RecyclerViewCell cell = cellList.get(cellPosition);
            cell.onBindViewHolder(holder, findCellItemPosition(cellPosition, position));
        }
    }

    /**
     * A CellDecoration is given this adapter so its lookups work. The decoration goes onto the
     * RecyclerView now if one is attached; otherwise onAttachedToRecyclerView adds it.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (mItemDecorations == null) {
            mItemDecorations = new ArrayList<>();
        }
        if (itemDecoration instanceof CellDecoration) {
            ((CellDecoration) itemDecoration).mAdapter = this;
        }
        mItemDecorations.add(itemDecoration);
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setLayoutManager(@NonNull RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;

        // For a grid, each position's span is asked of its owner: the status cell gets the adapter
        // position, and a normal cell gets its cell-local position.
        if (mLayoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!isStatusFinish()) {
                        return statusCell.getSpan(((GridLayoutManager) mLayoutManager).getSpanCount(), position);
                    } else {
                        // Returns 0 when there are no cells.
                        if (cellList == null || cellList.size() == 0) {
                            return 0;
                        }
                        int spanSize = ((GridLayoutManager) mLayoutManager).getSpanCount();

                        int cellPosition = LinearRecyclerAdapter.this.findCellPositionByViewType(getItemViewType(position));
                        spanSize = cellList.get(cellPosition).getSpan(spanSize, LinearRecyclerAdapter.this.findCellItemPosition(cellPosition, position));
                        // Spans outside 0 to the span count become 0. Example: a span count of 4
                        // and a cell span of 6 give 0.
                        if (spanSize < 0 || spanSize > ((GridLayoutManager) mLayoutManager).getSpanCount()) {
                            spanSize = 0;
                        }
                        return spanSize;
                    }
                }
            });
        }

        // If the adapter is not yet attached, the manager is set later in
        // onAttachedToRecyclerView.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }


    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Assigned before the setLayoutManager call below, so that call also sets the manager on
        // this RecyclerView. A stored manager wins; otherwise the RecyclerView's own manager is
        // adopted so that a grid gets the span lookup.
        this.mRecyclerView = recyclerView;
        if (mLayoutManager != null) {
            this.mRecyclerView.setLayoutManager(mLayoutManager);
        } else {
            RecyclerView.LayoutManager layoutManagerFromView = recyclerView.getLayoutManager();
            if (layoutManagerFromView != null) {
                setLayoutManager(layoutManagerFromView);
            }
        }


        // Decorations added while the adapter was unattached reach the RecyclerView here.
        if (mItemDecorations != null && mItemDecorations.size() != 0) {
            for (RecyclerView.ItemDecoration itemDecoration : mItemDecorations) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        }

        if (statusCell != null) {
            statusCell.mRecyclerView = this.mRecyclerView;
        }

        // Every cell is attached and flagged, so addCell does not attach it a second time.
        for (RecyclerViewCell cell : cellList) {
            cell.onAttachedToRecyclerView(recyclerView);
            cell.isAttachRecyclerView = true;
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Cells are detached and unflagged first, so a later attach or addCell attaches them
        // again.
        for (RecyclerViewCell cell : cellList) {
            cell.onDetachedFromRecyclerView(recyclerView);
            cell.isAttachRecyclerView = false;
        }

        // Taken off again, so that the next attach does not add them twice.
        if (mItemDecorations != null) {
            for (RecyclerView.ItemDecoration itemDecoration : mItemDecorations) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }

        // Cleared so that later addCell calls skip attaching until the next attach.
        mRecyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Window callbacks are forwarded only to holders that implement ViewHolderLifecycle.
        if (holder instanceof ViewHolderLifecycle) {
            ((ViewHolderLifecycle) holder).onViewAttachedToWindow();
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ViewHolderLifecycle) {
            ((ViewHolderLifecycle) holder).onViewDetachedFromWindow();
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    List<RecyclerView.ItemDecoration> getItemDecorations() {
        return mItemDecorations;
    }


    @Override
    public final int getItemCount() {
        int count = 0;
        // The unfinished status cell supplies the whole count; otherwise the count is the sum of
        // all cell counts.
        if (!isStatusFinish()) {
            count = statusCell.getCount();
        } else {
            for (int i = 0; i < cellList.size(); i++) {
                count += cellList.get(i).getCount();
            }
        }
        return count;
    }


    @Override
    public final int getItemViewType(int position) {
        if (isStatusFinish()) {
            if (isDebug)
                Log.d(TAG, "NO STATUS");

            // Walks running totals until the position falls inside a cell, then packs that cell's
            // index into the high bits and its own type below, as CellDecoration.generateViewType
            // does. Example: with counts 3 and 2, position 4 lands in cell 1 at local position 1,
            // and a cell type of 3 gives 65539.
            int tCount = 0;
            for (int i = 0; i < cellList.size(); i++) {
                tCount += cellList.get(i).getCount();

                if (position < tCount) {
                    RecyclerViewCell cell = cellList.get(i);

                    // position inside this cell = position - items of the preceding cells
                    int cellItemCount = cell.getCount();
                    int preCellCount = tCount - cellItemCount;
                    int viewType = cell.getItemViewType((position - preCellCount) % cellItemCount);
                    if (viewType < 0) {
                        return -((i << 16) + Math.abs(viewType));
                    } else {
                        return (i << 16) + viewType;
                    }
                }
            }

            // A position past the total count gets -1.
            return -1;
        } else {
            // Status types carry bit 15, which onCreateViewHolder strips again.
            return generateSpecialViewType(1, statusCell.getItemViewType(position));
        }
    }

    /**
     * Sum of all cell counts, ignoring the status cell.
     */
    public int getTotalCount() {
        int tCount = 0;
        for (int i = 0; i < cellList.size(); i++) {
            tCount += cellList.get(i).getCount();
        }
        return tCount;
    }

    /**
     * Inverse of the packing in getItemViewType; the abs undoes the negation of negative types.
     * Example: -65539 gives 1.
     */
    int findCellPositionByViewType(int viewType) {
        return Math.abs(viewType) >> 16;
    }

    /**
     * Subtracts the counts of the cells before cellPosition. Example: with counts 3 and 2, cell 1
     * and position 4 give 1.
     */
    int findCellItemPosition(int cellPosition, int realPosition) {
        int preCount = 0;
        for (int i = 0; i < cellPosition; i++) {
            preCount += cellList.get(i).getCount();
        }
        return realPosition - preCount;
    }

    /**
     * True when no status cell is set or it is flagged finished; this result picks the branch in
     * every routing method.
     */
    boolean isStatusFinish() {
        return (statusCell == null || statusCell.isFinish);
    }


    /**
     * Puts type at bit 15 and the magnitude of viewType below it, negating the sum for negative
     * types: type 1 and viewType 1 give 32769. Cell types below 32768 leave bit 15 clear, so no
     * cell shares a status type.
     */
    private int generateSpecialViewType(int type, int viewType) {
        if (viewType < 0) {
            return -((type << 15) + Math.abs(viewType));
        } else {
            return (type << 15) + viewType;
        }
    }

}
