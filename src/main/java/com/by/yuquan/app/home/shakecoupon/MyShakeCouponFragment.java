/*
 * Shows a vertically paged feed of product videos, one full-screen item at a time, with price and
 * coupon text and buttons to open the goods page, collect, share or copy promotional text. Items
 * come either from the fragment arguments or from GoodService.getDouquanGoodsList, and only
 * entries with a non-empty video_url are kept. Paging is cursor-based: each response's min_id
 * becomes the next request's cursor in `page`, and a request is made when the snapped item is the
 * last one. A scroll listener stops the old video and starts the new one whenever a different item
 * snaps into place. Network callbacks are posted to `handler` so that views are touched on the
 * main thread.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.ShareMessage;
import com.by.yuquan.app.base.dialog.DialogManager;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.ShareCopyWenanDialogNew;
import com.by.yuquan.app.base.dialog.ShareDouquanVideoDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.AutoTouch;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShareActivityV3_2;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.ClearScreenLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Needs a LoadViewFailFragment with id loadviewfailfragment in the hosting activity, since
 * onViewCreated casts and uses it without a null check.
 */
public class MyShakeCouponFragment extends BaseFragment {

    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerView;
    /**
     * Its list is the same one that setData and addData change, and the scroll listener reads its
     * size to detect the last item.
     */
    private ListVideoAdapter videoAdapter;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager mLayoutManager;

    private Handler handler;
    private LoadViewFailFragment failFragment;
    /**
     * Cursor sent as minId on the next load; "1" marks the first page, which replaces the list
     * instead of appending to it.
     */
    private String page = "1";
    private String requestedPage = "";//滑到底时已请求过的页，下一页到来前不再请求
    /**
     * Turns false once a load returns no video items, or when the caller passes false; after that,
     * reaching the last item no longer triggers a request.
     */
    private boolean isLoadMore = true;
    /**
     * Passed unchanged as the type argument of getDouquanGoodsList; the arguments bundle can
     * override it.
     */
    private String mRequestType = "10";
    private LoadingDialog loadingDialog;
    private RequestOptions options;


    /**
     * Set by the slide-to-clear listener in onHolder: true after the overlay has been slid away,
     * false once it is restored.
     */
    boolean isCleaning = false;

