/*
 * Shows a paged, sortable goods list in a pull-to-refresh RecyclerView, with a header built from
 * server config into group. Two fetch paths feed one main-thread Handler. searchGoods is used when
 * the intent's CenterTitle flag is true and initData otherwise, and each delivers message 0 with a
 * page of goods. initPageConfig delivers message 1 with header view data, and failures deliver
 * 400. initData and initPageConfig first replay a non-empty cached response; when they do, the
 * network result only refreshes the cache. The fields page, sort, type, keyword and cid are shared
 * by the fetch methods, the sort tabs, pull-to-refresh and the load-more footer, and the handler
 * reads page to choose between replacing and appending.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.by.yuquan.app.adapter.base.AdapterUtils;
import com.by.yuquan.app.adapter.base.BaseGoodListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索结果fragment
 */

public class HomeTianmaoSearchFragment extends BaseFragment {
    @BindView(R.id.search_content)
    LinearLayout search_content;

    @BindView(R.id.search_result_zh_text)
    public TextView search_result_zh_text;
    @BindView(R.id.search_result_zh_img)
    public ImageView search_result_zh_img;

    @BindView(R.id.search_result_yjbl_txt)
    public TextView search_result_yjbl_txt;
    @BindView(R.id.search_result_qhj_txt)
    public TextView search_result_qhj_txt;
    @BindView(R.id.search_result_xl_txt)
    public TextView search_result_xl_txt;

    /**
     * Icon for the list/grid toggle; it shows searchresultctrl_hengbtn or searchresultctrl_shubtn
     * depending on isGride.
     */
    @BindView(R.id.search_result_chenged_img)
    public ImageView search_result_chenged_img;

    @BindView(R.id.search_result_listview)
    public RecyclerView search_result_listview;
    @BindView(R.id.search_result_chenged_layout)
    public LinearLayout search_result_chenged_layout;
    @BindView(R.id.search_result_yjbl_layout)
    public LinearLayout search_result_yjbl_layout;

    @BindView(R.id.search_result_qhj_layout)
    public LinearLayout search_result_qhj_layout;
    @BindView(R.id.search_result_zh_layout)
    public LinearLayout search_result_zh_layout;
    @BindView(R.id.search_result_xl_layout)
    public LinearLayout search_result_xl_layout;

    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;

    @BindView(R.id.search_layout)
    public RelativeLayout search_layout;
    @BindView(R.id.title_center)
    public TextView title_center;
    @BindView(R.id.title_left)
    public TextView title_left;
    @BindView(R.id.search_edit)
    public EditText search_edit;
    @BindView(R.id.paixu_layout_2)
    public LinearLayout paixu_layout_2;
    @BindView(R.id.iv_title_back)
    public ImageView iv_title_back;
    @BindView(R.id.right_search_img)
    public
    ImageView right_search_img;

    /**
     * Up/down arrows of the commission sort tab. yongjin_1's tag records which of sort keys 5 and
     * 8 the next click requests.
     */
    @BindView(R.id.yongjin_1)
    public ImageView yongjin_1;
    @BindView(R.id.yongjin_2)
    public ImageView yongjin_2;

    /**
     * Up/down arrows of the coupon sort tab. youhuiquan_1's tag switches the next click between
     * sort keys 1 and 2.
     */
    @BindView(R.id.youhuiquan_1)
    public ImageView youhuiquan_1;
    @BindView(R.id.youhuiquan_2)
    public ImageView youhuiquan_2;

    /**
     * Up/down arrows of the sales sort tab. xiaoliang_1's tag switches the next click between sort
     * keys 7 and 4.
     */
    @BindView(R.id.xiaoliang_1)
    public ImageView xiaoliang_1;
    @BindView(R.id.xiaoliang_2)
    public ImageView xiaoliang_2;

    @BindView(R.id.nomessage_txt)
    public
    TextView nomessage_txt;

    @BindView(R.id.nomessage_layout)
    public
    LinearLayout nomessage_layout;

    @BindView(R.id.swiperefreshlayout)
    public
    SwipeRefreshLayoutHorizontal swiperefreshlayout;

    @BindView(R.id.search_submit_text)
    public
    TextView search_submit_text;

    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;

