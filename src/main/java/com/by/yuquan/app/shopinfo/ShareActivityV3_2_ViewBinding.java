/*
 * Connects the share screen's layout to its activity. Twenty-eight views are found and written
 * into the activity's fields. One button is both stored and given a click handler, four check
 * boxes report state changes to a shared handler, and nine share rows forward taps to
 * shareLayoutClick. Click listeners drop repeat taps; change listeners do not. Views with
 * listeners are also kept here, so unbind, which may run only once, can detach them after nulling
 * the activity's fields.
 */
package com.by.yuquan.app.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ShareActivityV3_2_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; set to null by unbind.
   */
  private ShareActivityV3_2 target;

  /**
   * cope_tkl is also stored in the activity, but this separate reference lets unbind remove its
   * listener after the activity field is cleared.
   */
  private View view_cope_tkl;

  private View view_fuzhi_layout;

  /**
   * The check box views are typed View here and cast back to CompoundButton both when attaching
   * and when detaching their listener.
   */
  private View view_show_path_box;

  private View view_show_shouyi_box;

  private View view_show_tjwa_box;

  private View view_show_tkl_box;

  private View view_qq_layout;

  private View view_bc_layout;

  private View view_auto_send_paidui_layout;

  private View view_auto_send_pyq_layout;

  private View view_auto_send_chadui_layout;

  private View view_pyq_layout;

  private View view_weinxin_layout;

  private View view_qqkongjian_layout;

  private View view_down_copy_wenan_layout;

  @UiThread
  public ShareActivityV3_2_ViewBinding(ShareActivityV3_2 target) {
    // The search root is the decor view, so the content view must be set before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivityV3_2_ViewBinding(final ShareActivityV3_2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has a different class, so a layout
    // change crashes at bind time and names the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_before_price = Utils.findRequiredViewAsType(source, R.id.tv_before_price, "field 'tv_before_price'", TextView.class);
    target.lingquan_txt = Utils.findRequiredViewAsType(source, R.id.lingquan_txt, "field 'lingquan_txt'", TextView.class);
    target.downloadpath_layout = Utils.findRequiredViewAsType(source, R.id.downloadpath_layout, "field 'downloadpath_layout'", LinearLayout.class);
    target.tishi_layout = Utils.findRequiredViewAsType(source, R.id.tishi_layout, "field 'tishi_layout'", LinearLayout.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.tuijian_layout = Utils.findRequiredViewAsType(source, R.id.tuijian_layout, "field 'tuijian_layout'", LinearLayout.class);
    target.tuijian_txt = Utils.findRequiredViewAsType(source, R.id.tuijian_txt, "field 'tuijian_txt'", TextView.class);
    target.tv_after_price = Utils.findRequiredViewAsType(source, R.id.tv_after_price, "field 'tv_after_price'", TextView.class);
    target.zaisheng_layout = Utils.findRequiredViewAsType(source, R.id.zaisheng_layout, "field 'zaisheng_layout'", LinearLayout.class);
    target.zaisheng_txt = Utils.findRequiredViewAsType(source, R.id.zaisheng_txt, "field 'zaisheng_txt'", TextView.class);
    target.downloadpath_txt = Utils.findRequiredViewAsType(source, R.id.downloadpath_txt, "field 'downloadpath_txt'", TextView.class);
    // listView must be a RecyclerView despite its name; another view class with this id fails the
    // type check.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.coupon_money_txt = Utils.findRequiredViewAsType(source, R.id.coupon_money_txt, "field 'coupon_money_txt'", TextView.class);
    target.top_coupon_money_layout = Utils.findRequiredViewAsType(source, R.id.top_coupon_money_layout, "field 'top_coupon_money_layout'", RelativeLayout.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", LinearLayout.class);
    target.quanxuan_layout = Utils.findRequiredViewAsType(source, R.id.quanxuan_layout, "field 'quanxuan_layout'", LinearLayout.class);
    target.quanxuan_box = Utils.findRequiredViewAsType(source, R.id.quanxuan_box, "field 'quanxuan_box'", CheckBox.class);
    target.selectImg_txt = Utils.findRequiredViewAsType(source, R.id.selectImg_txt, "field 'selectImg_txt'", TextView.class);
    // scrollview_layout must be a ScrollView.
    target.scrollview_layout = Utils.findRequiredViewAsType(source, R.id.scrollview_layout, "field 'scrollview_layout'", ScrollView.class);
    target.zaisheng_left_txt = Utils.findRequiredViewAsType(source, R.id.zaisheng_left_txt, "field 'zaisheng_left_txt'", TextView.class);
    target.downloadpath_left_txt = Utils.findRequiredViewAsType(source, R.id.downloadpath_left_txt, "field 'downloadpath_left_txt'", TextView.class);
    target.qq_kongjian_txt = Utils.findRequiredViewAsType(source, R.id.qq_kongjian_txt, "field 'qq_kongjian_txt'", TextView.class);
    target.qq_kongjian_img = Utils.findRequiredViewAsType(source, R.id.qq_kongjian_img, "field 'qq_kongjian_img'", ImageView.class);
    target.tkl_checkbox_layout = Utils.findRequiredViewAsType(source, R.id.tkl_checkbox_layout, "field 'tkl_checkbox_layout'", LinearLayout.class);
    target.show_tjwa_box_layout = Utils.findRequiredViewAsType(source, R.id.show_tjwa_box_layout, "field 'show_tjwa_box_layout'", LinearLayout.class);
    target.show_path_box_layout = Utils.findRequiredViewAsType(source, R.id.show_path_box_layout, "field 'show_path_box_layout'", LinearLayout.class);
    target.fadan_layout = Utils.findRequiredViewAsType(source, R.id.fadan_layout, "field 'fadan_layout'", LinearLayout.class);
    // The view is found once; castView then checks it is a Button before storing it, and the same
    // view gets the click listener below.
    view = Utils.findRequiredView(source, R.id.cope_tkl, "field 'cope_tkl' and method 'cope_tkl'");
    target.cope_tkl = Utils.castView(view, R.id.cope_tkl, "field 'cope_tkl'", Button.class);
    view_cope_tkl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler without arguments; the tapped view is not passed on.
        target.cope_tkl();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuzhi_layout, "method 'onFuzhiClick'");
    view_fuzhi_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onFuzhiClick takes no view either.
        target.onFuzhiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_path_box, "method 'onCheckBoxCheckedChanged'");
    // Kept so unbind can clear the change listener.
    view_show_path_box = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // All four boxes share one handler, which receives the box and its new state and must
        // branch on the box.
        target.onCheckBoxCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_shouyi_box, "method 'onCheckBoxCheckedChanged'");
    view_show_shouyi_box = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckBoxCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_tjwa_box, "method 'onCheckBoxCheckedChanged'");
    view_show_tjwa_box = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckBoxCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_tkl_box, "method 'onCheckBoxCheckedChanged'");
    view_show_tkl_box = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckBoxCheckedChanged(p0, p1);
      }
    });
    // The nine share rows from here on all forward the tapped view, so shareLayoutClick can tell
    // them apart only through that view.
    view = Utils.findRequiredView(source, R.id.qq_layout, "method 'shareLayoutClick'");
    view_qq_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bc_layout, "method 'shareLayoutClick'");
    view_bc_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    // The queue and jump-queue rows have their own ids and listeners but share the same handler.
    view = Utils.findRequiredView(source, R.id.auto_send_paidui_layout, "method 'shareLayoutClick'");
    view_auto_send_paidui_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_send_pyq_layout, "method 'shareLayoutClick'");
    view_auto_send_pyq_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_send_chadui_layout, "method 'shareLayoutClick'");
    view_auto_send_chadui_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_layout, "method 'shareLayoutClick'");
    view_pyq_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weinxin_layout, "method 'shareLayoutClick'");
    view_weinxin_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqkongjian_layout, "method 'shareLayoutClick'");
    view_qqkongjian_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_copy_wenan_layout, "method 'shareLayoutClick'");
    view_down_copy_wenan_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivityV3_2 target = this.target;
    // A second unbind throws, because target is nulled before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the activity so it no longer holds views after unbind.
    target.title = null;
    target.tv_before_price = null;
    target.lingquan_txt = null;
    target.downloadpath_layout = null;
    target.tishi_layout = null;
    target.tishi = null;
    target.tuijian_layout = null;
    target.tuijian_txt = null;
    target.tv_after_price = null;
    target.zaisheng_layout = null;
    target.zaisheng_txt = null;
    target.downloadpath_txt = null;
    target.listView = null;
    target.coupon_money_txt = null;
    target.top_coupon_money_layout = null;
    target.share_layout = null;
    target.quanxuan_layout = null;
    target.quanxuan_box = null;
    target.selectImg_txt = null;
    target.scrollview_layout = null;
    target.zaisheng_left_txt = null;
    target.downloadpath_left_txt = null;
    target.qq_kongjian_txt = null;
    target.qq_kongjian_img = null;
    target.tkl_checkbox_layout = null;
    target.show_tjwa_box_layout = null;
    target.show_path_box_layout = null;
    target.fadan_layout = null;
    target.cope_tkl = null;

    // Click listeners are removed with setOnClickListener(null); check boxes are cast and cleared
    // with setOnCheckedChangeListener(null), matching how each was attached.
    view_cope_tkl.setOnClickListener(null);
    view_cope_tkl = null;
    view_fuzhi_layout.setOnClickListener(null);
    view_fuzhi_layout = null;
    ((CompoundButton) view_show_path_box).setOnCheckedChangeListener(null);
    view_show_path_box = null;
    ((CompoundButton) view_show_shouyi_box).setOnCheckedChangeListener(null);
    view_show_shouyi_box = null;
    ((CompoundButton) view_show_tjwa_box).setOnCheckedChangeListener(null);
    view_show_tjwa_box = null;
    ((CompoundButton) view_show_tkl_box).setOnCheckedChangeListener(null);
    view_show_tkl_box = null;
    // The nine share rows are detached in the same order they were bound.
    view_qq_layout.setOnClickListener(null);
    view_qq_layout = null;
    view_bc_layout.setOnClickListener(null);
    view_bc_layout = null;
    view_auto_send_paidui_layout.setOnClickListener(null);
    view_auto_send_paidui_layout = null;
    view_auto_send_pyq_layout.setOnClickListener(null);
    view_auto_send_pyq_layout = null;
    view_auto_send_chadui_layout.setOnClickListener(null);
    view_auto_send_chadui_layout = null;
    view_pyq_layout.setOnClickListener(null);
    view_pyq_layout = null;
    view_weinxin_layout.setOnClickListener(null);
    view_weinxin_layout = null;
    view_qqkongjian_layout.setOnClickListener(null);
    view_qqkongjian_layout = null;
    view_down_copy_wenan_layout.setOnClickListener(null);
    view_down_copy_wenan_layout = null;
  }
}
