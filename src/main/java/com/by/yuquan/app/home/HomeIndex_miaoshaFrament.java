/*
 * Shows a paged list of timed-sale goods for one selected time slot, with a horizontal strip of
 * fifteen slots above it. Picking a slot by tap or by a left/right swipe on the list stores that
 * slot's tag in hour_type. Then initData loads goods for hour_type and page, first from CacheUtils
 * and then from GoodService. Results reach the main-thread handler, which fills the shared list
 * and notifies the adapter and the load-more wrapper. onCreateView must call initHandler, then
 * initTimeView, then initView: initView needs titleBarLayout and homeTimeListAdapter from
 * initTimeView, and initData posts to handler.
 */
package com.by.yuquan.app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.HomeIndexFragmentAdapter;
import com.by.yuquan.app.adapter.HomeTimeListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.HorizontalListView;
import com.by.yuquan.app.base.HorizontalRecyclerView;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.component.adapter.AutoViewAdapter;
import com.by.yuquan.app.model.HomeTimeBean;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.bycc.recyclerpager.PageRecyclerView;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class HomeIndex_miaoshaFrament extends BaseFragment {
    private final String TAG = "HomeIndex_miaoshaFrament";
    /**
     * Set only by the two-argument constructor; the no-argument constructor leaves it at "0".
     */
    private String channelID = "0";
    private HorizontalRecyclerView listView;
    private CoordinatorLayout coordinatorlayout_layout;
    /**
     * Handle received in onLoadMore; the handler calls it to stop further load-more requests. It
     * stays null until the wrapper first asks for more.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    /**
     * Backing list shared with adapter, which the load-more wrapper wraps. Items are untyped, and
     * onLoadMore checks whether a lone item is a String.
     */
    private ArrayList list = new ArrayList();
    private HomeIndexFragmentAdapter adapter;
    AutoViewAdapter adapter2;
    private LoadMoreAdapter loadMoreAdapter;
    private SwipeRefreshLayoutHorizontal swiperefreshlayout;

    private RecyclerView rv_view_head;

    private FloatingActionButton gotoTop_btn;
    private AppBarLayout titleBarLayout;
    /**
     * Index into timeList of the selected slot; setTimeAdapterState reads the slot's tag and time
     * from it.
     */
    private int currentNumer = 0;
    private Handler handler;
    HorizontalListView hlv_view;
    HomeTimeListAdapter homeTimeListAdapter;
    /**
     * Filled once with fifteen slots tagged 2 to 16, and reused when the view is created again.
     */
    private ArrayList<HomeTimeBean> timeList = new ArrayList();
    /**
     * One-shot flag so the strip is auto-scrolled only on the first collapse of the app bar.
     */
    private boolean isFlyTimeFirst = true;
    private LinearLayout home_statebar_layout;
    /**
     * Remembered so a setStateBar call made before the view exists is still applied when initView
     * finds the layout.
     */
    private int statebarVisible = View.GONE;
    /**
     * Passed to both hlv_view and listView through setViewPager; it is null when the no-argument
     * constructor is used.
     */
    private PageRecyclerView home_viewpager;
    /**
     * Page being shown; the handler treats 0 and 1 alike as the first page, which replaces the
     * list instead of appending.
     */
    private int page = 0;

    /**
     * String form of the selected slot's tag. It goes into the cache key and the request, and sets
     * the strip's scroll offset.
     */
    private String hour_type = "1";
    /**
     * True once cached data has been posted for the current request, so the later network result
     * is not posted a second time.
     */
    private boolean miaosha_cache = false;
    private long startTime = 0;
    @SuppressLint("ValidFragment")
    public HomeIndex_miaoshaFrament(String channelID, PageRecyclerView home_viewpager) {
        this.channelID = channelID;
        this.home_viewpager = home_viewpager;
    }

    /**
     * Leaves channelID at "0" and home_viewpager null.
     */
    public HomeIndex_miaoshaFrament() {
    }

    /**
     * Inflated once and kept, so a later onCreateView reuses the same views, adapters and list
     * instead of rebuilding them.
     */
    View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params come from the container the
        // framework adds it to.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.homeindexframent_layout, null);
        }
        // A new handler is created on each call. Work posted afterwards goes to it, and the
        // callbacks read the field at the moment they post.
        initHandler();
        initTimeView();
        initView();
        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Stores the state even before the view exists; the layout is updated only once initView has
     * found it.
     */
    public void setStateBar(int state) {
        statebarVisible = state;
        if (home_statebar_layout != null)
            home_statebar_layout.setVisibility(statebarVisible);
    }

    /**
     * Each lookup is guarded by a null check, so repeated calls from onCreateView neither look up
     * views again nor add more click listeners.
     */
    private void initTimeLayout() {
        if (hlv_view == null)
            hlv_view = contentView.findViewById(R.id.hlv_view);
        if (titleBarLayout == null)
            titleBarLayout = contentView.findViewById(R.id.titleBarLayout);
        if (gotoTop_btn == null) {
            gotoTop_btn = contentView.findViewById(R.id.gotoTop_btn);
            gotoTop_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listView != null) {
                        scroLlToTop();
                    }
                }
            });
        }
    }

    /**
     * On first use it builds the slots; on later calls it only re-selects the slot for the current
     * hour. In both cases it records that slot's tag in hour_type. Example: at 13:xx, index 7
     * ("12:00", tag 9) is selected, so hour_type becomes "9".
     */
    private void initTimeView() {
        initTimeLayout();
        int currentHours = new Date().getHours();//当前小时
        if (timeList.size() == 0) {
            timeList.add(new HomeTimeBean("00:00", 2, false));
            timeList.add(new HomeTimeBean("10:00", 3, false));
            timeList.add(new HomeTimeBean("12:00", 4, false));
            timeList.add(new HomeTimeBean("15:00", 5, false));
            timeList.add(new HomeTimeBean("20:00", 6, false));
            // For any hour from 0 to 23 exactly one of these five conditions holds, so exactly one
            // of the middle entries (indices 5 to 9) starts selected.
            timeList.add(new HomeTimeBean("00:00", 7, currentHours >= 0 && currentHours < 10));
            timeList.add(new HomeTimeBean("10:00", 8, currentHours >= 10 && currentHours < 12));
            timeList.add(new HomeTimeBean("12:00", 9, currentHours >= 12 && currentHours < 15));
            timeList.add(new HomeTimeBean("15:00", 10, currentHours >= 15 && currentHours < 20));
            timeList.add(new HomeTimeBean("20:00", 11, currentHours >= 20 && currentHours < 24));
            timeList.add(new HomeTimeBean("00:00", 12, false));
            timeList.add(new HomeTimeBean("10:00", 13, false));
            timeList.add(new HomeTimeBean("12:00", 14, false));
            timeList.add(new HomeTimeBean("15:00", 15, false));
            timeList.add(new HomeTimeBean("20:00", 16, false));
            // Copies the tag of the single selected entry; currentNumer keeps its default 0 on
            // this first pass.
            for (int i = 0; i < timeList.size(); i++) {
                HomeTimeBean homeTimeBean = timeList.get(i);
                if (homeTimeBean.isSelect()) {
                    hour_type = "" + homeTimeBean.getTag();
                }
            }
        } else {
            // Every entry is cleared. For indices 5 to 9, each pass also selects the index for the
            // current hour, so only that one stays set after the loop. Example: at hour 11, index
            // 6 ends selected.
            for (int i = 0; i < timeList.size(); i++) {
                if (i < 5) {
                    timeList.get(i).setSelect(false);
                } else if (i >= 10) {
                    timeList.get(i).setSelect(false);
                } else {
                    timeList.get(i).setSelect(false);
                    if (currentHours >= 0 && currentHours < 10) {
                        timeList.get(5).setSelect(true);
                    } else if (currentHours >= 10 && currentHours < 12) {
                        timeList.get(6).setSelect(true);
                    } else if (currentHours >= 12 && currentHours < 15) {
                        timeList.get(7).setSelect(true);
                    } else if (currentHours >= 15 && currentHours < 20) {
                        timeList.get(8).setSelect(true);
                    } else {
                        timeList.get(9).setSelect(true);
                    }
                }
            }
            // Records both the index and the tag of the selected entry, so the list request and
            // the time label agree.
            for (int i = 0; i < timeList.size(); i++) {
                if (timeList.get(i).isSelect()) {
                    currentNumer = i;
                    hour_type = "" + timeList.get(i).getTag();
                }
            }
        }
        // Adapter and listeners are attached only once; later calls only change selection flags in
        // the list the adapter already holds.
        if (homeTimeListAdapter == null) {
            homeTimeListAdapter = new HomeTimeListAdapter(getActivity(), timeList);
            hlv_view.setViewPager(home_viewpager);
            hlv_view.setAdapter(homeTimeListAdapter);
            homeTimeListAdapter.notifyDataSetChanged();
            // Asks the strip's parent not to intercept touches, so horizontal drags reach the
            // strip and not the enclosing pager.
            hlv_view.getParent().requestDisallowInterceptTouchEvent(true);
            // A tap selects that slot, empties the goods list at once so old goods do not show,
            // and reloads from page 1.
            hlv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    Log.i("YANG_onItemClick", "==========");
                    for (int i = 0; i < timeList.size(); i++) {
                        timeList.get(i).setSelect(false);
                    }
                    currentNumer = position;
                    timeList.get(position).setSelect(true);
                    homeTimeListAdapter.notifyDataSetChanged();
                    hour_type = timeList.get(position).getTag() + "";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initData(page);
                }
            });
            hlv_view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // Only tracks the index here; it does not change hour_type or reload.
                    currentNumer = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }


    /**
     * 初始化视图
     */
    private void initView() {
        // On a repeated view creation the views are already wired, so only the first page is
        // reloaded for the re-selected slot.
        if (rv_view_head != null) {
            page = 1;
            initData(page);
            return;
        }
        coordinatorlayout_layout = contentView.findViewById(R.id.coordinatorlayout_layout);
        home_statebar_layout = contentView.findViewById(R.id.home_statebar_layout);
        home_statebar_layout.setVisibility(statebarVisible);
        rv_view_head = contentView.findViewById(R.id.rv_view_head);
        // Header list above the goods, fed from application-wide content.
        adapter2 = new AutoViewAdapter(getContext(), AppApplication.HOMEN_CHILD_CONTENT);
        adapter2.setFrompage(2);
        rv_view_head.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        rv_view_head.setAdapter(adapter2);
        listView = contentView.findViewById(R.id.home_conten_listView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉边缘光
        adapter = new HomeIndexFragmentAdapter(getActivity(), list);
        final RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        //设置布局管理器
        listView.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        //设置Adapter
        listView.setAdapter(adapter);
        listView.setViewPager(home_viewpager);
        // Estimates the scrolled distance as first visible index × row height − top of that row.
        // This assumes equal row heights. Example: index 2, rows 150 px, top −30 gives 330, so the
        // back-to-top button shows. The empty catch covers the case where no view exists for that
        // position.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    int firstItem;
                    firstItem = recyclerViewNoBugLinearLayoutManager.findFirstVisibleItemPosition();
                    View v = recyclerViewNoBugLinearLayoutManager.findViewByPosition(firstItem);
                    int height = firstItem * v.getHeight() - v.getTop();
                    if (height > 200) {
                        gotoTop_btn.setVisibility(View.VISIBLE);
                    } else {
                        gotoTop_btn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });
        // A horizontal fling on the goods list moves the selection one slot: true moves to the
        // previous slot and false to the next. It starts from the adapter's current position and
        // is clamped to 0 and size−1. Example: from 14, the next slot stays 14.
        listView.setOnleftrightfloorlister(new HorizontalRecyclerView.OnLeftrightFloorLister() {
            @Override
            public void onfloor(boolean ison) {
                currentNumer = homeTimeListAdapter.getCurrentPosition();
                if (ison) {
                    if (currentNumer == 0) {
                        return;
                    }
                    if (currentNumer - 1 <= 0) {
                        currentNumer = 0;
                    } else {
                        currentNumer = currentNumer - 1;
                    }
                } else {
                    if (currentNumer + 1 >= timeList.size() - 1) {
                        currentNumer = timeList.size() - 1;
                    } else {
                        currentNumer = currentNumer + 1;
                    }
                }
                for (int i = 0; i < timeList.size(); i++) {
                    timeList.get(i).setSelect(false);
                }
                timeList.get(currentNumer).setSelect(true);
                homeTimeListAdapter.notifyDataSetChanged();
                hour_type = timeList.get(currentNumer).getTag() + "";
                list.clear();
                adapter.notifyDataSetChanged();
                // initData(1) sets page back to 1 straight away, so this 0 lasts only until that
                // call.
                page = 0;
                initData(1);
            }
        });
        // 获取Behavior
        AppBarLayout.Behavior appBarLayoutBehavior = ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) titleBarLayout
                .getLayoutParams()).getBehavior());
        // 允许拖拽AppBarLayout
        appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
        /*
        * 下拉刷新
        * */
        swiperefreshlayout = contentView.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setFooterView(createFooterView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        // Pull-to-refresh hides the no-more footer, shows the progress state and reloads page 1
        // for the current slot.
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                hideLoadMoreDialog();
                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                page = 1;
                initData(page);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The label tells the user whether releasing now will trigger a refresh.
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }

        });
        /*
         * 上拉加载更多
         * */
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Keeps the handle so the handler can turn load-more off when a later page
                        // comes back empty.
                        loadMoreEnabled = enabled;
                        GifImageView gIfImageview = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        // Uses the app-supplied loading image bytes when present, otherwise the
                        // bundled drawable.
                        byte[] imageBytes = ImageUtils.getLoading_img(getContext());
                        if (imageBytes != null) {
                            Glide.with(getContext()).load(imageBytes).into(gIfImageview);
                        } else {
                            Glide.with(getContext()).load(R.drawable.loading_dialog).into(gIfImageview);
                        }
                        if (gIfImageview != null) {
                            gIfImageview.startAnimation();
                        }
                        // On page 1 with at most one item it stops instead of paging. That happens
                        // when the list is empty or holds a single empty String, and it sends 400.
                        // Otherwise it asks for the next page. Example: page 1 holding 20 goods
                        // requests page 2.
                        if (page == 1 && list.size() <= 1) {
                            if (list.size() == 1) {
                                if (list.get(0) instanceof String) {
                                    if ("".equals(String.valueOf(list.get(0)))) {
                                        handler.sendEmptyMessage(400);
                                    } else {
                                        initData(++page);
                                    }
                                } else {
                                    initData(++page);
                                }
                            } else {
                                handler.sendEmptyMessage(400);
                            }
                        } else {
                            initData(++page);
                        }
                    }
                }).into(listView);
        // 给titleBarLayout添加监听
        titleBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0); any
                // collapse disables it.
                if (offset >= 0) {
                    if (swiperefreshlayout != null) {
                        swiperefreshlayout.setEnabled(true);
                    }
                } else {
                    if (swiperefreshlayout != null) {
                        swiperefreshlayout.setEnabled(false);
                    }
                    if (isFlyTimeFirst) {
                        // On the first collapse while the strip is on screen, scrolls it by (tag −
                        // 4) item widths. Example: tag 9 scrolls five widths. The measure uses
                        // unspecified specs, and the scroll is posted to run after the current
                        // callback.
                        if (hlv_view.getLocalVisibleRect(new Rect())) {
                            final View listItem = homeTimeListAdapter.getView(0, null, hlv_view);
                            listItem.measure(0, 0);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hlv_view.scrollTo(listItem.getMeasuredWidth() * (Integer.parseInt(hour_type) - 4));
                                }
                            });
                            isFlyTimeFirst = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the no-more footer, which sits at adapter position list.size(), right after the items.
     * Any exception is ignored.
     */
    private void hideLoadMoreDialog() {
        try {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            adapter.notifyItemChanged(list.size());
        } catch (Exception e) {

        }
    }

    @SuppressLint("LongLogTag")
    private void initData(int page) {
        startTime=new Date().getTime();
        miaosha_cache = false;
        // The parameter shadows the field, so this is what moves the fragment to the requested
        // page.
        this.page = page;
        // Key joins the prefix, the page, the slot tag and the page again. Example: page 2 with
        // hour_type "9" gives "getMiaoshaGoodsList292".
        final String key = "getMiaoshaGoodsList" + page + hour_type + String.valueOf(page);
        Log.i("HomeIndex_miaoshaFrament", "===========秒杀数据==page=" + page + "=====hour_type=" + hour_type);
        String data = CacheUtils.getInstance().getData(getContext(), key);
        if (!TextUtils.isEmpty(data)) {
            try {
                // Parse failures and empty lists are ignored, so the code falls through to the
                // network request alone.
                ArrayList taocanList = (ArrayList) JsonUtils.stringToJsonObject(data);
                if (taocanList != null && taocanList.size() > 0) {
                    Log.i("HomeIndex_miaoshaFrament", "======缓存======="+(new Date().getTime()-startTime));
                    Message message = new Message();
                    message.what = 0;
                    message.obj = taocanList;
                    handler.sendMessage(message);
                    miaosha_cache = true;
                }
            } catch (Exception e) {
            }
        }
        // The listener is wrapped together with this fragment before the request is made.
        GoodService.getInstance(getContext()).getMiaoshaGoodsList(hour_type, String.valueOf(page), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap managers) {
                ArrayList taocanList = (ArrayList) managers.get("data");
                Log.i("HomeIndex_miaoshaFrament", "===========秒杀数据========" + hour_type + "========="+(taocanList == null ? 0 : taocanList.size())+miaosha_cache);
                if (taocanList != null) {
                    if (taocanList.size() > 0) {
                        // Empty results are not cached, so an empty page is always fetched again
                        // from the network.
                        CacheUtils.getInstance().setData(getContext(), key, taocanList);
                    }
                    if (!miaosha_cache) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = taocanList;
                        handler.sendMessage(message);
                    }
                }else{
                    Message message = new Message();
                    message.what = -1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap managers) {
                handler.sendEmptyMessage(400);
            }
        }, this));
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        // Handler bound to the looper of the thread that calls initHandler, here the main thread
        // from onCreateView. Message 0 carries a goods list, 400 ends loading after a failure or
        // an empty first page, and −1 means the response had no data list.
        handler = new Handler(new Handler.Callback() {
            @SuppressLint("LongLogTag")
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                        // The time label is set before items are added, so new rows bind with the
                        // current state text.
                        setTimeAdapterState();
                        final View listItem = homeTimeListAdapter.getView(0, null, hlv_view);
                        listItem.measure(0, 0);
                        // Keeps the strip positioned by the same (tag − 4) item-width offset used
                        // on the first collapse.
                        hlv_view.scrollTo(listItem.getMeasuredWidth() * (Integer.parseInt(hour_type) - 4));
                        Log.i("YYF","517scrollTo=" + (Integer.parseInt(hour_type) - 4));
                        ArrayList taocanList = (ArrayList) msg.obj;
                        // Page 0 or 1 replaces the list. An empty first page shows the adapter's
                        // no-message state and hides the no-more footer, then returns early and
                        // leaves the load-more state unchanged.
                        if (page == 1 || page == 0) {
                            list.clear();
                            if(taocanList.size()==0){
                                adapter.showNoMessage();
                                View noMoreView = loadMoreAdapter.getNoMoreView();
                                if (noMoreView != null) {
                                    noMoreView.setVisibility(View.INVISIBLE);
                                }
                                return false;
                            }
                        }
                        View noMoreView = loadMoreAdapter.getNoMoreView();
                        if (noMoreView != null) {
                            noMoreView.setVisibility(View.VISIBLE);
                        }
                        // Load-more is turned back on first, then turned off again below if this
                        // page ends the data.
                        loadMoreAdapter.setLoadMoreEnabled(true);
                        // An empty later page means there is no more data: further requests stop
                        // and the no-more footer is shown.
                        if ((taocanList.size() == 0) && (page != 1)) {
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            adapter.notifyItemChanged(list.size());
                        } else {
                            int oldSize = list.size();
                            list.addAll(taocanList);
                            // Fewer than five goods in total is treated as the end: paging stops
                            // and the no-more footer stays hidden. Example: a first page of 3
                            // stops here.
                            if (list.size() < 5) {
                                loadMoreEnabled.setLoadMoreEnabled(false);
                                loadMoreAdapter.setShowNoMoreEnabled(false);
                                adapter.notifyItemChanged(list.size());
                            } else if (oldSize == 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(oldSize, taocanList.size());
                            }
                            Log.i("HomeIndex_miaoshaFrament", "------------" + (new Date().getTime()- startTime));
                        }
                        break;
                    case 400:
                        // Ends any refresh or paging in progress and hides both the spinner and
                        // the no-more footer.
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            loadMoreAdapter.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(false);
                            adapter.notifyItemChanged(list.size());
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                        break;
                    case -1:
                        // No data list came back, so only the strip position is restored and the
                        // goods list is left as it was.
                        final View listItem1 = homeTimeListAdapter.getView(0, null, hlv_view);
                        listItem1.measure(0, 0);
                        hlv_view.scrollTo(listItem1.getMeasuredWidth() * (Integer.parseInt(hour_type) - 4));
                        Log.i("YYF","552scrollTo=" + (Integer.parseInt(hour_type) - 4));
                        break;
                }
                // Returning false lets Handler.handleMessage run as well after this callback.
                return false;

            }
        });
    }

    /**
     * Chooses the label shown on goods for the selected slot from the slot's tag and the current
     * hour. Tags below 7 (the first five slots) always get "马上抢". Between 0 and 9 o'clock every
     * other slot gets its time plus "开抢". In later hour bands, slots up to the band's tag get
     * "马上抢" and later ones get time plus "开抢". Example: at 13 o'clock, tag 9 gets "马上抢" and tag 10
     * gets "15:00开抢".
     */
    private void setTimeAdapterState() {
        int shopHour = timeList.get(currentNumer).getTag();
        int hour = new Date().getHours();
        if (shopHour < 7) {
            adapter.setTimeState("马上抢");
        } else if (hour >= 0 && hour < 10) {
            if (shopHour == 7) {
                adapter.setTimeState((timeList.get(currentNumer).getTime()) + "开抢");
            } else {
                adapter.setTimeState((timeList.get(currentNumer).getTime()) + "开抢");
            }
        } else if (hour >= 10 && hour < 12) {
            if (shopHour == 8) {
                adapter.setTimeState("马上抢");
            } else if (shopHour < 8) {
                adapter.setTimeState("马上抢");
            } else {
                adapter.setTimeState((timeList.get(currentNumer).getTime()) + "开抢");
            }
        } else if (hour >= 12 && hour < 15) {
            if (shopHour == 9) {
                adapter.setTimeState("马上抢");
            } else if (shopHour < 9) {
                adapter.setTimeState("马上抢");
            } else {
                adapter.setTimeState((timeList.get(currentNumer).getTime()) + "开抢");
            }
        } else if (hour >= 15 && hour < 20) {
            if (shopHour == 10) {
                adapter.setTimeState("马上抢");
            } else if (shopHour < 10) {
                adapter.setTimeState("马上抢");
            } else {
                adapter.setTimeState((timeList.get(currentNumer).getTime()) + "开抢");
            }
        } else if (hour >= 20) {
            if (shopHour == 11) {
                adapter.setTimeState("马上抢");
            } else if (shopHour < 11) {
                adapter.setTimeState("马上抢");
            } else {
                adapter.setTimeState((timeList.get(currentNumer).getTime()) + "开抢");
            }
        }

    }

    @Override
    public void scroLlToTop() {
        super.scroLlToTop();
        listView.scrollToPosition(0);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) titleBarLayout
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset((int) (-rv_view_head.getY()));
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onDestroy() {
        // Only logs; the list, page and selected slot live on the instance and are not released
        // here.
        super.onDestroy();
        Log.i("HomeIndex_miaoshaFrament", "--------onDestroy-------");
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("HomeIndex_miaoshaFrament", "--------onAttach-------");
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    /**
     * Fragment 不可用
     */
    @Override
    public void onPause() {
        // Loading started earlier is not cancelled here; results still arrive through the handler.
        super.onPause();


    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * 内存不足的时候执行
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
