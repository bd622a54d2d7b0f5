/*
 * Footer cell that drives paged loading for a list. When it scrolls into view while NONE or IDLE,
 * it calls the load-more listener and shows a loading state. The caller then reports the outcome
 * with notifySuccess or notifyFailure. These share the status, page number and a start position.
 * The required order per page is prepare() before the new data is added and notifySuccess() after
 * it, with init() resetting page and counters for a fresh first load.
 */
package com.melrinor.flight.view.view.recylcerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrinor.flight.R;
import com.dalmemex.combineview.common.ViewHolderLifecycle;
import com.dalmemex.combineview.v2.LoadingMoreCell;
import com.dalmemex.combineview.v2.MixCellListAdapter;

public final class QHLoadMoreCell extends LoadingMoreCell<QHLoadMoreCell.LoadMoreHolder> {
  private static final String TAG = "LoadMore";
  /**
   * A load that adds fewer items than this is treated as the last page.
   */
  static final int DEFAULT_PAGE_SIZE = 15;

  /**
   * The first page gets special handling: the footer is disabled during the load, and the adapter
   * rebuilds everything rather than inserting a range.
   */
  static final int INIT_PAGE = 1;
  /**
   * Status codes that LoadMoreHolder.updateStatus maps to progress-bar and text visibility.
   */
  static final int STATUS_NONE = 0;
  static final int STATUS_IDLE = 1;

  static final int STATUS_REFRESH = 2;
  static final int STATUS_NO_MORE = 3;
  static final int STATUS_FAILURE = 4;

  private OnLoadMoreListener onLoadMoreListener;
  /**
   * Advances only after a successful load that is not an empty first page.
   */
  private int page = INIT_PAGE;

