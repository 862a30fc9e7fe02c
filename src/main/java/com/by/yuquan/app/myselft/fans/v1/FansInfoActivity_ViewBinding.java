/*
 * Binds FansInfoActivity's annotated fields and click handlers to views in its layout, in
 * ButterKnife's generated form. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each view by id, casts it to the field's type, and
 * sets debouncing listeners on the phone and WeChat rows, which call copeClick, and on the back
 * button, which calls back. unbind reverses every step and drops the target, so a second call
 * fails.
 */
package com.by.yuquan.app.myselft.fans.v1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class FansInfoActivity_ViewBinding implements Unbinder {
  private FansInfoActivity target;

  /**
   * Each of the three view fields keeps a clicked view so that unbind can later remove its
   * listener.
   */
  private View view2131297840;

  private View view2131299275;

  private View view2131298541;

  @UiThread
  public FansInfoActivity_ViewBinding(FansInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansInfoActivity_ViewBinding(final FansInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.fanName = Utils.findRequiredViewAsType(source, R.id.fanName, "field 'fanName'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.fanNum = Utils.findRequiredViewAsType(source, R.id.fanNum, "field 'fanNum'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.phoneNuber = Utils.findRequiredViewAsType(source, R.id.phoneNuber, "field 'phoneNuber'", TextView.class);
    target.weixNumber = Utils.findRequiredViewAsType(source, R.id.weixNumber, "field 'weixNumber'", TextView.class);
    target.benyue_yg = Utils.findRequiredViewAsType(source, R.id.benyue_yg, "field 'benyue_yg'", TextView.class);
    target.jinri_sy = Utils.findRequiredViewAsType(source, R.id.jinri_sy, "field 'jinri_sy'", TextView.class);
    target.shangyue_js = Utils.findRequiredViewAsType(source, R.id.shangyue_js, "field 'shangyue_js'", TextView.class);
    target.shangyue_yg = Utils.findRequiredViewAsType(source, R.id.shangyue_yg, "field 'shangyue_yg'", TextView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'", ImageView.class);
    // Both rows share copeClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.phoneNum_layout, "method 'copeClick'");
    view2131297840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_layout, "method 'copeClick'");
    view2131299275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_back, "method 'back'");
    view2131298541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansInfoActivity target = this.target;
    // A cleared binding has a null target, so a repeated unbind throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanName = null;
    target.lv = null;
    target.time = null;
    target.fanNum = null;
    target.orderNum = null;
    target.phoneNuber = null;
    target.weixNumber = null;
    target.benyue_yg = null;
    target.jinri_sy = null;
    target.shangyue_js = null;
    target.shangyue_yg = null;
    target.tishi = null;
    target.user_logo = null;

    // The anonymous listeners hold the activity, so removing them lets it be released even if the
    // views outlive this binding.
    view2131297840.setOnClickListener(null);
    view2131297840 = null;
    view2131299275.setOnClickListener(null);
    view2131299275 = null;
    view2131298541.setOnClickListener(null);
    view2131298541 = null;
  }
}
