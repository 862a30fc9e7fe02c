/*
 * Fills a product page's shop-and-review panel from server HashMaps and sends its buttons to shop
 * and review pages. The host passes data in through setters and the init* methods, and these need
 * the bound views, so they belong after onCreateView. initDpData or initDpData_fromUrl set the
 * shop icon, name and up to three scores, while initPlData or initPlDataFormUrl show the first
 * review. The int field type is set by initShopLogo or read from the incoming map, and it picks
 * the badges, the default icons and which click actions run. When a TOKEN preference is present,
 * setShopId and onResume fetch a shop link through GoodService into shopLinkUrl; a failure reaches
 * the handler as message -1, which hides the go-to-shop button.
 */
package com.by.yuquan.app.shopinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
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
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopTaoBaoCommentFragment extends BaseFragment {
    @BindView(R.id.shopIcon)
    public ImageView shopIcon;
    @BindView(R.id.shopName)
    public TextView shopName;
    /**
     * rl_score1 to rl_score3 are the boxes behind the three scores; only initDpData_fromUrl
     * colours them, through setShopLevl.
     */
    @BindView(R.id.rl_score1)
    public RelativeLayout rl_score1;
    @BindView(R.id.rl_score2)
    public RelativeLayout rl_score2;
    @BindView(R.id.rl_score3)
    public RelativeLayout rl_score3;
    @BindView(R.id.score_1)
    public TextView score_1;
    @BindView(R.id.score_1_txt)
    public TextView score_1_txt;
    @BindView(R.id.score_2)
    public TextView score_2;
    @BindView(R.id.score_2_txt)
    public TextView score_2_txt;
    @BindView(R.id.score_3)
    public TextView score_3;
    @BindView(R.id.score_3_txt)
    public TextView score_3_txt;

    @BindView(R.id.user_logo)
    public ImageView user_logo;

    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.pinglun_content)
    public TextView pinglun_content;

    /**
     * Grid that both review init methods fill with the first review's image URLs.
     */
    @BindView(R.id.shopcomment_layout_nine_grid)
    public MyNineGridLayout shopcomment_layout_nine_grid;
    @BindView(R.id.shopcomment_from_logo)
    public ImageView shopcomment_from_logo;
    /**
     * Product map from setGoodInfo or initDpData; gotoShopGoods reads its "type", and
     * gotoWeiPinHuiShop reads its "brand" map.
     */
    private HashMap goodInfo;
    /**
     * Assigned only by initDpData_fromUrl; gotoShopGoods reads its "shopName".
     */
    private HashMap shopInfo;
    @BindView(R.id.gotoShop)
    public TextView gotoShop;
    @BindView(R.id.form_shop_icon_img)
    public ImageView form_shop_icon_img;
    /**
     * ok/no pairs for the shop block and the review block; setDpDetail and setPlDetail switch
     * them, and in this class the no-variants are only ever hidden.
     */
    @BindView(R.id.ll_ok_dp_detail)
    public LinearLayout ll_ok_dp_detail;
    @BindView(R.id.ll_no_dp_detail)
    public LinearLayout ll_no_dp_detail;
    @BindView(R.id.ll_ok_pl_detail)
    public LinearLayout ll_ok_pl_detail;
    @BindView(R.id.ll_no_pl_detail)
    public LinearLayout ll_no_pl_detail;
    /**
     * Shows the review's date and SKU, separated by two spaces.
     */
    @BindView(R.id.time_goodinfo)
    public TextView time_goodinfo;
    @BindView(R.id.totalCount)
    public TextView totalCount;
    /**
     * gotoShop and lookcomment share this field, so an accepted click on either button blocks both
     * buttons for one second.
     */
    private long mLastClickTime = 0;
    /**
     * Platform code, 11 by default; it picks the badges, decides whether onResume fetches the shop
     * link, and chooses the branch in gotoShop and lookcomment.
     */
    private int type = 11;
    /**
     * Item id appended to the rate-list URL in lookcomment; while it is empty, that button does
     * nothing.
     */
    private String origin_id;
    /**
     * Filled by getShopLink, and cleared whenever gotoTaobaoShop stops for login, phone binding or
     * authorization; onResume fetches it again when the user comes back.
     */
    private String shopLinkUrl = "";
    /**
     * Page that gotoShopAsWebView opens in the in-app web view when no shop link is available.
     */
    private String shopUrl = "";
    /**
     * Empty or "null" makes getShopLink and gotoShopGoods return without doing anything.
     */
    private String shopId = "";
    /**
     * When this is empty or "null", gotoTaobaoShop shows the authorization dialog instead of
     * opening the shop.
     */
    private String rid = "";
    /**
     * Created in onCreateView; getShopLink sends -1 to it from its callbacks, and
     * gotoShopAsWebView posts its work through it.
     */
    private Handler handler;
    /**
     * initDpData hides this for types 41, 51 and 61; a click on it opens ShopGoodsListActivity.
     */
    @BindView(R.id.gotoshopgoods_list)
    TextView gotoshopgoods_list;
    /**
     * initDpData shows or hides this depending on whether any score exists; initDpData_fromUrl
     * leaves it alone.
     */
    @BindView(R.id.score_layout)
    LinearLayout score_layout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root; ButterKnife then fills every @BindView field from mView.
        mView = inflater.inflate(R.layout.shopcommentfragment_layout_new, null);
        unbinder = ButterKnife.bind(this, mView);
        // The callback returns false, so after message -1 hides the button, the message still goes
        // on to the Handler's own handleMessage.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == -1) {
                    gotoShop.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // The base call comes after binding, and this method returns its own mView rather than the
        // base result.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The TOKEN preference defaults to an empty string, so a user with no token skips the
        // refetch.
        String userId = String.valueOf(SharedPreferencesUtils.get(getContext(),"TOKEN",""));
        if(!TextUtils.isEmpty(userId)){
            // Only types 11 and 12 refetch the link, which brings back a link that gotoTaobaoShop
            // cleared while the user was away at login or binding.
            if(type == 11 || type==12) {
                getShopLink();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Only stores the map; initDpData replaces it as well.
     */
    public void setGoodInfo(HashMap goodInfo) {
        this.goodInfo = goodInfo;
    }

    public void setOrigin_id(String origin_id) {
        this.origin_id = origin_id;
    }

    /**
     * Stores type and sets the two badge images for it; types 51 and 61 also hide the go-to-shop
     * button. Unknown codes get only the source badge used by type 11, and the shop badge stays as
     * it was. Nothing here catches errors, so calling this before binding throws.
     */
    public void initShopLogo(int type) {
        this.type = type;
        switch (type) {
            case 11:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.tb_shop_iocn);
                break;
            case 12:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.tm_shop_iocn);
                break;
            case 21:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.jidong_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.jd_shop_iocn);
                break;
            case 31:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.pdd_shop_iocn);
                break;
            case 41:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.wph_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.wph_shop_iocn);
                break;
            case 51:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.kaola_big_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.kaola_shop_icon);
                gotoShop.setVisibility(View.GONE);
                break;
            case 61:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.suning_big_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.suning_shop_icon);
                gotoShop.setVisibility(View.GONE);
                break;
            default:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                break;
        }
    }
    /**
     * true shows the review block and false hides it; the no-review placeholder is hidden in both
     * branches. Exceptions, such as views that are still null before binding, are printed and then
     * dropped.
     */
    public void setPlDetail(boolean hasDetail) {
       try {
           if (hasDetail) {
              ll_no_pl_detail.setVisibility(View.GONE);
              ll_ok_pl_detail.setVisibility(View.VISIBLE);
           } else {
              ll_no_pl_detail.setVisibility(View.GONE);
              ll_ok_pl_detail.setVisibility(View.GONE);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }
    /**
     * Same switch for the shop block, except that exceptions are dropped without printing.
     */
    public void setDpDetail(boolean hasDetail) {
       try {
           if (hasDetail) {
               ll_no_dp_detail.setVisibility(View.GONE);
               ll_ok_dp_detail.setVisibility(View.VISIBLE);
           } else {
               ll_no_dp_detail.setVisibility(View.GONE);
               ll_ok_dp_detail.setVisibility(View.GONE);
           }
       }catch (Exception e){}
    }

    /**
     * Stores the fallback URL for gotoShopAsWebView; it starts no fetch.
     */
    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * Besides storing the id, this starts the link fetch at once for a user with a token. The
     * fetch reads type at this moment, so if initDpData has not run yet, the request goes out with
     * the default 11.
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
        String userId = String.valueOf(SharedPreferencesUtils.get(getContext(),"TOKEN",""));
        if(!TextUtils.isEmpty(userId)){
            getShopLink();
        }
    }

    /**
     * Read only by gotoTaobaoShop as its authorization gate.
     */
    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Fills the shop block from a product map: its "type" goes through initShopLogo, its top-level
     * "shopIcon" is used for types 11 and 12, and its nested "shop" map supplies the title, the
     * icon and the "score" list.
     */
    public void initDpData(HashMap map) {
        goodInfo = map;
        try {
            // A missing or non-numeric "type" throws here; the catch keeps the previous type and
            // skips initShopLogo.
            this.type = Integer.valueOf(String.valueOf(map.get("type")));
            initShopLogo(this.type);
        } catch (Exception e) {
        }
        try {
            // TB_LOGO "1" gives types 11 and 12 the fixed big badge instead of the remote icon;
            // without USER_CONFIG it stays "-1" and the remote icon is loaded.
            String TB_LOGO = "-1";
            if (AppApplication.USER_CONFIG != null)
                TB_LOGO = String.valueOf(AppApplication.USER_CONFIG.get("TB_LOGO"));
            if (type == 11||type == 12) {
                if ("1".equals(TB_LOGO)) {
                    switch (this.type) {
                        case 11:
                            shopIcon.setBackgroundResource(R.mipmap.taobao_big);
                            break;
                        case 12:
                            shopIcon.setBackgroundResource(R.mipmap.tianmao_big);
                            break;
                        default:
                            shopIcon.setBackgroundResource(R.mipmap.taobao_big);
                            break;
                    }
                } else {
                    // Center crop with 5dp rounded corners on a 58dp square; fallback and error
                    // both show the fixed big badge.
                    RequestOptions options = new RequestOptions()
                            .bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(5)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenTools.instance(getContext()).dip2px(5)));
                    GlideUrl glideUrl = new GlideUrl(String.valueOf(map.get("shopIcon")), new LazyHeaders.Builder().build());
                    int size = ScreenTools.instance(getContext()).dip2px(58);
                    // skipMemoryCache(true) comes after apply(options), so it overrides the false
                    // in the options and this load skips the memory cache.
                    Glide.with(getContext())
                            .load(glideUrl)
                            .override(size, size)
                            .apply(options)
                            .fallback(R.mipmap.taobao_big)
                            .error(R.mipmap.taobao_big)
                            .skipMemoryCache(true)
                            .into(shopIcon);
                }
            }
        } catch (Exception e) {
            // Any exception in this block ends the method before the name and scores are set.
            return;
        }
       String icon = "";
       String title = "";
       List<Object> scoreList = new ArrayList<>();
       HashMap shop;
       try {
           // If "shop" is missing, shop is null and the first get below throws; a value that is
           // not a map throws here. Both cases end in the catch below, which hides the shop block.
           shop = (HashMap) map.get("shop");
           // Types 41, 51 and 61 read "icon" and "title" and hide the shop-goods link; all other
           // types read "shopIcon" and "shopName".
           if (this.type == 41) {
               icon = String.valueOf(shop.get("icon"));
               title = String.valueOf(shop.get("title"));
               gotoshopgoods_list.setVisibility(View.GONE);
               // String.valueOf turns a missing title into the text "null", which is why the
               // second check is needed.
               if (TextUtils.isEmpty(title) || "null".equals(title)) {
                   ll_ok_dp_detail.setVisibility(View.GONE);
               }
               // For type 41 the go-to-shop text becomes a right-aligned, vertically centred red
               // button with a 10dp right margin. The 8,3,8,3 padding is in raw pixels, not dp.
               RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
               lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
               lp.addRule(RelativeLayout.CENTER_VERTICAL);
               lp.rightMargin = ScreenTools.instance(getContext()).dip2px(10);
               gotoShop.setPadding(8, 3, 8, 3);
               gotoShop.setBackgroundResource(R.drawable.red_bg_11);
               gotoShop.setLayoutParams(lp);
               // Opaque white in ARGB.
               gotoShop.setTextColor(0XffffffFF);
           } else if (this.type == 51) {
               icon = String.valueOf(shop.get("icon"));
               title = String.valueOf(shop.get("title"));
               gotoshopgoods_list.setVisibility(View.GONE);
                   gotoShop.setVisibility(View.GONE);
                   if (TextUtils.isEmpty(title) || "null".equals(title)) {
                       ll_ok_dp_detail.setVisibility(View.GONE);
                   }
           } else if (this.type == 61) {
               icon = String.valueOf(shop.get("icon"));
               title = String.valueOf(shop.get("title"));
               gotoshopgoods_list.setVisibility(View.GONE);
               gotoShop.setVisibility(View.GONE);
               if (TextUtils.isEmpty(title) || "null".equals(title)) {
                   ll_ok_dp_detail.setVisibility(View.GONE);
               }
           } else {
               icon = String.valueOf(shop.get("shopIcon"));
               title = String.valueOf(shop.get("shopName"));
           }
       } catch (Exception e) {
           // 店铺信息缺失时隐藏店铺详情
           try {
               ll_ok_dp_detail.setVisibility(View.GONE);
           } catch (Exception e1) {
           }
           return;
       }
       try {
           // A missing or non-list "score" leaves scoreList empty, and score_layout is then hidden
           // below.
           scoreList.addAll((ArrayList<Object>)shop.get("score"));
       }catch (Exception e){}

       try {
           // The remote icon is skipped when types 11 or 12 already received the fixed badge
           // through TB_LOGO "1"; fallback and error use getShopDefLogo for the current type.
           if ((!TextUtils.isEmpty(icon) || !"null".equals(icon)) && !((this.type == 11 || this.type == 12) && AppApplication.USER_CONFIG != null && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("TB_LOGO"))))) {
               RequestOptions options = new RequestOptions()
                       .bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(5)))
                       .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                       .skipMemoryCache(false)
                       .transform(new CenterCrop(), new RoundedCorners(ScreenTools.instance(getContext()).dip2px(5)));
               GlideUrl glideUrl = new GlideUrl(icon, new LazyHeaders.Builder().build());
               int size = ScreenTools.instance(getContext()).dip2px(58);
               // For types 11 and 12 without TB_LOGO "1", this targets the same ImageView again,
               // so it replaces the load started above with the nested shop map's icon.
               Glide.with(getContext())
                       .load(glideUrl)
                       .override(size, size)
                       .apply(options)
                       .fallback(getShopDefLogo(this.type))
                       .error(getShopDefLogo(this.type))
                       .skipMemoryCache(true)
                       .into(shopIcon);
           }
           // The name keeps its layout text when the title is missing.
           if (!TextUtils.isEmpty(title) && !"null".equals(title))
               shopName.setText(title);
           // Up to three scores fill score_1 to score_3 in order, and extra entries are ignored.
           // For example, [4.8, 4.6] sets score_1 and score_2 and leaves score_3 untouched. No
           // background level is applied here.
           if (scoreList.size() > 0) {
               score_layout.setVisibility(View.VISIBLE);
               if (scoreList.size() > 0) {
                   String score = String.valueOf(scoreList.get(0));
                   score_1.setText(String.valueOf(score));
               }
               if (scoreList.size() > 1) {
                   String score = String.valueOf(scoreList.get(1));
                   score_2.setText(String.valueOf(score));
               }
               if (scoreList.size() > 2) {
                   String score = String.valueOf(scoreList.get(2));
                   score_3.setText(String.valueOf(score));
               }
           } else {
               score_layout.setVisibility(View.GONE);
           }

       }catch (Exception e){
       }

    }

    /**
     * Fills the shop block from a shop map whose "evaluates" list holds maps with a "score" key,
     * and colours each of the first three score boxes through setShopLevl. The map is kept in
     * shopInfo for gotoShopGoods.
     */
    public void initDpData_fromUrl(HashMap shop) {
        try {
            shopInfo = shop;
            String TB_LOGO = "-1";
            if (AppApplication.USER_CONFIG != null)
                TB_LOGO = String.valueOf(AppApplication.USER_CONFIG.get("TB_LOGO"));
            try {
                // A bad or missing "type" keeps the current type; the badges are not changed here.
                this.type = Integer.valueOf(String.valueOf(shop.get("type")));
            } catch (Exception e) {
            }
            // This branch does not check type first, so with TB_LOGO "1" every type gets the fixed
            // badge, not only 11 and 12.
            if ("1".equals(TB_LOGO)) {
                switch (this.type) {
                    case 11:
                        shopIcon.setBackgroundResource(R.mipmap.taobao_big);
                        break;
                    case 12:
                        shopIcon.setBackgroundResource(R.mipmap.tianmao_big);
                        break;
                    default:
                        shopIcon.setBackgroundResource(R.mipmap.taobao_big);
                        break;
                }
            } else {
                RequestOptions options = new RequestOptions().bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(5))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false).transform(new CenterCrop(), new RoundedCorners(ScreenTools.instance(getContext()).dip2px(5)));
                GlideUrl glideUrl = new GlideUrl("http:" + shop.get("shopIcon"),
                        new LazyHeaders.Builder().build());
                int size = ScreenTools.instance(getContext()).dip2px(58);
                Glide.with(getContext()).load(glideUrl).override(size, size).apply(options).fallback(R.mipmap.taobao_big).error(R.mipmap.taobao_big).skipMemoryCache(true).into(shopIcon);
            }
            shopName.setText(String.valueOf(shop.get("shopName")));
            // A missing "evaluates" list throws on size(), and the catch skips all three scores;
            // the icon and name set above stay.
            List<HashMap> scoreList = (ArrayList<HashMap>) shop.get("evaluates");
            if (scoreList.size() > 0) {
                String score = String.valueOf(scoreList.get(0).get("score"));
                score_1.setText(String.valueOf(score));
                // A non-numeric score throws inside setShopLevl after its text is set, and the
                // outer catch then skips the remaining scores.
                setShopLevl(rl_score1, score);
            }
            if (scoreList.size() > 1) {
                String score = String.valueOf(scoreList.get(1).get("score"));
                score_2.setText(String.valueOf(score));
                setShopLevl(rl_score2, score);
            }
            if (scoreList.size() > 2) {
                String score = String.valueOf(scoreList.get(2).get("score"));
                score_3.setText(String.valueOf(score));
                setShopLevl(rl_score3, score);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps a score to one of four backgrounds: above 4.7, (4.5, 4.7], (4.0, 4.5], and everything
     * else. For example, 4.7 gets the mid background, 4.5 the third and 4.0 the low one. Text such
     * as "null" throws NumberFormatException.
     */
    private void setShopLevl(RelativeLayout rl_score1, String score) {
        Double temp = Double.parseDouble(score);
        if (temp > 4.7) {
            rl_score1.setBackgroundResource(R.drawable.shop_pinlun_num_bg);
        } else if (4.5 < temp && temp <= 4.7) {
            rl_score1.setBackgroundResource(R.drawable.shop_pinlun_num_bg_mid);
        } else if (4 < temp && temp <= 4.5) {
            rl_score1.setBackgroundResource(R.drawable.shop_pinlun_num_bg_ping);
        } else {
            rl_score1.setBackgroundResource(R.drawable.shop_pinlun_num_bg_low);
        }
    }

    //查看店铺商品列表
    @OnClick(R.id.gotoshopgoods_list)
    public void gotoShopGoods(View view) {
        // The shop name comes from shopInfo and is read before the shopId check. The product map
        // travels as Gson JSON under "obj", and "fromId" carries its type only when goodInfo
        // exists.
        String goods = String.valueOf(shopInfo.get("shopName"));
        if (TextUtils.isEmpty(shopId) || "null".equals(shopId)) {
            return;
        }
        Intent intent = new Intent(getContext(), ShopGoodsListActivity.class);
        intent.putExtra("shopName", goods);
        intent.putExtra("obj", new Gson().toJson(goodInfo));
        intent.putExtra("shopId", shopId);
        if(null != goodInfo){
            intent.putExtra("fromId", String.valueOf(goodInfo.get("type")));
        }
        startActivity(intent);

    }

    /**
     * Shows the first review from map["rate"]["rateList"] and the total from
     * map["rate"]["totalCount"]; unlike initPlDataFormUrl, it does not switch the review block on
     * or off.
     */
    public void initPlData(HashMap map) {
        try {
            List<HashMap> mListData = new ArrayList<>();
            try {
                mListData = (ArrayList<HashMap>) ((HashMap) map.get("rate")).get("rateList");
            } catch (Exception e) {
            }
            // Without a "rate" map this line throws, and the outer catch leaves the whole section
            // as the layout had it.
            totalCount.setText("宝贝评论(" + ((HashMap) map.get("rate")).get("totalCount") + ")");
            if (mListData != null && mListData.size() > 0) {
                HashMap temp = mListData.get(0);
                String content = String.valueOf(temp.get("content"));
                // Missing content keeps the layout text instead of showing "null".
                if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
                    pinglun_content.setText(content);
                }
                String dateTime = String.valueOf(temp.get("dateTime"));
                String skuInfo = String.valueOf((temp.get("skuInfo")));
                // A missing date or SKU becomes empty; for example, a date D with no SKU shows D
                // followed by two spaces.
                if (TextUtils.isEmpty(dateTime) || "null".equals(dateTime))
                    dateTime = "";
                if (TextUtils.isEmpty(skuInfo) || "null".equals(skuInfo))
                    skuInfo = "";
                time_goodinfo.setText(dateTime + "  " + skuInfo);
                // Avatar paths get "http:" prefixed; the 16dp round-corner crop comes from
                // CenterCropRoundCornerTransform.
                GlideUrl url = new GlideUrl("http:" + temp.get("headPic"), new LazyHeaders.Builder().build());
                RequestOptions options = new RequestOptions().bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(16))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false).transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(16)));
                Glide.with(getContext()).load(url).apply(options).into(user_logo);
                userName.setText(String.valueOf(temp.get("userName")));
                List<String> urlList = new ArrayList<>();
                // This cast has no try of its own, so a non-list "images" throws and the outer
                // catch skips the name-less rest, including the grid.
                List<String> imgList = (ArrayList<String>) temp.get("images");
                if (imgList != null) {
                    for (int i = 0; i < imgList.size(); i++) {
                        urlList.add("http://" + imgList.get(i));
                    }
                }
                shopcomment_layout_nine_grid.setUrlList(urlList);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gives the same display as initPlData, but reads "rateList" and "totalCount" straight from
     * the given map and also switches the review block through setPlDetail. A null map returns at
     * once.
     */
    public void initPlDataFormUrl(HashMap map) {
        if(map == null){
            return;
        }
        try {
            List<HashMap> mListData = new ArrayList<>();
            try {
                mListData = (ArrayList<HashMap>) map.get("rateList");
            } catch (Exception e) {
            }
            totalCount.setText("宝贝评论(" + map.get("totalCount") + ")");
            if (mListData != null && mListData.size() > 0) {
                HashMap temp = mListData.get(0);
                pinglun_content.setText(String.valueOf(temp.get("content")));
                String dateTime = String.valueOf(temp.get("dateTime"));
                String skuInfo = String.valueOf((temp.get("skuInfo")));
                if (TextUtils.isEmpty(dateTime) || "null".equals(dateTime))
                    dateTime = "";
                if (TextUtils.isEmpty(skuInfo) || "null".equals(skuInfo))
                    skuInfo = "";
                time_goodinfo.setText(dateTime + "  " + skuInfo);
                GlideUrl url = new GlideUrl("http:" + temp.get("headPic"), new LazyHeaders.Builder().build());
                RequestOptions options = new RequestOptions().bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(16))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false).transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(16)));
                Glide.with(getContext()).load(url).apply(options).into(user_logo);
                userName.setText(String.valueOf(temp.get("userName")));
                List<String> urlList = new ArrayList<>();
                List<String> imgList = new ArrayList<>();
                try {
                    // This cast has its own try, so a bad "images" value leaves the empty list;
                    // the grid then gets no URLs and the block is still shown.
                    imgList = (ArrayList<String>) temp.get("images");
                }catch (Exception e) {}
                if (imgList != null) {
                    for (int i = 0; i < imgList.size(); i++) {
                        urlList.add("http:" + imgList.get(i));
                    }
                }
                shopcomment_layout_nine_grid.setUrlList(urlList);
                // The block is shown only when at least one review exists and hidden when the list
                // is empty or missing; an exception earlier in this branch leaves it as it was.
                setPlDetail(true);
            } else {
                setPlDetail(false);
            }
        } catch (Exception e) {
        }
    }

    //前往淘宝店铺
    private void gotoTaobaoShop() {
        // Checks run in order: token, bound mobile number, then rid. Only when all three pass does
        // it open shopLinkUrl through BaiChuanUtils, or the shopUrl web page when no link was
        // fetched.
        String userId = String.valueOf(SharedPreferencesUtils.get(getContext(),"TOKEN",""));
        if(TextUtils.isEmpty(userId)){
            // Without a token, it opens login selection and clears shopLinkUrl, so a tap made
            // before onResume's refetch finishes falls back to the web page.
            Intent intent = new Intent(getContext(), MyLoginSelectActivity.class);
            getContext().startActivity(intent);
            shopLinkUrl = "";
            return;
        }
            if (TextUtils.isEmpty(UserInfoUtils.getInstance(getContext()).getMobile())) {
                //去绑定手机号
                ToastUtils.showCenter(getContext(), "您还未绑定手机号，赶快去设置吧~");
                // If JVerification is usable and PHONE_LOGIN_MODE is "1" or "2", binding goes
                // through JpushLoginUtils with the current token; otherwise the mobile login
                // screen opens in bind mode with isAllowJump false.
                if (JVerificationInterface.checkVerifyEnable(getContext())&&AppApplication.USER_CONFIG!=null&&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))){
                    JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("",UserInfoUtils.getInstance(getContext()).getToken());
                }else{
                    Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                    intent.putExtra("isAllowJump",false);
                    intent.putExtra("isBind",true);
                    getContext().startActivity(intent);
                }
                shopLinkUrl = "";
                return;
            }
            if (TextUtils.isEmpty(rid) || "null".equals(rid)) {
                // Confirming starts BaiChuanUtils authorization with AppApplication.OAUTHURL;
                // either choice clears shopLinkUrl.
                new TaoBaoQuanDaoDialog(getContext(), R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            BaiChuanUtils.getInstance(getContext()).auth(AppApplication.OAUTHURL);
                        }
                        shopLinkUrl = "";
                    }
                }).setTitle("淘宝渠道认证").show();
                return;
            } else {
                if (!TextUtils.isEmpty(shopLinkUrl) && !"null".equals(shopLinkUrl)) {
                    try {
                        // Errors from opening the link are swallowed, and no fallback runs in that
                        // case.
                        BaiChuanUtils.getInstance(getContext()).showUrl(shopLinkUrl);
                    } catch (Exception e) {
                    }
                } else {
                    gotoShopAsWebView();
                }
                return;
            }

    }
    /**
     * Route for type 41: opens goodInfo["brand"]["brandStoreSn"] in the web view. An empty or
     * "null" value shows a toast, while a missing brand map throws and is dropped without a
     * message.
     */
    private void gotoWeiPinHuiShop() {
        if (null != goodInfo) {
            try {
                String url = String.valueOf(((HashMap)goodInfo.get("brand")).get("brandStoreSn"));
                if (TextUtils.isEmpty(url) || "null".equals(url)) {
                    ToastUtils.showCenter(getContext(), "获取店铺地址失败");
                    return;
                }
                Intent intent = new Intent(getActivity(), AutoTitleWebViewActivity1.class);
                intent.putExtra("url", url);
                getContext().startActivity(intent);
            } catch (Exception e) {}
        }
    }
    @OnClick(R.id.gotoShop)
    public void gotoShop() {
        // A click within 1000 ms of the last accepted click on this button or the review button is
        // ignored. An accepted click updates the time even for types other than 11, 12 and 41,
        // which have no route and do nothing.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime > 1000) {
            mLastClickTime = nowTime;
            switch (type) {
                case 11:
                case 12:
                    gotoTaobaoShop();
                    break;
                case 41:
                    gotoWeiPinHuiShop();
                    break;
            }
        }
    }

    /**
     * Requests the link for shopId and the current type. On success, the "shop_link" from the
     * "data" map goes into shopLinkUrl; a missing link, a malformed response or a failure each
     * send -1, which hides the go-to-shop button.
     */
    private void getShopLink() {
        if(TextUtils.isEmpty(shopId)||"null".equals(shopId)){
            return;
        }
        GoodService.getInstance(getContext()).getShopInfoFromId(shopId, String.valueOf(type), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
              try {
                 HashMap map = (HashMap) hashMap.get("data");
                 // String.valueOf turns a missing key into "null", which the next check and
                 // gotoTaobaoShop both treat as empty.
                 shopLinkUrl = String.valueOf(map.get("shop_link"));
                 if (TextUtils.isEmpty(shopLinkUrl) || "null".equals(shopLinkUrl)) {
                     // sendEmptyMessage moves the view change onto the handler's thread, whichever
                     // thread the callback arrives on.
                     handler.sendEmptyMessage(-1);
                 }
              }catch (Exception e){
                  handler.sendEmptyMessage(-1);
              }
            }
            @Override
            public void fail(HashMap hashMap) {
              handler.sendEmptyMessage(-1);
            }
        });
    }

    private void gotoShopAsWebView() {
        // Posting through handler runs the toast or activity start on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty shopUrl shows a failure toast for any type; a non-empty URL is opened
                // only for types 11 and 12, and other types do nothing.
                if (!TextUtils.isEmpty(shopUrl)) {
                    switch (type) {
                        case 11:
                        case 12:
                            if (TextUtils.isEmpty(shopUrl)) {
                                Toast.makeText(getContext(), "店铺地址获取失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(getContext(), AutoTitleWebViewActivity1.class);
                            intent.putExtra("url", shopUrl);
                            startActivity(intent);
                            break;
                    }
                } else {
                    Toast.makeText(getContext(), "获取店铺地址失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.lookcomment)
    public void lookcomment() {
        // Shares the one-second click guard with gotoShop. The host must be
        // ShopTaobaoInfoactivity, because getActivity() is cast to it for every step in the 11/12
        // branch.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime > 1000) {
            mLastClickTime = nowTime;
            switch (type) {
                case 11:
                case 12:
                    if (!TextUtils.isEmpty(origin_id)) {
                        ((ShopTaobaoInfoactivity) getActivity()).pl_webView_layout.setVisibility(View.VISIBLE);
                        ((ShopTaobaoInfoactivity) getActivity()).bobaoVisible(View.GONE);
                        Intent intent = new Intent();
                        intent.putExtra("url", "https://h5.m.taobao.com/app/rate/www/rate-list/index.html?auctionNumId=" + origin_id);
                        // The rate-list URL reaches the host's web view through the activity
                        // intent under "url", which is set before reLoad is called.
                        getActivity().setIntent(intent);
                        ((ShopTaobaoInfoactivity) getActivity()).pl_webView.reLoad();
                    }
                    break;
            }
        }
    }

    /**
     * Default icon for each type, used for Glide fallback and error in initDpData. Unknown codes
     * such as 0 get the type-11 icon; 51 and 61 use the big variants, as initShopLogo does.
     */
    public int getShopDefLogo(int pdtMallId) {
        int res = R.mipmap.taobao_icon;
        switch (pdtMallId) {
            case 11:
                res = R.mipmap.taobao_icon;
                break;
            case 12:
                res = R.mipmap.tianmao_icon;
                break;
            case 21:
                res = R.mipmap.jidong_icon;
                break;
            case 31:
                res = R.mipmap.pinduoduo_icon;
                break;
            case 41:
                res = R.mipmap.wph_icon;
                break;
            case 61:
                res = R.mipmap.suning_big_icon;
                break;
            case 51:
                res = R.mipmap.kaola_big_icon;
                break;
        }
        return res;
    }

}
