/*
 * Connects a GoodBaseInfoFragment to the views of its inflated layout. The constructor looks up
 * each required view in source by resource id, checks its type and stores it in the matching field
 * of the target. It also hooks two of those views to fragment methods through debounced click
 * listeners. The two clickable views are kept here as well, so that unbind can detach their
 * listeners later. unbind must run once, after the constructor, and clears every field the
 * constructor set; a second call throws.
 */
package com.by.yuquan.app.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

/**
 * Holds the target between construction and unbind; the Unbinder interface lets the owner release
 * all these view references with one call.
 */
public class GoodBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null first and uses that null to detect a
   * repeated call.
   */
  private GoodBaseInfoFragment target;

  /**
   * Plain references to the two views that were given click listeners, kept so unbind can remove
   * the listeners from exactly those views.
   */
  private View shegnjiyunyingshangClickable;
  private View onGetYhqLayoutClickable;

  /**
   * Must run on the main thread, since it touches views. Each lookup throws, with the quoted
   * description in its message, if the id is not in source or the view has another type. A layout
   * missing any of these ids therefore cannot be bound, and fields after the failing one stay
   * unset.
   */
  @UiThread
  public GoodBaseInfoFragment_ViewBinding(final GoodBaseInfoFragment target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field and a click listener.
    View view;
    target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
    target.good_from_logo = Utils.findRequiredViewAsType(source, R.id.good_from_logo, "field 'good_from_logo'", ImageView.class);
    target.shopinfo_jiage_x_layout_layout = Utils.findRequiredViewAsType(source, R.id.shopinfo_jiage_x_layout_layout, "field 'shopinfo_jiage_x_layout_layout'", RelativeLayout.class);
    target.shopinfo_jiage_x_layout = Utils.findRequiredViewAsType(source, R.id. shopinfo_jiage_x_layout, "field 'shopinfo_jiage_x_layout'", LinearLayout.class);
    target.shopinfo_jiage_x_yang = Utils.findRequiredViewAsType(source, R.id.shopinfo_jiage_x_yang, "field 'shopinfo_jiage_x_yang'", TextView.class);
    target.shopinfo_jiage_x = Utils.findRequiredViewAsType(source, R.id.shopinfo_jiage_x, "field 'shopinfo_jiage_x'",TextView.class);
    target.shopinfo_jiage_y = Utils.findRequiredViewAsType(source, R.id.shopinfo_jiage_y, "field 'shopinfo_jiage_y'", TextView.class);
    target.quanhou_tishi_txt = Utils.findRequiredViewAsType(source, R.id.quanhou_tishi_txt, "field 'quanhou_tishi_txt'", TextView.class);
    target.yugushouyi_layout = Utils.findRequiredViewAsType(source, R.id.yugushouyi_layout, "field 'yugushouyi_layout'", RelativeLayout.class);
    target.left_row_layout = Utils.findRequiredViewAsType(source, R.id.left_row_layout, "field 'left_row_layout'", LinearLayout.class);
    target.yujishouyi_layout_bg = Utils.findRequiredViewAsType(source, R.id.yujishouyi_layout_bg, "field 'yujishouyi_layout_bg'", LinearLayout.class);
    target.yujishouyi = Utils.findRequiredViewAsType(source, R.id.yujishouyi, "field 'yujishouyi'",TextView.class);
    target.rl_shengji = Utils.findRequiredViewAsType(source, R.id.rl_shengji, "field 'rl_shengji'", RelativeLayout.class);
    target.shengjizhuan_icon_img = Utils.findRequiredViewAsType(source, R.id.shengjizhuan_icon_img, "field 'shengjizhuan_icon_img'",ImageView.class);
    target.shengjizhuan = Utils.findRequiredViewAsType(source, R.id.shengjizhuan, "field 'shengjizhuan'",TextView.class);
    target.shengjizhuan_zhuan = Utils.findRequiredViewAsType(source, R.id.shengjizhuan_zhuan, "field 'shengjizhuan_zhuan'",TextView.class);
    // The untyped lookup keeps a plain View so the same object can get a listener; castView then
    // checks that it is a TextView before it goes into the field.
    view = Utils.findRequiredView(source,R.id.shegnjiyunyingshang, "field 'shegnjiyunyingshang' and method 'shegnjiyunyingshang'");
    target.shegnjiyunyingshang = Utils.castView(view, R.id.shegnjiyunyingshang, "field 'shegnjiyunyingshang'", TextView.class);
    shegnjiyunyingshangClickable = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener. DebouncingOnClickListener drops any click, on this or another
    // debounced view, that arrives before the main thread has run the re-enable step posted by the
    // previous click, so a quick double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shegnjiyunyingshang();
      }
    });
    target.righ_row_shengji = Utils.findRequiredViewAsType(source, R.id.righ_row_shengji, "field 'righ_row_shengji'", ImageView.class);
    // Same pattern as above: the view with id onGetYhqLayout fills ongetyhqlayout as a
    // LinearLayout, and its clicks go to startApp.
    view = Utils.findRequiredView(source,R.id.onGetYhqLayout,"field 'ongetyhqlayout' and method 'startApp'");
    target.ongetyhqlayout = Utils.castView(view, R.id.onGetYhqLayout, "field 'ongetyhqlayout'", LinearLayout.class);
    onGetYhqLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startApp();
      }
    });
    target.youhuaquan_layout_1 = Utils.findRequiredViewAsType(source, R.id.youhuaquan_layout_1, "field 'youhuaquan_layout_1'", LinearLayout.class);
    target.shopinfo_yhq_num_1 = Utils.findRequiredViewAsType(source, R.id.shopinfo_yhq_num_1,"field 'shopinfo_yhq_num_1'",TextView.class);
    target.noquna_txt_1 = Utils.findRequiredViewAsType(source, R.id.noquna_txt_1,"field 'noquna_txt_1'",TextView.class);
    target.coupon_at_time_1 = Utils.findRequiredViewAsType(source, R.id.coupon_at_time_1,"field 'coupon_at_time_1'",TextView.class);
    target.youhuaquan_layout = Utils.findRequiredViewAsType(source, R.id.youhuaquan_layout, "field 'youhuaquan_layout'", LinearLayout.class);
    target.shopinfo_yhq_num = Utils.findRequiredViewAsType(source, R.id.shopinfo_yhq_num,"field 'shopinfo_yhq_num'",TextView.class);
    target.noquna_txt = Utils.findRequiredViewAsType(source, R.id.noquna_txt,"field 'noquna_txt'",TextView.class);
    target.coupon_at_time = Utils.findRequiredViewAsType(source, R.id.coupon_at_time,"field 'coupon_at_time'",TextView.class);
    target.pinlun_layout = Utils.findRequiredViewAsType(source, R.id.pinlun_layout, "field 'pinlun_layout'", RelativeLayout.class);
    target.description_title_txt = Utils.findRequiredViewAsType(source, R.id.description_title_txt, "field 'description_title_txt'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.copy_bu = Utils.findRequiredViewAsType(source, R.id.copy_bu, "field 'copy_bu'", TextView.class);
    target.sale_num_layout = Utils.findRequiredViewAsType(source, R.id.sale_num_layout, "field 'sale_num_layout'", LinearLayout.class);
    target.sale_num_txt = Utils.findRequiredViewAsType(source, R.id.sale_num_txt, "field 'sale_num_txt'", TextView.class);
    target.goods_name_layout = Utils.findRequiredViewAsType(source, R.id.goods_name_layout, "field 'goods_name_layout'", LinearLayout.class);
    target.yujishouyi_gone = Utils.findRequiredViewAsType(source, R.id.yujishouyi_gone, "field 'yujishouyi_gone'", TextView.class);
    target.weiph_quan_layout = Utils.findRequiredViewAsType(source, R.id.weiph_quan_layout, "field 'weiph_quan_layout'", LinearLayout.class);
    target.zhekou_txt = Utils.findRequiredViewAsType(source, R.id.zhekou_txt,"field 'zhekou_txt'",TextView.class);
    target.buy_fan = Utils.findRequiredViewAsType(source, R.id.buy_fan,"field 'buy_fan'",TextView.class);
    target.pingtai_fan = Utils.findRequiredViewAsType(source, R.id.pingtai_fan,"field 'pingtai_fan'",TextView.class);
    target.yugushouyi_layout_new = Utils.findRequiredViewAsType(source, R.id.yugushouyi_layout_new, "field 'yugushouyi_layout_new'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodBaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor put into the fragment, so the fragment stops
    // holding the view tree.
    target.goodName = null;
    target.volume = null;
    target.good_from_logo = null;
    target.shopinfo_jiage_x_layout_layout = null;
    target.shopinfo_jiage_x_layout = null;
    target.shopinfo_jiage_x_yang = null;
    target.shopinfo_jiage_x = null;
    target.shopinfo_jiage_y = null;
    target.quanhou_tishi_txt =null;
    target.yugushouyi_layout = null;
    target.left_row_layout = null;
    target.yujishouyi_layout_bg = null;
    target.yujishouyi = null;
    target.rl_shengji = null;
    target.shengjizhuan_icon_img = null;
    target.shengjizhuan = null;
    target.shengjizhuan_zhuan = null;
    target.shegnjiyunyingshang = null;
    target.righ_row_shengji = null;
    target.ongetyhqlayout = null;
    target.youhuaquan_layout_1 = null;
    target.shopinfo_yhq_num_1 = null;
    target.noquna_txt_1 = null;
    target.coupon_at_time_1 = null;
    target.youhuaquan_layout = null;
    target.shopinfo_yhq_num = null;
    target.noquna_txt = null;
    target.coupon_at_time = null;
    target.pinlun_layout = null;
    target.description_title_txt = null;
    target.description = null;
    target.copy_bu = null;
    target.sale_num_layout = null;
    target.sale_num_txt = null;
    target.goods_name_layout = null;
    target.yujishouyi_gone = null;
    target.weiph_quan_layout = null;
    target.zhekou_txt = null;
    target.buy_fan = null;
    target.pingtai_fan = null;
    target.yugushouyi_layout_new = null;
    // Removing the listeners breaks the path from each view back to target through the anonymous
    // listener. These calls come last and rely on both fields being set, which holds whenever the
    // constructor returned normally.
    shegnjiyunyingshangClickable.setOnClickListener(null);
    shegnjiyunyingshangClickable = null;
    onGetYhqLayoutClickable.setOnClickListener(null);
    onGetYhqLayoutClickable = null;
  }
}
