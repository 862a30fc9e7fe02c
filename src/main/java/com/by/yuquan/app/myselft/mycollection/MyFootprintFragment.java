/*
 * Shows a paged, pull-to-refresh list of footprint rows loaded from MySelfService and lets checked
 * rows be deleted. onViewCreated sets up a Handler, the RecyclerView with its CollectionAdapter,
 * the pull-refresh header, the load-more footer and the empty-data text. Each network callback
 * posts a Message to the handler. The handler sends page results to initDataView, failures to the
 * error page, and a successful delete to local row removal. The fields page, list and delList are
 * shared between the request methods and the handler, so page must hold the requested page number
 * when its result arrives.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.CollectionAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 我的足迹
 */
public class MyFootprintFragment extends BaseFragment {
    /**
     * Backing rows shared with CollectionAdapter; each row is a map, read here through the keys
     * "id" and "isChecked".
     */
    private ArrayList<HashMap<String, Object>> list= new ArrayList<HashMap<String, Object>>();
    public CollectionAdapter adapter;
    private Handler handler;
    /**
     * Starts at 0, so the first load-more callback, which runs initListView(++page), requests page
     * 1; refresh and reload reset it to 1.
     */
    private int page = 0 ; //加载页数（用于列表分页用）
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Set only inside onLoadMore; initDataView uses it to switch load-more on or off after each
     * page arrives.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    @BindView(R.id.myfootprint_listview)
    public RecyclerView myfootprint_listview;
    @BindView(R.id.swiperefreshlayout)
    public SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;//没有数据时的默认图标
    private LoadViewFailFragment loadViewFailFragment;//加载失败时提示页面
    /**
     * Comma-joined ids built by delItems; the handler's delete branch splits this string to find
     * the rows to drop.
     */
    private String delList;//删除的列表
    private CollectionAdapter.OnSelectedLister onSelectedLister;
    public MyFootprintFragment(){
        delList= "";
    }
    @SuppressLint("ValidFragment")
    public MyFootprintFragment(CollectionAdapter.OnSelectedLister onSelectedLister) {
        this.onSelectedLister = onSelectedLister;
        delList= "";
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate( R.layout.myfootprintfragment_layout,null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHandler();//初始化handler
        initView();//初始化组件
        initErrorView();//配置错误加载页面
    }

    private void initErrorView() {
        // Uses the configured no-data image, and replaces the layout's default text only when
        // AppApplication.NODATA_TEXT is neither empty nor the literal string "null".
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&&!"null".equals(AppApplication.NODATA_TEXT)) {
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }
    private void initView() {
        try {
            // The lookup sits in a try block, so a missing or differently typed fail fragment
            // leaves loadViewFailFragment null and view setup continues.
            loadViewFailFragment = (LoadViewFailFragment) getChildFragmentManager().findFragmentById(R.id.loadviewfailfragment);//初始化加载失败与无数据的提示页面
            if (loadViewFailFragment != null) {
                loadViewFailFragment.setTitleBarVisibility(View.GONE);//隐藏加载失败提示页的头部布局
                loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores rapid repeat taps and refuses to retry while offline; only when
                        // both checks pass is the list shown again and page 1 requested.
                        if(!ClickUtils.isFastClick())return;
                        if(!NetworkUtils.isNetWorkAvailable(getContext())){
                            ToastUtils.showCenter(getContext(),"网络异常，请检查网络连接");
                            return;
                        }
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        loadViewFailFragment.setVisibility(View.GONE);
                        reload();
                    }
                });
            }
        }catch (Exception e){}
        
        myfootprint_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        adapter = new CollectionAdapter(getContext(), list);
        if(onSelectedLister!=null){
            adapter.setOnSelectedLister(onSelectedLister);
        }
        myfootprint_listview.setAdapter(adapter);

        //下拉刷新
        swiperefreshlayout = mView.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));// 添加头布局
        swiperefreshlayout.setFooterView(createFooterView(swiperefreshlayout)); // 添加尾布局
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Refresh always restarts at page 1, and initDataView then clears the old rows
                // before adding the new ones.
                page = 1;
                initListView(page);//请求数据
            }
            @Override
            public void onPullDistance(int distance) { }
            @Override
            public void onPullEnable(boolean enable) {
                refresh_textview.setText(enable?"松开刷新":"下拉刷新" );
                refresh_imageview.setVisibility(View.VISIBLE);
            }
        });

