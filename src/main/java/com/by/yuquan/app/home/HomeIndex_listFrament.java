/*
 * Shows one home-page channel as a goods list under a collapsible header, with pull-to-refresh and
 * load-more paging. Data requests go through initData, which picks the channel goods call or, when
 * a platform was given, the second-level featured call. Cached JSON may be posted first, and
 * network results are then posted as Handler messages. The Handler's callback is the only place
 * that changes the shared list and notifies the adapter. The field page holds the page being
 * requested, and after each successful load it holds the next page id returned by the server.
 */
package com.by.yuquan.app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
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

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.HomeIndexFragmentAdapter2;
import com.by.yuquan.app.adapter.base.AdapterUtils;
import com.by.yuquan.app.adapter.base.BaseGoodListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.CacheUtils;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@SuppressLint("ValidFragment")
public class HomeIndex_listFrament extends BaseFragment {

    private final String TAG = "HomeIndex_listFrament";

    View contentView;
    private RecyclerView listView;

    private BaseGoodListAdapter adapter;
    private CoordinatorLayout coordinatorlayout_layout;

    private PageRecyclerView home_viewpager;

    // --------------头部title-----------------//
    HomeIndexFragmentAdapter2 adapter2;

    private RecyclerView rv_view_head;

    private AppBarLayout titleBarLayout;
    // --------------头部title-----------------//

    private LoadMoreAdapter loadMoreAdapter;
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    private SwipeRefreshLayoutHorizontal swiperefreshlayout;

    /**
     * Stays "-1" when the constructor's id is empty or the literal "null"; getGoodList then
     * reports no data at once and sends no request.
     */
    private String channelID = "-1"; //频道id
    /**
     * Raw list shared with the goods adapter; after a first-page load index 0 holds the string "1"
     * and goods follow, so a size of at most 1 means no goods are shown yet.
     */
    private ArrayList list = new ArrayList();
    private int currentNumer = 0;

    private Handler handler;

    private ArrayList<HomeTimeBean> timeList = new ArrayList();
    private FloatingActionButton gotoTop_btn;
    String platform = "";               //二级精选参数
    String apiplatform = "";            //二级精选参数
    /**
     * Set to the requested page before each request and overwritten with the server's next-page
     * value (msg.arg1) after a non-empty load; onLoadMore passes it back into initData, so the
     * first load uses 1.
     */
    private int page = 1;
    /**
     * True once cached goods have been posted for the current request; the matching network
     * success then only refreshes the cache and posts nothing.
     */
    private boolean miaosha_cache = false;          //是否取到了缓存

    public HomeIndex_listFrament() {

    }

    /**
     * Keeps the default "-1" channel unless id is a real value.
     */
    public HomeIndex_listFrament(String id,PageRecyclerView home_viewpager) {
        if (!TextUtils.isEmpty(id) && !"null".equals(id)) {
            channelID = id;
        }
        this.home_viewpager = home_viewpager;
    }

    public HomeIndex_listFrament(String id,PageRecyclerView home_viewpager,boolean view) {
        if (!TextUtils.isEmpty(id) && !"null".equals(id)) {
            channelID = id;
        }
        this.home_viewpager = home_viewpager;
    }

