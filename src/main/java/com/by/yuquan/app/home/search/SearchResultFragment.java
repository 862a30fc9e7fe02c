/*
 * Shows a paged, sortable list of goods from one of two sources: a keyword search when channelID
 * is "-1" or "-2", loaded by searchData, or a category channel for any other id, loaded by
 * initData plus initClassificationData for the header data. Each loader first reads a cached copy
 * through CacheUtils and, on a hit, fills searchDataObj and posts message 0 to handler. The
 * GoodService response then refreshes the cache and posts 0 only when no cached copy was shown, or
 * posts 400 on failure. The handler callback runs on the main thread; it merges searchDataObj into
 * list, removes duplicates, notifies adapter_list, switches between the list, empty and failure
 * views, and advances page. netTimes counts finished loads, and message 0 is ignored until it
 * reaches 2, so a classification step (or its skip for a negative id) and a list load must both
 * have counted.
 */
package com.by.yuquan.app.home.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SearchRsultListAdapter2;
import com.by.yuquan.app.adapter.base.AdapterUtils;
import com.by.yuquan.app.adapter.base.BaseGoodListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.YouLoveFrafment;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.greendao.entity.DbManager;
import com.by.yuquan.base.greendao.entity.HistoricalRecord;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.Gson;
import com.youquanyun.app.greendao.HistoricalRecordDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 描述：搜索关键字结果
 */
@SuppressLint("ValidFragment")
public class SearchResultFragment extends BaseFragment {

    private final String TAG = "SearchResultFragment";
    @BindView(R.id.search_result_listview)
    public RecyclerView search_result_listview;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;

    @BindView(R.id.search_result_zh_layout)
    public LinearLayout search_result_zh_layout;
    @BindView(R.id.search_result_zh_text)
    public TextView search_result_zh_text;
    @BindView(R.id.search_result_zh_img)
    public ImageView search_result_zh_img;

    @BindView(R.id.search_result_yjbl_layout)
    public LinearLayout search_result_yjbl_layout;
    @BindView(R.id.search_result_yjbl_txt)
    public TextView search_result_yjbl_txt;

    @BindView(R.id.search_result_qhj_layout)
    public LinearLayout search_result_qhj_layout;
    @BindView(R.id.search_result_qhj_txt)
    public TextView search_result_qhj_txt;

    @BindView(R.id.search_result_xl_layout)
    public LinearLayout search_result_xl_layout;
    @BindView(R.id.search_result_xl_txt)
    public TextView search_result_xl_txt;

    @BindView(R.id.search_result_shaixuan_layout)
    public LinearLayout search_result_shaixuan_layout;

    @BindView(R.id.search_result_shaixuan_txt)
    public TextView search_result_shaixuan_txt;

    @BindView(R.id.search_result_chenged_layout)
    public LinearLayout search_result_chenged_layout;
    @BindView(R.id.search_result_chenged_img)
    public ImageView search_result_chenged_img;

    @BindView(R.id.quanwang_search_layout)
    public LinearLayout quanwang_search_layout;
    @BindView(R.id.quanwang_search_txt)
    public TextView quanwang_search_txt;

    @BindView(R.id.youlove_layout)
    public LinearLayout youlove_layout;

    /**
     * Shown by the scroll listener in initView only while the estimated scroll distance is above
     * 4000 pixels; gotoTop_btn scrolls the list back to position 0.
     */
    @BindView(R.id.gotoTop_btn)
    public FloatingActionButton floatingactionbutton;//回顶部

    //分类数据
    private String channelID = "-1";

    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;

    //网络没数据的View
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;

    // 加载界面
    private LoadingDialog loadingDialog;

    /**
     * Built in initView from AdapterUtils over the list field; the handler edits list and then
     * notifies this adapter, and onDestroy sets it to null.
     */
    private BaseGoodListAdapter adapter_list;

    /**
     * The LoadMoreWrapper around adapter_list that shows the loading footer, the no-more view or
     * the failed view below the last item.
     */
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * Handed in by the load-more listener the first time it runs while isLoadMoreing is true, so
     * it is null before then; the handler and reload use it inside try blocks.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    /**
     * Decides when the list is near its end and calls onLoadMore; every restart at page 1 calls
     * reset(0, true) on it, and the handler turns its hasMore flag off once a page brings back
     * zero or one item.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    /**
     * Backing data for adapter_list: on page 1 its first entry is a header list holding category
     * and imgs, followed by goods entries that the handler appends and deduplicates.
     */
    public ArrayList list = new ArrayList();

    /**
     * Looked up by id in initView rather than bound; its enabled state follows the scroll position
     * of the result list and of the recommendation list.
     */
    private SwipeRefreshLayoutHorizontal swiperefreshlayout;

    @BindView(R.id.yongjin_1)
    public ImageView yongjin_1;
    @BindView(R.id.yongjin_2)
    public ImageView yongjin_2;
    @BindView(R.id.youhuiquan_1)
    public ImageView youhuiquan_1;
    @BindView(R.id.youhuiquan_2)
    public ImageView youhuiquan_2;
    @BindView(R.id.xiaoliang_1)
    public ImageView xiaoliang_1;
    @BindView(R.id.xiaoliang_2)
    public ImageView xiaoliang_2;

    /**
     * Created by initHandler in onCreateView and again in refreshFragment; all network and cache
     * callbacks post message 0 (data ready) or 400 (failed) to it.
     */
    private Handler handler;

    @BindView(R.id.paixu_layout_2)
    public LinearLayout paixu_layout_2;


    private YouLoveFrafment youLoveFrafment;

    /**
     * Read once in initView, so setShowChangedGrideButton only affects the grid toggle button if
     * it is called before the view is built.
     */
    private int isShowChangedGrideButton = View.GONE;//是否显示转换显示item位置按钮
    private boolean isGride = false;//显示转换为网格方式
    private boolean showPaixu = true;
    private boolean isQuanWangSearch = true;
    private boolean isShowShaixuan = false;
    private boolean isShowYongjin = false;
    private boolean isZongheCanClickShowDialog = true;
    /**
     * Applied to swiperefreshlayout in initView only; afterwards the scroll listeners set its
     * enabled state from the list position.
     */
    private boolean swiperefreshlayout_enabled = true;

    @BindView(R.id.shaixuan_layout_outside)
    public RelativeLayout shaixuan_layout_outside;//是否显示佣金比例
    @BindView(R.id.rl_check_layout)
    public RelativeLayout rl_check_layout;
    @BindView(R.id.isshow_coupon_outside)
    public CheckBox isshow_coupon_outside;
    @BindView(R.id.no_msg_layout)
    public RelativeLayout no_msg_layout;

    /**
     * Mirrors the coupon checkbox: each tap flips it, and isCoupon follows it as 1 for checked and
     * 0 for unchecked.
     */
    private boolean checkState = false;

    /**
     * 搜索结果排序
     */
    public TopMiddlePopup topMiddlePopup;

    /**
     * Price range popup opened from the filter tab; its listener in initView writes price_min and
     * price_max and reloads page 1.
     */
    private SearchShaixuanPopup searchShaixuanPopup;

    /**
     * Counts finished loads. The handler drops message 0 while it is below 2; a negative channel
     * id adds 1 in initClassificationData without a request, and reload sets it back to 1 so one
     * more response is enough.
     */
    private int netTimes = 0;//联网请求次数

    /**
     * Category entries and images from the classification response; they become the header entry
     * that the handler puts first in list on page 1.
     */
    private ArrayList category = new ArrayList();
    private ArrayList imgs = new ArrayList();


    private LoadViewFailFragment loadViewFailFragment;

    /**
     * Holds the most recent page of results and the next page number; the loaders write to it
     * before posting message 0 and the handler reads it.
     */
    private SerarchData searchDataObj = new SerarchData();

    /**
     * Set by the scroll listener's onLoadMore and cleared by both handler cases; the load-more
     * footer only animates while it is true, and searchData skips the loading dialog while it is
     * true.
     */
    private boolean isLoadMoreing = false;

    private boolean isReload = false;

    /**
     * Set once cached classification data has been shown; from then on network responses in
     * initClassificationData only refresh the cache and do not post again.
     */
    private boolean isPreLoadClassificationData = false;

