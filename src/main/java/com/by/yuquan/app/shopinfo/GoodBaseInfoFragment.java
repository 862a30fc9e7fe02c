/*
 * Fragment that shows a product's summary block: the title with a platform icon, current and
 * struck-through prices, the coupon or discount area, estimated commission, an upgrade prompt and
 * a copyable description. onCreateView inflates and binds the layout once, then setPageConfigView
 * restyles it according to AppApplication.SHOPINFO_PAGE_CONFIG. updateView then fills the views
 * from a HashMap whose values are read through String.valueOf, so a missing key arrives as the
 * text "null". updateView touches bound views, so it must run after onCreateView. A tap on the
 * coupon area is handed to the listener given to setOnViewClickLister, and a tap on the upgrade
 * label starts the intent built by EquityUtils.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.myselft.equity.EquityUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.Url;

import java.util.HashMap;

public class GoodBaseInfoFragment extends BaseFragment {
    /**
     * Coupon area: it is the click target for startApp, its background comes from
     * setPageConfigView or from updateView when there is no coupon, and its visibility is switched
     * by the coupon and discount branches of updateView.
     */
    @BindView(R.id.onGetYhqLayout)
    LinearLayout ongetyhqlayout;

    @BindView(R.id.goodName)
    TextView goodName;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.shegnjiyunyingshang)
    TextView shegnjiyunyingshang;

    @BindView(R.id.shopinfo_jiage_x_layout)
    LinearLayout shopinfo_jiage_x_layout;
    @BindView(R.id.shopinfo_jiage_x_layout_layout)
    RelativeLayout shopinfo_jiage_x_layout_layout;
    @BindView(R.id.shopinfo_jiage_x)
    TextView shopinfo_jiage_x;
    @BindView(R.id.shopinfo_jiage_y)
    TextView shopinfo_jiage_y;
    @BindView(R.id.shopinfo_jiage_x_yang)
    TextView shopinfo_jiage_x_yang;
    @BindView(R.id.shopinfo_yhq_num)
    TextView shopinfo_yhq_num;
    @BindView(R.id.shopinfo_yhq_num_1)
    TextView shopinfo_yhq_num_1;
    @BindView(R.id.quanhou_tishi_txt)
    TextView quanhou_tishi_txt;
    @BindView(R.id.zhekou_txt)
    TextView zhekou_txt;
    @BindView(R.id.good_from_logo)
    ImageView good_from_logo;

    @BindView(R.id.shengjizhuan)
    TextView shengjizhuan;
    @BindView(R.id.shengjizhuan_zhuan)
    TextView shengjizhuan_zhuan;
    @BindView(R.id.rl_shengji)
    RelativeLayout rl_shengji;
    @BindView(R.id.buy_fan)
    TextView buy_fan;
    @BindView(R.id.pingtai_fan)
    TextView pingtai_fan;
    @BindView(R.id.shengjizhuan_icon_img)
    ImageView shengjizhuan_icon_img;
    @BindView(R.id.righ_row_shengji)
    ImageView righ_row_shengji;

    @BindView(R.id.pinlun_layout)
    RelativeLayout pinlun_layout;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.copy_bu)
    TextView copy_bu;
    @BindView(R.id.description_title_txt)
    TextView description_title_txt;
    @BindView(R.id.sale_num_layout)
    LinearLayout sale_num_layout;
    @BindView(R.id.sale_num_txt)
    TextView sale_num_txt;

    @BindView(R.id.coupon_at_time)
    TextView coupon_at_time;
    @BindView(R.id.coupon_at_time_1)
    TextView coupon_at_time_1;
    @BindView(R.id.noquna_txt)
    TextView noquna_txt;
    @BindView(R.id.noquna_txt_1)
    TextView noquna_txt_1;
    @BindView(R.id.weiph_quan_layout)
    LinearLayout weiph_quan_layout;

    @BindView(R.id.goods_name_layout)
    LinearLayout goods_name_layout;

    @BindView(R.id.youhuaquan_layout)
    LinearLayout youhuaquan_layout;
    @BindView(R.id.youhuaquan_layout_1)
    LinearLayout youhuaquan_layout_1;
    @BindView(R.id.left_row_layout)
    LinearLayout left_row_layout;
    @BindView(R.id.yujishouyi_layout_bg)
    LinearLayout yujishouyi_layout_bg;
    @BindView(R.id.yugushouyi_layout)
    RelativeLayout yugushouyi_layout;
    @BindView(R.id.yugushouyi_layout_new)
    LinearLayout yugushouyi_layout_new;
    @BindView(R.id.yujishouyi)
    TextView yujishouyi;
    @BindView(R.id.yujishouyi_gone)
    TextView yujishouyi_gone;
    /**
     * Holds the map most recently passed to updateView.
     */
    private HashMap goodInfo;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call; later calls return the cached mView, so
        // binding, page styling and the BIZID check are not applied again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.shopinfo_baobei_content, null);
            unbinder = ButterKnife.bind(this, mView);
            super.onCreateView(inflater, container, savedInstanceState);
            handler = new Handler();
            setPageConfigView();
            // With a null map this call only swaps the estimated-income layouts for BIZID 438; the
            // commission amounts are filled in later by updateView.
            dingzhi_438(null);
        }
        return mView;
    }

    /**
     * When BIZID is 438, shows the new estimated-income layout and hides the old one. When a map
     * is given, writes the buy and platform commission amounts; a missing key is shown as "¥null"
     * because String.valueOf turns null into "null".
     */
    private void dingzhi_438(HashMap hashMap) {
        if (Url.getInstance().BIZID == 438) {
            yugushouyi_layout_new.setVisibility(View.VISIBLE);
            yugushouyi_layout.setVisibility(View.GONE);
        }

        if (hashMap != null) {
            String gm_commission_money = String.valueOf(hashMap.get("gm_commission_money"));
            String bt_commission_money = String.valueOf(hashMap.get("bt_commission_money"));
            buy_fan.setText("¥" + (gm_commission_money));
            pingtai_fan.setText("¥" + (bt_commission_money));
        }
    }

    private Handler handler;
    private OnViewClickLister onViewClickLister;

    /**
     * Precondition: data must be non-null, because data.get("title") and later lookups run outside
     * any null check. Each call sets the texts, visibilities and click listeners again from the
     * new map.
     */
    public void updateView(final HashMap data) {
        this.goodInfo = data;

        dingzhi_438(data);

        int type = 0;
        // A missing or non-numeric type leaves 0, which falls through the switch and keeps the
        // default Taobao icon; for example "21" selects the JD icon and "61" the Suning icon.
        try {
            type = Integer.valueOf(String.valueOf(data.get("type")));
        } catch (Exception e) {
        }
        //取商品名字,此处需要注意商品名字的前面需要加入商品的类型的图片
        int resourceId = R.mipmap.taobao_icon;
        switch (type) {
            case 11:
                resourceId = R.mipmap.taobao_icon;
                break;
            case 12:
                resourceId = R.mipmap.tianmao_icon;
                break;
            case 21:
                resourceId = R.mipmap.jidong_icon;
                break;
            case 31:
                resourceId = R.mipmap.pinduoduo_icon;
                break;
            case 41:
                resourceId = R.mipmap.wph_icon;
                break;
            case 61:
                resourceId = R.mipmap.suning_small;
                break;
            case 51:
                resourceId = R.mipmap.kaola_small;
                break;
        }
        // The icon's resource id is placed in the img src as decimal text, and the ImageGetter
        // below parses it back with Integer.parseInt to load the drawable.
        String goodsName = "<img src='" + resourceId + "'>  " + data.get("title");
        CharSequence charSequence = Html.fromHtml(goodsName, new Html.ImageGetter() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                int resId = id;
                Drawable d = getResources().getDrawable(resId, null);
                // The icon is sized to a 17dp square so it sits inline with the title text.
                d.setBounds(0, 0, ScreenTools.instance(getContext()).dip2px(17),
                        ScreenTools.instance(getContext()).dip2px(17));
                return d;
            }
        }, null);
        goodName.setText(charSequence);

        //部分平台不显示销量
        if (data != null) {
            // Types 41, 51 and 61 hide both sales views; any other type shows the volume as
            // "<volume>人已购买" and also in sale_num_txt.
            if (type == 51 || type == 61 || type == 41) {
                volume.setVisibility(View.GONE);
                sale_num_layout.setVisibility(View.GONE);
            } else {
                volume.setText(data.get("volume") + "人已购买");
                sale_num_txt.setText(String.valueOf(data.get("volume")));
            }

        }

        shopinfo_jiage_x.setText(String.valueOf(data.get("coupon_price")));
        String zk_final_price = String.valueOf(data.get("zk_final_price"));
        // A missing zk_final_price arrives as "null", so the original price falls back to
        // origin_price.
        if (TextUtils.isEmpty(zk_final_price) || "null".equals(zk_final_price)) {
            zk_final_price = String.valueOf(data.get("origin_price"));
        }
        shopinfo_jiage_y.setText("￥" + zk_final_price);
        // The original price is drawn struck through next to the coupon price.
        shopinfo_jiage_y.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (type == 41 || type == 51) {
            quanhou_tishi_txt.setText("折后");
        }

        yujishouyi.setText("预估收益￥" + data.get("commission_money"));
        yujishouyi_gone.setText("预估收益￥" + data.get("commission_money"));

        String coupon_money = String.valueOf(data.get("coupon_money"));


        // Only the exact texts "0", "0.0", "0.00", "null" or an empty string count as "no coupon".
        // Any other value, for example "5", is written unchanged into both coupon number views.
        if ("0.0".equals(coupon_money) || "0".equals(coupon_money) || "0.00".equals(coupon_money) ||
                "null".equals(coupon_money) || TextUtils.isEmpty(coupon_money)) {
            youhuaquan_layout_1.setVisibility(View.GONE);
            youhuaquan_layout.setVisibility(View.VISIBLE);
            ongetyhqlayout.setVisibility(View.VISIBLE);
            shopinfo_yhq_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            shopinfo_yhq_num.setText("暂无优惠券");
            shopinfo_yhq_num.setVisibility(View.VISIBLE);
            // In the no-coupon case this replaces the coupon background set in setPageConfigView
            // with the drawable built by ImageUtils.getGoodNoquanBg.
            ongetyhqlayout.setBackground(ImageUtils.getGoodNoquanBg(getContext(), R.drawable.shopinfo_yhq));
            shopinfo_yhq_num_1.setVisibility(View.GONE);
            coupon_at_time.setVisibility(View.GONE);
            coupon_at_time_1.setVisibility(View.GONE);
            noquna_txt.setVisibility(View.GONE);
            noquna_txt_1.setVisibility(View.GONE);
        } else {
            // This branch sets only the amount texts, so which coupon layout is visible stays as
            // setPageConfigView left it.
            ongetyhqlayout.setVisibility(View.VISIBLE);
            shopinfo_yhq_num.setText(coupon_money);
            shopinfo_yhq_num_1.setText(coupon_money);
        }

        String coupon_start_at = String.valueOf(data.get("coupon_start_at"));
        String coupon_end_at = String.valueOf(data.get("coupon_end_at"));
        // The dates are shown only when both are present. Every '-' inside each date becomes '.',
        // and the two dates are joined with '-'.
        if (!TextUtils.isEmpty(coupon_start_at) && !"null".equals(coupon_start_at) &&
                !TextUtils.isEmpty(coupon_end_at) && !"null".equals(coupon_end_at)) {
            coupon_at_time.setText("使用期限：" + (coupon_start_at.replace("-", ".") + "-" + coupon_end_at.replace("-", ".")));
            coupon_at_time_1.setText("使用时间：" + (coupon_start_at.replace("-", ".") + "-" + coupon_end_at.replace("-", ".")));

        }


        // This runs after the coupon branch, so for types 41 and 51 the discount layout always
        // replaces the coupon area. For example, discount "8.5" is shown as "8.5折".
        if (type == 41 || type == 51) {
            String discount = String.valueOf(data.get("discount"));
            weiph_quan_layout.setVisibility(View.VISIBLE);
            ongetyhqlayout.setVisibility(View.GONE);
            zhekou_txt.setText(discount + "折");
        }


        final String des;
        des = String.valueOf(data.get("description"));
        // With no description, the whole description section, its copy button and its title are
        // hidden.
        if (TextUtils.isEmpty(des) || "null".equals(des)) {
            description.setText(Html.fromHtml("暂无商品描述"));
            pinlun_layout.setVisibility(View.GONE);
            copy_bu.setVisibility(View.GONE);
            description_title_txt.setVisibility(View.GONE);
        } else {
            pinlun_layout.setVisibility(View.VISIBLE);
            copy_bu.setVisibility(View.VISIBLE);
            String recommend_reason;
            // Style "2" shows the plain description beside a separate title view. Any other style,
            // or no config at all, prefixes an inline icon and a red "推荐理由:" label through HTML.
            if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
                if ("2".equals(String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE")))) {
                    recommend_reason = des;
                    description_title_txt.setVisibility(View.VISIBLE);
                } else {
                    recommend_reason = "<div><img src='" + R.mipmap.recommend_reason_icon + "' style='margin-bottom: 5px;'>" +
                            "<span style='color:#ff0000'><big>推荐理由:</big></span>" +
                            des + "</div>";
                }
            } else {
                recommend_reason = "<div><img src='" + R.mipmap.recommend_reason_icon + "'  style='margin-bottom: 5px;'>" +
                        "<span style='color:#ff0000'><big>推荐理由:</big></span>" +
                        des + "</div>";
            }
            // The inline icon is resolved the same way as the title icon, but it is drawn 15 by
            // 14dp with its top at -5 so that it sits higher on the line.
            description.setText(Html.fromHtml(recommend_reason, new Html.ImageGetter() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    int resId = id;
                    Drawable d = getResources().getDrawable(resId, null);
                    d.setBounds(0, -5, ScreenTools.instance(getContext()).dip2px(15), ScreenTools.instance(getContext()).dip2px(14));
                    return d;
                }
            }, null));

            copy_bu.setVisibility(View.VISIBLE);
            // The copy button puts the raw description text, not the HTML version, on the
            // clipboard and shows a centred toast. Each call to updateView replaces the previous
            // listener.
            copy_bu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", des);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast toast = Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }


        // A missing level name becomes empty, but level_commission_money is not checked, so a
        // missing value is shown as "null".
        String level_name = String.valueOf(data.get("level_name"));
        level_name = "null".equals(level_name) ? "" : level_name;
        String level_commission_money = String.valueOf(data.get("level_commission_money"));
        shengjizhuan.setText("现在升级" + level_name + "，最高获得￥");
        shengjizhuan_zhuan.setText(level_commission_money);

        // A long press copies the plain title. Returning false leaves the event unconsumed, so
        // other long-click handling can still run.
        goodName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String goodname = String.valueOf(data.get("title"));
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", goodname));
                Toast.makeText(getContext().getApplicationContext(), "复制了标题", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        String level_commission_money_s = String.valueOf(data.get("level_commission_money"));
        String commission_money = String.valueOf(data.get("commission_money"));

        // A value that fails to parse leaves levelm at 0, which hides the upgrade row. For
        // example, "0.00" or a missing value hides the row, while "3.5" shows it.
        double levelm = 0;
        try {
            levelm = Double.valueOf(level_commission_money_s);
        } catch (Exception e) {

        }
        if (levelm == 0) {
            rl_shengji.setVisibility(View.GONE);
        } else {
            rl_shengji.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any colour filter on the arrow background each time the fragment resumes.
        righ_row_shengji.getBackground().setColorFilter(null);
    }

    /**
     * Called once from onCreateView. Style "2" and every other style each lay out the views their
     * own way. With no config, both are skipped and only the coupon background below is set.
     */
    private void setPageConfigView() {
        if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
            if ("2".equals(String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE")))) {
                youhuaquan_layout_1.setVisibility(View.VISIBLE);
                youhuaquan_layout.setVisibility(View.GONE);
                shopinfo_jiage_x.setTextColor(ColorUtil.formtColor("#D92121"));
                shopinfo_jiage_x_yang.setTextColor(ColorUtil.formtColor("#D92121"));
                shopinfo_jiage_x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                description_title_txt.setVisibility(View.VISIBLE);
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                description.setTextColor(ColorUtil.formtColor("#FF333333"));
                pinlun_layout.setBackgroundResource(R.color.white);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(0, ScreenTools.instance(getContext()).dip2px(10), 0, 0);
                pinlun_layout.setLayoutParams(layoutParams);
                pinlun_layout.setPadding(ScreenTools.instance(getContext()).dip2px(10), 0, ScreenTools.instance(getContext()).dip2px(10), 0);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
                // Places the copy button to the right of the description title and below the
                // description.
                layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.description_title_txt);
                layoutParams1.addRule(RelativeLayout.BELOW, R.id.description);
                layoutParams1.setMargins(ScreenTools.instance(getContext()).dip2px(5), 0, 0, 0);
                copy_bu.setLayoutParams(layoutParams1);
                copy_bu.setPadding(0, ScreenTools.instance(getContext()).dip2px(5), 0, ScreenTools.instance(getContext()).dip2px(5));
                copy_bu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                sale_num_layout.setVisibility(View.VISIBLE);
                volume.setVisibility(View.GONE);

                // Moves the name block below the upgrade row with a 10dp top gap.
                RelativeLayout.LayoutParams layoutParamsss = new RelativeLayout.LayoutParams(-1, -2);
                layoutParamsss.addRule(RelativeLayout.BELOW, R.id.rl_shengji);
                layoutParamsss.setMargins(0, ScreenTools.instance(getContext()).dip2px(10), 0, 0);
                goods_name_layout.setLayoutParams(layoutParamsss);

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1,-2);
                volume.setLayoutParams(layoutParams2);

                // Gives the coupon area a fixed height of 70dp and places it below the name block,
                // with 10dp above and below.
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, ScreenTools.instance(getContext()).dip2px(70));
                layoutParams3.setMargins(0, ScreenTools.instance(getContext()).dip2px(10), 0, ScreenTools.instance(getContext()).dip2px(10));
                layoutParams3.addRule(RelativeLayout.BELOW, R.id.goods_name_layout);
                ongetyhqlayout.setLayoutParams(layoutParams3);
            } else {
                youhuaquan_layout_1.setVisibility(View.GONE);
                youhuaquan_layout.setVisibility(View.VISIBLE);
                shengjizhuan_icon_img.setVisibility(View.GONE);
                rl_shengji.setBackgroundResource(R.drawable.shopinfo_shengji_bg);
                shengjizhuan.setTextColor(ColorUtil.formtColor("#FF0036"));
                shengjizhuan_zhuan.setTextColor(ColorUtil.formtColor("#FF0036"));
                righ_row_shengji.setVisibility(View.GONE);

                // Pins the upgrade label to the right edge, centred vertically, with a 5dp right
                // margin and a bordered red style.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.setMargins(0, 0, ScreenTools.instance(getContext()).dip2px(5), 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                shegnjiyunyingshang.setLayoutParams(layoutParams);
                int p = ScreenTools.instance(getContext()).dip2px(10);
                int p1 = ScreenTools.instance(getContext()).dip2px(3);
                shegnjiyunyingshang.setPadding(p, p1, p, p1);
                shegnjiyunyingshang.setTextColor(ColorUtil.formtColor("#FF0036"));
                shegnjiyunyingshang.setBackgroundResource(R.drawable.border_color_6);

                // Gives the estimated-income block a fixed height of 22dp and pins it to the right
                // in the same way as the upgrade label.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-2, ScreenTools.instance(getContext()).dip2px(22));
                layoutParams1.setMargins(0, 0, ScreenTools.instance(getContext()).dip2px(5), 0);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
                yugushouyi_layout.setLayoutParams(layoutParams1);
                yugushouyi_layout.setBackgroundResource(R.drawable.border_color_5);
                left_row_layout.setBackgroundResource(0);
                yujishouyi_layout_bg.setBackgroundResource(0);
                yujishouyi.setTextColor(ColorUtil.formtColor("#FF0036"));

                description_title_txt.setVisibility(View.GONE);
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                pinlun_layout.setBackgroundResource(R.drawable.shopinfo_tuijian_bg);
                sale_num_layout.setVisibility(View.GONE);
                volume.setVisibility(View.VISIBLE);
                quanhou_tishi_txt.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(-2, -2);
                // This top margin is 10 raw pixels, not converted from dp like the other margins.
                layoutParams11.setMargins(0, 10, 0, 0);
                shopinfo_jiage_y.setLayoutParams(layoutParams11);
            }
        }

        // With no configured image URL, the local coupon drawable is used. Otherwise Glide loads
        // the image without the memory cache and falls back to the same drawable on error or a
        // null model. The load is asynchronous, so the background it sets lands whenever the image
        // is ready.
        if (TextUtils.isEmpty(AppApplication.GOODINFOLINGQUANBG)) {
            ongetyhqlayout.setBackgroundResource(R.drawable.shopinfo_yhq);
        } else {
            Glide.with(this).load(AppApplication.GOODINFOLINGQUANBG).skipMemoryCache(true).error(R.drawable.shopinfo_yhq).fallback(R.drawable.shopinfo_yhq).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ongetyhqlayout.setBackground(resource);
                }
            });

        }
    }


    /**
     * Forwards taps on the coupon area to the registered listener; if none is set, the tap does
     * nothing.
     */
    @OnClick(R.id.onGetYhqLayout)
    public void startApp() {
        if (onViewClickLister != null) {
            onViewClickLister.onViewClick(ongetyhqlayout);
        }
    }

    /**
     * Callback through which the host receives the coupon-area view when it is tapped.
     */
    interface OnViewClickLister {
        void onViewClick(View view);
    }

    public void setOnViewClickLister(OnViewClickLister onViewClickLister) {
        this.onViewClickLister = onViewClickLister;
    }

    //移除无用的小数点
    public String RemoveZero(String number) {
        String retrunStr;
        if (number.endsWith(".00")) {
            retrunStr = number.replace(".00", "");
        } else if (number.contains(".") && number.endsWith("0")) {
            retrunStr = number.substring(0, number.length() - 1);
        } else {
            retrunStr = number;
        }
        return retrunStr;
    }

    /**
     * Opens the screen whose intent EquityUtils.getEquityIntent builds for the hosting activity.
     */
    @OnClick(R.id.shegnjiyunyingshang)
    public void shegnjiyunyingshang(){
        startActivity(EquityUtils.getEquityIntent(getActivity()));
    }
}