    /**
     * The offset listener in initView and the drag callback in setTitlebarLister both hang off
     * this bar.
     */
    @BindView(R.id.titleBarLayout)
    public AppBarLayout titleBarLayout;

    /**
     * Container that receives the config-driven views from message 1. initPageConfig empties it
     * before each reload, and its child count decides whether pull-to-refresh may be enabled.
     */
    @BindView(R.id.group)
    public  LinearLayout group;

    @BindView(R.id.search_quxiao_btn)
    public LinearLayout search_quxiao_btn ;

    @BindView(R.id.top_bg_layout)
    View top_bg_layout;

    /**
     * Both are tinted white in settitleBg and tinted back to black in onDestroy.
     */
    private Drawable searchDrawable,backDrawable;


    /**
     * Created in initHandler while onViewCreated runs, so every message is handled on the main
     * thread. This lets network callbacks touch views only through it.
     */
    private Handler handler;
    /**
     * Wraps adapter_list with the loading, no-more and failed footers. Code here changes the
     * footer state and then notifies position list.size(), the slot just past the goods.
     */
    private LoadMoreAdapter loadMoreAdapter;
    private LoadViewFailFragment loadViewFailFragment;
    /**
     * Stays null until the wrapper first calls onLoadMore. The handler uses it to switch load-more
     * on and off and to mark a load as failed.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    /**
     * The same instance is handed to the adapter, so changes here appear after a notify. On page 1
     * it holds a header entry or "" at index 0 before the goods.
     */
    public ArrayList list=new ArrayList<>();
    private BaseGoodListAdapter adapter_list;
    private int sort=0;
    /**
     * Is 0 before any load and 1 for a first load or refresh. In the initData path the handler may
     * then replace it with the server's min_id.
     */
    private int page=0;
    /**
     * Overwritten in onViewCreated with String.valueOf of the "type" extra, which becomes the text
     * "null" when the extra is absent.
     */
    private String type="-1";
    private String keyword="";
    /**
     * Set to "" when the intent has no "cid" int extra or it is -1; otherwise it holds that number
     * as text, e.g. 12 gives "12".
     */
    private String cid="1";
    /**
     * Chooses searchGoods (true) or initData (false) for every refresh, sort change and load-more.
     */
    private boolean  isCenterTitle=false;
    private boolean  isGride=false;
    /**
     * Read once in initView, so setShowPaixu only takes effect if it is called before the view is
     * created.
     */
    private boolean showPaixu=true;
    /**
     * True when initPageConfig replayed cached config, so the network success neither re-sends
     * message 1 nor reports a failure.
     */
    private boolean  appconfig_2_cache=false;
    /**
     * True when initData replayed a cached goods page, so the network success only updates the
     * cache.
     */
    private boolean  getgoodslist_2_cache=false;

    /**
     * Drop-down list opened by the composite tab; the index clicked there is passed on as a sort
     * key.
     */
    private TopMiddlePopup topMiddlePopup;
    private OnSortLister onSortLister;

    public void setShowPaixu(boolean showPaixu) {
        this.showPaixu = showPaixu;
    }

