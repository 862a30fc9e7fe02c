/*
 * Wraps a RecyclerView adapter and adds one last row whose type shows loading, no more data, or a
 * load failure. Three flags hold the footer state; footerType picks the row type from them, and
 * updateState changes them and sends the matching insert, remove or change notice. The next page
 * is requested from OnLoadMoreListener when the loading row is bound or scrolled into view, and
 * mLoading blocks repeats until the wrapped adapter reports a change or the Enabled handle changes
 * state. into reads the list's layout manager at call time to widen the footer in grids.
 */
package com.bycc.loadmorewrapper;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 包装一个 RecyclerView.Adapter，在列表末尾显示 加载中 / 没有更多 / 加载失败 的底部视图，
 * 底部视图出现时通过 OnLoadMoreListener 请求下一页。
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder handles these three values itself before delegating, so the wrapped
     * adapter must not use them as its own types.
     */
    private static final int TYPE_FOOTER = -0x1000;
    private static final int TYPE_NO_MORE = -0x1001;
    private static final int TYPE_LOAD_FAILED = -0x1002;

    private final RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    private OnLoadMoreListener mListener;
    /**
     * Single handle passed to every onLoadMore call.
     */
    private final Enabled mEnabled = new Enabled();

    public View mFooterView;
    private View mNoMoreView;
    private View mLoadFailedView;
    /**
     * -1 means no layout was set; the row is then an empty View.
     */
    private int mFooterResId = -1;
    private int mNoMoreResId = -1;
    private int mLoadFailedResId = -1;

    private boolean mLoadMoreEnabled = true;
    private boolean mShowNoMoreEnabled = false;
    private boolean mLoadFailed = false;
    private boolean mLoading = false;

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Any change from the wrapped adapter other than a move ends the pending load,
                // allowing the next request.
                mLoading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onItemRangeChanged(positionStart, itemCount, null);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                mLoading = false;
                // Clamps the range to the wrapper's count; e.g. start 8 and count 5 with 10
                // wrapper rows forwards 2.
                int count = Math.min(itemCount, getItemCount() - positionStart);
                if (count > 0) notifyItemRangeChanged(positionStart, count, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mLoading = false;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mLoading = false;
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Forwarded as single moves, one per item.
                for (int i = 0; i < itemCount; i++) notifyItemMoved(fromPosition + i, toPosition + i);
            }
        });
    }

    public LoadMoreAdapter setFooterView(int resId) {
        mFooterResId = resId;
        return this;
    }

    public LoadMoreAdapter setNoMoreView(int resId) {
        mNoMoreResId = resId;
        return this;
    }

    public LoadMoreAdapter setLoadFailedView(int resId) {
        mLoadFailedResId = resId;
        return this;
    }

    public LoadMoreAdapter setListener(OnLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            // The existing span lookup is kept for normal rows, and the footer takes the full span
            // count.
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? grid.getSpanCount() : lookup.getSpanSize(position);
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Scrolling with the footer as the last visible row asks again, so a load can be
                // retried while the footer stays on screen.
                if (isFooter(lastVisiblePosition(rv.getLayoutManager()))) {
                    // after the scroll reached every listener (RecyclerView calls them last-added first)
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(this);
        return this;
    }

    public View getNoMoreView() {
        return mNoMoreView;
    }

    public LoadMoreAdapter setShowNoMoreEnabled(boolean enabled) {
        // Keeps the failure flag; only the no-more flag changes.
        updateState(mLoadMoreEnabled, enabled, mLoadFailed);
        return this;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Also clears any failure state.
        updateState(enabled, mShowNoMoreEnabled, false);
    }

    private void updateState(boolean loadMore, boolean showNoMore, boolean failed) {
        int oldType = footerType();
        mLoadMoreEnabled = loadMore;
        mShowNoMoreEnabled = showNoMore;
        mLoadFailed = failed;
        // Every state change ends a pending load.
        mLoading = false;
        int newType = footerType();
        if (oldType == newType) return;
        // The footer always sits at the wrapped adapter's count; with 20 items it is position 20.
        final int position = mAdapter.getItemCount();
        // RecyclerView throws if notified while computing a layout, so the update is deferred to a
        // later full data change.
        if (mRecyclerView != null && mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else if (oldType == 0) {
            // Footer appeared, so a row is added; the next branches remove it when it disappears
            // or redraw it on a type switch.
            notifyItemInserted(position);
        } else if (newType == 0) {
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    /** 当前底部视图的类型，0 表示不显示底部 */
    private int footerType() {
        // Failure wins over loading and loading over no-more; e.g. loading disabled with
        // show-no-more on gives TYPE_NO_MORE.
        if (mLoadFailed) return TYPE_LOAD_FAILED;
        if (mLoadMoreEnabled) return TYPE_FOOTER;
        if (mShowNoMoreEnabled) return TYPE_NO_MORE;
        return 0;
    }

    private boolean isFooter(int position) {
        return footerType() != 0 && position == mAdapter.getItemCount();
    }

    private void loadMore() {
        // Only the loading footer requests, and only with a listener and no request in flight.
        if (mListener == null || mLoading || footerType() != TYPE_FOOTER) return;
        mLoading = true;
        mListener.onLoadMore(mEnabled);
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = -1;
            // Staggered grids report one last position per span; the largest is used.
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) max = Math.max(max, p);
            return max;
        }
        // Other layout managers give -1, which never matches the footer.
        return -1;
    }

    @Override
    public int getItemCount() {
        // One extra row whenever a footer type is active.
        return mAdapter.getItemCount() + (footerType() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? footerType() : mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return isFooter(position) ? RecyclerView.NO_ID : mAdapter.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                // Each new holder replaces the stored reference, so it points at the most recently
                // inflated footer.
                mFooterView = inflate(parent, mFooterResId);
                return new FooterHolder(mFooterView);
            case TYPE_NO_MORE:
                mNoMoreView = inflate(parent, mNoMoreResId);
                return new FooterHolder(mNoMoreView);
            case TYPE_LOAD_FAILED:
                mLoadFailedView = inflate(parent, mLoadFailedResId);
                mLoadFailedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the failure row clears the failure and switches back to loading;
                        // binding the loading row then asks for the page again.
                        updateState(true, mShowNoMoreEnabled, false);
                    }
                });
                return new FooterHolder(mLoadFailedView);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View inflate(ViewGroup parent, int resId) {
        if (resId == -1) return new View(parent.getContext());
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FooterHolder) {
            // Only the loading type requests a page; no-more and failure rows just show.
            if (holder.getItemViewType() == TYPE_FOOTER) {
                // 底部“加载中”出现在列表中：请求下一页（布局结束后再回调）
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                });
            }
            return;
        }
        // An empty or null payload list is a full bind, sent to the two-argument method.
        if (payloads == null || payloads.isEmpty()) {
            mAdapter.onBindViewHolder(holder, position);
        } else {
            mAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Makes the footer span every column in a staggered grid.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) mAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) mAdapter.onViewRecycled(holder);
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /** 交给加载回调：请求结束后告知是否还有下一页，或加载失败 */
    public class Enabled {
        public void setLoadMoreEnabled(boolean enabled) {
            // Passing false ends paging: the footer becomes the no-more row or disappears,
            // depending on setShowNoMoreEnabled.
            LoadMoreAdapter.this.setLoadMoreEnabled(enabled);
        }

        public void setLoadFailed(boolean failed) {
            // Passing true shows the failure row, which takes priority over loading.
            updateState(mLoadMoreEnabled, mShowNoMoreEnabled, failed);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }
}
