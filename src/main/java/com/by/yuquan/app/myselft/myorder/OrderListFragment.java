/*
 * Shows a paged list of the user's orders for one status, with pull-to-refresh at the top and
 * automatic loading of the next page at the bottom. Every request goes through
 * MySelfService.userOrderInfo with the current page, type, order_type, order_status, trade_id and
 * search time. Its callbacks post what 0 with the data list, or what -1 on failure, to a handler
 * that changes views on the thread that created it. initListData either replaces the shared list
 * (page 1) or appends to it, and shows the recommendation section instead when there are no rows.
 * onViewCreated must run before any load, because it builds the handler, loading dialog, adapter
 * and load-more wrapper that later calls use.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.OrderListFragmentAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.shopinfo.YouLoveFrafment;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment {
    /**
     * Backing rows for OrderListFragmentAdapter; the adapter is given this same list, so every
     * change here must be followed by a notify call on the adapter.
     */
    private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    /**
     * Status sent with every request; "all" unless a constructor sets it.
     */
    public String order_status = "all";
    private int type = 1;
    /**
     * Id sent with every request; searchData and initData replace it, while reload and load-more
     * reuse it.
     */
    private String trade_id = "";
    /**
     * Time filter; it is kept across load-more pages but cleared by searchData and by any initData
     * call for page 1.
     */
    private String search_time = "";
    /**
     * Taken from MyOrderMainActivity.ORDER_TYPE_INTO in initView and reload, or from initData's
     * argument; it also selects the banner text in tipMap.
     */
    private int order_type = 0;
    private String tip = "";
    //是否自动加载
    private boolean isAutoLoad = true;
    @BindView(R.id.orderlist_listview)
    public RecyclerView orderlist_listview;
    @BindView(R.id.swiperefreshlayout)
    public SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.youlove_layout)
    public LinearLayout youlove_layout;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.tv_tip_title)
    public TextView tvTipTitle;
    private LoadingDialog loadingDialog;
    private LoadViewFailFragment loadViewFailFragment;
    private Handler handler;
    private OrderListFragmentAdapter adapter;
    private YouLoveFrafment youLoveFrafment;
    /**
     * Last page requested; starts at 0, is set by the search and init calls, and is incremented by
     * the load-more listener before each next-page request.
     */
    private int page = 0;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Handle received in the first onLoadMore callback; it stays null until the wrapper first asks
     * for more, which is why the page-1 branch checks it.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    public OrderListFragment() {
    }

    /**
     * When Android re-creates the fragment it calls the no-argument constructor, so values set
     * here fall back to the field defaults ("all", type 1, auto load on).
     */
    public OrderListFragment(int type, String status) {
        order_status = status;
        this.type = type;
    }

    /**
     * isAuto false makes the first load-more trigger only hide the footer instead of loading (see
     * onLoadMore).
     */
    public OrderListFragment(int type, String status, boolean isAuto) {
        order_status = status;
        this.type = type;
        this.isAutoLoad = isAuto;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses a view inflated earlier (mView lives in the base class), so the same rows survive
        // when the view is destroyed and re-created; ButterKnife still binds on every call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.orderlistfragment, null);
        }
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before any request is sent, since every service callback posts to
        // it.
        try {
            initHandler();
        } catch (Exception e) {

        }
        loadingDialog = new LoadingDialog(getContext(), R.style.common_dialog);
        initView();
    }


    private void initHandler() throws Exception {
        // The handler uses the looper of the calling thread, the main thread here, so callbacks
        // may post from any thread while view changes run here. what -1 swaps the refresh layout
        // for the fail view; what 0 stops the refresh indicator and passes msg.obj to
        // initListData; other values are ignored. Returning false lets Handler.handleMessage run
        // as well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case -1://加载错误
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        try {
                            swiperefreshlayout.setVisibility(View.GONE);
                            loadViewFailFragment.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                        break;
                    case 0:

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }

                        try {
                            // msg.obj is the "data" entry of the service result, cast to the list
                            // of row maps; any failure in the cast or in initListData is
                            // swallowed, leaving the screen as it was.
                            ArrayList<HashMap<String, String>> maplist = (ArrayList<HashMap<String, String>>) msg.obj;
                            initListData(maplist);
                        } catch (Exception e) {
                        }

                        break;
                }
                return false;

            }
        });
    }

    /**
     * Merges one page of results into list and picks what is visible: the order list, or the
     * recommendation layout when list ends up empty.
     */
    private void initListData(ArrayList<HashMap<String, String>> maplist) throws Exception {
        // Page 1 is a fresh load: old rows are dropped and load-more is re-enabled, since an
        // earlier empty page may have switched it off.
        if (page == 1) {
            list.clear();
            if (loadMoreEnabled != null) {
                loadMoreEnabled.setLoadMoreEnabled(true);
            }
        }
        // Example: with 20 rows shown and 10 new ones, before_position is 20 and rows 20 to 29 are
        // reported as inserted below.
        int before_position = list.size();
        list.addAll(maplist);
        if (list.size() == 0) {
            youlove_layout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            if (orderlist_listview != null) {
                orderlist_listview.setVisibility(View.GONE);
            }
        } else {
            youlove_layout.setVisibility(View.GONE);
            orderlist_listview.setVisibility(View.VISIBLE);
            // A later page that added nothing ends paging: load-more stays off until the next
            // page-1 result and the no-more footer is shown. Position list.size() is one past the
            // last order, so only the row after the data is redrawn.
            if (maplist.size() == 0 && page != 1 && list.size() > 0) {
                //没有更多数据，显示到底提示
                loadMoreEnabled.setLoadMoreEnabled(false);
                loadMoreAdapter.setShowNoMoreEnabled(true);
                adapter.notifyItemChanged(list.size());
                return;
            }
            if (page == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(before_position, maplist.size());
            }
        }
    }

    /**
     * Loads the given page filtered by id with an empty time filter, always showing the loading
     * dialog; any time set by searchFromTime is discarded.
     */
    public void searchData(int page, String id) {
        this.page = page;
        this.search_time = "";
        this.trade_id = id;
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        MySelfService.getInstance(getContext()).userOrderInfo(page, type, order_type, order_status, id, "", new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                try {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = map.get("data");
                    handler.sendMessage(msg);
                } catch (Exception e) {

                }
            }

            @Override
            public void fail(HashMap map) {
                handler.sendEmptyMessage(-1);
            }
        }, this));
    }


    /**
     * Restarts at page 1 with the given time and the current trade_id; the time stays in
     * search_time so later load-more pages sent by initData keep the same filter.
     */
    public void searchFromTime(String time) {
        page = 1;
        search_time = time;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        MySelfService.getInstance(getContext()).userOrderInfo(page, type, order_type, order_status, trade_id, time, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = map.get("data");
                handler.sendMessage(msg);
            }

            @Override
            public void fail(HashMap map) {
                handler.sendEmptyMessage(-1);
            }
        }, this));
    }

    /**
     * Main loader used by reload and load-more. Page 1 clears search_time, so a refresh drops a
     * time filter while later pages keep it. isShow decides whether the loading dialog appears;
     * reload and load-more pass false because they show their own indicators.
     */
    public void initData(int page, String id, int order_type, boolean isShow) {
        this.page = page;
        this.trade_id = id;
        this.order_type = order_type;
        if (page == 1) {
            search_time = "";
        }

        //提示topTip
        try {
            // The banner text is looked up in tipMap by order_type; an empty or missing entry, or
            // any exception while reading it, hides the banner.
            String tipInfo = MyOrderMainActivity.tipMap.get(order_type);
            if (TextUtils.isEmpty(tipInfo)) {
                if (rlTop != null) {
                    rlTop.setVisibility(View.GONE);
                }
            } else {
                if (rlTop != null) {
                    rlTop.setVisibility(View.VISIBLE);
                    tvTipTitle.setSelected(true);
                    tvTipTitle.setText(tipInfo);
                }
            }
        } catch (Exception e) {
            if (rlTop != null) {
                rlTop.setVisibility(View.GONE);
            }
        }
        if (loadingDialog != null && isShow) {
            loadingDialog.show();
        }
        MySelfService.getInstance(getContext()).userOrderInfo(page, type, order_type, order_status, id, search_time, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = map.get("data");
                handler.sendMessage(msg);
            }

            @Override
            public void fail(HashMap map) {
                handler.sendEmptyMessage(-1);
            }
        }, this));
    }


    /**
     * Pull-to-refresh and the retry button both end here: hide the no-more footer, set the header
     * views (inherited from the base class) to the refreshing state, then load page 1 without the
     * dialog.
     */
    public void reload() {
        hideLoadMoreDialog();
        refresh_textview.setText("正在刷新");
        refresh_imageview.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        //每次重新刷新，重置为进入时的订单类型
        order_type = Integer.valueOf(MyOrderMainActivity.ORDER_TYPE_INTO);
        initData(1, trade_id, order_type, false);
    }


    public void initView() {
        try {
            // The fail view is a child fragment in this layout; its retry listener is attached
            // only when it is found.
            loadViewFailFragment = (LoadViewFailFragment) getChildFragmentManager().findFragmentById(R.id.loadviewfailfragment);
            loadViewFailFragment.setTitleBarVisibility(View.GONE);
            if (loadViewFailFragment != null) {
                loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry goes ahead only when ClickUtils.isFastClick returns true;
                        // otherwise the click is ignored.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // Without network the fail view stays and only a toast is shown.
                        if (NetworkUtils.isNetWorkAvailable(getContext())) {
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                            loadViewFailFragment.setVisibility(View.GONE);
                            reload();
                        } else {
                            Toast.makeText(getContext(), "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } catch (Exception e) {
        }

        try {
            // Starting order_type and banner text come from static values on MyOrderMainActivity;
            // if reading them throws, order_type stays 0 and tip stays empty, which hides the
            // banner.
            order_type = Integer.valueOf(MyOrderMainActivity.ORDER_TYPE_INTO);
            tip = String.valueOf(MyOrderMainActivity.TIP_INTO);

        } catch (Exception e) {

        }
        //提示topTip
        if (TextUtils.isEmpty(tip)) {
            rlTop.setVisibility(View.GONE);
        } else {
            rlTop.setVisibility(View.VISIBLE);
            tvTipTitle.setSelected(true);
            tvTipTitle.setText(tip);
        }

        // The adapter receives the list field itself, so initListData's changes show up after its
        // notify calls.
        adapter = new OrderListFragmentAdapter(getActivity(), list);
        //创建默认的线性LayoutManager RecyclerViewNoBugLinearLayoutManager
        RecyclerViewNoBugLinearLayoutManager mLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        orderlist_listview.setLayoutManager(mLayoutManager);
        orderlist_listview.setAdapter(adapter);
        // createHeaderView in the base class supplies the header that holds refresh_textview,
        // refresh_imageview and progressBar.
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        // 下拉时内容跟随头部一起移动
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                reload();
            }

            @Override
            public void onPullEnable(boolean enable) {
                // Header text switches between release-to-refresh and pull-to-refresh as the pull
                // crosses the threshold.
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
                // 滑动距离

            }
        });

        // Pull-to-refresh is allowed only while the topmost attached row starts at or below the
        // list's top edge, that is, while the list is not scrolled down; an empty list counts as
        // top 0 and keeps it enabled.
        orderlist_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = 0;
                int top = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    top = recyclerView.getChildAt(firstVisibleItemPosition).getTop();
                }
                Log.i("SDADS", "===============" + top + "--");
                swiperefreshlayout.setEnabled(top >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //猜你喜欢
        youLoveFrafment = (YouLoveFrafment) getChildFragmentManager().findFragmentById(R.id.shoptuijianfrafment_layout);
        youLoveFrafment.setShowNoMsgLayout("你还没有相关订单");
        // Same rule for the recommendation list, which is shown in place of the orders when there
        // are none.
        youLoveFrafment.shop_tuijian_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = 0;
                int top = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    top = recyclerView.getChildAt(firstVisibleItemPosition).getTop();
                }
                swiperefreshlayout.setEnabled(top >= 0);
            }
        });


        ////////////上拉加载
        loadMoreAdapter = LoadMoreWrapper.with(adapter).setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {

                        // Keeps the handle so initListData can switch load-more off after an empty
                        // page and back on after page 1.
                        loadMoreEnabled = enabled;
                        // With auto load off, the first trigger only disables load-more and hides
                        // the footer, then sets the flag so later triggers load normally;
                        // load-more stays off until a page-1 result re-enables it.
                        if (!isAutoLoad) {
                            isAutoLoad = true;
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(false);
                            adapter.notifyItemChanged(list.size());
                            return;
                        }
                        // The footer spinner uses the bytes from ImageUtils.getLoading_img when
                        // there are any, otherwise the bundled loading drawable.
                        GifImageView more_img = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        byte[] loading = ImageUtils.getLoading_img(getContext());
                        if (loading != null) {
                            Glide.with(getContext()).load(loading).into(more_img);
                        } else {
                            Glide.with(getContext()).load(R.drawable.loading_dialog).into(more_img);
                        }
                        if (more_img != null) {
                            more_img.startAnimation();
                        }
                        // The page number advances before the request; initData sends it without
                        // the dialog and with the current search_time.
                        page++;
                        initData(page, trade_id, order_type, false);
                    }
                }).into(orderlist_listview);


    }

    /**
     * Hides the no-more footer before a refresh; an exception, such as when the wrapper has not
     * yet been built, is swallowed.
     */
    private void hideLoadMoreDialog() {

        try {
            //隐藏加载更多
            loadMoreAdapter.setShowNoMoreEnabled(false);
            adapter.notifyItemChanged(list.size());
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