//上滑加载更多
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
            .setFooterView(R.layout.more_items_layout)  //加载更多 view
            .setNoMoreView(R.layout.item_load_complete) //所有数据加载完成之后的view
            .setLoadFailedView(R.layout.item_load_failed)//加载失败View
            .setShowNoMoreEnabled(true)
            .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                    // The footer image uses the configured loading bytes when ImageUtils returns
                    // some, otherwise the bundled loading_dialog drawable, and then its animation
                    // is started.
                    GifImageView img = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);//正在加载的图片
                    byte[] iconbyte = ImageUtils.getLoading_img(getContext());
                    if (iconbyte != null) {
                        Glide.with(getContext()).load(iconbyte).into(img);
                    } else {
                        Glide.with(getContext()).load(R.drawable.loading_dialog).into(img);
                    }
                    if (img!=null){
                        img.startAnimation();
                    }
                    // Stored so initDataView can later turn load-more off when a page is short or
                    // empty.
                    loadMoreEnabled = enabled;
                    initListView(++page);
                }
            }).into(myfootprint_listview);
        myfootprint_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition;
                //当列表向下滑动时，dy为正值，当列表向上滑动时，dy为负值，当列表不滚动时，dy为0；
                if (recyclerView == null||recyclerView.getChildCount() == 0)
                {
                    firstVisibleItemPosition=0;
                }else{
                    // Top edge of the first attached child. Pull-refresh is enabled only while
                    // that edge is at or below the list's top, for example 0 at rest. Once it
                    // scrolls to -40, pull-refresh is disabled, so a downward drag scrolls the
                    // list instead of refreshing.
                    firstVisibleItemPosition = recyclerView.getChildAt(0).getTop();
                }
                swiperefreshlayout.setEnabled(firstVisibleItemPosition >= 0);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) { super.onScrollStateChanged(recyclerView, newState); }
        });
    }
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created on the UI thread without a Looper argument, so it binds to that thread's looper
        // and every branch can touch views directly.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: //初始化列表
                        initDataView((ArrayList<HashMap<String, Object>>) msg.obj);//初始化列表数据
                        break;
                    case 1: //删除列表
                        ArrayList<String> ids=new ArrayList<>();
                        // Compares each id from delList with each row's "id" value and removes the
                        // row on a match; length is decremented so the outer bound follows the
                        // shrinking list.
                        String array[]=delList.split(",");
                        for (int j = 0, length = list.size(); j < length; j++) {
                            for (int i = 0; i < array.length; i++) {
                                if(array[i].equals(list.get(j).get("id"))){
                                    list.remove(j);
                                    length--;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        ToastUtils.showCenter(getContext(), "删除成功");
                        Message m=new Message();
                        // Posts a Message with what set to 73 to EventBus subscribers after the
                        // local rows are removed.
                        m.what=73;
                        EventBus.getDefault().post(m);
                        break;
                    case 400: //失败
                        try {
                            swiperefreshlayout.setRefreshing(false);
                        }catch (Exception e){ }
                        try {
                            // Failure switches to the fail page only for the first page with no
                            // rows; a failed later page leaves the loaded rows on screen.
                            if (page == 0||page==1) {
                                if(list.size()<=0){
                                    swiperefreshlayout.setVisibility(View.GONE);
                                    loadViewFailFragment.setVisibility(View.VISIBLE);
                                }
                            }
                        }catch (Exception e){ }
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }
    private void reload() {
        refresh_textview.setText("正在刷新");
        refresh_imageview.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        page = 1;
        initListView(page);
    }
    private void initListView(int pager) {
        // Stores the requested page before calling the service, so initDataView and the failure
        // branch read the page this result belongs to. Success forwards the model's "data" entry
        // as what 0, and failure posts 400.
        page = pager;
        MySelfService.getInstance(getContext()).getMyFoodInfo("2",String.valueOf(page), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap model) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = model.get("data");
                handler.sendMessage(msg);
            }
            @Override
            public void fail(HashMap model) {
                handler.sendEmptyMessage(400);
            }
        },this));
    }
    private void initDataView(ArrayList<HashMap<String, Object>> data) {
        try {
            swiperefreshlayout.setRefreshing(false);
        }catch (Exception e){}

        // Page 1 replaces the content: the old rows and the adapter's selection count are reset,
        // and an empty first page shows the no-message layout and returns.
        if (page == 1) {
            list.clear();     // 刷新的时候先清空
            adapter.reSetSelectNumber();//重置选中数量
            if (data.size() == 0) {
                nomessage_layout.setVisibility(View.VISIBLE);
                myfootprint_listview.setVisibility(View.GONE);
                return;
            }
            nomessage_layout.setVisibility(View.GONE);
            myfootprint_listview.setVisibility(View.VISIBLE);
        }
        // An empty later page means the end was reached, so load-more is disabled and the no-more
        // view is shown.
        if (data.size() == 0&&page!= 1) {
            loadMoreEnabled.setLoadMoreEnabled(false);
            loadMoreAdapter.setShowNoMoreEnabled(true);
            adapter.notifyDataSetChanged();
        } else {
            int start = list.size();
            list.addAll(data);
            //判断是否有加载更多
            if (list.size() < 5) {
                loadMoreEnabled.setLoadMoreEnabled(false);
                loadMoreAdapter.setShowNoMoreEnabled(false);
                if(page==1){
                    adapter.notifyDataSetChanged();
                }else{
                    // For later pages only the new range is announced: with 10 old rows and 2 new
                    // ones, start is 10 and the count is 2.
                    adapter.notifyItemRangeInserted(start, data.size());
                }
            } else {
                loadMoreEnabled.setLoadMoreEnabled(true);
                if(page==1){
                    adapter.notifyDataSetChanged();
                }else{
                    adapter.notifyItemRangeInserted(start, data.size());
                }
            }
        }
    }
    /**
     * 删除选中列表
     */
    public void delItems() {
        delList = "";
        StringBuffer sure_ids=new StringBuffer();
        // Collects the ids of rows whose "isChecked" value is the string "1", each followed by a
        // comma.
        for (int i=0;i<list.size();i++){
            if("1".equals(list.get(i).get("isChecked"))){
                sure_ids.append(list.get(i).get("id"));
                sure_ids.append(",");
            }
        }
        if(sure_ids.length()>0){
            // Drops the trailing comma, so checked ids 7 and 9 become "7,9"; with nothing checked,
            // delList stays empty and the prompt toast is shown instead.
            delList=sure_ids.delete(sure_ids.length()-1, sure_ids.length()).toString();
        }
        if("".equals(delList)){
            ToastUtils.showCenter(getContext(), "请选择删除对象");
        }else{
            MySelfService.getInstance(getContext()).delete_collection(delList,new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap model) {
                    // Local rows are removed only after the server reports success, through the
                    // handler's branch 1.
                    handler.sendEmptyMessage(1);//删除成功
                }
                @Override
                public void fail(HashMap model) {
                    handler.sendEmptyMessage(-1);
                }
            },this));
        }

    }

}