    /**
     * Page being loaded. Searches count up by one per load-more; channel loads take the next value
     * from the response's min_id through searchDataObj. Every fresh load starts at 1.
     */
    private int page = 0;
    /**
     * Sort code last passed to initData or searchData; the tab handlers in OnSearchClick choose
     * the codes.
     */
    private int sort = 0;
    /**
     * 1 when only goods with coupons are wanted, else 0; searchData sends this field, not its own
     * isCoupon argument, in the request.
     */
    private int isCoupon = 0;
    /**
     * Goods type passed to setType and to the loaders; it selects the request method in searchData
     * and the sort codes chosen in OnSearchClick.
     */
    private int type = 0;
    private String keyword;
    /**
     * Price bounds from the filter popup as decimal strings; both empty means no price filter.
     */
    private String price_min = "";
    private String price_max = "";
    private String cid;
    /**
     * True when the last initData or searchData call showed a cached page, which tells its network
     * callback not to post message 0 a second time.
     */
    private boolean goodlist_cache = false;


    public SearchResultFragment() {
        super();
    }

    /**
     * channelID "-1" or "-2" makes this a keyword search view; any other value is a category id.
     */
    @SuppressLint("ValidFragment")
    public SearchResultFragment(String channelID) {
        super();
        this.channelID = channelID;
    }


    /**
     * @param isInit 是否初始化执行结果页数据
     */
    @SuppressLint("ValidFragment")
    public SearchResultFragment(String channelID, boolean isInit) {
        super();
        this.channelID = channelID;
        // Runs the first classification and list requests at construction, before onCreateView
        // creates the view and the handler.
        if (isInit) {
            initClassificationData(channelID);
            initData(type, page, channelID, sort);
        }

    }

    /**
     * Read in initView to show or hide paixu_layout_2, so it must be called before the view is
     * created.
     */
    public void setShowPaixu(boolean show) {

        this.showPaixu = show;

    }

