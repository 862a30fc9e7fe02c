/*
 * Shows a pull-to-refresh, paged list of goods fetched through GoodService.opgoods_optional_goods,
 * under a plain centre title taken from the host activity's "name" intent extra. onViewCreated
 * builds the handler first, then the views. Both pull-refresh and the load-more footer call
 * searchGoods, whose network callback posts either the data list or a failure code to that
 * handler. The handler updates the shared list, which starts with one empty-string entry, and
 * notifies the adapter: page 1 replaces everything and later pages append. The page field is
 * shared by the refresh, load-more and handler code, so the handler's page-1 check reads the most
 * recent request.
 */
package com.by.yuquan.app.home;

import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SearchRsultListAdapter1;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.service.GoodService;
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

//已优选好货
public class GoodGoodsFragment extends BaseFragment {
    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;
    @BindView(R.id.title_left)
    public TextView title_left;
    @BindView(R.id.search_edit)
    public EditText search_edit;
    @BindView(R.id.search_quxiao_btn)
    public LinearLayout search_quxiao_btn;
    @BindView(R.id.search_submit_text)
    public TextView search_submit_text;
    @BindView(R.id.title_center)
    public TextView title_center;
    @BindView(R.id.search_layout)
    public RelativeLayout search_layout;
    @BindView(R.id.swiperefreshlayout)
    public SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.paixu_layout_2)
    public LinearLayout paixu_layout_2;

    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt; //没有数据的详情
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;//没数据的图标

    @BindView(R.id.search_result_listview)
    public RecyclerView search_result_listview;
    private SearchRsultListAdapter1 adapter_list;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Handle passed in by the load-more wrapper on its first onLoadMore call and null until then.
     * The handler uses it to switch paging off after an empty later page and back on after page 1
     * loads.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled ;
    /**
     * Adapter data shared with adapter_list. Entry 0 is an empty-string placeholder, added in
     * initView and again after every page-1 clear, so goods start at index 1.
     */
    public ArrayList list = new ArrayList();

    private Handler handler;
    /**
     * Number of the last requested page. It starts at 0, so the first onLoadMore, which
     * pre-increments it, requests page 1.
     */
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.homesearchfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler has to exist before any request started from the listeners installed by
        // initView can answer.
        initHandler();
        initErrorView();
        initView();
        setCenterTitle();
        if (getActivity() instanceof MainTabAcitivity) {
            titleBar_back.setVisibility(View.INVISIBLE);
        }
    }

    private void initErrorView(){
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        // Replaces the layout's default no-data text only when the global text is non-empty and is
        // not the literal string "null".
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT)){
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }

    /**
     * Turns the title bar into a plain titled bar: the search box, cancel button and left title
     * are hidden, and the centre title shows the host activity's "name" extra.
     */
    private void setCenterTitle() {
        title_left.setVisibility(View.GONE);
        search_quxiao_btn.setVisibility(View.GONE);
        title_center.setVisibility(View.VISIBLE);
        search_layout.setVisibility(View.GONE);
        title_center.setText(getActivity().getIntent().getStringExtra("name"));
    }

    /**
     * Hides the "no more" footer before a refresh. Position list.size() is one past the last list
     * entry; for example, it is 11 when the list holds the placeholder plus 10 goods. Any
     * exception here is ignored, so the refresh still goes on.
     */
    private void hideLoadMoreDialog() {
        try {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            adapter_list.notifyItemChanged(list.size());
        } catch (Exception e) {
        }

    }

    private void initView() {
        list.add("");
        paixu_layout_2.setVisibility(View.GONE);
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the "no more" footer left by an earlier
                // exhausted list is hidden first. The handler turns paging back on once page 1
                // arrives.
                hideLoadMoreDialog();
                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                page = 1;
                searchGoods(1);
            }

            @Override
            public void onPullEnable(boolean enable) {
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
        adapter_list = new SearchRsultListAdapter1(getContext(), list);
        // Stable ids have to be switched on before setAdapter, because RecyclerView.Adapter
        // rejects this change once an observer is registered.
        adapter_list.setHasStableIds(true);
        search_result_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        search_result_listview.setAdapter(adapter_list);
        adapter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("---------", "==" + view.getTag());
            }
        });
        // Wraps adapter_list so that a footer row follows the list; the footer switches between
        // the loading, no-more and failed layouts.
        loadMoreAdapter = LoadMoreWrapper.with(adapter_list)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMoreEnabled = enabled;
                        GifImageView gifImageView = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        // The loading animation uses custom GIF bytes from ImageUtils when they
                        // are present, and otherwise the bundled loading_dialog drawable.
                        byte[] loadingData = ImageUtils.getLoading_img(getContext());
                        if (loadingData != null) {
                            Glide
                                    .with(getContext())
                                    .load(loadingData)
                                    .into(gifImageView);
                        } else {
                            Glide
                                    .with(getContext())
                                    .load(R.drawable.loading_dialog)
                                    .into(gifImageView);
                        }
                        if (gifImageView != null) {
                            gifImageView.startAnimation();
                        }

                        // Pre-increment: starting from 0, the first call asks for page 1; after a
                        // refresh has set page to 1, the next call asks for page 2.
                        searchGoods(++page);
                    }
                }).into(search_result_listview);

        search_result_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // j is the top edge of the first attached child. It is negative once that child
                // has scrolled above the view, and it is 0 for an empty list, so pull-to-refresh
                // is enabled only at the top.
                int j = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();

                swiperefreshlayout.setEnabled((j >= 0));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Records the requested page and asks GoodService for it. On success, a non-null "data" value
     * is posted as message 0 and is cast to ArrayList only in the handler. A response without
     * "data" posts nothing, and a failure posts message 400.
     */
    public void searchGoods(int page) {
        // The handler compares this field with 1 to choose between replacing and appending, so it
        // is set before the request goes out.
        this.page = page;
        GoodService.getInstance(getContext()).opgoods_optional_goods(page, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                if (map.get("data") != null) {
                    try {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = map.get("data");
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        Log.i("ERROR", "===SearchResultFragment======error===========");
                    }
                }

            }

            @Override
            public void fail(HashMap errMap) {
                handler.sendEmptyMessage(400);
            }
        }, this));
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        try {
                            // Stops the refresh spinner and the header progress; any error here is
                            // ignored.
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                        ArrayList msgList = (ArrayList) msg.obj;
                        // Page 1 replaces the list. It is cleared back to the placeholder, and
                        // then either the no-data layout is shown with nothing added, or the list
                        // view is made visible again.
                        if (page == 1) {
                            list.clear();
                            list.add("");
                            if (msgList.size() == 0) {
                                search_result_listview.setVisibility(View.GONE);
                                nomessage_layout.setVisibility(View.VISIBLE);
                                return false;
                            } else {
                                search_result_listview.setVisibility(View.VISIBLE);
                                nomessage_layout.setVisibility(View.GONE);
                            }
                        }
                        // An empty later page marks the end: paging is switched off and the
                        // no-more footer is shown at position list.size(), one past the last
                        // entry.
                        if(msgList.size() == 0 && page != 1){
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            adapter_list.notifyItemChanged(list.size());
                            return false;
                        }
                        // Example: the placeholder plus 10 goods gives a startIndex of 11, and a
                        // page of 10 more goods is announced as inserted at positions 11 to 20.
                        int startIndex = list.size();
                        list.addAll(msgList);
                        if (page == 1) {
                            // A full rebind is needed here because the list was cleared and
                            // refilled.
                            adapter_list.notifyDataSetChanged();
                            if (loadMoreEnabled != null) { // after a refresh, paging starts again once page 1 is in
                                loadMoreEnabled.setLoadMoreEnabled(true);
                            }
                        } else {
                            adapter_list.notifyItemRangeInserted(startIndex, msgList.size());
                        }
                        break;
                    // A failure only stops the spinners and leaves the list as it was.
                    case 400:
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                        break;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.search_edit, R.id.search_quxiao_btn})
    public void onSearchClick() {
        if (! ClickUtils.isFastClick()) {
            return;
        }
        startActivity(new Intent(getContext(), HomeMainSearchActivity.class));
    }

    @OnClick({R.id.titleBar_back})
    public void back() {
        getActivity().finish();
    }
}
