/*
 * Triggers paging for a list laid out by a LinearLayoutManager. While scrolling down, it waits
 * until the item count grows past the last recorded total, meaning the previous page has arrived.
 * It then calls onLoadMore with the next page number once the last item is visible. reset restarts
 * the count after a refresh, and setHasMore(false) stops further calls.
 */
package com.by.yuquan.app.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滚动到列表底部时回调 onLoadMore 加载下一页
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private boolean hasMore = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and lists marked as having no more pages never trigger a load.
        if (dy < 0 || !hasMore) return;
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // Example: previousTotal 0, loading true and 20 items arrive, so loading clears and
        // previousTotal becomes 20. The next check then waits until position 19 is visible and
        // requests page 2.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && lastVisibleItem >= totalItemCount - 1) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    /** 重新开始计数（刷新、切换条件时） */
    public void reset(int previousTotal, boolean loading) {
        // Passing the current count with loading true makes the listener wait for that count to
        // grow before asking for page 2.
        this.previousTotal = previousTotal;
        this.loading = loading;
        this.currentPage = 1;
        this.hasMore = true;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public abstract void onLoadMore(int current_page);
}
