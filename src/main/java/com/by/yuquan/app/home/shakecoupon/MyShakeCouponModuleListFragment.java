/*
 * Lists the goods of one coupon-video type, which the parent passes as the "type" argument, in a
 * two-column staggered grid. Pages come from GoodService.getDouquanGoodsList and are keyed by the
 * page field. Pulling down resets page to 1 and reloads. The load-more footer asks for the next
 * page. Responses are handled on a main-thread Handler and merged by dealResultData, which also
 * advances page and switches load-more on or off. The last min_id is kept as a cursor. Tapping an
 * item opens MyShakeCouponActivity with the whole list, the tapped position, that cursor and the
 * type.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.gallery.transformer.RoundedCornersTransform;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MyShakeCouponModuleListFragment extends BaseFragment {

    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.nomessage_layout)
    LinearLayout nomessageLayout;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    /**
     * Handle passed in by the last onLoadMore call; it stays null until the footer has asked for
     * more at least once, so dealResultData checks it before use.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    private LoadMoreAdapter loadMoreAdapter;
    private MyCommonAdapter<HashMap> mAdapter;
    private String mType;
    private Handler mHandler;
    /**
     * Number of the next page to request, starting at 1; only a non-empty response moves it
     * forward.
     */
    private int page = 1;
    /**
     * Cursor from the latest response, passed to the detail screen. When the server returns "0" it
     * is instead bumped by one, "0" → "1" → "2".
     */
    private String min_id = "0";
    private String min_id_temp = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only when mView is still null; otherwise the existing view is
        // returned as is. onViewCreated still reruns initView and dealData either way.
        if(mView == null){
            mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_shake_coupon_module_list, null);
            unbinder = ButterKnife.bind(this,mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        dealData();

    }

    private void initView() {
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        // The pull header's text and icon follow the pull state; a released pull starts a reload
        // from page 1.
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Resetting page before the request makes dealResultData replace the list instead
                // of appending to it.
                page = 1;
                requestData(mType);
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
    }

    private void dealData() {
        page = 1;
        mHandler = new Handler();
        // The arguments must carry "type"; without a Bundle, getString here throws a
        // NullPointerException.
        Bundle bundle = getArguments();
        mType = bundle.getString("type");
        final ArrayList<HashMap> datalist = new ArrayList<>();

        // datalist starts empty; rows are filled in later by dealResultData through setData and
        // addData.
        mAdapter = new MyCommonAdapter<HashMap>(getContext(), R.layout.item_my_shake_coupon_module_list, datalist, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, final HashMap hashMap, final int position) {
                holder.setText(R.id.tv_name_1, String.valueOf(hashMap.get("title")));
                holder.setText(R.id.tv_xj_1, String.valueOf(hashMap.get("coupon_price")));
                //原价
                holder.setText(R.id.tv_yj_1,"¥"+hashMap.get("origin_price"));
                TextView tv_yj = (TextView) holder.getView(R.id.tv_yj_1);
                // Strikes through the original price so it reads as the pre-discount amount.
                tv_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.search_result_quan_1,hashMap.get("coupon_money")+"元券");
                holder.setText(R.id.tv_yjsy_1,"预估赚￥"+hashMap.get("commission_money"));

                RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), ScreenTools.instance(getContext()).dip2px(5));
                // Only the two top corners are rounded, 5dp converted to pixels for this screen.
                roundedCornersTransform.setNeedCorner(true,true,false,false);
                RequestOptions bitmapTransform = RequestOptions.bitmapTransform(roundedCornersTransform)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true);
                // Center-crop runs before the corner rounding, so the corners are cut from the
                // cropped image.
                RequestOptions multi = bitmapTransform.transform(new CenterCrop(), roundedCornersTransform);

                GlideUrl url = new GlideUrl(String.valueOf(hashMap.get("first_frame")), new LazyHeaders.Builder()
                        .build());

                Glide.with(getContext())
                        .load(url)
                        .apply(multi)
                        .placeholder(ImageUtils.getDefault_img(getContext(),R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(getContext(),R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(getContext(),R.mipmap.default_img))
                        .into((ImageView) holder.getView(R.id.thumb_1));

                holder.getView(R.id.item_layout).setOnClickListener(v -> {
                    // The click goes on only when isFastClick returns true; otherwise it is
                    // ignored.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), MyShakeCouponActivity.class);
                    Bundle data = new Bundle();
                    //传递参数
                    data.putSerializable("data", (Serializable) mAdapter.getData());
                    data.putInt("position", position);
                    data.putString("min_id",min_id);
                    data.putString("type",mType);
                    // For example, with 10 loaded items, tapping position 9 sends isLoadMore
                    // false; any other position sends true.
                    if(position == mAdapter.getData().size()-1){
                        data.putBoolean("isLoadMore",false);
                    }else{
                        data.putBoolean("isLoadMore",true);
                    }
                    intent.putExtras(data);
                    startActivity(intent);
                });
                holder.setText(R.id.tv_coupon_num,String.valueOf(hashMap.get("volume")));
            }
        });
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRecyclerview.setLayoutManager(manager);
        rvRecyclerview.setAdapter(mAdapter);

        rvRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Stays 0 when nothing is laid out, so an empty list leaves pull-to-refresh
                // enabled.
                int firstVisibleItemTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    //获取RecyclerView当前 第一个 条目 item view
                    View firstChildView = recyclerView.getChildAt(0);
                    //获取相对于其父布局RecyclerView，在Y轴上的坐标值
                    firstVisibleItemTop = firstChildView.getTop();
                }
                //仅在列表顶部时允许下拉刷新
                swiperefreshlayout.setEnabled(firstVisibleItemTop>= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        // Wraps mAdapter so a footer shows the loading, no-more or failed row. The wrapper, not
        // mAdapter, is the adapter attached to rvRecyclerview.
        loadMoreAdapter = LoadMoreWrapper.with(mAdapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Kept so dealResultData can turn load-more off once a page comes back
                        // empty.
                        loadMoreEnabled = enabled;
                        GifImageView loading_img = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        // Uses the configured loading image bytes if there are any, otherwise the
                        // bundled loading_dialog drawable.
                        byte[] loading_image = ImageUtils.getLoading_img(getContext());
                        if(loading_image!=null){
                            Glide.with(getContext()).load(loading_image).into(loading_img);
                        }else{
                            Glide.with(getContext()).load(R.drawable.loading_dialog).into(loading_img);
                        }
                        if(loading_img!=null){
                            loading_img.startAnimation();
                        }
                        // Requests whatever page currently holds; page was advanced after the
                        // previous non-empty result.
                        requestData(mType);
                    }
                })
                .into(rvRecyclerview);
    }

    private void requestData(String type) {
        // The page number is sent as a string together with this list's type.
        GoodService.getInstance(getContext()).getDouquanGoodsList(String.valueOf(page),type, 0, new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap resultMap) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The refresh indicator is stopped before parsing, so it also stops
                            // when the response is malformed.
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            HashMap data = (HashMap) resultMap.get("data");
                            //当前页面的商品列表
                            final ArrayList<HashMap> dataList = (ArrayList<HashMap>) data.get("goodsList");
                            // When the response's min_id is "0", the previous min_id is parsed and
                            // incremented instead; a non-numeric previous value throws and lands
                            // in the catch below.
                            min_id_temp = String.valueOf(data.get("min_id"));
                            if("0".equals(min_id_temp)){
                                min_id_temp = String.valueOf(Integer.valueOf(min_id)+1);
                                min_id = min_id_temp;
                            }else{
                                min_id = min_id_temp;
                            }
                            dealResultData(dataList);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(final HashMap resultMap) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The views may already be unbound when a failed request returns, hence
                        // the null checks.
                        if(swiperefreshlayout!=null)
                            swiperefreshlayout.setRefreshing(false);
                        if(progressBar!=null){
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Page 1 replaces the rows or shows the empty layout; any later page appends. For example,
     * page 1 with 20 rows shows them and sets page to 2; an empty page 2 leaves page at 2 and
     * turns load-more off.
     */
    private void dealResultData(ArrayList<HashMap> dataList) {
        int start = 0;
        if(page == 1){
            if (dataList.size() > 0) {
                mAdapter.getData().clear();
                mAdapter.setData(dataList);
                mAdapter.notifyDataSetChanged();
                rvRecyclerview.setVisibility(View.VISIBLE);
                nomessageLayout.setVisibility(View.GONE);
            } else {
                rvRecyclerview.setVisibility(View.GONE);
                nomessageLayout.setVisibility(View.VISIBLE);
            }
            start = 0;
        }else{
            // Index where the appended rows begin, i.e. the row count before this page.
            start = mAdapter.getData().size();
            mAdapter.addData(dataList);
        }
        if(dataList.size() > 0){
            page++;
            mAdapter.notifyItemChanged(start);
            loadMoreAdapter.setLoadMoreEnabled(true);
        } else {
            // After an empty page, load-more is turned off through the handle from onLoadMore; it
            // is switched back on the next time a page returns rows.
            if (loadMoreEnabled != null) {
                loadMoreEnabled.setLoadMoreEnabled(false);
            }
            mAdapter.notifyItemChanged(mAdapter.getData().size());
        }
    }

    @Override
    public void parentSendEventMessage(Message msg) {
        super.parentSendEventMessage(msg);
        switch (msg.what) {
            case 0:
                swiperefreshlayout.setEnabled(true);
                break;
            case 1:
                swiperefreshlayout.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