    float x1, x2, y1, y2;
    /**
     * Player of the holder bound most recently by onHolder, which onPause and onResume use to show
     * or hide the pause image.
     */
    private MyVideoPlayer mvp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout params come from the fragment
        // container rather than the XML; unbinder is kept in the base class.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_shake_coupon, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup goes through the activity's fragment manager, not the child manager, so the
        // fail view belongs to the activity's layout.
        failFragment = (LoadViewFailFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.loadviewfailfragment);
        // initView must run before dealData because it creates `handler`, which the callbacks of
        // any requestData call made in dealData post to.
        initView();
        dealData();
    }

    private void initView() {
        // Created on the main thread inside onViewCreated, so every Runnable posted to it runs on
        // the main thread.
        handler = new Handler();
        setTitleName("抖券视频");
        failFragment.setOnReloadLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button checks connectivity first; without a network it only shows a
                // toast and keeps the fail view on screen.
                if (!NetworkUtils.isNetWorkAvailable(getContext())) {
                    Toast toast = Toast.makeText(getContext(), "网络异常，请检查网络连接", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                // Retries with the current cursor, which a failed load left unchanged, so the same
                // page is asked for again.
                requestData(page);
            }
        });
    }

    private void dealData() {
        // Glide caches decoded resources on disk and keeps the memory cache on; these options are
        // applied to every cover load in onHolder.
        options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        options = options.skipMemoryCache(false);
        ArrayList<HashMap> list = new ArrayList<>();
        snapHelper = new PagerSnapHelper();
        // PagerSnapHelper makes each fling stop on exactly one full-height item, which the
        // idle-state check below depends on.
        snapHelper.attachToRecyclerView(rvRecyclerView);

        videoAdapter = new ListVideoAdapter(list);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvRecyclerView.setLayoutManager(mLayoutManager);
        rvRecyclerView.setAdapter(videoAdapter);

        // All work happens only when scrolling settles, so videos are not restarted while the user
        // is still dragging.
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // The snapped view may be null or detached; any resulting exception is
                        // caught below and that scroll event is ignored.
                        View snapView = snapHelper.findSnapView(mLayoutManager);
                        int position = recyclerView.getChildAdapterPosition(snapView);
                        // a new page snapped into place: stop the old video and play this one
                        if (currentPosition != position) {
                            // Every player is released before the new holder starts, so at most
                            // one video plays at a time.
                            MyVideoPlayer.releaseAllVideos();
                            RecyclerView.ViewHolder jzHolder = recyclerView.getChildViewHolder(snapView);
                            if (jzHolder != null && jzHolder instanceof VideoViewHolder) {
                                ((VideoViewHolder) jzHolder).mp_video.startVideo();
                            }
                        }

                        // Loads more only when more pages are allowed, the snapped item is the
                        // last in the list, and this cursor has not been requested yet. For
                        // example, with 10 items and page "1", stopping on position 9 requests
                        // "1"; stopping there again before the reply arrives does nothing.
                        if (isLoadMore && position == videoAdapter.getData().size() - 1 && !page.equals(requestedPage)) {
                            // Recorded before the request goes out. If the reply moves page to,
                            // say, "20", the next stop on the last item differs from "1" and loads
                            // again. A failed load leaves page equal to requestedPage, so only the
                            // retry button can ask again.
                            requestedPage = page;
                            requestData(page);
                        }
                        // Updated after the load check so that onHolder can start the video for
                        // this position once its holder is bound.
                        currentPosition = position;
                    } catch (Exception e) {
                    }

                }
            }
        });
        // A caller can hand over an already loaded list together with its start position, cursor,
        // type and load-more flag; without arguments or data, the first page is fetched from the
        // server.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list must be an ArrayList of HashMaps saved with putSerializable; any other type
            // makes this cast throw.
            ArrayList<HashMap> data = (ArrayList<HashMap>) arguments.getSerializable("data");
            int position = arguments.getInt("position");
            // Replaces the default "1" cursor, so the first server request continues from where
            // the caller's list ended.
            page = arguments.getString("min_id");
            mRequestType = arguments.getString("type");
            isLoadMore = arguments.getBoolean("isLoadMore");

            // Passed-in items go through the same video_url filter as server results. A position
            // computed on the unfiltered list can therefore point to a different item after
            // filtering.
            if (data != null && data.size() > 0) {
                ArrayList<HashMap> filterData = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).get("video_url") != null && !TextUtils.isEmpty(String.valueOf(data.get(i).get("video_url")))) {
                        filterData.add(data.get(i));
                    }
                }

                // dealResultData also moves `page` to the same min_id value and turns off
                // load-more when no item survives the filter.
                dealResultData(filterData, page);
                // Jumps to the chosen item without animation, and currentPosition is set so that
                // onHolder autostarts that item instead of waiting for a scroll.
                rvRecyclerView.scrollToPosition(position);
                currentPosition = position;
                if (position != 0) {
                    AutoTouch autoTouch = new AutoTouch();
                    autoTouch.autoClickPos(getActivity(), 840, 580);
                }
            } else {
                requestData(page);
            }

        } else {
            requestData(page);
        }
    }

    /**
     * Adapter position of the item last snapped into place, starting at 0; onHolder starts
     * playback for position 0 or this position.
     */
    private int currentPosition;

    /**
     * minId is the cursor sent to the service; mRequestType and a fixed 0 go with it.
     */
    private void requestData(final String minId) {
        GoodService.getInstance(getContext()).getDouquanGoodsList(minId, mRequestType, 0, new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap response) {
                // Results are handled inside a posted Runnable because they update the adapter and
                // the fail view, which must happen on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Hidden before parsing; a response without the expected data map
                            // throws in the casts below, and the catch shows the fail view again.
                            failFragment.setVisibility(View.GONE);
                            HashMap data = (HashMap) response.get("data");
                            ArrayList<HashMap> goodsList = (ArrayList<HashMap>) data.get("goodsList");
                            ArrayList<HashMap> filterData = new ArrayList<>();
                            // A missing min_id becomes the string "null" here, and that string
                            // would then be used as the next cursor.
                            String min_id = String.valueOf(data.get("min_id"));
                            if (goodsList != null) {
                                for (int i = 0; i < goodsList.size(); i++) {
                                    // Items whose video_url is absent or empty are dropped, so
                                    // every list row has something to play.
                                    if (goodsList.get(i).get("video_url") != null && !TextUtils.isEmpty(String.valueOf(goodsList.get(i).get("video_url")))) {
                                        filterData.add(goodsList.get(i));
                                    }

                                }
                                // Runs only when goodsList exists; a response without that list
                                // changes neither the data nor the cursor.
                                dealResultData(filterData, min_id);
                            }
                        } catch (Exception e) {
                            failFragment.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On a failed request the list is left unchanged and the fail view offers
                        // a retry.
                        failFragment.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Replaces the list when the current cursor is "1" and appends otherwise, then moves the
     * cursor to minId. An empty batch keeps the cursor and stops further automatic loads. For
     * example, page "1" with 8 items sets the list to those 8 and page to minId; a later empty
     * batch sets isLoadMore to false.
     */
    private void dealResultData(ArrayList<HashMap> array, String minId) {
        if ("1".equals(page)) {
            videoAdapter.setData(array);
        } else {
            videoAdapter.addData(array);
        }
        // The adapter is refreshed in both branches, because setData may have cleared the list
        // even when the new batch is empty.
        if (array.size() > 0) {

            page = minId;
            videoAdapter.notifyDataSetChanged();
        } else {
            isLoadMore = false;
            videoAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows the assembled share text in a copy dialog. Its close listener does nothing, so the
     * dialog handles closing itself.
     */
    private void showCopyDialog(StringBuffer buffer1) {
        ShareCopyWenanDialogNew dialog = new ShareCopyWenanDialogNew(getActivity(), R.style.dialog, buffer1.toString(), new ShareCopyWenanDialogNew.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

            }
        });
        dialog.show();
    }

    /**
     * Arguments are positional. onHolder passes coupon_money as goods_price, volume as monthSales,
     * level_commission_money as quanhou_jiage, commission_money as yugu and "11" as ad_title, so
     * reorder them with care.
     */
    private void collentionGoods(final String goods_type, final String goods_id, final String commissionRate,
                                 String goods_price, String goods_main_pic, String monthSales, String coupon_click_url,
                                 String quan_price, String goods_now_price, String quanhou_jiage,
                                 String yugu, String goods_title, final String ad_title, final ImageView iv_collection) {
        // A missing rate arrives as the string "null" from String.valueOf in onHolder, so both an
        // empty rate and "null" skip the request entirely.
        if (!TextUtils.isEmpty(commissionRate) && !"null".equals(commissionRate)) {
            GoodService.getInstance(getContext()).collection(goods_id, commissionRate, goods_type,
                    goods_price, goods_main_pic, monthSales, coupon_click_url, quan_price,
                    goods_now_price, quanhou_jiage, yugu, goods_title, String.valueOf(ad_title), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                        @Override
                        public void success(final HashMap msg) {
                            // The icon is updated on the main thread from the server's
                            // collectStatus: 1 shows the collected image, and any other value,
                            // including an unparsable one that is caught, shows the other image.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HashMap datas;
                                    try {
                                        datas = (HashMap) msg.get("data");
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                        return;
                                    }
                                    try {

                                        if (Integer.valueOf(String.valueOf(datas.get("collectStatus"))) == 1) {
                                            iv_collection.setImageResource(R.mipmap.shoucang2_video_img);
                                        } else {
                                            iv_collection.setImageResource(R.mipmap.shoucang1_video_img);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            if (msg.get("data") != null) {
                                Message msg1 = new Message();
                                msg1.obj = msg.get("data");
                                msg1.what = 2;
                                handler.sendMessage(msg1);
                            }
                        }

                        @Override
                        public void fail(HashMap msg) {

                        }
                    }, this));
        }
    }

    /**
     * Looks up each child view once when the item layout is inflated, so onHolder can bind without
     * repeated findViewById calls; the fields are public for onHolder and the scroll listener.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        public MyVideoPlayer mp_video;
        public RoundImageView user_logo;
        public TextView tv_name;
        public TextView tv_num;
        public TextView tv_title;
        public TextView tv_des;
        public TextView tv_coupon_after;
        public TextView tv_coupon;
        public TextView tv_zhuan;
        public TextView tv_sheng;
        public LinearLayout ll_go_shop;
        public LinearLayout ll_like;
        public LinearLayout ll_forward;
        public View rootView;
        public ImageView iv_collection;
        public ClearScreenLayout left_cleanscreen;
        public RelativeLayout out_view_layout;
        public LinearLayout copy_layout;
        public LinearLayout ll_tips;
        public RelativeLayout down_layout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            mp_video = itemView.findViewById(R.id.mp_video);
            user_logo = itemView.findViewById(R.id.user_logo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_coupon_after = itemView.findViewById(R.id.tv_coupon_after);
            tv_coupon = itemView.findViewById(R.id.tv_coupon);
            tv_zhuan = itemView.findViewById(R.id.tv_zhuan);
            tv_sheng = itemView.findViewById(R.id.tv_sheng);
            ll_go_shop = itemView.findViewById(R.id.ll_go_shop);
            ll_like = itemView.findViewById(R.id.ll_like);
            ll_forward = itemView.findViewById(R.id.ll_forward);
            iv_collection = itemView.findViewById(R.id.iv_collection);
            left_cleanscreen = itemView.findViewById(R.id.left_cleanscreen);
            out_view_layout = itemView.findViewById(R.id.out_view_layout);
            copy_layout = itemView.findViewById(R.id.copy_layout);
            ll_tips = itemView.findViewById(R.id.ll_tips);
            down_layout = itemView.findViewById(R.id.down_layout);
        }
    }

    /**
     * Binds one video item per full-screen page. Each holder gets click handlers for the goods
     * page, collect, forward and copy, all built from that item's map.
     */
    class ListVideoAdapter extends BaseRecAdapter<HashMap, VideoViewHolder> {
        private List<HashMap> result = null;
        private Handler mHandler;

        public ListVideoAdapter(List<HashMap> data) {
            super(data);
            // Keeps the same list object the caller passed in, so setData and addData change the
            // caller's list in place.
            this.result = data;
            mHandler = new Handler();
        }

        @Override
        public void onHolder(final VideoViewHolder holder, final HashMap item, final int position) {
            // Forces every item to fill the RecyclerView's height, which the page snapping depends
            // on for one video per screen.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            // String.valueOf turns absent keys into "null", so missing fields show as that text in
            // the labels below.
            final String video_url = String.valueOf(item.get("video_url"));
            final String thumb = String.valueOf(item.get("thumb"));
            final HashMap shop = (HashMap) item.get("shop");
            final String volume = String.valueOf(item.get("volume"));
            final String title = String.valueOf(item.get("title"));
            final String description = String.valueOf(item.get("description"));
            final String coupon_price = String.valueOf(item.get("coupon_price"));
            final String coupon_money = String.valueOf(item.get("coupon_money"));
            final String commission_money = String.valueOf(item.get("commission_money"));
            final String origin_id = String.valueOf(item.get("origin_id"));
            final String oauth_url = String.valueOf(item.get("oauth_url"));
            final String commission_rate = String.valueOf(item.get("commission_rate"));
            final String coupon_url = String.valueOf(item.get("coupon_url"));
            final String origin_price = String.valueOf(item.get("origin_price"));
            final String level_commission_money = String.valueOf(item.get("level_commission_money"));


            // The item must contain a "shop" map; without one, shop.get throws here and binding
            // fails.
            holder.tv_name.setText(String.valueOf(shop.get("title")));
            holder.tv_num.setText(volume + "人已购");
            holder.tv_title.setText(title);
            holder.tv_des.setText(description);
            holder.tv_coupon_after.setText("券后￥" + coupon_price);
            holder.tv_coupon.setText(coupon_money + "元券");
            holder.tv_zhuan.setText("￥" + commission_money);
            holder.tv_sheng.setText("￥" + coupon_money);

            // Overwritten on every bind, so after a fast scroll it can point at a holder that is
            // no longer the one on screen.
            mvp = holder.mp_video;
            holder.mp_video.setUp(video_url, "第" + position + "个视频", 0);

            Glide.with(context).load(thumb).error(R.mipmap.logo).fallback(R.mipmap.logo).into(holder.user_logo);
            // Autoplay runs for the first item and for the item marked current, such as the start
            // position passed in through the arguments.
            if (position == 0 || currentPosition == position) {
                holder.mp_video.startVideo();
            }

            // the cover shows a frame taken from the video itself
            Glide.with(context).setDefaultRequestOptions(
                    new RequestOptions()
                            .frame(500000)
                            .fitCenter()
            ).load(video_url).apply(options).into(holder.mp_video.thumbImageView);
            // Glide's frame() takes microseconds, so the cover is the frame half a second into the
            // video; it is made visible until playback starts.
            holder.mp_video.thumbImageView.setVisibility(View.VISIBLE);

            // The collected state comes from the item's is_collection field; only the string "1"
            // counts as collected.
            if ("1".equals(String.valueOf(item.get("is_collection")))) {
                holder.iv_collection.setImageResource(R.mipmap.shoucang2_video_img);
            } else {
                holder.iv_collection.setImageResource(R.mipmap.shoucang1_video_img);
            }
            // Gives the bottom area a vertical gradient from fully transparent to translucent
            // black, with no corner rounding.
            holder.down_layout.setBackground(BaseCreateViewImp.CreateGradientDrawable(new int[]{Color.parseColor("#00000000"), Color.parseColor("#40000000")}, GradientDrawable.Orientation.TOP_BOTTOM, new float[]{0, 0, 0, 0, 0, 0, 0, 0}));
            holder.ll_go_shop.setOnClickListener((v) -> {
                // Each button continues only when ClickUtils.isFastClick() returns true, which is
                // how repeated taps are held back.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, ShopTaobaoInfoactivity.class);
                intent.putExtra("good", item);
                context.startActivity(intent);
            });
            holder.ll_like.setOnClickListener((v) -> {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // An empty stored TOKEN means the user is not logged in, so the login chooser
                // opens instead of the action.
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    Intent intent = new Intent(context, MyLoginSelectActivity.class);
                    startActivity(intent);
                    return;
                }
                // A collect call needs a login; the result later sets this holder's collection
                // icon.
                collentionGoods("1", origin_id, commission_rate, coupon_money, thumb, volume,
                        coupon_url, coupon_price, origin_price, level_commission_money,
                        commission_money, title, "11", holder.iv_collection);
            });
            holder.ll_forward.setOnClickListener((v) -> {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    Intent intent = new Intent(context, MyLoginSelectActivity.class);
                    startActivity(intent);
                    return;
                }

                // Sharing also needs a bound mobile number. When one-tap verification is available
                // and PHONE_LOGIN_MODE is "1" or "2", binding goes through JpushLoginUtils;
                // otherwise the mobile login screen opens in bind mode with jumping disabled.
                if (TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())) {
                    Toast toast = Toast.makeText(context, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    boolean checkVerifyEnable = JVerificationInterface.checkVerifyEnable(getContext());
                    //获取登录配置
                    if (checkVerifyEnable && AppApplication.USER_CONFIG != null
                            && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
                            || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                        JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                        return;
                    }
                    Intent intent = new Intent(context, MyLoginMobileActivity.class);
                    intent.putExtra("isAllowJump", false);
                    intent.putExtra("isBind", true);
                    startActivity(intent);
                    return;
                }

                // TBAUTH defaults to 1 when never stored, so the authorisation dialog shows until
                // requestTbAuth saves another value.
                int isAuth = (int) SharedPreferencesUtils.get(context, "TBAUTH", 1);
                if (1 == isAuth) {
                    TaoBaoQuanDaoDialog qiehuanDialog = new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new DialogManager.DialogShowIntenInterface() {
                        @Override
                        public void onTaoBaoQuan() {
                            // Confirming stores ISSHOWTBAUTH as false. It then fetches goods info
                            // and opens the share screen only when the channel id is not -2 and
                            // OpenTaobaoIsInstall() returns true, and shows a toast when it
                            // returns false.
                            SharedPreferencesUtils.put(getContext(), "ISSHOWTBAUTH", false);
                            if (AppApplication.DouQuanChannelId != -2) {
                                if (OpenTaobaoIsInstall()) {
                                    requestImagesData(origin_id, null);
                                } else {
                                    ToastUtils.showCenter(getContext(), "亲，您的手机未安装淘宝!");
                                }
                            }
                        }

                        @Override
                        public void onShare() {

                        }


                        @Override
                        public void onCopy() {

                        }
                    });
                    qiehuanDialog.setTitle("淘宝渠道认证");
                    qiehuanDialog.show();
                } else {
                    // Authorised users share straight away: the video URL is the only entry in the
                    // message's image list.
                    ShareMessage obj = new ShareMessage();
                    obj.setDesc(description);
                    obj.setTitle(title);
                    obj.setLogourl(thumb);
                    ArrayList<String> image = new ArrayList<>();
                    image.add(video_url);
                    obj.setImages(image);
                    Intent intent = new Intent(context, ShareDouquanVideoDialog.class);
                    intent.putExtra("obj", obj);
                    context.startActivity(intent);

                }

            });
            holder.copy_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                        Intent intent = new Intent();
                        intent.setClass(context, MyLoginSelectActivity.class);
                        startActivity(intent);
                        return;
                    }

                    // One loading dialog is created lazily and reused; every success and failure
                    // path below dismisses it through `handler`.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getContext(), R.style.common_dialog);
                        loadingDialog.show();
                    } else {
                        loadingDialog.show();
                    }
                    // Copying takes two requests in a row: goods info gives the tbk_pwd value,
                    // which is then passed with the item's fields to getTaoBaoGoodsShare.
                    GoodService.getInstance(getContext()).getGoodsInfoFromId(origin_id, new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap msg) {
                            HashMap data = null;
                            try {
                                data = (HashMap) msg.get("data");
                                // If the first response lacks data, this line throws and the catch
                                // swallows it, so the loading dialog stays open on that path.
                                final String pwd = String.valueOf(data.get("tbk_pwd"));
                                GoodService.getInstance(getContext()).getTaoBaoGoodsShare(origin_id, "11", title, origin_price, coupon_price, commission_money, coupon_url, pwd, description, new OnLoadListener<HashMap>() {
                                    @Override
                                    public void success(HashMap success) {
                                        if (success != null) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        loadingDialog.dismiss();
                                                        HashMap data = (HashMap) success.get("data");

                                                        StringBuffer buffer = new StringBuffer();
                                                        // Builds the share text one value per CRLF-ended
                                                        // line: title, price, zk_price and commission_money,
                                                        // then download_url and pwd only when non-empty,
                                                        // with coupon_url between them and desc last.
                                                        buffer.append(data.get("title") + "\r\n");

                                                        buffer.append(data.get("price") + "\r\n");
                                                        buffer.append(data.get("zk_price") + "\r\n");
                                                        buffer.append(data.get("commission_money") + "\r\n");
                                                        if (!TextUtils.isEmpty(String.valueOf(data.get("download_url")))) {
                                                            buffer.append(data.get("download_url") + "\r\n");
                                                        }

                                                        buffer.append(data.get("coupon_url") + "\r\n");
                                                        if (!TextUtils.isEmpty(String.valueOf(data.get("pwd")))) {
                                                            buffer.append(data.get("pwd") + "\r\n");
                                                        }
                                                        buffer.append(data.get("desc"));

                                                        // Opened from the main thread through `handler`; any
                                                        // parse error is caught after the dialog has already
                                                        // been dismissed.
                                                        showCopyDialog(buffer);


                                                    } catch (Exception e) {

                                                    }


                                                }
                                            });

                                        }
                                    }

                                    @Override
                                    public void fail(HashMap msg) {
                                        // A failed share request only closes the loading dialog,
                                        // with no message to the user.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingDialog.dismiss();
                                            }
                                        });

                                    }
                                });


                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void fail(HashMap msg) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                    });
                }
            });
            // register the slide-to-clear behaviour only once per recycled holder
            if (holder.left_cleanscreen.getClearViewSize() == 0) {
                holder.left_cleanscreen.addClearViews(holder.out_view_layout);
                holder.left_cleanscreen.setSlideDirection(ClearScreenLayout.SlideDirection.LEFT);
                holder.left_cleanscreen.setOnSlideListener(new ClearScreenLayout.OnSlideClearListener() {
                    @Override
                    public void onCleared() {
                        // These flags track only the overlay state; restoring also animates the
                        // cleared views back into place.
                        isCleaning = true;
                    }

                    @Override
                    public void onRestored() {
                        isCleaning = false;
                        holder.left_cleanscreen.restoreWithAnim();
                    }
                });
            }

        }

        /**
         * Opens the share screen with server goods info: a fresh loading dialog is shown, then
         * dismissed on the main thread before either the screen opens or the server's msg text is
         * shown in a toast.
         */
        private void requestImagesData(final String goodsId, final HashMap item) {
            loadingDialog = new LoadingDialog(getContext(), R.style.common_dialog);
            loadingDialog.show();

            GoodService.getInstance(getContext()).getGoodsInfoFromId(goodsId, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            try {
                                HashMap<String, Object> data = (HashMap<String, Object>) result.get("data");
                                Intent intent = new Intent(context, ShareActivityV3_2.class);
                                intent.putExtra("obj", data);
                                // type 1 is passed to ShareActivityV3_2 together with the whole
                                // data map returned by getGoodsInfoFromId.
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void fail(HashMap msg) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.showCenter(getContext(), String.valueOf(msg.get("msg")));
                        }
                    });
                }
            });
        }

        @Override
        public VideoViewHolder onCreateHolder() {
            // Every page is inflated from item_shake_coupon, and the holder resolves its child
            // views once.
            VideoViewHolder holder = new VideoViewHolder(getViewByRes(R.layout.item_shake_coupon));
            return holder;
        }

        /**
         * Clears and refills the shared list in place without notifying; dealResultData calls
         * notifyDataSetChanged afterwards.
         */
        public void setData(List<HashMap> data) {
            result.clear();
            result.addAll(data);
        }

        /**
         * Appends without notifying, like setData; the caller is responsible for refreshing the
         * adapter.
         */
        public void addData(List<HashMap> data) {
            result.addAll(data);
        }

        /**
         * Returns the live list, so the scroll listener's size check sees setData and addData
         * changes immediately.
         */
        @Override
        public List<HashMap> getData() {
            return result;
        }


    }

    /**
     * Runs only for logged-in users and stores the server's authorisation flag under TBAUTH, which
     * the forward button reads to choose between the auth dialog and direct sharing.
     */
    private void requestTbAuth() {
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", "")))) {
            GoodService.getInstance(getContext()).getTbAuth(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {

                @Override
                public void success(final HashMap msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (msg != null) {
                                try {
                                    HashMap msg1 = (HashMap) msg.get("data");
                                    if (msg1 != null && msg1.size() > 0) {
                                        // The flag must arrive as a String; any other type, or a
                                        // non-numeric value, throws and is caught, leaving TBAUTH
                                        // unchanged.
                                        int if_auth_taobao = Integer.valueOf((String) msg1.get("if_auth_taobao"));


                                        SharedPreferencesUtils.put(getContext(), "TBAUTH", if_auth_taobao);


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        }
                    });
                }

                @Override
                public void fail(HashMap msg) {
                }
            }, this));
        }

    }

    /**
     * Shows the pause image on the last bound player and lets the video library pause the current
     * video.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mvp != null) {
            mvp.showPauseImg();
        }

        // JzvdStd.goOnPlayOnPause pauses the video that is playing now, and goOnPlayOnResume in
        // onResume resumes it.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mvp != null) {
            mvp.hidePauseImg();
        }
        JzvdStd.goOnPlayOnResume();
        // Refreshed on every resume, so an authorisation finished in another screen takes effect
        // when the user returns.
        requestTbAuth();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
