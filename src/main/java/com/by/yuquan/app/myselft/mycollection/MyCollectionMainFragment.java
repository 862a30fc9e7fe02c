/*
 * Shows the user's collected items page by page. The load-more footer asks for page + 1, including
 * the first page, and pull-to-refresh asks for page 1. Both go through load, whose results are
 * posted to handler and merged into list by show. list is shared with CollectionAdapter, and
 * deleteSelected sends the checked items' IDs and removes those items locally once the request
 * succeeds.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.CollectionAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏：收藏的商品（分页加载、下拉刷新），标题栏“编辑”后可多选、全选并删除
 */
public class MyCollectionMainFragment extends BaseFragment {

    /**
     * Each item is a map from the response; an "isChecked" entry equal to "1" marks it as selected
     * for deletion.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private CollectionAdapter adapter;
    private CollectionEditBar editBar;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Handle passed by the load-more wrapper on its first callback; it is null before that, so
     * responses arriving earlier skip the footer state.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    private SwipeRefreshLayoutHorizontal swiperefreshlayout;
    private View nomessage_layout;
    private Handler handler = new Handler();
    /**
     * Last page applied by show; it is 0 at start, so the first load-more requests page 1.
     */
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.mycollectionmainfragment_layout, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("我的收藏");
        if (getActivity() instanceof MainTabAcitivity) {
            // When shown inside MainTabAcitivity the back button is hidden, and INVISIBLE keeps
            // its space in the title bar.
            view.findViewById(R.id.titleBar_back).setVisibility(View.INVISIBLE);
        }
        nomessage_layout = view.findViewById(R.id.nomessage_layout);
        RecyclerView listview = view.findViewById(R.id.collection_listview);
        listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        adapter = new CollectionAdapter(getContext(), list);
        // The anonymous subclass supplies this fragment's adapter and delete action; registering
        // it as the adapter's selection listener keeps the delete button's count current.
        editBar = new CollectionEditBar(view) {
            @Override
            CollectionAdapter adapter() {
                return adapter;
            }

            @Override
            void delete() {
                deleteSelected();
            }
        };
        adapter.setOnSelectedLister(editBar);
        listview.setAdapter(adapter);
        swiperefreshlayout = view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Refresh always restarts from page 1; show then clears list before adding.
                load(1);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }
        });
        // 列表底部出现时加载下一页（第一页也由此加载）
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(enabled -> {
                    loadMoreEnabled = enabled;
                    // Example: after page 2 was shown, this requests page 3.
                    load(page + 1);
                }).into(listview);
    }

    private void load(final int next) {
        MySelfService.getInstance(getContext()).getMyFoodInfo("1", String.valueOf(next), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                // A missing or non-list data entry is treated as an empty page, so show still
                // stops the refresh and disables further load-more.
                handler.post(() -> show(next, map.get("data") instanceof ArrayList ? (ArrayList) map.get("data") : new ArrayList()));
            }

            @Override
            public void fail(HashMap map) {
                handler.post(() -> {
                    // The refresh indicator stops and the footer shows its failed view if the
                    // handle is known; page is unchanged, so the next attempt asks for the same
                    // page.
                    swiperefreshlayout.setRefreshing(false);
                    if (loadMoreEnabled != null) {
                        loadMoreEnabled.setLoadFailed(true);
                    }
                });
            }
        }, this));
    }

    private void show(int loaded, ArrayList<HashMap<String, Object>> data) {
        // page takes the loaded number even on refresh, so load-more continues from page 2
        // afterwards.
        page = loaded;
        swiperefreshlayout.setRefreshing(false);
        // Page 1 replaces the list and resets the adapter's selected count.
        if (page == 1) {
            list.clear();
            adapter.reSetSelectNumber();
        }
        list.addAll(data);
        nomessage_layout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // The no-more footer appears only under items; an empty list shows the empty-state layout
        // alone.
        loadMoreAdapter.setShowNoMoreEnabled(!list.isEmpty());
        if (loadMoreEnabled != null) {
            // An empty page ends load-more, and a refresh returning items turns it back on.
            // Example: page 3 returns 0 items, list keeps its 20, and further load-more stops.
            loadMoreEnabled.setLoadMoreEnabled(!data.isEmpty());
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        StringBuilder ids = new StringBuilder();
        for (HashMap<String, Object> item : list) {
            if ("1".equals(item.get("isChecked"))) {
                // IDs are joined with commas: items 5 and 9 checked give "5,9".
                ids.append(ids.length() > 0 ? "," : "").append(item.get("id"));
            }
        }
        // With nothing selected, no request is sent.
        if (ids.length() == 0) {
            ToastUtils.showCenter(getContext(), "请选择删除对象");
            return;
        }
        MySelfService.getInstance(getContext()).delete_collection(ids.toString(), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    // Walking backwards keeps the indexes of items not yet visited stable as items
                    // are removed.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if ("1".equals(list.get(i).get("isChecked"))) {
                            list.remove(i);
                        }
                    }
                    // Leaving edit mode clears the selection state and hides the bottom bar.
                    editBar.setEdit(false);
                    nomessage_layout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    ToastUtils.showCenter(getContext(), "删除成功");
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }
}