    /**
     * The null check lets this run before ButterKnife has bound the views, in which case nothing
     * changes.
     */
    public void setShowYongjin(boolean show) {
        if (shaixuan_layout_outside != null) {
            if (show) {
                shaixuan_layout_outside.setVisibility(View.VISIBLE);
            } else {
                shaixuan_layout_outside.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the flag; initView applies it to the refresh layout when the view is first
     * built.
     */
    public void setRefreshLayoutEnabled(boolean enabled) {
        swiperefreshlayout_enabled = enabled;
    }

    /**
     * When false, tapping the combined tab no longer opens topMiddlePopup and instead asks for
     * sort 0 if another sort is active.
     */
    public void setZongheCanClickShowDialog(boolean isZongheCanClickShowDialog) {
        this.isZongheCanClickShowDialog = isZongheCanClickShowDialog;
    }


    /**
     * Exceptions from scrolling are swallowed so a call made while the list is not laid out does
     * not crash.
     */
    @Override
    public void scroLlToTop() {
        super.scroLlToTop();
        if (search_result_listview != null) {
            try {
                search_result_listview.scrollToPosition(0);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE, applied to the grid
     * toggle in initView.
     */
    public void setShowChangedGrideButton(int isShow) {

        isShowChangedGrideButton = isShow;

    }

    /**
     * Read by initView when it configures adapter_list, and also toggled at runtime by the grid
     * toggle button.
     */
    public void setGride(boolean isGride) {

        this.isGride = isGride;
    }

    /**
     * Changes which loader the refresh and sort paths pick; it does not start a load.
     */
    public void setChannelID(String channelID) {

        this.channelID = channelID;

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and wired only once per fragment instance; when the system asks for
        // a view again, the cached mView with its bindings and listeners is returned.
        if (mView == null) {

            mView = inflater.inflate(R.layout.searchresultfragment_layout, null);
            unbinder = ButterKnife.bind(this, mView);
            page = 0;
            // initHandler declares Exception, so it is wrapped; the handler must exist before
            // initClassificationData posts to it.
            try {
                initHandler();
            } catch (Exception e) {
            }
            initView();
            //初始化错误View
            initErrorView();
            // For a negative channelID this only counts one toward netTimes; for a category it
            // loads the header data.
            initClassificationData(channelID);

        }
        Log.i("===", "------------" + channelID);
        return mView;
    }

    /**
     * 描述：初始化错误页面
     */
    private void initErrorView() {
        // Search views keep the recommendation area for empty results, so the custom no-data logo
        // and text are only set up for category channels.
        if ("-1".equals(channelID)) {
            return;
        }
        youlove_layout.setVisibility(View.GONE);
        //设置无数据的logo
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        // Application text is used only when it is neither empty nor the literal string "null";
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT)) {
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The commission box and coupon checkbox only apply to the "-1" search view.
        if (!"-1".equals(channelID)) {
            return;
        }
        shaixuan_layout_outside.setVisibility(View.VISIBLE);//是否显示佣金比例设置
        // Restores the coupon-only choice from SharedPreferences key "showyouhuiquan" (default
        // false) into the checkbox, checkState and isCoupon.
        boolean isshowyouhuiquan = (boolean) SharedPreferencesUtils.get(getContext(), "showyouhuiquan", false);
        if (isshowyouhuiquan) {
            isshow_coupon_outside.setChecked(true);
            checkState = true;
            isCoupon = 1;
        } else {
            isshow_coupon_outside.setChecked(false);
            checkState = false;
            isCoupon = 0;
        }

        // ClickUtils.isFastClick gates the tap, and each accepted tap flips the coupon filter and
        // reloads from page 1 using the new isCoupon.
        rl_check_layout.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick())
                return;
            // Flipping checkState and then deriving isCoupon keeps the two in step: checked gives
            // 1, unchecked gives 0.
            checkState = !checkState;
            isshow_coupon_outside.setChecked(checkState);
            if (checkState) {
                isCoupon = 1;
            } else {
                isCoupon = 0;

            }
            // Restarting at page 1 with a reset scroll listener makes the handler rebuild list
            // from scratch instead of appending.
            page = 1;
            if (endlessRecyclerOnScrollListener != null) {
                endlessRecyclerOnScrollListener.reset(0, true);
            }
            if ("-1".equals(channelID)) {  //搜索结果单独处理
                searchData(type, page, sort, keyword, isCoupon, price_min, price_max);
            } else if ("-2".equals(channelID)) {  //搜索结果单独处理

                searchData(type, page, sort, keyword, isCoupon, price_min, price_max);

            } else {
                initData(type, page, channelID, sort);
            }

        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the visibility rules for the current type every time the fragment becomes
        // visible again.
        setType(type);
    }

    /**
     * 描述：初始化消息
     */
    private void initHandler() throws Exception {
        // Handler on the calling thread's looper (the main thread from onCreateView), so every
        // view change below happens on the UI thread; each branch is in a try block and any
        // exception is dropped.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                try {

                    switch (msg.what) {

                        // Message 0 means searchDataObj holds a fresh page; the loading indicators
                        // are cleared before the netTimes check so they stop even when the page is
                        // not yet applied.
                        case 0:
                            isLoadMoreing = false;

                            if (refreshFragmentHandler != null) {
                                refreshFragmentHandler.sendEmptyMessage(200);
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            try {
                                swiperefreshlayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                            // Example: a search view counts 1 in initClassificationData, so its
                            // first list response makes netTimes 2 and the page is applied; a
                            // category view needs both its classification and its list load.
                            if (netTimes < 2) {
                                break;
                            }

                            isReload = false;

                            //需要重新初始化list
                            if (page == 1) {
                                // Starting a new page 1: list is emptied and refilled with one
                                // header entry made of category and imgs, and item 0 is refreshed.
                                ArrayList listTem = new ArrayList();
                                listTem.add(category);
                                listTem.add(imgs);
                                list.clear();
                                list.add(listTem);
                                if (adapter_list != null) {  //数据改变了通知adapter数据
                                    adapter_list.notifyItemChanged(0);
                                }
                            }
                            // The same ArrayList object that searchDataObj holds, so clearing it
                            // further down also empties searchDataObj.
                            ArrayList resultData = searchDataObj.getArrayList();
                            if (page == 1) {
                                // An empty first page hides the list: the search view shows the
                                // recommendation layout, while a category shows the no-message
                                // layout and hides the failure view.
                                if (resultData.size() == 0) {  //无搜索结果数据
                                    if ("-1".equals(channelID)) {
                                        youlove_layout.setVisibility(View.VISIBLE);
                                        nomessage_layout.setVisibility(View.GONE);
                                    } else {
                                        nomessage_layout.setVisibility(View.VISIBLE);
                                        loadViewFailFragment.setVisibility(View.GONE);
                                    }
                                    search_result_listview.setVisibility(View.GONE);
                                    break;
                                } else {

                                    if ("-1".equals(channelID)) {
                                        youlove_layout.setVisibility(View.GONE);  //无搜索结果
                                    } else {
                                        nomessage_layout.setVisibility(View.GONE);
                                    }
                                    search_result_listview.setVisibility(View.VISIBLE);

                                    // After the header rebuild above list holds one entry, so this
                                    // keeps the header in place.
                                    if (list.size() != 1) list.clear();
                                }
                            }
                            // An empty later page ends paging: load-more is switched off, the
                            // no-more footer shows, and the scroll listener stops asking.
                            if (resultData.size() == 0 && page != 1) {  //搜索结果为空：

                                loadMoreEnabled.setLoadMoreEnabled(false);
                                loadMoreAdapter.setShowNoMoreEnabled(true);
                                endlessRecyclerOnScrollListener.setHasMore(false);
                                adapter_list.notifyItemChanged(list.size());
                                break;
                            }


                            // New goods are appended after the existing entries; with cached page
                            // 1 followed by page 2, the entries keep their page order.
                            list.addAll(resultData);//合并新加载的数据

                            // Drops repeated entries while keeping first occurrences, for example
                            // [header, A, B] plus [B, C] gives [header, A, B, C].
                            removeDuplicateWithOrder(list);

                            search_result_listview.refreshDrawableState();

                            adapter_list.notifyDataSetChanged();
                            //获取下一页页码
                            if (searchDataObj.getNextPageNum() != 0
                                    && !"-1".equals(channelID)
                                    && !"-2".equals(channelID)
                            ) {
                                // Only category channels take the next page from the response's
                                // min_id; searches count pages themselves in onLoadMore, and a
                                // zero value keeps the current page.
                                page = searchDataObj.getNextPageNum();
                            }
                            // A page of zero or one item is treated as the last page; zero here is
                            // possible on page 1, where the empty check above returns early only
                            // for the view switch.
                            if (resultData.size() == 0 || resultData.size() == 1) {
                                loadMoreEnabled.setLoadMoreEnabled(false);
                                loadMoreAdapter.setShowNoMoreEnabled(true);
                                endlessRecyclerOnScrollListener.setHasMore(false);
                                adapter_list.notifyItemChanged(list.size());
                            } else {
                                // Emptying the shared result list means a later 400 on page 0 or 1
                                // finds no held results and switches to the empty or failure view.
                                resultData.clear();
                                endlessRecyclerOnScrollListener.setHasMore(true);
                            }

                            break;
                        // Message 400 means a load failed or returned no data field; indicators
                        // stop and the parent is told with message 200, like in case 0.
                        case 400:
                            isLoadMoreing = false;

                            try {
                                if (loadingDialog != null)
                                    loadingDialog.dismiss();
                                swiperefreshlayout.setRefreshing(false);
                                if (progressBar != null) progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                            if (refreshFragmentHandler != null) {
                                refreshFragmentHandler.sendEmptyMessage(200);
                            }
                            // Only a failed first page changes views, and only when no results are
                            // held; a failed later page leaves the loaded goods visible.
                            if (page == 0 || page == 1) {
                                if (searchDataObj.getArrayList().size() == 0) {  //无搜索结果数据
                                    search_result_listview.setVisibility(View.GONE);
                                    if ("-1".equals(channelID)) {
                                        youlove_layout.setVisibility(View.VISIBLE);
                                    } else {
                                        loadViewFailFragment.setVisibility(View.VISIBLE);
                                        nomessage_layout.setVisibility(View.GONE);

                                    }
                                }

                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {

                }

                return false;

            }


        });

    }

    /**
     * 按照原先顺序去重
     */
    public void removeDuplicateWithOrder(List list) {
        // Uses HashSet membership, so two entries count as duplicates when equals and hashCode
        // match; map entries with equal contents collapse into one. Order of first appearance is
        // kept and the list object itself is rewritten in place.
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            // HashSet.add returns false for an element already seen, which is what filters out the
            // repeats.
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
    }

    /**
     * Called with the parent's handler by BaseFragment's refresh path; it builds a new local
     * handler, passes the parent's to the base class, and reloads from page 1.
     */
    @Override
    public void refreshFragment(Handler handler) {
        try {
            initHandler();
        } catch (Exception e) {

        }
        super.refreshFragment(handler);
        // Setting page to 1 before the load makes the handler clear list and rebuild the header
        // instead of appending.
        page = 1;
        if (endlessRecyclerOnScrollListener != null) {
            endlessRecyclerOnScrollListener.reset(0, true);
        }
        if ("-1".equals(channelID)) {  //搜索结果单独处理
            searchData(type, page, sort, keyword, isCoupon, price_min, price_max);
        } else if ("-2".equals(channelID)) {  //搜索结果单独处理

            searchData(type, page, sort, keyword, isCoupon, price_min, price_max);

        } else {
            initData(type, page, channelID, sort);
        }
    }

    @Override
    public void changeNoMsgView() {
        super.changeNoMsgView();
        // Repositions the no-message area whenever the base class changes the no-message view.
        setNomsgPostion();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {

        // isNomsgCenter comes from the base class; when it is false the no-message block is moved
        // to the top-left layout set in setNomsgPostion.
        if (!isNomsgCenter()) {
            setNomsgPostion();
        }
        try {
            if (search_result_chenged_layout != null)
                search_result_chenged_layout.setVisibility(isShowChangedGrideButton);//转换

            // The failure view is a child fragment declared in the layout; if it is missing, the
            // reload listener is simply not set.
            loadViewFailFragment = (LoadViewFailFragment) getChildFragmentManager()
                    .findFragmentById(R.id.loadviewfailfragment);
            if (loadViewFailFragment != null) {
                loadViewFailFragment.setTitleBarVisibility(View.GONE);
                loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Ignores taps that ClickUtils.isFastClick rejects, then refuses to reload
                        // with a centered toast when there is no network.
                        if (!ClickUtils.isFastClick())
                            return;

                        // 判断网络是否正常
                        if (!NetworkUtils.isNetWorkAvailable(getContext())) {
                            Toast toast = Toast.makeText(getContext(), "网络异常，请检查网络连接", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        }
                        // The list is made visible and the failure view hidden before reload so
                        // the new data has somewhere to appear.
                        search_result_listview.setVisibility(View.VISIBLE);
                        loadViewFailFragment.setVisibility(View.GONE);
                        try {
                            reload();
                        } catch (Exception e) {

                        }
                    }

                });
            }
        } catch (Exception e) {
        }
        // createHeaderView and the refresh text, image and progress views used by the pull
        // listener come from BaseFragment.
        swiperefreshlayout = (SwipeRefreshLayoutHorizontal) mView.findViewById(R.id.swiperefreshlayout);

        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);//刷新真实滚动
        swiperefreshlayout.setRefreshing(false);
        // setRefreshLayoutEnabled only takes effect here, at first view creation; afterwards the
        // scroll listeners override the enabled state.
        swiperefreshlayout.setEnabled(swiperefreshlayout_enabled);

        // A completed pull runs reload, which resets page and counters; onPullEnable switches the
        // header text between the pull and release prompts as the pull crosses the trigger
        // distance.
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                try {
                    reload();
                } catch (Exception e) {

                }
            }

            /**
             * 下拉过程，获取刷新距离和状态
             * @param enabled 是否下拉距离超过规定值，如果没有超过，下拉松开后弹回，不刷新
             */
            @Override
            public void onPullEnable(boolean enabled) {
                refresh_textview.setText(enabled ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPullDistance(int distance) {

            }
        });


        // The seven tab and toggle layouts share OnSearchClick, which switches on the clicked
        // view's id.
        search_result_zh_layout.setOnClickListener(new OnSearchClick());
        search_result_yjbl_layout.setOnClickListener(new OnSearchClick());
        search_result_qhj_layout.setOnClickListener(new OnSearchClick());
        search_result_xl_layout.setOnClickListener(new OnSearchClick());
        search_result_chenged_layout.setOnClickListener(new OnSearchClick());
        search_result_shaixuan_layout.setOnClickListener(new OnSearchClick());
        quanwang_search_layout.setOnClickListener(new OnSearchClick());
        // The adapter kind comes from AdapterUtils and is given the list field; setGride applies
        // the grid flag chosen before the view was built.
        adapter_list = AdapterUtils.getGoodListAdapter(getContext(), list);
        adapter_list.setGride(isGride);

        if (showPaixu) {
            paixu_layout_2.setVisibility(View.VISIBLE);
        } else {
            paixu_layout_2.setVisibility(View.GONE);
        }
        //top排序
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size in pixels sizes both popups; getActivity must be non-null here, which holds
        // inside onCreateView.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The last argument 3 is passed to TopMiddlePopup as given; setType later picks which of
        // its items show.
        topMiddlePopup = new TopMiddlePopup(getContext(), dm.widthPixels, dm.heightPixels, 3);
        topMiddlePopup.setClickListener(new TopMiddlePopup.OnpopupWindowClick() {
            @Override
            public void click(int sort) {

                // The popup's chosen sort shadows the sort field here and is passed to the loader,
                // which stores it; search loads from here send 0 as the coupon argument.
                topMiddlePopup.dismiss();
                page = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.reset(0, true);
                }

                if ("-1".equals(channelID)) {  //搜索结果单独处理
                    searchData(type, page, sort, keyword, 0, price_min, price_max);
                } else if ("-2".equals(channelID)) {  //搜索结果单独处理

                    searchData(type, page, sort, keyword, 0, price_min, price_max);

                } else {
                    initData(type, page, channelID, sort);
                }


            }
        });

        //筛选排序
        searchShaixuanPopup = new SearchShaixuanPopup(getContext(),
                dm.widthPixels, dm.heightPixels);
        searchShaixuanPopup.setClickListener(new SearchShaixuanPopup.OnpopupWindowClick() {
            @Override
            public void click(int price_min_int, int price_max_int) {


                // Two non-negative bounds set the filter and close the popup, for example (50,
                // 200) gives price_min "50" and price_max "200". Any negative bound clears both,
                // and only -2 as the minimum also closes the popup.
                if (price_min_int >= 0 && price_max_int >= 0) {
                    price_min = String.valueOf(price_min_int);
                    price_max = String.valueOf(price_max_int);
                    searchShaixuanPopup.dismiss();
                } else {
                    price_min = "";
                    price_max = "";
                    if (price_min_int == -2) {
                        searchShaixuanPopup.dismiss();
                    }
                }
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.reset(0, true);
                }
                page = 1;
                if ("-1".equals(channelID)) {  //搜索结果单独处理
                    searchData(type, page, sort, keyword, 0, price_min, price_max);
                } else if ("-2".equals(channelID)) {  //搜索结果单独处理

                    searchData(type, page, sort, keyword, 0, price_min, price_max);

                } else {
                    initData(type, page, channelID, sort);
                }

            }
        });


        // Receives the sort codes picked by the tab clicks in OnSearchClick and reloads page 1
        // with that sort through the loader that matches channelID.
        onSortLister = new OnSortLister() {
            @Override
            public void onsortclick(int sort) {
                //重写数据刷新
                page = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.reset(0, true);
                }
                if ("-1".equals(channelID)) {  //搜索结果单独处理
                    searchData(type, page, sort, keyword, 0, price_min, price_max);
                } else if ("-2".equals(channelID)) {  //搜索结果单独处理

                    searchData(type, page, sort, keyword, 0, price_min, price_max);

                } else {
                    initData(type, page, channelID, sort);
                    Log.d("SearchResultFragment", "page=" + page + "==cid="
                            + channelID + "=sort==" + sort);
                }


            }
        };

        adapter_list.setHasStableIds(true);
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        recyclerViewNoBugLinearLayoutManager.setItemPrefetchEnabled(true);
        search_result_listview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        // Runs when the list nears its end. Searches request ++page; category channels move from
        // page 0 to 1, otherwise they reuse the page the handler took from min_id.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(recyclerViewNoBugLinearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if ("-1".equals(channelID)) {  //搜索结果单独处理
                    searchData(type, ++page, sort, keyword, 0, price_min, price_max);
                } else if ("-2".equals(channelID)) {  //搜索结果单独处理

                    searchData(type, ++page, sort, keyword, 0, price_min, price_max);

                } else {
                    // A category channel that has never loaded is still at page 0, so the first
                    // load-more asks for page 1.
                    if (page == 0) {
                        initData(type, ++page, channelID, sort);
                    } else {
                        initData(type, page, channelID, sort);
                    }
                }

