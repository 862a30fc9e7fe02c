/*
 * Flash-sale page: a horizontal strip of 15 session tabs (tags 2 to 16) above a RecyclerView of
 * goods wrapped by LoadMoreWrapper. Picking a tab clears the list, resets page to 0 and re-enables
 * load-more. Each onLoadMore then fetches page + 1 for the selected tag through loadData. Results
 * are applied on the handler only while their tag still equals hourType, so answers for a tab left
 * behind are dropped.
 */
package com.by.yuquan.app.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.HomeIndexFragmentAdapter;
import com.by.yuquan.app.adapter.HomeTimeListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.HorizontalListView;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.model.HomeTimeBean;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 限时抢购：昨天、今天、明天各五个场次，选一个场次分页看它的秒杀商品；没开始的场次只能看，不能抢
 */
public class LimitedTimeFragment extends BaseFragment {

    /**
     * Labels cycle with (tag - 2) % 5; tags 2, 7 and 12 are 00:00, and tag 9 gives index 2, which
     * is "12:00".
     */
    private static final String[] TIMES = {"00:00", "10:00", "12:00", "15:00", "20:00"};

    private ArrayList<HomeTimeBean> timeList = new ArrayList<>();
    /**
     * Given to the adapter and changed in place, each time followed by notifyDataSetChanged.
     */
    private ArrayList list = new ArrayList();
    private HomeTimeListAdapter timeAdapter;
    private HomeIndexFragmentAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Bound to the Looper of the thread that creates the fragment; loadData posts its results
     * through it.
     */
    private Handler handler = new Handler();
    /**
     * Tag of the selected session; it starts as HomeTimeListAdapter.currentTag().
     */
    private int hourType;
    /**
     * Last page loaded for hourType; 0 means nothing is loaded yet, so the next request is page 1.
     */
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.limitedtimefragment_layout, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("限时抢购");
        if (getActivity() instanceof MainTabAcitivity) {
            // Inside MainTabAcitivity the back button is hidden; INVISIBLE keeps its space in the
            // title bar.
            view.findViewById(R.id.titleBar_back).setVisibility(View.INVISIBLE);
        }
        hourType = HomeTimeListAdapter.currentTag();
        // Tag t sits at index t - 2; only the tag equal to currentTag starts selected, and if none
        // matches, no tab is selected.
        for (int tag = 2; tag <= 16; tag++) {
            timeList.add(new HomeTimeBean(TIMES[(tag - 2) % 5], tag, tag == hourType));
        }
        timeAdapter = new HomeTimeListAdapter(getContext(), timeList);
        final HorizontalListView hlv_view = view.findViewById(R.id.hlv_view);
        hlv_view.setAdapter(timeAdapter);
        hlv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Clearing every bean first keeps a single tab selected.
                for (HomeTimeBean bean : timeList) {
                    bean.setSelect(false);
                }
                timeList.get(position).setSelect(true);
                timeAdapter.notifyDataSetChanged();
                hourType = timeList.get(position).getTag();
                page = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                loadMoreAdapter.setLoadMoreEnabled(true);
            }
        });
        hlv_view.post(new Runnable() {
            @Override
            public void run() {
                // Measures one tab from a fresh, unattached item view; both specs are 0, which is
                // MeasureSpec.UNSPECIFIED.
                View item = timeAdapter.getView(0, null, hlv_view);
                item.measure(0, 0);
                // Scrolls by (hourType - 4) tab widths, so two tabs show left of the selected one;
                // for example, hourType 9 with 100px tabs scrolls 500px and shows tags 7 and 8
                // first. hourType below 4 gives a negative offset.
                hlv_view.scrollTo(item.getMeasuredWidth() * (hourType - 4));
            }
        });
        RecyclerView listView = view.findViewById(R.id.limitedtime_listview);
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        adapter = new HomeIndexFragmentAdapter(getActivity(), list, false);
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The tag is read at call time and later compared in loadData to spot
                        // stale answers.
                        loadData(hourType, page + 1, enabled);
                    }
                }).into(listView);
    }

    private void loadData(final int tag, final int nextPage, final LoadMoreAdapter.Enabled enabled) {
        GoodService.getInstance(getContext()).getMiaoshaGoodsList(String.valueOf(tag), String.valueOf(nextPage), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the user switched tabs in the meantime, the answer is ignored, and
                        // page and list stay as they were.
                        if (tag != hourType) {
                            return;
                        }
                        // A data value that is not a list counts as an empty page.
                        ArrayList goods = result.get("data") instanceof ArrayList ? (ArrayList) result.get("data") : new ArrayList();
                        // page advances even for an empty result, so load-more after it asks for
                        // the following page.
                        page = nextPage;
                        // Sessions at or before the current one read "马上抢". Later ones show their
                        // start time plus "开抢"; for example, tag 11 gives (11 - 2) % 5 = 4, which
                        // is "20:00开抢".
                        adapter.setTimeState(tag <= HomeTimeListAdapter.currentTag() ? "马上抢" : TIMES[(tag - 2) % 5] + "开抢");
                        if (goods.size() == 0) {
                            // An empty first page shows the no-message view; an empty later page
                            // only stops load-more.
                            if (nextPage == 1) {
                                adapter.showNoMessage();
                            }
                            enabled.setLoadMoreEnabled(false);
                            return;
                        }
                        list.addAll(goods);
                        adapter.notifyDataSetChanged();
                        enabled.setLoadMoreEnabled(true);
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // page is not advanced on failure, so a retry asks for the same page
                        // again.
                        enabled.setLoadFailed(true);
                    }
                });
            }
        }, this));
    }
}
