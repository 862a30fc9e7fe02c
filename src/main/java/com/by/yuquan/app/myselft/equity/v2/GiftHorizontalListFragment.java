/*
 * Shows a banner image and a horizontal strip of gift cards, each of which opens a web detail
 * page. Data arrives through updateView as a list of maps, and the adapter built in initView turns
 * each map into a card in convert, sizing the card from the screen width so that three icons fit
 * across. setTopImage loads the banner and links it to the full gift list page. The views are
 * bound in onCreateView and the adapter is built in onViewCreated, so setTopImage must be called
 * after that.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftHorizontalListFragment extends BaseFragment {
    @BindView(R.id.gifthorizontallist_root_layout)
    LinearLayout gifthorizontallist_root_layout;
    @BindView(R.id.gift_top_img)
    ImageView gift_top_img;
    @BindView(R.id.gift_listVeiw)
    RecyclerView gift_listVeiw;

    MyCommonAdapter adapter;
    /**
     * Rows of HashMap items that convert reads with the keys title, thumb, coupon_price, logoTitle
     * and is_exchange; updateView refills it in place.
     */
    ArrayList list = new ArrayList();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.gifthorizontallistfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    /**
     * Uses gift_top_img without a null check, so the views must already be bound. A tap opens the
     * page at Url's EQUITY_GIFT_BAG_LIST_HTML, not the image's own address.
     */
    public void setTopImage(String topImg){
        Glide.with(getContext()).load(topImg).into(gift_top_img);
        gift_top_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AutoTitleWebViewActivity_forApi.class);
                intent.putExtra("url", Url.getInstance().EQUITY_GIFT_BAG_LIST_HTML);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // convert runs for each card being bound and sets every size and margin each time, since
        // recycled item views can carry values left over from another position.
        adapter = new MyCommonAdapter<>(getContext(), R.layout.gifthorizontallist_items, list, new MyCommonAdapter.MyCommonListenner() {
            @Override
            public void convert(ViewHolder holder, Object bean, int position) {
                // These margins give the strip 15dp at both ends and 5dp gaps between cards. With
                // three items, position 0 gets a 15dp left margin, position 1 a 5dp left margin,
                // and position 2 a 5dp left and a 15dp right margin. With a single item only this
                // first branch runs, so that card gets no right margin.
                if (position == 0) {
                    LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    cardViewParams.leftMargin = ScreenTools.instance(getContext()).dip2px(15);
                    holder.getConvertView().setLayoutParams(cardViewParams);
                } else {
                    LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    cardViewParams.leftMargin = ScreenTools.instance(getContext()).dip2px(5);
                    if (position == (list.size() - 1)) {
                        cardViewParams.rightMargin = ScreenTools.instance(getContext()).dip2px(15);
                    }
                    holder.getConvertView().setLayoutParams(cardViewParams);
                }


                ImageView gift_icon = holder.getView(R.id.gift_good_logo);
                // Screen width minus 70dp, split three ways. For example, a screen 1080px wide
                // with dip2px(70) returning 210 gives (1080 - 210) / 3 = 290px square icons.
                int iconWidth = (ScreenTools.instance(getContext()).getScreenWidth() - ScreenTools.instance(getContext()).dip2px(70)) / 3;
                gift_icon.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconWidth));


                // The badge over the icon is 10dp narrower than the icon and 15dp high, with a 5dp
                // inset on each side so it stays inside the icon's edge.
                RelativeLayout.LayoutParams give_content_layoutParams = new RelativeLayout.LayoutParams(
                        iconWidth - ScreenTools.instance(getContext()).dip2px(10),
                        ScreenTools.instance(getContext()).dip2px(15)
                );
                give_content_layoutParams.setMargins(
                        ScreenTools.instance(getContext()).dip2px(5),
                        ScreenTools.instance(getContext()).dip2px(5),
                        ScreenTools.instance(getContext()).dip2px(5),
                        ScreenTools.instance(getContext()).dip2px(5)
                );

                holder.getView(R.id.give_content_layout).setPadding(ScreenTools.instance(getContext()).dip2px(5), 0,
                        ScreenTools.instance(getContext()).dip2px(5), 0);
                holder.getView(R.id.give_content_layout).setLayoutParams(give_content_layoutParams);

                float radius = ScreenTools.instance(getContext()).dip2px(2);
                // Eight radii, an x and a y value for each of the four corners, all equal to 2dp.
                float[] outerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

                // The badge background is a gradient between the two given colours, with rounded
                // corners.
                holder.getView(R.id.give_content_layout).setBackground(BaseCreateViewImp.CreateGradientDrawable(
                        new int[]{
                                Color.parseColor("#FF4B29"), Color.parseColor("#FF8E38")
                        }, outerRadii));

                // Values pass through String.valueOf, so a missing key becomes the text "null";
                // that is why logoTitle is checked against "null" as well as empty.
                HashMap map = (HashMap) list.get(position);
                if (map != null) {
                    String title = String.valueOf(map.get("title"));
                    String thumb = String.valueOf(map.get("thumb"));
                    String coupon_price = String.valueOf(map.get("coupon_price"));
                    String logoTitle = String.valueOf(map.get("logoTitle"));
                    String is_exchange = String.valueOf(map.get("is_exchange"));
                    // Only the exact string 1 shows the exchange icon; any other value, including
                    // a missing key, hides it.
                    if ("1".equals(is_exchange)) {
                        holder.getView(R.id.dui_icon_img).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.dui_icon_img).setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(logoTitle) && !"null".equals(logoTitle)) {
                        holder.getView(R.id.give_content_layout).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.give_content_layout).setVisibility(View.GONE);
                    }

                    ((TextView) holder.getView(R.id.give_content_txt)).setText(logoTitle);
                    ((TextView) holder.getView(R.id.gift_good_name)).setText(title);

                    //创建RequestOptions对象，并设置缓存
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(5)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(true)
                            .override(
                                    iconWidth,
                                    iconWidth
                            );
                    options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(5)));
                    // Wraps the thumb address in a GlideUrl with an empty set of headers.
                    GlideUrl glideUrl = new GlideUrl(thumb, new LazyHeaders.Builder().build());
                    // The thumbnail is loaded at iconWidth square, kept in the disk cache as the
                    // transformed resource and left out of the memory cache. Placeholder, fallback
                    // and error images come from ImageUtils with default_img as the base.
                    Glide.with(getContext()).load(glideUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .apply(options)
                            .skipMemoryCache(true)
                            .placeholder(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                            .fallback(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                            .error(ImageUtils.getFailure_img(getContext(), R.mipmap.default_img)).into(gift_icon);

                    // Builds price text such as "￥ 9.9" for a coupon_price of 9.9: the currency
                    // sign and its space are 8dip, and the amount uses the TextView's own size.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                    SpannableString ss1 = new SpannableString("￥ ");
                    ss1.setSpan(new AbsoluteSizeSpan(8, true), 0, ss1.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);                              //设置字体大小 true表示前面的字体大小单位为dip

                    SpannableString ss2 = new SpannableString(coupon_price);
                    spannableStringBuilder.append(ss1).append(ss2);
                    ((TextView) holder.getView(R.id.coupon_price)).setText(spannableStringBuilder);


                    // The name sits 10dp below the icon and is limited to the icon's width, so
                    // long titles wrap within the card.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.gift_good_logo);
                    layoutParams.setMargins(0, ScreenTools.instance(getContext()).dip2px(10), 0, 0);
                    holder.getView(R.id.gift_good_name).setLayoutParams(layoutParams);


                    // The row's map is stored as JSON on the view tag. On a tap, that JSON is
                    // written to shared preferences under android_web_giftBagDetail before the
                    // page at EQUITY_GIFT_BAG_DETAIL_HTML is opened.
                    holder.getView(R.id.items_root_layout).setTag(new Gson().toJson(map));
                    holder.getView(R.id.items_root_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferencesUtils.put(getContext(), "android_web_giftBagDetail", String.valueOf(v.getTag()));
                            Intent intent = new Intent(getContext(), AutoTitleWebViewActivity_forApi.class);
                            intent.putExtra("url", Url.getInstance().EQUITY_GIFT_BAG_DETAIL_HTML);
                            startActivity(intent);
                        }
                    });
                }

            }
        });
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        // Horizontal orientation makes the cards scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gift_listVeiw.setLayoutManager(linearLayoutManager);
        gift_listVeiw.setAdapter(adapter);
    }

    /**
     * Non-empty input shows the section and replaces the rows. Null or empty input only hides the
     * section and leaves the previous rows in list. The root layout and adapter are checked for
     * null, so a call made before the views exist still stores the data.
     */
    public void updateView(ArrayList list) {
        if (list != null && list.size() > 0) {
            if (gifthorizontallist_root_layout != null){
                gifthorizontallist_root_layout.setVisibility(View.VISIBLE);
            }
            this.list.clear();
            this.list.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (gifthorizontallist_root_layout != null){
                gifthorizontallist_root_layout.setVisibility(View.GONE);
            }
        }
    }
}