    //排序
    public interface OnSortLister{
        /**
         * The listener built in initView stores the key in sort and reloads from page 1 through
         * whichever fetch path is active.
         */
        void onsortclick(int sort_key);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.homesearcha_tm_fragment_layout,null);
        unbinder=ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initHandler must run before initPageConfig, because a cache hit sends a message at once.
        // Any exception it throws is swallowed here.
        try {
            initHandler();
        }catch (Exception ex){

        }
        setTitlebarLister();
        initErrorView();
        initView();
         // A missing "type" extra yields the four-letter string "null", which matches none of the
         // cases in onSearchClick.
         type= String.valueOf(getActivity().getIntent().getStringExtra("type"));
        if(getActivity().getIntent().getIntExtra("cid",-1)==-1){
            cid="";
        }else {
            cid= String.valueOf(getActivity().getIntent().getIntExtra("cid",1));
        }
        isCenterTitle=getActivity().getIntent().getBooleanExtra("CenterTitle",false);
        // The title bar always takes the centred layout here, whatever CenterTitle says; that flag
        // only selects the fetch path.
        setCenterTitle();
        // Type "1" maps to server config type "4" inside initPageConfig.
        initPageConfig("1");
        settitleBg();
    }
    private void settitleBg(){
        // SRC_IN keeps each icon's shape but replaces its colour with white, so the back and
        // search icons show on the red bar and the top background image.
        search_content.setBackgroundColor(ColorUtil.formtColor("#E82C2A"));
        backDrawable=  getResources().getDrawable(R.mipmap.loginregister_back_1);
        backDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255,255,255,255), PorterDuff.Mode.SRC_IN));
        iv_title_back.setBackground(backDrawable);
        searchDrawable=  getResources().getDrawable(R.mipmap.searchctrl_searchlogo);
        searchDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255,255,255,255), PorterDuff.Mode.SRC_IN));
        right_search_img.setBackground(searchDrawable);
        title_center.setTextColor(Color.WHITE);
        top_bg_layout.setBackgroundResource(R.mipmap.t_j_p_top_bg);
    }

    private void initErrorView(){
        // The layout's own no-data text is kept unless AppApplication.NODATA_TEXT is non-empty and
        // not the literal "null".
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(),R.mipmap.no_msg_bg));
        if(!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&&!"null".equals(AppApplication.NODATA_TEXT)){
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }
    /**
     * 设置页面标题
     */
    private void setCenterTitle(){
        // Shows the intent's "name" centred and the cancel and search icons, and hides the search
        // box and its submit text.
        title_left.setVisibility(View.GONE);
        search_quxiao_btn.setVisibility(View.VISIBLE);
        title_center.setVisibility(View.VISIBLE);
        search_layout.setVisibility(View.GONE);
        title_center.setText(getActivity().getIntent().getStringExtra("name"));
        right_search_img.setVisibility(View.VISIBLE);
        search_submit_text.setVisibility(View.GONE);
    }
    private void setLeftTitle(){
        title_left.setVisibility(View.VISIBLE);
        title_center.setVisibility(View.GONE);
        title_left.setText(getActivity().getIntent().getStringExtra("name"));
        search_quxiao_btn.setVisibility(View.VISIBLE);
        search_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Does what pull-to-refresh does and also rebuilds the header config. It shows the "正在刷新"
     * header state and restarts at page 1 so the handler replaces the list.
     */
    private void reload(){
        initPageConfig("1");
        refresh_textview.setText("正在刷新");
        refresh_imageview.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        page=1;
        if(isCenterTitle){
            searchGoods(page,String.valueOf(sort),getActivity().getIntent().getStringExtra("name"));
        }else {
            initData(page,type,sort,keyword);
        }
    }

    /**
     * Clears the "no more" footer before a refresh and notifies its slot. Any exception, such as
     * one before the wrapper exists, is ignored.
     */
    private void hideLoadMoreDialog(){
        try{
            loadMoreAdapter.setShowNoMoreEnabled(false);
            adapter_list.notifyItemChanged(list.size());
        }catch (Exception ex){

        }

    }

    private void initView(){
        try{
            // The failure view is a child fragment. Its reload button only acts when
            // ClickUtils.isFastClick() returns true and the network is available; otherwise it
            // shows a centred toast.
            loadViewFailFragment=(LoadViewFailFragment)getChildFragmentManager().findFragmentById(R.id.loadviewfailfragment);
            if(loadViewFailFragment!=null){
                loadViewFailFragment.setTitleBarVisibility(View.GONE);
                //点击重新加载
                loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        if (!NetworkUtils.isNetWorkAvailable(getContext())) {
                            Toast toast = Toast.makeText(getContext(), "网络异常，请检查网络连接", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        }
                        reload();
                    }
                });
            }
        }catch (Exception ex){

        }
        // INVISIBLE rather than GONE hides the back button inside the tab host while keeping its
        // space in the bar.
        if(getActivity() instanceof MainTabAcitivity){
            titleBar_back.setVisibility(View.INVISIBLE);
        }
        // One listener class serves all five tab layouts and dispatches on the view id.
        search_result_zh_layout.setOnClickListener(new OnSearchClick());
        search_result_yjbl_layout.setOnClickListener(new OnSearchClick());
        search_result_qhj_layout.setOnClickListener(new OnSearchClick());
        search_result_xl_layout.setOnClickListener(new OnSearchClick());
        search_result_chenged_layout.setOnClickListener(new OnSearchClick());
        search_result_yjbl_layout.setVisibility(View.VISIBLE);
        adapter_list= AdapterUtils.getGoodListAdapter(getContext(),list);
        if(showPaixu){
            paixu_layout_2.setVisibility(View.VISIBLE);
        }else {
            paixu_layout_2.setVisibility(View.GONE);
        }
        // The header text follows the pull: "下拉刷新" while pulling, "松开刷新" once onPullEnable reports
        // true, and "正在刷新" after release.
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                hideLoadMoreDialog();
                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Setting page to 1 before fetching makes the handler clear the list and rebuild
                // the header entry instead of appending.
                page=1;
                if(isCenterTitle){
                    searchGoods(page,String.valueOf(sort),getActivity().getIntent().getStringExtra("name"));
                }else {
                    initData(page,type,sort,keyword);
                }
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
        // Every sort change restarts at page 1. The key is also kept in sort so later refreshes
        // and load-mores use it.
        onSortLister=new OnSortLister() {
            @Override
            public void onsortclick(int sort_key) {
                sort=sort_key;
                if(isCenterTitle){
                    searchGoods(1,String.valueOf(sort_key),getActivity().getIntent().getStringExtra("name"));
                }else {
                    initData(1,type,sort_key,keyword);
                }
            }
        };
        // Stable ids, plus the disabled change animation on the next line, stop rows and the
        // footer from cross-fading when they are notified as changed.
        adapter_list.setHasStableIds(true);
        search_result_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        ((SimpleItemAnimator)search_result_listview.getItemAnimator()).setSupportsChangeAnimations(false);
        search_result_listview.setAdapter(adapter_list);
        adapter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Item clicks here only log the clicked view's tag.
                Log.i("---------","=="+view.getTag());
            }
        });
        //排序选择框
        DisplayMetrics dm = new DisplayMetrics();
         getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup is sized to the screen and shows three entries with ids 0, 1 and 2. Its click
        // index goes straight to onSortLister as the sort key.
        topMiddlePopup=new TopMiddlePopup(getContext(),dm.widthPixels,dm.heightPixels,3);
        topMiddlePopup.setShowItemsIds(new int[]{0,1,2});
        topMiddlePopup.setClickListener(new TopMiddlePopup.OnpopupWindowClick() {
            @Override
            public void click(int type) {
                if(onSortLister!=null){
                    onSortLister.onsortclick(type);
                }

            }
        });
        loadMoreAdapter= LoadMoreWrapper.with(adapter_list).setFooterView(R.layout.more_items_layout).setNoMoreView(R.layout.item_load_complete).setLoadFailedView(R.layout.item_load_failed).setShowNoMoreEnabled(true).setListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                try {
                    // Loads the footer's loading GIF, using the configured bytes when ImageUtils
                    // has them and the bundled loading_dialog otherwise. Any failure is only
                    // logged, so the fetch below still runs.
                    GifImageView gifImageView =(GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                    byte[] giffy=  ImageUtils.getLoading_img(getContext());
                    if(giffy!=null){
                        Glide.with(getContext()).load(giffy).into(gifImageView);
                    }else {
                        Glide.with(getContext()).load(R.drawable.loading_dialog).into(gifImageView);
                    }
                    if(gifImageView!=null){
                        gifImageView.startAnimation();
                    }

                }catch (Exception ex){
                    Log.e("onLoadMore","========errror============");
                }
                loadMoreEnabled=enabled;
                // In the search path the next page is page+1. In the initData path, page 0 becomes
                // 1; otherwise page is reused because the handler has already moved it to the
                // server's min_id. Example: page 1 returns min_id 25, so the next load calls
                // initData(25, ...).
                if(isCenterTitle){
                    searchGoods(page+1,String.valueOf(sort),getActivity().getIntent().getStringExtra("name"));
                }else if(page==0){
                    initData(++page,type,sort,keyword);
                }else {
                    initData(page,type,sort,keyword);
                }

            }
        }).into(search_result_listview);
        search_result_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int top;
                // Uses the top of the first attached child: with no children top is 0 and refresh
                // is allowed, while a first row at -40 disables it until the list is back at the
                // top.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    top = 0;
                } else {
                    View firstView = recyclerView.getChildAt(0);
                    top = firstView.getTop();
                }
                 swiperefreshlayout.setEnabled(top >= 0 ? true : false);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        titleBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Refresh is allowed only while the bar is fully expanded (offset 0) and group has
                // views; an offset of -30 disables it. This listener and the scroll listener both
                // set the flag, and the later event wins.
                if(verticalOffset>=0&&group.getChildCount()>0){
                    if(swiperefreshlayout!=null){
                        swiperefreshlayout.setEnabled(true);
                    }
                }else {
                    if(swiperefreshlayout!=null){
                        swiperefreshlayout.setEnabled(false);
                    }
                }

            }
        });
    }

    /**
     * Records page and keyword, then asks GoodService for keyword items with the current cid. No
     * min_id is attached, so the handler never replaces page in this path. A success without
     * "data" sends nothing.
     */
    public void searchGoods(int page, String sort, String keyword) {
        this.page=page;
        this.keyword=keyword;
        GoodService.getInstance(getContext()).getHao_keyword_items(page, keyword, cid, sort, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                if (map.get("data") != null) {
                    try {
                        Message message = new Message();
                        message.what = 0;
                        // The raw "data" value is passed on, and the handler casts it to
                        // ArrayList.
                        message.obj = map.get("data");
                        handler.sendMessage(message);
                    } catch (Exception ex) {
                        Log.i("ERROR", "===SearchResultFragment======error===========");
                    }
                }
            }

            @Override
            public void fail(HashMap map) {
                handler.sendEmptyMessage(400);
            }
        },this));
    }
    /**
     * Maps "1", "2" and "3" to server types "4", "5" and "6". Any other value returns after group
     * has already been emptied.
     */
    private void initPageConfig(String type) {
        group.removeAllViews();//移除已有数据
        String server_type="";
        if("1".equals(type)){
            server_type="4";
        }else if("2".equals(type)){
            server_type="5";
        }else  if("3".equals(type)){
            server_type="6";
        }else {
            return;
        }
        // Reset before the cache check, so a stale true from an earlier call cannot suppress this
        // call's network result.
        appconfig_2_cache=false;
        // Example: type "1" gives the key "getAppConfig_2_4".
        final String  key ="getAppConfig_2_"+server_type;
        String cache_data_str = CacheUtils.getInstance().getData(getContext(),key);
        if(!TextUtils.isEmpty(cache_data_str)){
            try {
                // Gson with the raw ArrayList class yields generic lists and maps, which
                // AutoCreateView receives as they are.
                ArrayList data_list = new Gson().fromJson(cache_data_str,ArrayList.class);
                if(data_list!=null&&data_list.size()>0){
                    Message message =new Message();
                    message.what=1;
                    message.obj=data_list;
                    handler.sendMessage(message);
                    appconfig_2_cache=true;
                }
            }catch (Exception ex){

            }
        }
        ConfigService.getInstance(getContext()).getAppConfig(server_type, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                try {
                    ArrayList  list=new ArrayList();
                    // The config list arrives as a JSON string under data.content and is parsed a
                    // second time here.
                    String data=String.valueOf( ((HashMap)hashMap.get("data")).get("content"));
                    list =  new Gson().fromJson(data,ArrayList.class);
                    // Only non-empty lists are cached, so an empty response never overwrites a
                    // good cached copy.
                    if(list.size()>0) {
                        CacheUtils.getInstance().setData(getContext(),key,list);
                    }
                    if(!appconfig_2_cache){
                        Message message =new Message();
                        message.what=1;
                        message.obj=list;
                        handler.sendMessage(message);
                    }
                }catch (Exception ex){
                    Log.i("WWW","------------"+ex.getMessage());
                }
            }
            @Override
            public void fail(HashMap hashMap) {
                // A failure is hidden when cached config is already on screen.
                if(!appconfig_2_cache){
                    handler.sendEmptyMessage(400);
                }
            }
        },this));
    }
    /**
     * Stores all four arguments in the fields first, because the handler and later load-mores read
     * them. It then replays any cached page before calling GoodService.getGoodsList.
     */
    public void initData(final int page, String type,int sort,String keyword) {
        this.page=page;
        this.sort=sort;
        this.type=type;
        this.keyword=keyword;
        getgoodslist_2_cache=false;
        // Example: page 1, sort 0, type "2", keyword "shoes" gives "getGoodsList_2_102shoes".
        final String  key="getGoodsList_2_"+page+sort+type+keyword;
        String cache_data = CacheUtils.getInstance().getData(getContext(),key);
        if(!TextUtils.isEmpty(cache_data)){
           try {
               HashMap map = (HashMap) JsonUtils.stringToJsonObject(cache_data);
               if(map!=null){
                   // The cache holds the whole response map, so the list is read from
                   // data.goodsList as in a live response.
                   ArrayList temlist= (ArrayList) (((HashMap)map.get("data")).get("goodsList"));
                   if(temlist!=null&&temlist.size()>0){
                       Message message=new Message();
                       try {
                           // When min_id is missing or not numeric, arg1 stays 0 and the handler
                           // leaves page unchanged.
                           message.arg1= Integer.valueOf(String.valueOf(  ((HashMap)map.get("data")).get("min_id")));
                       }catch (Exception ex){

                       }
                       message.what=0;
                       message.obj=temlist;
                       handler.sendMessage(message);
                       getgoodslist_2_cache=true;
                   }

               }
           }catch (Exception ex){
               Log.i("WWW","------------"+ex.getMessage());
           }
        }
        GoodService.getInstance(getContext())
                .getGoodsList(page,cid, String.valueOf(sort),type,keyword,new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap map) {
                        // Posted to the same handler queue ahead of message 0, so a list hidden by
                        // an earlier failure is shown again before the new rows arrive.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                swiperefreshlayout.setVisibility(View.VISIBLE);
                                loadViewFailFragment.setVisibility(View.GONE);
                            }
                        });
                        if (map.get("data") != null) {
                                ArrayList temlist=new ArrayList<>();
                            try {
                                // A ClassCastException leaves temlist as the empty list created
                                // above, and that list is delivered as an empty page.
                                temlist= (ArrayList) (((HashMap)map.get("data")).get("goodsList"));
                            }catch (Exception ex){
                                Log.i("ERROR","===SearchResultFragment======error===========");
                            }

                            if(temlist!=null&&temlist.size()>0) {
                                // The whole map is cached so that a later replay can read min_id
                                // as well as the goods.
                                CacheUtils.getInstance().setData(getContext(),key,map);
                            }
                            // When a cached page was already delivered, the network copy only
                            // refreshes the cache.
                            if(!getgoodslist_2_cache){
                                Message message=new Message();
                                message.what=0;
                                message.obj=temlist;
                                try {
                                    message.arg1= Integer.valueOf(String.valueOf(  ((HashMap)map.get("data")).get("min_id")));
                                }catch (Exception ex){

                                }
                                handler.sendMessage(message);
                            }
                        }
                    }

                    @Override
                    public void fail(HashMap map) {
                        handler.sendEmptyMessage(400);
                        Log.i("AAAA","数据加载失败");
                    }
                },this));
    }
    /**
     * Called right after list.clear() on page 1. With slide data under the intent's "key", it
     * inserts at index 0 an entry of an empty list plus a list of each slide's "img" text.
     * Otherwise it inserts the "" placeholder, except when the key has no entry, where it returns
     * without adding anything.
     */
    private void addTopChannal(){
        if(AppApplication.HOME_SLIDES_DATA!=null){
            String key=getActivity().getIntent().getStringExtra("key");
            if(!TextUtils.isEmpty(key)){
                Object obj=AppApplication.HOME_SLIDES_DATA.get(key);
                if(obj==null){
                    return;
                }
                ArrayList channal_list_info=new ArrayList();
                channal_list_info.add(new ArrayList());
                ArrayList   data_list= (ArrayList) obj;
                ArrayList result_list=new ArrayList();
                for(int i=0;i<data_list.size();i++){
                    try {
                        result_list.add(String.valueOf( ((HashMap)data_list.get(i)).get("img")));
                    }catch (Exception ex){
                        Log.i("WWW","------------"+ex.getMessage());
                    }
                }
                channal_list_info.add(result_list);
                list.add(0,channal_list_info);
            }
            if(list.size()==0){
               list.add("");
            }
        }else {
            list.add("");
        }
    }
    /**
     * Builds the single handler. Message 0 delivers a goods page (arg1 may carry min_id), 1
     * delivers header config, and 400 signals a failed load.
     */
    private void initHandler( )throws  Exception{
        handler=new Handler(new Handler.Callback() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what){
                        case 0:
                            try {
                                swiperefreshlayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                            }catch (Exception ex){

                            }

                            ArrayList temp= (ArrayList) msg.obj;

                            // A first page replaces everything and re-adds the header entry. If it
                            // is empty, the no-message layout replaces the list and handling
                            // stops.
                            if(page==1){
                                list.clear();
                                addTopChannal();
                                if(temp.size()==0){
                                    search_result_listview.setVisibility(View.GONE);
                                    nomessage_layout.setVisibility(View.VISIBLE);
                                    return false;
                                }
                                nomessage_layout.setVisibility(View.GONE);
                                search_result_listview.setVisibility(View.VISIBLE);
                            }


                            // An empty later page ends paging: load-more is disabled and the "no
                            // more" footer is shown at slot list.size().
                            if(temp.size()==0&&page!=1){
                                loadMoreEnabled.setLoadMoreEnabled(false);
                                loadMoreAdapter.setShowNoMoreEnabled(true);
                                adapter_list.notifyItemChanged(list.size());
                                return false;
                            }
                            list.addAll(temp);
                            // Re-enables load-more on a fresh first page, since an earlier end of
                            // data or failure may have turned it off.
                            if(page==1){
                                adapter_list.notifyDataSetChanged();
                                if(loadMoreEnabled!=null){
                                    loadMoreEnabled.setLoadMoreEnabled(true);
                                }
                            }else {
                                adapter_list.notifyDataSetChanged();
                            }
                            // Only the initData path pages by min_id; for example, arg1 25 makes
                            // the next load-more request page 25.
                            if(msg.arg1!=0&&!isCenterTitle){
                                page=msg.arg1;
                            }
                            break;
                        case 1:
                            // AutoCreateView builds the config views into group and is told it is
                            // on page 3.
                            AutoCreateView autoCreateView=new AutoCreateView(getContext(),group);
                            autoCreateView.setFrompage(3);
                            ArrayList view_list=(ArrayList)msg.obj;
                            if(view_list!=null){
                                if(view_list.size()>0){
                                    // setMargins takes pixels, so the no-message layout sits 10 px
                                    // below its top and is centred horizontally whenever config
                                    // views exist.
                                    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                    layoutParams.setMargins(0, 10, 0, 0);
                                    nomessage_layout.setGravity(Gravity.CENTER_HORIZONTAL);
                                    nomessage_layout.setLayoutParams(layoutParams);
                                }
                                autoCreateView.createView(view_list);
                            }
                            break;
                        case 400:

                            try {
                                swiperefreshlayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                // A failed first page disables load-more and marks it failed.
                                // Before the first onLoadMore, loadMoreEnabled is null, and the
                                // exception is caught after the indicators are already hidden.
                                if(page==1){
                                    loadMoreEnabled.setLoadMoreEnabled(false);
                                    loadMoreEnabled.setLoadFailed(true);
                                }
                            }catch (Exception ex){

                            }
                            // Page 0 or 1 means no goods are on screen yet, so the full failure
                            // view replaces the list. A failed later page leaves the loaded rows
                            // visible.
                            if(page==0||page==1){
                                swiperefreshlayout.setVisibility(View.GONE);
                                loadViewFailFragment.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }catch (Exception ex){

                }
                // Returning false lets Handler's own handleMessage run as well after this
                // callback.
                return false;
            }
        });
    }

    /**
     * Opens the main search screen. It maps type "9", "2" and "3" to search tabs 0, 1 and 2; any
     * other type adds no "type" extra.
     */
    @OnClick({R.id.search_edit,R.id.search_submit_text})
    public void onSearchClick() {
        Intent intent=new Intent(getContext(),HomeMainSearchActivity.class);
        if("9".equals(type)){
            intent.putExtra("type",0);
        }else if("2".equals(type)){
            intent.putExtra("type",1);
        }else if("3".equals(type)){
            intent.putExtra("type",2);
        }
        startActivity(intent);
    }

    /**
     * Handles the four sort tabs and the list/grid toggle. Each sort tab first resets every tab's
     * colour and arrows and then highlights itself.
     */
    class OnSearchClick implements View.OnClickListener {
        public OnSearchClick(){

        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_result_qhj_layout:
                    setTabBgDef();
//                     按钮切换
                    if(onSortLister!=null){
                        // A tag of "0" requests key 1 with the up arrow lit and stores "1". Any
                        // other tag, including none, requests key 2 with the down arrow lit and
                        // stores "0". Clicks therefore alternate between the two keys.
                        if("0".equals(youhuiquan_1.getTag())){
                            youhuiquan_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                            youhuiquan_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                            onSortLister.onsortclick(1);
                            youhuiquan_1.setTag("1");
                        }else {
                            youhuiquan_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                            youhuiquan_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                            onSortLister.onsortclick(2);
                            youhuiquan_1.setTag("0");
                        }
                    }
                    search_result_qhj_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_on));
                    break;
                case R.id.search_result_xl_layout:
                    setTabBgDef();
                    if(onSortLister!=null){
                        // Same alternation for sales: tag "0" requests key 7 with the up arrow
                        // lit, and anything else requests key 4 with the down arrow lit.
                        if("0".equals(xiaoliang_1.getTag())){
                            xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                            xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                            xiaoliang_1.setTag("1");
                            onSortLister.onsortclick(7);
                        }else {
                            xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                            xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                            xiaoliang_1.setTag("0");
                            onSortLister.onsortclick(4);
                        }
                    }
                    //按钮切换
                    search_result_xl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_on));
                    break;
                case R.id.search_result_zh_layout:
                    setTabBgDef();
                    search_result_zh_text.setTextColor(getResources().getColor(R.color.searchResultTabColor_on));
                    search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    //隐藏虚拟键盘
                    if (getActivity().getWindow().peekDecorView() != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    topMiddlePopup.show(paixu_layout_2);

                    break;
                case R.id.search_result_yjbl_layout:
                    setTabBgDef();
                    if(onSortLister!=null){
                        // Here tag "0" lights the down arrow and requests key 5, while other tags
                        // light the up arrow and request key 8, the reverse arrow pairing of the
                        // other tabs.
                        if("0".equals(yongjin_1.getTag())){
                            yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                            yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                            onSortLister.onsortclick(5);
                            yongjin_1.setTag("1");
                        }else {
                            yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                            yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                            onSortLister.onsortclick(8);
                            yongjin_1.setTag("0");
                        }
                    }
                    search_result_yjbl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_on));
                    break;
                case R.id.search_result_chenged_layout:
                    // Only the adapter's layout mode and the toggle icon change; the data and the
                    // current page are untouched.
                    if(isGride){
                        adapter_list.setGride(false);
                        isGride=false;
                        search_result_chenged_img.setBackgroundResource(R.mipmap.searchresultctrl_hengbtn);
                    }else {
                        isGride=true;
                        adapter_list.setGride(true);
                        search_result_chenged_img.setBackgroundResource(R.mipmap.searchresultctrl_shubtn);
                    }
                    break;
                default:
                    break;
            }
        }
        /**
         * Puts every tab back to the off colour with grey arrows, so only the clicked tab ends up
         * highlighted.
         */
        public void setTabBgDef() {
            search_result_zh_text.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
            search_result_yjbl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
            search_result_qhj_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
            search_result_xl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
            //按钮切换
            search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
            yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
            yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);

            youhuiquan_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
            youhuiquan_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);

            xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
            xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
        }
    }

    @OnClick(R.id.titleBar_back)
    public void back() {
     // Finishes the host activity, not just this fragment.
     getActivity().finish();
   }

    private void setTitlebarLister(){
        // canDrag returning true lets touches on the bar drag it in every state.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) titleBarLayout.getLayoutParams();
        final AppBarLayout.Behavior headerBehavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        headerBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * 将按钮图标恢复为黑色
     */
    @Override
    public void onDestroy() {
        // Tints both icons black again after the white tint from settitleBg. The view checks cover
        // views that are no longer bound.
        super.onDestroy();
        backDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255,0,0,0), PorterDuff.Mode.SRC_IN));
        if(iv_title_back!=null){
            iv_title_back.setBackground(backDrawable);
        }
        searchDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255,0,0,0), PorterDuff.Mode.SRC_IN));
        if(right_search_img!=null) {
            right_search_img.setBackground(searchDrawable);
        }
    }

}