                // After a load-more to page 1 the scroll listener stops asking for more; from page
                // 2 on it keeps asking until the handler sees a short page.
                if (page == 1) {
                    endlessRecyclerOnScrollListener.setHasMore(false);
                } else {
                    endlessRecyclerOnScrollListener.setHasMore(true);
                }
                // Lets the load-more footer start its animation and stops searchData from also
                // showing the full-screen loading dialog.
                isLoadMoreing = true;

                // The loading dialog is created lazily here, so the first page 1 search shown
                // before any load-more has no dialog to show.
                if (loadingDialog == null && getContext() != null)
                    loadingDialog = new LoadingDialog(getContext(), R.style.common_dialog);//底部加载动画

            }
        };
        // The list background depends on which adapter class AdapterUtils returned.
        if (adapter_list instanceof SearchRsultListAdapter2) {
            search_result_listview.setBackgroundColor(ColorUtil.formtColor("#FFFFFF"));
        } else {
            search_result_listview.setBackgroundColor(ColorUtil.formtColor("#F7F7F7"));
        }
        search_result_listview.addOnScrollListener(endlessRecyclerOnScrollListener);
        search_result_listview.setAdapter(adapter_list);
        Log.i("===========", "setAdapter时Rv：" + adapter_list.hashCode());

        // Opens HomeSearchActivity for the tapped item, using its proName text as both name and
        // keyword.
        adapter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView proName = (TextView) view.findViewById(R.id.proName);
                String name = String.valueOf(proName.getText());
                // The tag is read through String.valueOf, so a missing tag becomes the text
                // "null", which is why the check below rejects that string as well as empty.
                String secondCid = String.valueOf(proName.getTag());

                //直接进入搜索页
                Intent intent = new Intent(getContext(), HomeSearchActivity.class);
                intent.putExtra("name", name);
                if (!TextUtils.isEmpty(secondCid) && !"null".equals(secondCid)) {

                    intent.putExtra("second_cid", secondCid);
                }
                intent.putExtra("keyword", name);
                try {
                    intent.putExtra("cid", cid);
                } catch (Exception e) {
                }
                intent.putExtra("CenterTitle", true);
                startActivity(intent);


            }
        });

        // Estimates how far the list has scrolled to decide whether to show the back-to-top
        // button; exceptions such as a missing first view are swallowed.
        search_result_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                try {
                    int firstItemPosition = recyclerViewNoBugLinearLayoutManager
                            .findFirstVisibleItemPosition();

                    View firstItemView = recyclerViewNoBugLinearLayoutManager
                            .findViewByPosition(firstItemPosition);
                    // Assumes rows of equal height; for example position 10, height 450 and top
                    // -100 give 10 * 450 + 100 = 4600, which shows the button.
                    int scroll_distance = firstItemPosition
                            * firstItemView.getHeight() - firstItemView.getTop();

                    if (scroll_distance > 4000) {

                        floatingactionbutton.setVisibility(View.VISIBLE);

                    } else {

                        floatingactionbutton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });


        // Wraps adapter_list so a footer row sits after the goods and is then attached to the list
        // as its adapter.
        loadMoreAdapter = LoadMoreWrapper.with(adapter_list)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)  //是否显示views:noMoreView or loadFailedView
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {//加载更多监听器

                        try {
                            // The wrapper may call this on its own; only a load started by the
                            // scroll listener, which sets isLoadMoreing, animates the footer and
                            // keeps the enabled handle.
                            if (!isLoadMoreing) return;

                            GifImageView gifImageView = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                            //显示默认等待加载动画
                            byte[] gifbyte = ImageUtils.getLoading_img(getContext());
                            // Uses the loading GIF bytes from ImageUtils when present and
                            // otherwise falls back to the bundled loading_dialog drawable.
                            if (gifbyte != null) {
                                Glide.with(getContext())//加载本地gif图片
                                        .load(gifbyte)
                                        .into(gifImageView);
                            } else {
                                Glide.with(getContext())//加载本地gif图片
                                        .load(R.drawable.loading_dialog)
                                        .into(gifImageView);
                            }
                            if (gifImageView != null) {
                                gifImageView.startAnimation();
                            }


                            // Kept so the handler can switch load-more off at the last page and
                            // reload can switch it back on.
                            loadMoreEnabled = enabled;//存成员变量
                        } catch (Exception e) {

                        }

                    }
                }).into(search_result_listview);


        //监听刷新手势
        search_result_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                // Pull-to-refresh is only enabled while the first visible child's top is at or
                // below zero offset, meaning the list is scrolled to its start; an empty list
                // counts as at the top.
                int top = recyclerView != null && recyclerView.getChildCount() != 0 ? recyclerView.getChildAt(0).getTop() : 0;

                if (top < 0) {
                    swiperefreshlayout.setEnabled(false);
                } else {
                    swiperefreshlayout.setEnabled(true);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        //推荐界面
        youLoveFrafment = (YouLoveFrafment) getChildFragmentManager()
                .findFragmentById(R.id.shoptuijianfrafment_layout);
        // Picks the empty-result text for the recommendation fragment: the default message when no
        // application text is set or it is "null", the default plus a full-size layout when a
        // keyword is present, otherwise the application text.
        if (TextUtils.isEmpty(AppApplication.NODATA_TEXT)
                || "null".equals(AppApplication.NODATA_TEXT)) {
            youLoveFrafment.setShowNoMsgLayout("暂无您想找的商品~");
        } else {
            if (!TextUtils.isEmpty(keyword)) {

                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rl.setMargins(0, 0, 0, 0);
                youlove_layout.setLayoutParams(rl);

                youLoveFrafment.setShowNoMsgLayout("暂无您想找的商品~");
            } else {

                youLoveFrafment.setShowNoMsgLayout(AppApplication.NODATA_TEXT);
            }
        }
        //监听刷新手势
        youLoveFrafment.shop_tuijian_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Same rule as the result list: refreshing is only allowed while the
                // recommendation list is at its start.
                int top = recyclerView != null && recyclerView.getChildCount() != 0 ? recyclerView.getChildAt(0).getTop() : 0;
                if (top < 0) {
                    swiperefreshlayout.setEnabled(false);
                } else {
                    swiperefreshlayout.setEnabled(true);
                }

            }


        });

    }

    /**
     * 描述：取消加载更多显示的加载动画
     */
    private void hideLoadMoreDialog() {
        // Turns off the no-more footer and redraws the row at index list.size(), one past the last
        // list entry, where the footer sits; exceptions are dropped.
        try {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            adapter_list.notifyItemChanged(list.size());
        } catch (Exception e) {

        }
    }

    /**
     * Full restart used by pull-to-refresh and the failure view: hides the footer, resets paging
     * and the counter, shows the progress header, loads page 1 and re-enables load-more.
     */
    private void reload() throws Exception {
        hideLoadMoreDialog();

        isReload = true;

        if (endlessRecyclerOnScrollListener != null) {
            endlessRecyclerOnScrollListener.reset(0, true);//加载更多重置

        }

        // Header text, arrow image and progress bar are BaseFragment views; they are cleared again
        // by the handler in both cases.
        refresh_textview.setText("正在刷新");
        refresh_imageview.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        page = 1;
        // With netTimes set to 1, the first response of this reload brings it to 2, so message 0
        // is applied without waiting for a new classification load.
        netTimes = 1;//重置请求次数为1
        if ("-1".equals(channelID)) {  //搜索结果单独处理
            searchData(type, page, sort, keyword, isCoupon, price_min, price_max);
        } else if ("-2".equals(channelID)) {  //搜索结果单独处理

            searchData(type, page, sort, keyword, isCoupon, price_min, price_max);

        } else {
            initData(type, page, channelID, sort);
        }
        // Throws if loadMoreEnabled is still null; both callers catch exceptions, so the load
        // above has already been started.
        loadMoreEnabled.setLoadMoreEnabled(true);
    }

    /**
     * 描述：设置需要显示空消息区域的位置
     */
    public void setNomsgPostion() {
        // Posts the change to the handler so it runs on the main thread after current work;
        // without a handler nothing happens.
        try {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (no_msg_layout != null) {
                            // Full-width block 180 dp tall, with a left margin of 10 dp converted
                            // by ScreenTools and a top margin of 20 pixels.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, ScreenTools.instance(getContext()).dip2px(180));
                            layoutParams.gravity = Gravity.NO_GRAVITY;
                            layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                            layoutParams.setMargins(ScreenTools.instance(getContext()).dip2px(10), 20, 0, 0);
                            no_msg_layout.setGravity(Gravity.NO_GRAVITY);
                            no_msg_layout.setLayoutParams(layoutParams);
                        }
                    }
                });

            }
        } catch (Exception e) {

        }
    }

    /**
     * 描述：获取分类数据
     */
    public void initClassificationData(final String cid) {

        // Header lists are emptied first so a failed or skipped load leaves no data from an
        // earlier channel.
        category.clear();
        imgs.clear();
        try {
            // Negative ids such as "-1" and "-2" have no categories; counting one load here lets
            // the list response alone reach the netTimes threshold of 2.
            if (Integer.valueOf(cid) < 0) {
                netTimes = netTimes + 1;
                return;
            }
        } catch (Exception e) {
            // A non-numeric id is only logged and still goes on to the cache lookup and the
            // request.
            Log.i("initClassificationData", "===error==channelID=转换数字失败=======");
        }

        // Cache key is the prefix plus the id, for example cid "12" gives "getGoodCategory12".
        final String key = "getGoodCategory" + cid;//获取缓存字符串的key
        String jsonStr = CacheUtils.getInstance().getData(getContext(), key);

        // A cached copy is shown first: its data.category and data.img fill the header lists,
        // netTimes is counted and message 0 is posted.
        if (!TextUtils.isEmpty(jsonStr)) {  //首先从缓存读取数据显示，没有在联网请求
            try {
                HashMap goodCategoryMap = (HashMap) JsonUtils.stringToJsonObject(jsonStr);
                if (goodCategoryMap != null) {
                    netTimes = netTimes + 1;
                    //先加载缓存数据
                    HashMap hasm = (HashMap) goodCategoryMap.get("data");
                    ArrayList goodCategory = (ArrayList) hasm.get("category");
                    ArrayList goodImgs = (ArrayList) hasm.get("img");

                    if (goodCategory.size() > 0) category.addAll(goodCategory);
                    if (goodImgs.size() > 0) imgs.addAll(goodImgs);
                    //发送通知显示界面数据
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);

                    // Once set this is not cleared in this class, so later network responses for
                    // this fragment only refresh the cache.
                    isPreLoadClassificationData = true;

                }

            } catch (Exception e) {
            }

        }

        // The network response always counts toward netTimes and always overwrites the cache with
        // the whole response map, whose data entry the cache branch above reads.
        GoodService.getInstance(getContext()).getGoodCategory(cid, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                netTimes = netTimes + 1;
                // Without a cached copy on screen, the response fills the header lists and posts
                // message 0 itself.
                if (!isPreLoadClassificationData) {
                    try {
                        HashMap hasm = (HashMap) map.get("data");
                        ArrayList goodCategory = (ArrayList) hasm.get("category");
                        ArrayList goodImgs = (ArrayList) hasm.get("img");
                        if (goodCategory.size() > 0) category.addAll(goodCategory);
                        if (goodImgs.size() > 0) imgs.addAll(goodImgs);
                        Log.i(TAG, "===========预加载数据==");
                        //发送通知显示界面数据
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } catch (Exception e) {

                        Log.i("---", "===========ERROR====initClassificationData======");

                    }
                }

                CacheUtils.getInstance().setData(getContext(), key, map);


            }

            @Override
            public void fail(HashMap mHashMap) {
                Log.i(TAG, "==========fail==");
                // A failed classification load is reported like a failed list load, so an empty
                // first page shows the failure view.
                handler.sendEmptyMessage(400);
            }
        }, this));
    }


    /**
     * 描述：按销量、佣金比排序的接口
     */
    public interface OnSortLister {
        /**
         * Receives the sort code chosen by a tab; initView installs the one implementation used in
         * this class.
         */
        void onsortclick(int i);
    }

    /**
     * 描述：排序的监听器对象
     */
    private OnSortLister onSortLister;

    /**
     * 描述：设置cid
     */
    public void setCid(String cid) {
        // cid is also set by initData, and it is part of the search cache key and request and of
        // the item click extras.
        this.cid = cid;
    }

    /*
    设置是否只显示优惠券
     */
    public void setIsCoupon(int isCoupon) {
        // Takes effect on the next load; searchData and reload read this field.
        this.isCoupon = isCoupon;
    }

    public void setShaixuanVisibilty(boolean isShow) {

        isShowShaixuan = isShow;

    }

    /**
     * 设置商品类型并刷新相关控件的显示
     *
     * @param type 商品类型
     */
    public void setType(int type) {

        // Stores the type and updates the filter widgets that depend on it; onResume and both
        // loaders call it.
        this.type = type;

        // Type 4 always hides the commission box; other types show it only on the "-1" search view
        // and otherwise leave it as it is.
        if (type == 4) {
            setShowYongjin(false);
        } else {
            if ("-1".equals(channelID)) {
                setShowYongjin(true);
            }

        }


        // Both branches here set GONE, so the filter tab and the site toggle below stay hidden for
        // every type.
        if (search_result_shaixuan_layout != null) {
            if (isShowShaixuan) {
                search_result_shaixuan_layout.setVisibility(View.GONE);
            } else {
                search_result_shaixuan_layout.setVisibility(View.GONE);
            }

        }

        if (quanwang_search_layout != null) {
            if (type == 1) {

                quanwang_search_layout.setVisibility(View.GONE);

            } else {
                quanwang_search_layout.setVisibility(View.GONE);

            }

        }

        // isShowYongjin selects both the commission tab's visibility and the items offered by
        // topMiddlePopup: 0, 1, 2 when shown, otherwise 0, 3, 4.
        if (search_result_yjbl_layout != null) {
            if (isShowYongjin) {
                search_result_yjbl_layout.setVisibility(View.VISIBLE);
                if (topMiddlePopup != null) {
                    topMiddlePopup.setShowItemsIds(new int[]{0, 1, 2});
                }
            } else {
                search_result_yjbl_layout.setVisibility(View.GONE);
                if (topMiddlePopup != null) {
                    topMiddlePopup.setShowItemsIds(new int[]{0, 3, 4});
                }
            }
        }

        // The price range inputs in the filter popup are shown only for type 1.
        if (searchShaixuanPopup != null) {
            if (type != 1) {

                searchShaixuanPopup.setPrice_searchIsshow(View.GONE);
            } else {

                searchShaixuanPopup.setPrice_searchIsshow(View.VISIBLE);
            }

        }


    }


    /**
     * 描述：初始化首次数据
     */
    public void initData(int type, int page, final String cid, int sort) {

        // Loads one page of a category channel; type, sort, cid and page are stored first because
        // the handler and later load-more calls read them.
        setType(type);
        this.sort = sort;
        this.cid = cid;
        this.page = page;
        //缓存获取方法们
        goodlist_cache = false;
        // Cache key joins page, cid and sort, for example page 1, cid "12", sort 0 gives
        // "getGoodsList1120".
        final String key = "getGoodsList" + page + cid + String.valueOf(sort);//获取缓存字符串的key
        String jsonStr = CacheUtils.getInstance().getData(getContext(), key);

        if (!TextUtils.isEmpty(jsonStr)) {  //首先从缓存读取数据显示，没有在联网请求
            try {
                HashMap goodCategoryMap = (HashMap) JsonUtils.stringToJsonObject(jsonStr);
                if (goodCategoryMap != null) {

                    // A readable cached copy counts toward netTimes even when its goods list turns
                    // out empty.
                    netTimes = netTimes + 1;

                    //先加载缓存数据
                    ArrayList goodList = (ArrayList) goodCategoryMap.get("goodsList");

                    // Only a non-empty cached list is shown; an empty one leaves goodlist_cache
                    // false so the network response is posted instead.
                    if (goodList.size() > 0) {//先加载缓存数据
                        //发送通知显示界面数据
                        Message message = new Message();
                        message.what = 0;
                        searchDataObj.setArrayList(goodList);
                        try {

                            // The cached min_id becomes the next page number; if it is missing or
                            // not a number, the previous value stays.
                            searchDataObj.setNextPageNum(Integer.valueOf(String.valueOf(goodCategoryMap.get("min_id"))));
                        } catch (Exception e) {

                        }
                        handler.sendMessage(message);
                        // Marks that this page is already on screen, so the network callback below
                        // only refreshes the cache.
                        goodlist_cache = true;
                    }


                }

            } catch (Exception e) {

            }

        }

        // Requests the page with sort and type as strings and an empty fifth argument; the lifeful
        // listener is tied to this fragment.
        GoodService
                .getInstance(getContext())
                .getGoodsList(page, cid, String.valueOf(sort), String.valueOf(type), "", new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap mHashMap) {
                        // 刷新完成
                        if (mHashMap.get("data") != null) {
                            // Only a response with a data field counts toward netTimes; without
                            // one the handler gets 400.
                            netTimes = netTimes + 1;
                            ArrayList<ArrayList> goodList = null;
                            try {
                                goodList = (ArrayList) ((HashMap) mHashMap.get("data")).get("goodsList");
                            } catch (Exception e) {
                                Log.i("ERROR", "===SearchResultFragment======error===========");
                            }

                            //发送通知显示界面数据
                            Message message = new Message();
                            message.what = 0;
                            // A missing or unreadable goodsList becomes an empty list, which the
                            // handler treats as no results or as the end of paging.
                            searchDataObj.setArrayList(goodList == null ? new ArrayList() : goodList);
                            try {
                                searchDataObj.setNextPageNum(Integer.valueOf(String.valueOf(((HashMap) mHashMap.get("data")).get("min_id"))));
                            } catch (Exception e) {

                            }
                            // Only non-empty pages are cached, so an empty answer never replaces a
                            // useful cached page.
                            if (goodList != null && goodList.size() > 0) {
                                //存缓存数据
                                CacheUtils.getInstance().setData(getContext(), key, mHashMap.get("data"));
                                Log.i(TAG, "===========预加载数据==");
                            }
                            // When a cached page was already posted, the fresh data still replaces
                            // searchDataObj's contents but is not posted again.
                            if (!goodlist_cache) {

                                handler.sendMessage(message);

                            }
                        } else {
                            // A response without data counts as a failure.
                            handler.sendEmptyMessage(400);
                        }


                    }

                    @Override
                    public void fail(HashMap mHashMap) {
                        // 刷新失败
                        handler.sendEmptyMessage(400);

                    }
                }, SearchResultFragment.this));
    }

    //加载更多初始化
    public void reSet() {
        // Lets a host restart end-of-list detection, for example after changing the query from
        // outside.
        if (endlessRecyclerOnScrollListener != null) {
            endlessRecyclerOnScrollListener.reset(0, true);
        }
    }


    /**
     * 描述：初始化数据
     */
    public void searchData(int type, int page, int sort, final String keyword,
                           int isCoupon, String price_min, String price_max) {

        // The full-screen loading dialog shows only for a first page that was not started by
        // load-more, and only after load-more has created the dialog.
        if (!isLoadMoreing && loadingDialog != null && page == 1) {
            loadingDialog.show();
        }
        setType(type);
        Log.i(TAG, "=========page=" + page);
        // Page, sort, keyword and price bounds are stored for later load-more and refresh calls;
        // the isCoupon argument is only used in the cache key.
        this.page = page;
        this.sort = sort;
        this.keyword = keyword;
        this.price_max = price_max;
        this.price_min = price_min;
        // A "-1" search with an empty keyword or the text "null" makes no request and posts 400,
        // which on page 0 or 1 shows the recommendation layout when nothing is held.
        if ((TextUtils.isEmpty(keyword) || "null".equals(keyword)) && "-1".equals(channelID)) {
            if (handler != null) {
                handler.sendEmptyMessage(400);
            }
            return;
        }
        //缓存关键字
        new Thread() {

            @Override
            public void run() {

                super.run();
                // Background thread that records the keyword in the history table through
                // greenDAO, adding a row only when no row has the same content.
                if (!TextUtils.isEmpty(keyword)) {

                    HistoricalRecordDao historicalRecordDao = DbManager.getInstance(getContext()).
                            getDaoSession().getHistoricalRecordDao();
                    List<HistoricalRecord> historicalRecords =
                            historicalRecordDao.queryBuilder()
                                    .where(HistoricalRecordDao.Properties.Content.eq(keyword))
                                    .orderDesc(HistoricalRecordDao.Properties.CreateTime)
                                    .list();
                    if (historicalRecords.size() == 0) {
                        HistoricalRecord historicalRecord = new HistoricalRecord();
                        historicalRecord.setContent(keyword);
                        // Stores the creation time as the text form of java.util.Date, which is
                        // what the history query orders by.
                        historicalRecord.setCreateTime((new Date()).toString());
                        long historicalRecordId = historicalRecordDao.insert(historicalRecord);
                    }
                }
            }
        }.start();
        //缓存获取方法们
        final String key = "searchData" + type + page + cid + String.valueOf(sort) + keyword
                + isCoupon + price_min + price_max + String.valueOf(this.isCoupon);//获取缓存字符串的key
        // Cache key joins type, page, cid, sort, keyword, the isCoupon argument, both price bounds
        // and the isCoupon field, so any change in these makes a separate cache entry.
        String jsonStr = CacheUtils.getInstance().getData(getContext(), key);

        if (!TextUtils.isEmpty(jsonStr)) {  //首先从缓存读取数据显示，没有在联网请求
            try {
                ArrayList goodCategoryList = (ArrayList) JsonUtils.stringToJsonObject(jsonStr);
                if (goodCategoryList != null) {
                    netTimes = netTimes + 1;

                    // Only a non-empty cached list is shown; a readable but empty cache leaves
                    // goodlist_cache as it was.
                    if (goodCategoryList.size() > 0) {//先加载缓存数据
                        //发送通知显示界面数据
                        Message message = new Message();
                        message.what = 0;
                        searchDataObj.setArrayList(goodCategoryList);
                        handler.sendMessage(message);

                        // Marks the page as already shown so the network callback only updates
                        // searchDataObj and the cache.
                        goodlist_cache = true;
                    }


                }

            } catch (Exception e) {

            }

        } else {
            // No cached text means the network result is the one to post.
            goodlist_cache = false;
        }

        // Type 1 uses a separate request that also takes isQuanWangSearch and the price bounds;
        // other types go through searchGoods, which takes neither.
        if (type == 1) {//全网搜索
            GoodService.getInstance(getContext())
                    .getTaobaoDataForm_znOrqw(isQuanWangSearch, page, keyword, sort,
                            price_min, price_max, String.valueOf(this.isCoupon),
                            new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                                @Override
                                public void success(HashMap mHashMap) {
                                    // 刷新完成
                                    netTimes = netTimes + 1;
                                    Log.i(TAG, "=========success=" + new Gson().toJson(mHashMap));
                                    // This path counted netTimes already, whether or not the
                                    // response has data.
                                    if (mHashMap.get("data") != null) {
                                        ArrayList list = new ArrayList();
                                        try {
                                            list = (ArrayList) mHashMap.get("data");
                                            searchDataObj.setArrayList(list);
                                        } catch (Exception e) {
                                        }

                                        ArrayList goodList = (ArrayList) mHashMap.get("data");

                                        // Only non-empty result lists are cached; the list is also
                                        // set on the message, though the handler reads
                                        // searchDataObj.
                                        if (goodList != null && goodList.size() > 0) {
                                            //存缓存数据
                                            CacheUtils.getInstance().setData(getContext(), key, goodList);
                                            Log.i(TAG, "===========预加载数据==");
                                        }
                                        // Posts only when no cached page was shown; otherwise the
                                        // new results wait in searchDataObj and the cache.
                                        if (!goodlist_cache) {
                                            //发送通知显示界面数据
                                            Message message = new Message();
                                            message.what = 0;
                                            message.obj = goodList;
                                            handler.sendMessage(message);

                                        }

                                    } else {
                                        handler.sendEmptyMessage(400);
                                    }


                                }

                                @Override
                                public void fail(HashMap mHashMap) {
                                    // 刷新失败
                                    Log.i(TAG, "=========fail=");
                                    handler.sendEmptyMessage(400);

                                }
                            }, SearchResultFragment.this));
        } else {
            GoodService.getInstance(getContext())
                    .searchGoods(type, page, String.valueOf(sort), cid,
                            keyword, String.valueOf(this.isCoupon),
                            new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                                @Override
                                public void success(HashMap mHashMap) {
                                    // 刷新完成
                                    Log.i(TAG, "=========success=" + new Gson().toJson(mHashMap));
                                    if (mHashMap.get("data") != null) {
                                        // Here netTimes counts only when the response carries
                                        // data, unlike the type 1 path.
                                        netTimes = netTimes + 1;

                                        ArrayList list = new ArrayList();
                                        try {
                                            list = (ArrayList) mHashMap.get("data");
                                            searchDataObj.setArrayList(list);
                                        } catch (Exception e) {

                                        }

                                        try {
                                            ArrayList goodList = (ArrayList) mHashMap.get("data");

                                            if (goodList != null && goodList.size() > 0) {
                                                //存缓存数据
                                                CacheUtils.getInstance().setData(getContext(), key, goodList);
                                                Log.i(TAG, "===========预加载数据==");
                                            }

                                            if (!goodlist_cache) {
                                                //发送通知显示界面数据
                                                Message message = new Message();
                                                message.what = 0;
                                                message.obj = goodList;
                                                handler.sendMessage(message);

                                            }

                                        } catch (Exception e) {
                                            // A data field that is not a list ends up here and is
                                            // shown as a failure.
                                            handler.sendEmptyMessage(400);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(400);
                                    }


                                }

                                @Override
                                public void fail(HashMap mHashMap) {
                                    // 刷新失败
                                    Log.i(TAG, "=========fail=");
                                    handler.sendEmptyMessage(400);


                                }
                            }, SearchResultFragment.this));
        }


    }

    /**
     * Mutable holder shared between the loaders and the handler; nextPageNum starts at 0, which
     * the handler treats as no next page.
     */
    class SerarchData {
        private int nextPageNum = 0;
        private ArrayList arrayList = new ArrayList();

        public int getNextPageNum() {
            return nextPageNum;
        }

        public void setNextPageNum(int nextPageNum) {
            this.nextPageNum = nextPageNum;
        }

        public ArrayList getArrayList() {
            return arrayList;
        }

        public void setArrayList(ArrayList arrayList) {
            this.arrayList = arrayList;
        }
    }


    /**
     * Returns every tab to its off color and grey arrows; the filter label stays highlighted while
     * both price bounds are set.
     */
    public void setTabBgDef() {
        if (getResources() == null) return;
        search_result_zh_text.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
        search_result_yjbl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
        search_result_qhj_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
        search_result_xl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
        search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
        if (TextUtils.isEmpty(price_max) || TextUtils.isEmpty(price_min)) {

            search_result_shaixuan_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
        }
        yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
        yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
        youhuiquan_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
        youhuiquan_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
        xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
        xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
    }

    /**
     * Resets all tabs, then marks the combined tab as active.
     */
    public void setTabZonghe() throws Exception {
        if (getResources() == null) return;
        setTabBgDef();
        search_result_zh_text.setTextColor(getResources().getColor(R.color.searchResultTabColor_on));
        search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
    }

    /**
     * Handles the tab row: each sort tab keeps its direction in a view tag and sends a code
     * through onSortLister, whose values depend on whether type is 1, 2 or 3.
     */
    class OnSearchClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.search_result_zh_layout://综合
                    setTabBgDef();
                    search_result_zh_text.setTextColor(getContext().getResources().getColor(R.color.searchResultTabColor_on));
                    search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    InputMethodManager imm3 = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden first so it does not cover the sort popup; the
                    // cast assumes the fragment is hosted by an Activity.
                    if (((Activity) getContext()).getWindow().peekDecorView() != null) {

                        imm3.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    //综合位置
                    topMiddlePopup.setType(type);
                    // With the dialog allowed, taps toggle topMiddlePopup under the tab row;
                    // otherwise a tap restores sort 0, and nothing is requested when sort is
                    // already 0.
                    if (isZongheCanClickShowDialog) {

                        if (topMiddlePopup.isShowing()) {
                            topMiddlePopup.dismiss();
                        } else {
                            topMiddlePopup.show(paixu_layout_2);
                        }
                    } else {

                        if (sort != 0) {
                            onSortLister.onsortclick(0);
                        }

                    }

                    break;

                case R.id.search_result_yjbl_layout://佣金比例
                    setTabBgDef();
                    // The tag on yongjin_1 stores direction: "0" sends 6 for types 1 to 3 or 5
                    // otherwise and sets the tag to "1"; any other tag, including none, sends 7 or
                    // 8 and sets it back to "0".
                    int yongjin_sort = 8;
                    if (onSortLister != null) {
                        if ("0".equals(yongjin_1.getTag())) {

                            if (type == 1 || type == 2 || type == 3) {  //试淘宝逻辑
                                yongjin_sort = 6;
                            } else {

                                yongjin_sort = 5;
                            }
                            yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                            yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);

                            onSortLister.onsortclick(yongjin_sort);
                            yongjin_1.setTag("1");
                        } else {  //高到低
                            // For example type 2 with a tag of "1" sends 7 and shows the up arrow.
                            if (type == 1 || type == 2 || type == 3) { //试淘宝&&天猫逻辑
                                yongjin_sort = 7;
                            } else {  //京淘逻辑
                                yongjin_sort = 8;
                            }
                            yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                            yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                            onSortLister.onsortclick(yongjin_sort);
                            yongjin_1.setTag("0");
                        }


                    }
                    search_result_yjbl_txt.setTextColor(getContext().getResources().getColor(R.color.searchResultTabColor_on));

                    break;

                case R.id.search_result_qhj_layout://券后价
                    setTabBgDef();
                    int youhuiquan_sort = 3;
                    if (onSortLister != null) {
                        // Same toggle on youhuiquan_1: a tag of "0" sends 4 for types 1 to 3 or 1
                        // otherwise, with the up arrow.
                        if ("0".equals(youhuiquan_1.getTag())) {
                            if (type == 1 || type == 2 || type == 3) {  //试淘宝

                                youhuiquan_sort = 4;

                            } else {
                                youhuiquan_sort = 1;
                            }

                            youhuiquan_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                            youhuiquan_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);

                            onSortLister.onsortclick(youhuiquan_sort);
                            youhuiquan_1.setTag("1");

                        } else {  //券后价高到低
                            // Any other tag sends 5 for types 1 to 3 or 2 otherwise, with the down
                            // arrow, and stores "0".
                            if (type == 1 || type == 2 || type == 3) {  //试淘宝

                                youhuiquan_sort = 5;

                            } else {
                                youhuiquan_sort = 2;
                            }

                            youhuiquan_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                            youhuiquan_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                            onSortLister.onsortclick(youhuiquan_sort);
                            youhuiquan_1.setTag("0");
                        }


                    }

                    search_result_qhj_txt.setTextColor(getContext().getResources().getColor(R.color.searchResultTabColor_on));

                    break;

                case R.id.search_result_xl_layout://销量
                    setTabBgDef();
                    int xiaoliang_sort = 2;
                    if (onSortLister != null) {
                        // xiaoliang_1's tag "0" sends 3 for types 1 to 3 or 7 otherwise; any other
                        // tag sends 2 or 4. The tag is stored before the call here, unlike the
                        // other two tabs.
                        if ("0".equals(xiaoliang_1.getTag())) {  //销量高到低
                            if (type == 1 || type == 2 || type == 3) {  //试淘宝
                                xiaoliang_sort = 3;
                            } else {
                                xiaoliang_sort = 7;
                            }

                            xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                            xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                            xiaoliang_1.setTag("1");
                            onSortLister.onsortclick(xiaoliang_sort);
                        } else {
                            if (type == 1 || type == 2 || type == 3) {  //试淘宝
                                xiaoliang_sort = 2;
                            } else {
                                xiaoliang_sort = 4;
                            }

                            xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                            xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                            xiaoliang_1.setTag("0");
                            onSortLister.onsortclick(xiaoliang_sort);
                        }


                    }

                    search_result_xl_txt.setTextColor(getContext().getResources().getColor(R.color.searchResultTabColor_on));
                    break;

                case R.id.search_result_shaixuan_layout://筛选

                    setTabBgDef();

                    if (onSortLister != null) {
                        // The tag change does not affect the popup, which opens below the tab row;
                        // the chosen prices come back through the listener set in initView.
                        if ("0".equals(search_result_shaixuan_txt.getTag())) {

                            search_result_shaixuan_txt.setTag("1");

                        } else {

                            xiaoliang_1.setTag("0");
                        }

                    }
                    //显示筛选框
                    searchShaixuanPopup.show(paixu_layout_2);

                    search_result_shaixuan_txt.setTextColor(getContext().getResources().getColor(R.color.searchResultTabColor_on));
                    break;
                case R.id.search_result_chenged_layout://改变布局方式
                    // Switches the adapter between list and grid, swaps the icon and writes the
                    // choice into isGrideGlobal when the host is MainTabAcitivity or
                    // HomeTabLayoutSearchActivity.
                    if (isGride) {
                        adapter_list.setGride(false);
                        isGride = false;
                        search_result_chenged_img.setBackgroundResource(R.mipmap.searchresultctrl_hengbtn);
                        try {
                            if (getActivity() instanceof MainTabAcitivity) {
                                ((MainTabAcitivity) getActivity()).isGrideGlobal = isGride;
                            } else if (getActivity() instanceof HomeTabLayoutSearchActivity) {
                                ((HomeTabLayoutSearchActivity) getActivity()).isGrideGlobal = isGride;
                            } else {
                                // Any other host returns here, so the list is not scrolled to the
                                // top in that case.
                                return;
                            }
                        } catch (Exception e) {

                        }

                    } else {
                        isGride = true;
                        adapter_list.setGride(true);
                        search_result_chenged_img.setBackgroundResource(R.mipmap.searchresultctrl_shubtn);
                        try {
                            if (getActivity() instanceof MainTabAcitivity) {
                                ((MainTabAcitivity) getActivity()).isGrideGlobal = isGride;
                            } else if (getActivity() instanceof HomeTabLayoutSearchActivity) {
                                ((HomeTabLayoutSearchActivity) getActivity()).isGrideGlobal = isGride;
                            } else {
                                return;
                            }
                        } catch (Exception e) {

                        }
                    }
                    try {

                        // Jumping to the top after a layout switch keeps the visible rows
                        // consistent with the new layout.
                        search_result_listview.scrollToPosition(0);
                    } catch (Exception e) {

                    }

                    break;

                case R.id.quanwang_search_layout://切换全网搜/站内搜
                    // Flips between the two search scopes and updates the label, background and
                    // tag; the flag is sent with type 1 searches.
                    if (isQuanWangSearch) {
                        quanwang_search_layout.setBackgroundResource(R.drawable.search_quanwang_2);
                        quanwang_search_txt.setTextColor(ColorUtil.formtColor("#FFFFFF"));
                        quanwang_search_txt.setText("切换全网搜");
                        quanwang_search_layout.setTag("1");
                        isQuanWangSearch = false;
                    } else {
                        quanwang_search_layout.setBackgroundResource(R.drawable.search_quanwang_1);
                        quanwang_search_txt.setTextColor(ColorUtil.formtColor("#FF0036"));
                        quanwang_search_txt.setText("切换站内搜");
                        quanwang_search_layout.setTag("0");
                        isQuanWangSearch = true;
                    }

                    page = 1;
                    if (endlessRecyclerOnScrollListener != null) {
                        endlessRecyclerOnScrollListener.reset(0, true);
                    }
                    // Always reloads through searchData, whatever the channel, with the coupon
                    // argument 0.
                    searchData(type, page, sort, keyword, 0, price_min, price_max);
                    break;
                default:
                    break;
            }

        }


    }

    /**
     * Bound by ButterKnife to the floating button that the scroll listener shows after a long
     * scroll.
     */
    @OnClick(R.id.gotoTop_btn)
    public void gotoTop_btn() {
        search_result_listview.scrollToPosition(0);

    }


    @Override
    public void onDestroy() {
        // Resets page and drops the adapter reference before the base class tears down; an open
        // sort popup is dismissed so it does not outlive the fragment.
        page = 0;
        adapter_list = null;
        if (topMiddlePopup != null && topMiddlePopup.isShowing()) {
            topMiddlePopup.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void onStop() {

        // Dismisses an open sort popup whenever the fragment stops, so it is not left over the
        // next screen.
        if (topMiddlePopup != null && topMiddlePopup.isShowing()) {
            topMiddlePopup.dismiss();
        }

        super.onStop();

    }
}