  public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
    onLoadMoreListener = loadMoreListener;
  }

  @Override protected LoadMoreHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent,
      int viewType) {
    LoadMoreHolder loadMoreHolder =  new LoadMoreHolder(inflater, parent);
    loadMoreHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps retry only after a failure; the retry sets REFRESH, so a tap while it loads cannot
        // start a second request.
        if (mStatus == STATUS_FAILURE) {
          notifyRefresh();
        }
      }
    });

    return loadMoreHolder;
  }

  /**
   * NONE or IDLE lets onVisible start a load; REFRESH, NO_MORE and FAILURE do not.
   */
  private int mStatus = STATUS_NONE;

  @Override protected void onBindViewHolder(LoadMoreHolder holder) {
    holder.updateStatus(mStatus);
  }

  /**
   * A disabled cell drops back to NONE, so re-enabling it lets the next appearance trigger a load.
   */
  @Override protected void onVisible(LoadMoreHolder holder) {
    if (!isEnable()) {
      mStatus = STATUS_NONE;
    } else if (mStatus == STATUS_NONE || mStatus == STATUS_IDLE) {
      notifyRefresh();
    }
  }

  /**
   * Without a listener nothing changes. With one, the listener is called, then the status becomes
   * REFRESH, then the last adapter position is rebound to show it.
   */
  private void notifyRefresh() {
    if (null != onLoadMoreListener) {
      onLoadMoreListener.onLoadMore();
      mStatus = STATUS_REFRESH;
      getAdapter().notifyItemChanged(getAdapter().getItemCount() - 1);
    }
  }

  /**
   * Ignored while the cell is disabled; afterwards a tap on the footer retries the load.
   */
  public void notifyFailure() {
    if (isEnable()){
      mStatus = STATUS_FAILURE;
      getAdapter().notifyItemChanged(getAdapter().getItemCount() - 1);
    }
  }

  public int getPage() {
    return page;
  }

  /**
   * Leaves status and oldPosition as they are; only paging counters return to their start values.
   */
  public void init() {
    page = INIT_PAGE;
    totalSize = 0;
    currentCount = 0;
  }

  /**
   * Start index of the next inserted range, captured by prepare before data arrives; -1 until
   * prepare runs.
   */
  private int oldPosition = -1;
  /**
   * Both are zero after init. So unless the caller sets them, a full page ends paging, because 0
   * >= 0.
   */
  private int totalSize = 0, currentCount = 0;

  public void setCurrentCount(int count) {
    this.currentCount = count;
  }

  public void notifySuccess() {
    // Relies on prepare having recorded oldPosition before the new items were added.
    MixCellListAdapter adapter = getAdapter();
    int newCount = adapter.getTotalCount();
    // An empty first page disables the footer and leaves page at INIT_PAGE.
    if (page == INIT_PAGE && newCount == 0) {
      setEnable(false);
    } else {
      setEnable(true);
      // For example, oldPosition 15 and newCount 30 give loadSize 15, a full page, so the
      // totalSize check decides.
      int loadSize = newCount - oldPosition;
      // A short page means the server has nothing further; a full page (or more) has more only
      // while fewer than totalSize items are shown.
      if (loadSize < DEFAULT_PAGE_SIZE) {
        mStatus = STATUS_NO_MORE;
      } else {
        if (currentCount >= totalSize) {
          mStatus = STATUS_NO_MORE;
        } else {
          mStatus = STATUS_IDLE;
        }
      }
      // The first page rebinds the whole list; later pages notify only the range that arrived.
      if (page == INIT_PAGE) {
        adapter.notifyDataSetChanged();
      } else {
        // If nothing arrived, only the footer's changed status needs redrawing.
        if (loadSize != 0) {
          adapter.notifyItemRangeInserted(oldPosition, loadSize);
          adapter.notifyItemRangeChanged(oldPosition, loadSize);
          adapter.notifyItemChanged(newCount);//加载更多布局重新绑定
        } else {
          adapter.notifyItemChanged(newCount);//加载更多布局重新绑定
        }
      }
      // Increments even when this page was the last one.
      page++;
    }
  }

  /**
   * Call before adding a page's data. On the first page the footer is hidden and the whole count
   * is taken. Later pages use the count minus one, the same last position that notifyRefresh
   * rebinds.
   */
  public void prepare() {
    if (page == INIT_PAGE) {
      setEnable(false);
      oldPosition = getAdapter().getItemCount();
    } else {
      oldPosition = getAdapter().getItemCount() - 1;
    }
  }

  public void setTotalSize(int size) {
    this.totalSize = size;
  }

  /**
   * Keeps the last status it rendered so that detaching can react to an active load.
   */
  static class LoadMoreHolder extends RecyclerView.ViewHolder implements ViewHolderLifecycle {

    private ProgressBar ivLoading;
    private TextView tvStatus;
    private int mStatus;

    public LoadMoreHolder(LayoutInflater inflater, ViewGroup parent) {
      super(inflater.inflate(R.layout.layout_footer_load_more, parent, false));
      ivLoading = (ProgressBar) itemView.findViewById(R.id.progressBar);
      tvStatus = (TextView) itemView.findViewById(R.id.tv_loading_status);
    }

    public void updateStatus(int status) {
      mStatus = status;
      // NONE uses INVISIBLE, so the footer keeps its height while blank; NO_MORE uses GONE for
      // both views.
      if (mStatus == STATUS_NONE) {
        ivLoading.setVisibility(View.INVISIBLE);
        tvStatus.setVisibility(View.INVISIBLE);
      } else if (mStatus == STATUS_IDLE) {
        ivLoading.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(itemView.getContext().getString(R.string.tip_load_more_idle));
      } else if (mStatus == STATUS_REFRESH) {
        ivLoading.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(itemView.getContext().getString(R.string.tip_load_more_refresh));
      } else if (mStatus == STATUS_NO_MORE) {
        ivLoading.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
      } else if (mStatus == STATUS_FAILURE) {
        ivLoading.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(itemView.getContext().getString(R.string.tip_load_more_failure));
      }
    }

    @Override public void onViewAttachedToWindow() {

    }

    /**
     * The progress bar hidden here reappears on the next updateStatus with REFRESH.
     */
    @Override public void onViewDetachedFromWindow() {
      if (mStatus == STATUS_REFRESH) {
        ivLoading.setVisibility(View.GONE);
      }
    }
  }

}
