/*
 * Shows a category's equity items as either a two-column grid of gift bags or a vertical goods
 * list, chosen by the isGoods flag, and loads them page by page as the user scrolls. The category
 * id and mode are given to a constructor and saved into the fragment arguments, so they survive
 * re-creation through the empty constructor. Scrolling near the end calls initGiftData or
 * initGoodData with the page field. Their service callbacks post a Message to the main-thread
 * handler, which appends to the single list field that both adapters read and then notifies the
 * active adapter or shows the empty layout. A LoadMoreWrapper footer around the adapter shows a
 * loading GIF while isLoadMoreing is set, and a no-more view once a later batch comes back empty.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.adapter.base.AdapterUtils;
import com.by.yuquan.app.adapter.base.BaseGoodListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.service.EquityCenterService;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftListFragment extends BaseFragment {

    @BindView(R.id.gift_vertical_listVeiw)
    RecyclerView gift_listVeiw;
    MyCommonAdapter adapter;
    BaseGoodListAdapter baseGoodListAdapter;
    /**
     * Shared backing data for whichever adapter is active: HashMaps in gift mode, and in goods
     * mode an empty-string placeholder followed by the goods entries. Rows are appended by the
     * handler and cleared in the service success callback when page 1 is requested.
     */
    ArrayList list = new ArrayList();
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Captured from the wrapper's load-more callback and used by the handler to switch load-more
     * off, so it stays null until that callback has run at least once.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    @BindView(R.id.tv_nodata_txt)
    TextView tvNodataTxt;
    @BindView(R.id.iv_nodata_logo)
    ImageView ivNodataLogo;
    @BindView(R.id.nodata_layout)
    LinearLayout nodata_layout;
    private Handler handler;
    /**
     * True from a scroll-triggered request until the handler processes a reply; it decides whether
     * the wrapper callback sets up the footer GIF.
     */
    private boolean isLoadMoreing = false;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private boolean isGoods = false;
    private String cid = "";
    /**
     * Next request argument: a 1-based page number in gift mode, or the min_id cursor from the
     * last goods response in goods mode.
     */
    private int page = 1;

    public GiftListFragment() {
    }

    /**
     * Takes only the category id; isGoods keeps its false default, so this builds the gift grid.
     */
    @SuppressLint("ValidFragment")
    public GiftListFragment(String cid) {
        this.cid = cid;
        page = 1;
        keepArguments();
    }

    @SuppressLint("ValidFragment")
    public GiftListFragment(boolean isGoods, String cid) {
        this.isGoods = isGoods;
        this.cid = cid;
        keepArguments();
    }

    //系统重建页面时用无参构造，分类和模式从 arguments 取回
    private void keepArguments() {
        Bundle arguments = new Bundle();
        arguments.putString("cid", cid);
        arguments.putBoolean("isGoods", isGoods);
        setArguments(arguments);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated, bound and wired only once and then reused, so adapters and scroll
        // listeners are not attached a second time when onCreateView runs again.
        if (mView == null) {
            if (getArguments() != null) {
                // Values from the arguments override the fields, which restores the category and
                // mode after the system re-creates the fragment through the empty constructor.
                cid = getArguments().getString("cid");
                isGoods = getArguments().getBoolean("isGoods");
            }
            mView = inflater.inflate(R.layout.giftlistfragment_layout, null);
            unbinder = ButterKnife.bind(this, mView);
            // The handler must exist before either list is set up, because scroll callbacks start
            // requests whose replies are delivered through it.
            initHandler();
            page = 1;
            if (isGoods) {
                initGoodView();
            } else {
                initGiftView();
            }
        }
        return mView;
    }

    private void initHandler() {
        // Created on the thread running onCreateView, the main thread, so the list and adapter
        // updates below happen there.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (getContext() == null) return false;//页面已离开，回来的数据不再显示
                // Message codes: 1 is a gift batch, 2 a goods batch, -1 a failed or unusable
                // response, and -2 an empty first page.
                switch (msg.what) {
                    case 1:
                        gift_listVeiw.setVisibility(View.VISIBLE);
                        ArrayList list = new ArrayList();
                        try {
                            list = (ArrayList) msg.obj;
                        } catch (Exception e) {

                        }
                        // An empty batch after the first request means the end was reached, so
                        // load-more is switched off, the no-more footer is enabled and the scroll
                        // listener stops. In gift mode page != 1 always holds here because the
                        // callback already incremented it; an empty first page arrives as -2, not
                        // as 1.
                        if (list.size() == 0 && page != 1) {
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            endlessRecyclerOnScrollListener.setHasMore(false);
                            // Redraws the slot at index list.size(), right after the last data
                            // item, so the footer can switch to its no-more view.
                            adapter.notifyItemChanged(GiftListFragment.this.list.size());
                            return false;
                        }
                        // Start index of the new rows, read before addAll. With 20 items shown and
                        // 10 arriving this gives notifyItemRangeInserted(20, 10).
                        int position = GiftListFragment.this.list.size();
                        GiftListFragment.this.list.addAll(list);
                        if (page == 2) {//page 已在回调里加 1：这是第一页
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(position, list.size());
                        }


                        break;
                    case 2:

                        gift_listVeiw.setVisibility(View.VISIBLE);
                        nodata_layout.setVisibility(View.GONE);
                        ArrayList list1 = new ArrayList();
                        try {
                            list1 = (ArrayList) msg.obj;
                        } catch (Exception e) {

                        }
                        // In goods mode page holds the last parsed min_id, so this test and the
                        // one below compare that cursor with 1 and 2 rather than counting pages.
                        if (list1.size() == 0 && page != 1) {
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            endlessRecyclerOnScrollListener.setHasMore(false);
                            baseGoodListAdapter.notifyItemChanged(GiftListFragment.this.list.size());
                            return false;
                        }
                        int position1 = GiftListFragment.this.list.size();
                        GiftListFragment.this.list.addAll(list1);

                        if (page == 1 || page == 2) {
                            baseGoodListAdapter.notifyDataSetChanged();
                        } else {
                            baseGoodListAdapter.notifyItemRangeInserted(position1, list1.size());
                        }
                        break;
                    // A failure changes nothing on screen; it only reaches the flag reset after
                    // the switch.
                    case -1:

                        break;
                    // Sent only for an empty first response, this hides the list and shows the
                    // no-data layout.
                    case -2:
                        gift_listVeiw.setVisibility(View.GONE);
                        nodata_layout.setVisibility(View.VISIBLE);
                        // The shared NODATA_TEXT replaces the layout's default text only when it
                        // is set and is not the literal string "null".
                        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT)) {
                            tvNodataTxt.setText(AppApplication.NODATA_TEXT);
                        }
                        ivNodataLogo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
                        break;
                }
                // Each message that reaches the end of the switch clears the flag, so the next
                // wrapper callback skips the loading GIF until another scroll load starts.
                isLoadMoreing = false;
                return false;
            }
        });
    }


    @Override
    public void scroLlToTop() {
        super.scroLlToTop();
        gift_listVeiw.scrollToPosition(0);
    }

    private void initGiftView() {
        gift_listVeiw.setBackgroundColor(Color.WHITE);
        // Each grid cell reads its HashMap from the shared list by position and binds the title,
        // image, gift label, exchange badge and price.
        adapter = new MyCommonAdapter<HashMap>(getContext(), R.layout.giftverticallist_items, list, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, HashMap item, int position) {
                // In the two-column grid even positions fall in the left column and get a 15dp
                // left margin; odd positions get 5dp.
                if (position % 2 == 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = ScreenTools.instance(getContext()).dip2px(15);
                    holder.getConvertView().setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = ScreenTools.instance(getContext()).dip2px(5);
                    holder.getConvertView().setLayoutParams(layoutParams);
                }
                ImageView imageView = holder.getView(R.id.gift_good_logo);
                // Square image side is half of the screen width minus 40dp. On a 1080px-wide
                // screen at density 3, 40dp is 120px, so each side is (1080 - 120) / 2 = 480px.
                int wh_280 = (ScreenTools.instance(getContext()).getScreenWidth() - ScreenTools.instance(getContext()).dip2px(40)) / 2;
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(wh_280, wh_280));
                float r = ScreenTools.instance(getContext()).dip2px(2);
                // Orange gradient background for the gift label, with eight equal 2dp radius
                // values.
                holder.getView(R.id.give_content_layout).setBackground(BaseCreateViewImp.CreateGradientDrawable(new int[]{Color.parseColor("#FF4B29"), Color.parseColor("#FF8E38")}, new float[]{r, r, r, r, r, r, r, r}));
                HashMap hashMap = null;
                try {
                    hashMap = (HashMap) list.get(position);
                } catch (Exception e) {

                }
                if (hashMap != null) {
                    // String.valueOf turns a missing key into the text "null", which is why the
                    // label check below tests for that string as well as for empty.
                    String title = String.valueOf(hashMap.get("title"));
                    String logo = String.valueOf(hashMap.get("thumb"));
                    String coupon_price = String.valueOf(hashMap.get("coupon_price"));
                    String give_content = String.valueOf(hashMap.get("logoTitle"));
                    // The exchange badge shows only when is_exchange reads exactly "1".
                    if ("1".equals(String.valueOf(hashMap.get("is_exchange")))) {
                        holder.getView(R.id.dui_icon_img).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.dui_icon_img).setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(give_content) || "null".equals(give_content)) {
                        holder.getView(R.id.give_content_layout).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.give_content_layout).setVisibility(View.VISIBLE);
                    }

                    ((TextView) holder.getView(R.id.give_content_txt)).setText(give_content);
                    ((TextView) holder.getView(R.id.gift_good_name)).setText(title);

                    // The image is decoded at the square cell size, cached on disk as the
                    // transformed resource and never in memory, and drawn with 5dp rounded
                    // corners.
                    int radius = ScreenTools.instance(getContext()).dip2px(5);
                    RequestOptions options = RequestOptions.bitmapTransform(
                            new RoundedCorners(radius)
                    );
                    options = options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(true)
                            .override(wh_280, wh_280);
                    options = options.transform(new CenterCropRoundCornerTransform(radius));
                    // The URL is wrapped in a GlideUrl with an empty header set.
                    GlideUrl glideUrl = new GlideUrl(logo,
                            new LazyHeaders.Builder()
                                    .build());
                    Glide.with(getContext())
                            .load(glideUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .apply(options)
                            .skipMemoryCache(true)
                            .placeholder(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                            .fallback(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                            .error(ImageUtils.getFailure_img(getContext(), R.mipmap.default_img))
                            .into(imageView);

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // The currency sign and its trailing space are drawn at 8dp, since the true
                    // flag makes the size dip-based, while the price after it keeps the TextView's
                    // own size.
                    SpannableString flag_ss = new SpannableString("￥ ");
                    AbsoluteSizeSpan ss = new AbsoluteSizeSpan(8, true);
                    flag_ss.setSpan(ss, 0, flag_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString ss1 = new SpannableString(coupon_price);
                    builder.append(flag_ss).append(ss1);
                    ((TextView) holder.getView(R.id.coupon_price)).setText(builder);
                }

                // The tag holds the item's JSON and is set even when the item could not be read,
                // in which case Gson writes "null".
                holder.getView(R.id.items_root_layout).setTag(new Gson().toJson(hashMap));
                holder.getView(R.id.items_root_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent carries only the fixed detail URL; the tapped item's JSON is
                        // written to preferences under this key just before that page opens.
                        SharedPreferencesUtils.put(getContext(), "android_web_giftBagDetail", String.valueOf(v.getTag()));
                        Intent intent = new Intent(getContext(), AutoTitleWebViewActivity_forApi.class);
                        intent.putExtra("url", Url.getInstance().EQUITY_GIFT_BAG_DETAIL_HTML);
                        startActivity(intent);
                    }
                });
            }
        });
        // Two vertical, non-reversed columns; the same manager is handed to the endless-scroll
        // listener below.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        gift_listVeiw.setLayoutManager(manager);
        gift_listVeiw.setAdapter(adapter);
        // Wraps the gift adapter with footer, no-more and load-failed views and attaches the
        // wrapper to the RecyclerView through into().
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMoreEnabled = enabled;//最后一页为空时要用它关掉加载更多
                        try {
                            // The footer GIF is set up only while a scroll-triggered request is
                            // pending. A custom loading image from ImageUtils is used when
                            // present, otherwise the bundled loading drawable. Any failure here is
                            // swallowed, so the list keeps working without the animation.
                            if (isLoadMoreing) {
                                GifImageView more_img = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                                byte[] giftImg = ImageUtils.getLoading_img(getContext());
                                if (giftImg != null) {
                                    Glide.with(getContext()).load(giftImg).into(more_img);
                                } else {
                                    Glide.with(getContext()).load(R.drawable.loading_dialog).into(more_img);
                                }
                                if (more_img != null) {
                                    more_img.startAnimation();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                })
                .into(gift_listVeiw);
        // The listener's own current_page is ignored and the page field decides what is requested.
        // The flag is raised right after the request is issued and cleared once the handler
        // processes the reply.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                initGiftData(page);
                isLoadMoreing = true;
            }
        };
        gift_listVeiw.addOnScrollListener(endlessRecyclerOnScrollListener);
    }


    /**
     * Requests gift page p for the category. On success page is incremented before message 1 is
     * posted, so the handler already sees the next page number. For p of 1 the list is cleared
     * first, so a reload replaces the old rows.
     */
    private void initGiftData(final int p) {
        EquityCenterService.getInstance(getContext()).getGiftListFormCid(p, cid, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                if (hashMap != null) {
                    if (p == 1) {
                        list.clear();
                    }
                    ArrayList dataList = (ArrayList) hashMap.get("data");
                    // An empty first page posts -2 and leaves page unchanged, so the next request
                    // asks for page 1 again.
                    if (dataList.size() == 0 && p == 1) {
                        handler.sendEmptyMessage(-2);
                        return;
                    }
                    page++;
                    Message message = new Message();
                    message.what = 1;
                    message.obj = dataList;
                    handler.sendMessage(message);

                } else {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void fail(HashMap hashMap) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Requests goods for the category starting at cursor p. The response nests items under
     * data.goodsList and gives the next cursor as min_id, which overwrites page before message 2
     * is posted.
     */
    private void initGoodData(final int p) {
        EquityCenterService.getInstance(getContext()).getGoodslistFormCid(p, cid, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                if (hashMap != null) {
                    try {
                        ArrayList dataList0 = new ArrayList();
                        HashMap hashMap1 = (HashMap) hashMap.get("data");
                        if (p == 1) {
                            list.clear();
                            // The first batch gets an empty string at index 0 ahead of the goods,
                            // so row 0 of the goods adapter is that entry and not a product.
                            dataList0.add("");
                            dataList0.addAll((ArrayList) hashMap1.get("goodsList"));
                        } else {
                            dataList0.addAll((ArrayList) hashMap1.get("goodsList"));
                        }
                        if (dataList0.size() == 1 && p == 1) {
                            //只有占位项，展示没有数据，而不是一直加载
                            handler.sendEmptyMessage(-2);
                            return;
                        }
                        Message message = new Message();
                        message.what = 2;
                        message.obj = dataList0;
                        try {
                            // If min_id is missing or not a number, the parse fails silently and
                            // page keeps its previous value.
                            page = Integer.valueOf(String.valueOf(hashMap1.get("min_id")));
                        } catch (Exception e) {

                        }
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        // A failed cast or a missing data or goodsList entry in the response is
                        // reported as -1.
                        handler.sendEmptyMessage(-1);
                    }


                } else {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void fail(HashMap hashMap) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    private void initGoodView() {
        // The goods adapter reads the same list field, so the data callbacks feed it the same way
        // they feed the gift grid.
        baseGoodListAdapter = AdapterUtils.getGoodListAdapter(getContext(), list);
        // Stable ids let the RecyclerView keep item identity across notifyDataSetChanged.
        baseGoodListAdapter.setHasStableIds(true);

        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        gift_listVeiw.setLayoutManager(manager);
        gift_listVeiw.setAdapter(baseGoodListAdapter);
        // Same footer setup as the gift grid, wrapped around the goods adapter.
        loadMoreAdapter = LoadMoreWrapper.with(baseGoodListAdapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMoreEnabled = enabled;//最后一页为空时要用它关掉加载更多
                        try {
                            if (isLoadMoreing) {
                                GifImageView more_img = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                                byte[] giftImg = ImageUtils.getLoading_img(getContext());
                                if (giftImg != null) {
                                    Glide.with(getContext()).load(giftImg).into(more_img);
                                } else {
                                    Glide.with(getContext()).load(R.drawable.loading_dialog).into(more_img);
                                }
                                if (more_img != null) {
                                    more_img.startAnimation();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                })
                .into(gift_listVeiw);
        // Like the gift listener, it requests from the current page field and ignores
        // current_page, here passing the min_id cursor to initGoodData.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                initGoodData(page);
                isLoadMoreing = true;
            }
        };
        gift_listVeiw.addOnScrollListener(endlessRecyclerOnScrollListener);
    }


}
