/*
 * Shows a shop and review summary. onCreateView inflates the layout and binds the views, and
 * initData then fills in the shop name, icon, up to three scores, the review count, and the first
 * review with its avatar and image grid. initShopLogo records type and sets the logo image, and
 * setOrigin_id records the item id; the two click handlers later read these values and open web
 * pages in web view activities. Both handlers share mLastClickTime, so a tap on either one blocks
 * both for one second.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.Theme;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopCommentFragment extends BaseFragment {

    /**
     * The bound views are set only when onCreateView calls ButterKnife.bind, so initShopLogo and
     * initData need onCreateView to have run first.
     */
    @BindView(R.id.totalCount)
    public TextView totalCount;
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.time_goodinfo)
    public TextView time_goodinfo;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.pinglun_content)
    public TextView pinglun_content;
    @BindView(R.id.gotoShop)
    public TextView gotoShop;
    @BindView(R.id.shopName)
    public TextView shopName;
    @BindView(R.id.shopIcon)
    public ImageView shopIcon;
    @BindView(R.id.score_1)
    public TextView score_1;
    @BindView(R.id.score_2)
    public TextView score_2;
    @BindView(R.id.score_3)
    public TextView score_3;
    @BindView(R.id.score_1_txt)
    public TextView score_1_txt;
    @BindView(R.id.score_2_txt)
    public TextView score_2_txt;
    @BindView(R.id.score_3_txt)
    public TextView score_3_txt;
    @BindView(R.id.shopcomment_from_logo)
    public ImageView shopcomment_from_logo;
    @BindView(R.id.shopcomment_layout_nine_grid)
    public MyNineGridLayout shopcomment_layout_nine_grid;
    /**
     * Null until setOrigin_id is called; while it is null or empty, lookcomment does nothing.
     */
    private String origin_id;
    /**
     * Time of the last accepted tap, shared by gotoShop and lookcomment.
     */
    private long mLastClickTime = 0L;
    /**
     * Starts at 11, which matches the default logo; gotoShop opens the shop page only when type is
     * 11 or 12.
     */
    private int type = 11;
    /**
     * Empty until initData runs; String.valueOf on a missing key gives the text "null", which is
     * not empty, so gotoShop's emptiness check passes in that case.
     */
    private String shopUrl = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params of the XML root are not resolved
        // against container.
        mView = inflater.inflate(R.layout.shopcommentfragment_layout, null);
        // The returned Unbinder is kept in the inherited unbinder field; gotoShop is only non-null
        // after this bind.
        unbinder = ButterKnife.bind(this, mView);
        Theme.setThemeColor(gotoShop, 5);
        // The superclass is called after mView is set, and its return value is ignored in favour
        // of mView.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setOrigin_id(String origin_id) {
        this.origin_id = origin_id;
    }

    /**
     * Stores type for gotoShop and picks a background image; 11, 12, 21 and 31 each have their own
     * mipmap, and any other value shows the same image as 11 but is still stored.
     */
    public void initShopLogo(int type) {
        this.type = type;
        switch (type) {
            case 11:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                break;
            case 12:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                break;
            case 21:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.jidong_icon);
                break;
            case 31:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                break;
            default:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
        }
    }

    /**
     * Expects "rate" (a map with "rateList" and "totalCount"), "shopIcon", "shopName", "shopUrl"
     * and "score" (a list); the outer catch swallows every exception, so a missing or mistyped key
     * stops filling at that point and the views set before it keep their values.
     */
    public void initData(HashMap map1) {
        try {
            ArrayList<HashMap> rateList = new ArrayList<>();
            // If "rate" is missing, the NullPointerException is caught and rateList stays an empty
            // list; if "rate" exists without "rateList", rateList becomes null, which the later
            // check handles.
            try {
                rateList = (ArrayList<HashMap>) ((HashMap) map1.get("rate")).get("rateList");
            } catch (Exception e) {
            }
            // With no "rate" entry this line throws, and initData ends before the shop fields are
            // set.
            totalCount.setText("宝贝评论(" + ((HashMap) map1.get("rate")).get("totalCount") + ")");

            Glide.with(getContext()).load(String.valueOf(map1.get("shopIcon"))).into(shopIcon);
            shopName.setText(String.valueOf(map1.get("shopName")));
            shopUrl =String.valueOf(map1.get("shopUrl"));
            // Scores are filled in order; for example, a two-element list sets score_1 and score_2
            // and leaves score_3 unchanged, while a null "score" throws and skips the review
            // section.
            ArrayList<Object> score = (ArrayList<Object>) map1.get("score");
            if (score.size() > 0) {
                score_1.setText(String.valueOf(score.get(0)));
            }
            if (score.size() > 1) {
                score_2.setText(String.valueOf(score.get(1)));
            }
            if (score.size() > 2) {
                score_3.setText(String.valueOf(score.get(2)));
            }if (rateList!=null&&rateList.size()>0){
                HashMap hashMap = rateList.get(0);
                pinglun_content.setText(String.valueOf(hashMap.get("content")));
                time_goodinfo.setText(hashMap.get("dateTime")+"  "+hashMap.get("skuInfo"));
                // "http:" is put in front of the stored value, so headPic and the image entries
                // only form usable addresses if they begin with "//".
                GlideUrl glideUrl = new GlideUrl("http:" + hashMap.get("headPic"), new LazyHeaders.Builder().build());
                // The corner radius is the pixel value that dip2px returns for 16;
                // DiskCacheStrategy.RESOURCE caches the transformed image rather than the source
                // data.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(16))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
                requestOptions = requestOptions.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(16)));
                Glide.with(getContext()).load(glideUrl).apply(requestOptions).into(user_logo);
                userName.setText(String.valueOf(hashMap.get("userName")));
                ArrayList<Object> images1 = new ArrayList<>();
                // "images" is read once for the null check and the count and then again inside the
                // loop, where each entry becomes "http:" plus the entry.
                ArrayList<Object> images = (ArrayList<Object>) hashMap.get("images");
                if (images!=null){
                    for (int j=0;j<images.size();j++){
                        images1.add("http:"+ ((ArrayList<?>) hashMap.get("images")).get(j));
                    }
                }


                // When there are no images, the grid receives an empty list.
                shopcomment_layout_nine_grid.setUrlList(images1);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Two gates must pass: ClickUtils.isFastClick must return true, and more than 1000 ms must
     * have passed since the last accepted tap in this fragment; types other than 11 and 12 then do
     * nothing and show no toast.
     */
    @OnClick(R.id.gotoShop)
    public void gotoShop() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // For example, taps at 5000 and 5800 ms: the second is rejected because 800 is not over
        // 1000, and since only accepted taps update mLastClickTime, a tap at 6001 ms passes.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > 1000) {
            mLastClickTime = currentTime;
            if (!TextUtils.isEmpty(shopUrl)) {
                if (type == 11 || type == 12) {
                    if (TextUtils.isEmpty(shopUrl)) {
                        ToastUtils.showCenter(getContext(), "店铺地址获取失败");
                        return;
                    }
                    Intent intent = new Intent(getContext(), AutoTitleWebViewActivity1.class);
                    intent.putExtra("url", shopUrl);
                    startActivity(intent);
                }
            } else {
                ToastUtils.showCenter(getContext(), "获取店铺地址失败");
            }

        }
    }

    /**
     * Has no ClickUtils gate; it appends origin_id as a query parameter and opens
     * AutoTitleWebViewActiuvity, a different activity class from the one gotoShop opens.
     */
    @OnClick(R.id.lookcomment)
    public void lookcomment() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > 1000) {
            mLastClickTime = currentTime;
            if (!TextUtils.isEmpty(origin_id)) {
                String url = "https://h5.m.taobao.com/app/rate/www/rate-list/index.html?auctionNumId=" + origin_id;
                Intent intent = new Intent(getContext(), AutoTitleWebViewActiuvity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }

}