    /**
     * Assigns id without the empty/"null" check the other constructors use; a non-empty platform
     * makes initData route to getHotGoods.
     */
    public HomeIndex_listFrament(String id, String platform, String apiplatform, PageRecyclerView home_viewpager,boolean sss) {
        channelID = id;
        this.platform = platform;
        this.apiplatform = apiplatform;
        this.home_viewpager = home_viewpager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The inflated view is kept across view re-creation, so views and listeners are wired only
        // the first time, while the Handler is rebuilt on every call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.homeindex_listframent, null);
            initView();
        }
        // Must run before any request callback fires, since every result path posts to handler.
        initHandler();
        return contentView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Looks up the app bar and the back-to-top button once; initHeaderView calls this first so
     * titleBarLayout is set before it and initListView use it.
     */
    private void initTimeLayout() {
        if (titleBarLayout == null) {
            titleBarLayout = (AppBarLayout) contentView.findViewById(R.id.titleBarLayout);
        }

        if (gotoTop_btn == null) {
            gotoTop_btn = (FloatingActionButton) contentView.findViewById(R.id.gotoTop_btn);
            gotoTop_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击回到顶部
                    if (listView != null) {
                        // Jumps the list and also resets the app bar offset through scroLlToTop.
                        listView.scrollToPosition(0);
                        scroLlToTop();
                    }
                }
            });
        }
    }


    private void initView() {
        initHeaderView();
        initListView();
    }

    /**
     * 顶部轻返回布局
     */
    private void initHeaderView() {
        initTimeLayout();
        ArrayList list = new ArrayList();
        list.add("1");
        rv_view_head = (RecyclerView) contentView.findViewById(R.id.rv_view_head);
        adapter2 = new HomeIndexFragmentAdapter2(getActivity(), list);
        rv_view_head.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        rv_view_head.setAdapter(adapter2);


        CoordinatorLayout.LayoutParams rlp = (CoordinatorLayout.LayoutParams) titleBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) rlp.getBehavior();
        // Always returning true means a drag that starts on the app bar can move it.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }


    @SuppressWarnings("unchecked")
    private void initListView() {
        listView = (RecyclerView) contentView.findViewById(R.id.home_conten_listView);
        coordinatorlayout_layout = (CoordinatorLayout) contentView.findViewById(R.id.coordinatorlayout_layout);
        adapter = AdapterUtils.getGoodListAdapter(getActivity(), list);

        RecyclerViewNoBugLinearLayoutManager mLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(adapter);
        // Shows the back-to-top button once the estimated scroll distance exceeds 4000 px.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // 计算最上面一条显示的条目
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    // 根据条目的下标拿到条目，并且获取条目视图的 top
                    View view = mLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    // findViewByPosition can return null, for example on an empty list; the NPE
                    // lands in the catch and the button keeps its last visibility.
                    int top = view.getTop();
                    int position = firstVisibleItemPosition;
                    int itemHeight = view.getHeight();
                    // Assumes every row has the first visible row's height, e.g. position 10,
                    // height 400, top -50 gives 50 + 4000 = 4050, which shows the button.
                    int scrollHeight = -top + position * itemHeight;
                    if (scrollHeight > 4000) {
                        gotoTop_btn.setVisibility(View.VISIBLE);
                    } else {
                        gotoTop_btn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });

        swiperefreshlayout = (SwipeRefreshLayoutHorizontal) contentView.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setFooterView(createFooterView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setRefreshing(false);
        // Starts disabled; the offset listener below enables it only while the app bar is fully
        // expanded.
        swiperefreshlayout.setEnabled(false);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the "no more" footer first so a refresh after reaching the end does not
                // keep showing it.
                hideLoadMoreDialog();
                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Refresh always reloads from page 1, and the handler then clears the list before
                // adding results.
                initData(1);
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

        // Wraps the goods adapter with load-more, no-more and load-failed footers; onLoadMore is
        // what starts the first page load as well as later pages.
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // loadMoreEnabled is null until this first runs, and the handler uses it
                        // to turn paging off or back on.
                        loadMoreEnabled = enabled;
                        GifImageView more_img = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        // Uses custom loading-image bytes when ImageUtils returns any, otherwise
                        // the bundled loading drawable.
                        byte[] loading_img = ImageUtils.getLoading_img(getContext());
                        if (loading_img != null) {
                            Glide.with(getContext()).load(loading_img).into(more_img);
                        } else {
                            Glide.with(getContext()).load(R.drawable.loading_dialog).into(more_img);
                        }

                        if (more_img != null) {
                            more_img.startAnimation();
                        }
                        // Passes the field page, which the last successful load set to the
                        // server's next-page value.
                        initData(page);
                    }

                }).into(listView);
        titleBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the app bar is fully expanded; any negative offset (bar
                // partly collapsed) disables pull-to-refresh so it does not fight the list scroll.
                if (i >= 0) {
                    if (swiperefreshlayout != null)
                        swiperefreshlayout.setEnabled(true);
                } else {
                    if (swiperefreshlayout != null)
                        swiperefreshlayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * 隐藏上拉刷新
     */
    private void hideLoadMoreDialog() {
        // Errors such as a null wrapper before initListView finishes are swallowed.
        try {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            // Notifies the position one past the last list entry, where the footer row is
            // refreshed.
            adapter.notifyItemChanged(list.size());
        } catch (Exception e) {

        }
    }

    /**
     * A platform that is neither empty nor the literal "null" selects the featured-goods call.
     */
    private void initData(int page) {
        if (!TextUtils.isEmpty(platform) && !"null".equals(platform)) {
            getHotGoods(page);
        } else {
            getGoodList(page);
        }
    }

    /**
     * 获取推荐goodList
     * page 页数
     */
    private void getGoodList(int pageNum) {
        // A channel left at "-1" never requests anything and is treated as having no more data.
        if ("-1".equals(channelID)) {
            Message message2 = new Message();
            message2.what = -1;
            handler.sendMessage(message2);
            return;
        }
        miaosha_cache = false;
        page = pageNum;
        // Concatenation builds the key as text, e.g. channel "12", page 2 gives "getGoodsList" +
        // "12" + "2" + "1" + "2" = "getGoodsList12212".
        String key = "getGoodsList" + channelID + page + 1 + String.valueOf(page);
        String data = CacheUtils.getInstance().getData(getContext(), key);
        // Cached goods are posted only while no goods are shown, so refresh and load-more always
        // display server data.
        if (!TextUtils.isEmpty(data) && list.size() <= 1) {//缓存只在列表还没有商品时先显示，刷新和加载更多显示服务器的新数据
            try {
                HashMap map = (HashMap)JsonUtils.stringToJsonObject(data);

                ArrayList goodsList = (ArrayList) map.get("goodsList");
                // A missing or non-numeric min_id throws here and the catch drops the whole cached
                // result.
                int min_id = Integer.valueOf(String.valueOf(map.get("min_id")));
                if (goodsList != null && goodsList.size() > 0) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = goodsList;
                    message.arg1 = min_id;
                    handler.sendMessage(message);
                    // Set only after the cached message is queued, so the network callback knows
                    // the list was already filled.
                    miaosha_cache = true;
                }
            } catch (Exception e) {

            }
        }

        // The listener is wrapped with this fragment in an OnLoadLifefulListener, unlike the plain
        // listener used in getHotGoods.
        GoodService.getInstance(getContext()).getGoodsList(page, channelID, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap response) {
                // 发送给Handle
                HashMap map = (HashMap) response.get("data");
                if (map != null) {
                    ArrayList goodsList = (ArrayList) map.get("goodsList");
                    // min_id becomes msg.arg1 and then the next page to request; if it cannot be
                    // parsed the exception leaves success without posting anything.
                    int min_id = Integer.valueOf(String.valueOf(map.get("min_id")));
                    if (goodsList != null && goodsList.size() > 0) {
                        if (goodsList.size() > 0) {
                            // The whole data map is cached even when cached goods were already
                            // shown, so the next cold start sees the latest response.
                            CacheUtils.getInstance().setData(getContext(), key, map);
                        }
                        if (!miaosha_cache) {
                            Message message = new Message();
                            message.what = 0;
                            message.arg1 = min_id;
                            message.obj = goodsList;
                            handler.sendMessage(message);
                        }
                    } else {
                        Message message2 = new Message();
                        message2.what = -1;
                        handler.sendMessage(message2);
                    }
                } else {
                    Message message2 = new Message();
                    message2.what = -1;
                    handler.sendMessage(message2);
                }
            }

            @Override
            public void fail(HashMap response) {
                handler.sendEmptyMessage(400);
            }
        }, this));
    }

    /**
     * 二级页面获取精选goodList
     * page 页数
     */
    private void getHotGoods(int pageNum) {
        miaosha_cache = false;
        page = pageNum;
        // Adds platform and apiplatform to the key so featured lists from different platforms do
        // not share cache entries.
        String key = "getActivityGoods" + platform + apiplatform + channelID + page + 1 + String.valueOf(page);
        String data = CacheUtils.getInstance().getData(getContext(), key);
        if (!TextUtils.isEmpty(data) && list.size() <= 1) {//缓存只在列表还没有商品时先显示，刷新和加载更多显示服务器的新数据
            try {
                HashMap map = (HashMap)JsonUtils.stringToJsonObject(data);
                ArrayList goodsList = (ArrayList) map.get("goodsList");
                int min_id = Integer.valueOf(String.valueOf(map.get("min_id")));
                if (goodsList != null && goodsList.size() > 0) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = goodsList;
                    message.arg1 = min_id;
                    handler.sendMessage(message);
                    miaosha_cache = true;
                }
            } catch (Exception e) {

            }
        }
        GoodService.getInstance(getContext()).getActivityGoods(page, platform, apiplatform, channelID, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap response) {
                // 发送给Handle
                HashMap map = (HashMap) response.get("data");
                if (map != null) {
                    ArrayList goodsList = (ArrayList) map.get("list");
                    // Falls back to 2 when "page" is missing or not a number, so the next load
                    // asks for page 2.
                    int min_id = 2;
                    try {
                        min_id = Integer.valueOf(String.valueOf(map.get("page")));
                    } catch (Exception e) {

                    }
                    if (goodsList != null && goodsList.size() > 0) {
                        if (goodsList.size() > 0) {
                            CacheUtils.getInstance().setData(getContext(), key, map);
                        }
                        if (!miaosha_cache) {
                            Message message = new Message();
                            message.what = 0;
                            message.arg1 = min_id;
                            message.obj = goodsList;
                            handler.sendMessage(message);
                        }
                    } else {
                        Message message2 = new Message();
                        message2.what = -1;
                        handler.sendMessage(message2);
                    }
                } else {
                    Message message2 = new Message();
                    message2.what = -1;
                    handler.sendMessage(message2);
                }
            }

            @Override
            public void fail(HashMap response) {
                handler.sendEmptyMessage(400);
            }
        });
    }

    /**
     * Message codes: -1 means no more data, 0 carries a goods list in obj with the next page in
     * arg1, and 400 means the request failed.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {

                    case -1:
                        //没有更多数据
                        try {
                            // The refresh views may not exist yet, so errors are swallowed.
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                        try {
                            // Turns paging off without the "no more" footer; if loadMoreEnabled is
                            // still null the catch swallows the NPE.
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(false);
                            adapter.notifyItemChanged(list.size());
                        } catch (Exception e) {

                        }
                        break;
                    case 0:
                        // 刷新or加载下一页
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                        ArrayList<Object> objects = (ArrayList<Object>) msg.obj;
                        // page still holds the requested page here, because arg1 is applied only
                        // at the end of this case.
                        if (page == 1) {
                            list.clear();
                            // Puts the "1" entry back at index 0 after clearing, keeping the
                            // size-at-most-1 meaning used by the cache checks.
                            list.add("1");
                            if (objects.size() == 0) {
                                return false;
                            }
                        }
                        // A later page that returns nothing shows the "no more" footer instead of
                        // silently stopping.
                        if (objects.size() == 0 && page != 1) {
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            adapter.notifyItemChanged(list.size());
                            return false;
                        }
                        // Taken before adding so the insert range starts at the first new row.
                        int position = list.size();
                        list.addAll(objects);
                        // Drops repeated goods, for example a cached page followed by overlapping
                        // server data; with size 11 plus 10 new goods of which 2 repeat, size
                        // becomes 19 and rows 11 to 18 are reported inserted.
                        removeDuplicateWithOrder(list);
                        // Fewer than 5 entries (the "1" entry plus at most 3 goods) is treated as
                        // a complete list, so paging stops without the "no more" footer.
                        if (list.size() < 5) {
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(false);
                            adapter.notifyItemChanged(list.size());
                        } else if (page == 1) {
                            adapter.notifyDataSetChanged();
                            if (loadMoreEnabled != null) {
                                // Paging is re-enabled after a first-page reload because an
                                // earlier -1 or short list may have turned it off.
                                loadMoreEnabled.setLoadMoreEnabled(true);
                            }
                        } else {
                            adapter.notifyItemRangeInserted(position, list.size() - position);
                        }
                        // A 0 in arg1 keeps the current page, so the next load-more repeats it.
                        if (msg.arg1 != 0) {
                            page = msg.arg1;
                        }
                        break;
                    case 400:
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                        break;
                }
                // Returning false in every case also lets the Handler's own handleMessage run.
                return false;
            }
        });
    }

    /**
     * list 去重复
     *
     * @param list
     */
    public void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
    }


    @Override
    public void scroLlToTop() {
        super.scroLlToTop();

        // Resets the list position before moving the app bar so both end at the top together.
        listView.scrollToPosition(0);
        CoordinatorLayout.LayoutParams rlp = (CoordinatorLayout.LayoutParams) titleBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = rlp.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            // Moves the app bar up by the header RecyclerView's y inside it, e.g. y 120 gives
            // offset -120, so that header sits at the bar's top edge.
            int val1 = -(int) ( rv_view_head.getY());
            appBarLayoutBehavior.setTopAndBottomOffset(val1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "--------onDestroy-------");
    }

    //当fragment与activity发生关联时调用。

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "--------onAttach-------");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //当异常情况下系统会调用此方法去保存所有瞬态信息，包括view的层级结构、表格数据和所有碎片传递过来的数据，
    //你可以在方法中获取fragment的状态并保存。
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //当Configuration发生变化时调用。
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //当fragment切后台时调用，通常可在这里作一些资源的释放工作，比如停止视频播放或释放网络
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //当须要回收内存时调用
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    //当Fragment中的布局被移除时调用，该方法在onDestroy()之前调用。
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //当与fragment发生关联的Activity已经销毁时执行。
    @Override
    public void onDetach() {
        super.onDetach();
    }

}
