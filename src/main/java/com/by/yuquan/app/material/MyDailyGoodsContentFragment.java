/*
 * Shows one paged list of material items for the pid and cid set on this fragment, fetching pages
 * from MateridlService and adding them to a RecyclerView. initData asks for a page, and the
 * service callback posts message 0 with the rows, or 400 on failure, to the handler, which updates
 * the adapter, the empty-state views and the page counter. Pull-to-refresh sets page back to 1 and
 * fetches again. The endless scroll listener fetches whatever page holds, and the load-more footer
 * shows a spinner meanwhile. The parent fragment controls whether pull-to-refresh is allowed
 * through parentSendEventMessage.
 */
package com.by.yuquan.app.material;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyDailyGoodsContentlAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MateridlService;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.NoPreloadViewPager;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class MyDailyGoodsContentFragment extends BaseFragment{
    private SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.dailgoods_content_list)
    public RecyclerView dailgoods_content_list;
    @BindView(R.id.gotoTop_btn)
    public FloatingActionButton floatingactionbutton;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;
    /**加载更多*/
    private  LoadMoreAdapter loadMoreAdapter;
    private  LoadMoreAdapter.Enabled loadMoreEnabled;
    private String TAG ="MyDailyGoodsContentFragment";
    /**
     * When true, pull-to-refresh is turned off while the list scrolls and turned back on only at
     * the top of the list; set by setOnlyListScroll or by parent message -1.
     */
    private boolean isOnlyListScroll =false;
    /**
     * Set by the endless scroll listener before a page fetch and cleared by both handler cases;
     * the footer listener only starts its spinner and keeps the Enabled handle while this is true.
     */
    private boolean isLoadMoreing =false;
    private MyDailyGoodsContentlAdapter adapter;
    public Handler handler;
    /**
     * Page to request next; 1 or 0 means the result replaces the list. After a successful response
     * it is taken from the first row's page value or increased by one.
     */
    private int page=1;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;
    private String pid;

    public MyDailyGoodsContentFragment(){

    }
    /**
     * The viewPager argument is not kept; only pid is stored.
     */
    public MyDailyGoodsContentFragment(NoPreloadViewPager viewPager, String pid) {
        this.pid = pid;
    }

    /**
     * Reset to false at every fetch and checked in success; while it is false the response is
     * posted to the handler.
     */
    private boolean materiallist_cache = false;
    private String cid;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is bound before the superclass call, so the @BindView fields are set by the
        // time onActivityCreated uses them.
        mView = inflater.inflate(R.layout.dailygoodscontentfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @TargetApi(23)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler must exist before initView, because pull-to-refresh and scrolling start
        // fetches whose results are posted to it.
        initHandler();
        initErrorView();
        initView();
    }
    /**
     * 设置只接受list滑动事件
     * */
    public void setOnlyListScroll(boolean isOnlyListScroll){
        this.isOnlyListScroll =isOnlyListScroll;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        // adapter is created in initView during onActivityCreated, which runs before onResume.
        adapter.shareBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.getData().clear();
        adapter=null;
        System.gc();
    }


    private void initErrorView() {
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(),R.mipmap.no_msg_bg));
        // The custom empty-state text is used only when it is non-empty and not the literal string
        // "null"; otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&&!"null".equals(AppApplication.NODATA_TEXT)){
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }

    private void initHandler() {
        handler =new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    // Success: msg.obj is the list of row maps for one page.
                    case 0:
                        isLoadMoreing =false;
                        try {
                            // Any exception while hiding the refresh indicators is ignored, so the
                            // list update below still runs.
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                        ArrayList<HashMap> hashMaps =(ArrayList<HashMap>) msg.obj;
                        // Page 1 or 0 is a refresh: old rows are dropped, and an empty result
                        // shows the no-data layout and returns without changing page.
                        if(page==1||page==0){
                            adapter.getData().clear();
                            if(hashMaps.size()==0){
                                nomessage_layout.setVisibility(View.VISIBLE);
                                dailgoods_content_list.setVisibility(View.GONE);
                                return false;
                            } else {
                                nomessage_layout.setVisibility(View.GONE);
                                dailgoods_content_list.setVisibility(View.VISIBLE);
                            }
                        }
                        // On a later page, an empty result, or fewer than 5 rows already held,
                        // turns load more off and shows the no-more footer, leaving page as it is.
                        // Example: page 3 returns 0 rows, so nothing is added and loading stops.
                        if(hashMaps.size()==0||adapter.getData().size()<5) {
                            if (page != 1) {
                                loadMoreEnabled.setLoadMoreEnabled(false);
                                loadMoreAdapter.setShowNoMoreEnabled(true);
                                adapter.notifyDataSetChanged();
                                return false;
                            }
                        }
                        // New rows go after the current count: 10 rows on top of 20 existing ones
                        // notify positions 20 to 29. Page 1 redraws everything because it replaced
                        // the list.
                        int startWhere=adapter.getData().size();
                        adapter.addData(hashMaps);
                        if(page==1){
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(startWhere,hashMaps.size());
                        }
                        try {
                            // The next page comes from the first row's page value when it parses
                            // as an integer; if it is missing or not a number, page is increased
                            // by one instead.
                            page =Integer.valueOf(String.valueOf(hashMaps.get(0).get("page")));
                        } catch (Exception e) {
                            page++;
                        }
                        break;
                    // Failure: only on a first-page fetch, and only when this fragment sits in a
                    // DailyGoodsFragment inside a MaterialFragment1, the failure is passed on as
                    // message 400 to that outer fragment's handler.
                    case 400:
                        isLoadMoreing =false;
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                        if(getParentFragment()instanceof  DailyGoodsFragment){
                            if(page==1||page==0){
                                DailyGoodsFragment fragment =(DailyGoodsFragment) getParentFragment();
                                if(fragment!=null){
                                    if(fragment.getParentFragment()instanceof  MaterialFragment1){
                                        MaterialFragment1 materialFragment =(MaterialFragment1) fragment.getParentFragment();
                                        if(materialFragment!=null&&materialFragment.handler!=null){
                                            materialFragment.handler.sendEmptyMessage(400);
                                        }
                                    }
                                }
                            }

                        }
                        break;
                }
                return false;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // Centres the empty-state views and places them 150 pixels below the top.
        if(nomessage_layout!=null){
            nomessage_layout.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0,150,0,0);
            nomessage_layout.setLayoutParams(params);
            nomessage_txt.setVisibility(View.VISIBLE);
        }
        ArrayList<HashMap> taobaoDataList = new ArrayList<>();
        adapter =new MyDailyGoodsContentlAdapter(getActivity(),R.layout.dailygoodscontent_layout_item_new,taobaoDataList);
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager=new RecyclerViewNoBugLinearLayoutManager(getActivity());
        dailgoods_content_list.setLayoutManager(linearLayoutManager);
        dailgoods_content_list.setAdapter(adapter);
        // Each load-more request uses this fragment's page field rather than the listener's
        // current_page argument.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                isLoadMoreing =true;
                initData(MyDailyGoodsContentFragment.this.page);
            }
        };
        dailgoods_content_list.addOnScrollListener(endlessRecyclerOnScrollListener);
        ((SimpleItemAnimator)dailgoods_content_list.getItemAnimator()).setSupportsChangeAnimations(false);//关闭change动画，避免notifyItemChanged()和notifyDataSetChanged()刷新时闪烁

        swiperefreshlayout = (SwipeRefreshLayoutHorizontal) mView.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The no-more footer is hidden before refreshing so it does not linger over the
                // reloaded list.
                hideLoadMoreDialog();

                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility( View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                //设置等于1刷新变回来
                page =1;
                // Resets the endless listener so it asks for more again after the list is
                // reloaded.
                endlessRecyclerOnScrollListener.reset(0,true);//这里刷新重新监听滑动事件
                initData(page);//执行刷新操作
            }
            @Override
            public void onPullEnable(boolean enable) {

                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility( View.VISIBLE);
            }
            @Override
            public void onPullDistance(int distance) {

            }
        });

        // Wraps the adapter with loading, no-more and failure footers and attaches it to the list.
        // The listener only animates the spinner and stores the Enabled handle that message 0
        // later uses to stop loading more.
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        if(isLoadMoreing){
                            loadMoreEnabled =enabled;
                            GifImageView iv_img =(GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                            // A stored loading image is used when there is one; otherwise the
                            // bundled loading drawable is shown.
                            byte[] loading_img =ImageUtils.getLoading_img(getContext());
                            if(loading_img!=null){
                                Glide.with(getContext()).load(loading_img).into(iv_img);
                            } else {
                                Glide.with(getContext()).load(R.drawable.loading_dialog).into(iv_img);

                            }
                            if(iv_img!=null){
                                iv_img.startAnimation();
                            }
                        }
                    }
                })
                .into(dailgoods_content_list);
        dailgoods_content_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("dsasasd","=================="+recyclerView.getScaleY());
                // With isOnlyListScroll set, pull-to-refresh is turned off on every scroll and
                // turned back on only when the list can no longer scroll up, meaning it is at the
                // top.
                if(isOnlyListScroll){
                    swiperefreshlayout.setEnabled(false);
                }
                dailgoods_content_list.canScrollVertically(1);

                if(!dailgoods_content_list.canScrollVertically(-1)&&isOnlyListScroll){
                    //设置可以滑动
                    swiperefreshlayout.setEnabled(true);
                }
                try {
                    int firstVisiableItemPosition =linearLayoutManager.findFirstVisibleItemPosition();
                    View itemview =linearLayoutManager.findViewByPosition(firstVisiableItemPosition);
                    // Estimates the scroll distance as first visible position times that item's
                    // height minus its top offset. Example: position 20, 210-pixel items, top -50
                    // gives 4250, which is past 4000, so the go-to-top button shows. Exceptions,
                    // such as no view at that position, are ignored.
                    if(firstVisiableItemPosition*itemview.getHeight()-itemview.getTop()>4000){
                        floatingactionbutton.setVisibility(View.VISIBLE);
                    } else {
                        floatingactionbutton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
    @OnClick({R.id.gotoTop_btn})
    public void gotoTop_btn(){
        // Jumps straight to the first row without a smooth scroll.
        dailgoods_content_list.scrollToPosition(0);
    }

    private void hideLoadMoreDialog() {
        //隐藏底部的加载更多视图
        try {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            // Notifies the position just after the last data row; any exception, such as the
            // wrapper not yet existing, is ignored.
            adapter.notifyItemChanged(adapter.getData().size());
        } catch (Exception e) {

        }
    }

    private void initData(final int page){
        // Stores the requested page so the handler knows which page the response belongs to.
        this.page =page;
        materiallist_cache =false;
        // fail posts 400, and success posts 0 with the rows, to the handler.
        MateridlService.getInstance(getContext()).getMaterialList(page, pid, cid, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                try {
                    ArrayList<HashMap> hashMaps =new ArrayList<HashMap>();
                    if(!materiallist_cache){
                        Message message =new Message();
                        message.what=0;
                        // The response's data entry is copied into a new list; if it is missing or
                        // of another type, the exception is logged and no message is sent.
                        hashMaps.addAll((ArrayList<HashMap>) hashMap.get("data"));
                        message.obj=(hashMaps);
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("ERROR","=====ERROR========");
                }
            }

            @Override
            public void fail(HashMap hashMap) {
                handler.sendEmptyMessage(400);

            }
        },this));
    }

    @Override
    public void parentSendEventMessage(Message msg) {
        super.parentSendEventMessage(msg);
        // Parent messages: -1 locks refresh to the list top, 0 turns refresh back on unless
        // locked, and 1 turns it off.
        switch (msg.what){
            case -1:
                setOnlyListScroll(true);
                break;
            case 0:
                //打开刷新
                if(!isOnlyListScroll){
                    swiperefreshlayout.setEnabled(true);
                }
                break;
            case 1:
                swiperefreshlayout.setEnabled(false);
                break;
        }
    }



}
