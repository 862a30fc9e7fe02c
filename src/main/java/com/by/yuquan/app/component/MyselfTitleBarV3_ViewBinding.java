/*
 * Binds MyselfTitleBarV3's annotated fields to views found by id in a source tree. Each lookup
 * through findRequiredView or findRequiredViewAsType fails with an exception when the id is absent
 * or has the wrong type. The three clickable ids get debouncing listeners that all forward to
 * target.onViewClicked. unbind nulls every field and detaches those listeners, and it can run only
 * once.
 */
package com.by.yuquan.app.component;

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
import com.by.yuquan.app.base.RoundImageView;

public class MyselfTitleBarV3_ViewBinding implements Unbinder {
  private MyselfTitleBarV3 target;

  /**
   * These keep the three clicked views so unbind can detach their listeners after the target
   * fields are cleared.
   */
  private View llUsrifoClick;
  private View fuzhiClick;
  private View btnJoinClick;

  @UiThread
  public MyselfTitleBarV3_ViewBinding(MyselfTitleBarV3 target) {
    // Uses the target itself as the tree to search, since the header inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public MyselfTitleBarV3_ViewBinding(MyselfTitleBarV3 target, View source) {
    this.target = target;

    View view;
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLeveImg = Utils.findRequiredViewAsType(source, R.id.iv_leve_img, "field 'ivLeveImg'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvUserYqm = Utils.findRequiredViewAsType(source, R.id.tv_user_yqm, "field 'tvUserYqm'", TextView.class);
    target.yaoqingmaLayout = Utils.findRequiredViewAsType(source, R.id.yaoqingma_layout, "field 'yaoqingmaLayout'", LinearLayout.class);
    target.yqmLayout = Utils.findRequiredViewAsType(source, R.id.yqm_layout, "field 'yqmLayout'", RelativeLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    // ll_usrifo is both a field and a click source, so one lookup serves both: the view is cast
    // for the field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_usrifo, "field 'llUsrifo' and method 'onViewClicked'");
    target.llUsrifo = Utils.castView(view, R.id.ll_usrifo, "field 'llUsrifo'", LinearLayout.class);
    llUsrifoClick = view;
    // ButterKnife's debouncing listener drops extra clicks until the first one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUpgrade = Utils.findRequiredViewAsType(source, R.id.rl_upgrade, "field 'rlUpgrade'", RelativeLayout.class);
    target.bingdingweixin_tishi_layout = Utils.findRequiredViewAsType(source, R.id.bingdingweixin_tishi_layout, "field 'bingdingweixin_tishi_layout'", LinearLayout.class);
    // fuzhi and btn_join have no field in the target; they are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.fuzhi, "method 'onViewClicked'");
    fuzhiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onViewClicked'");
    btnJoinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyselfTitleBarV3 target = this.target;
    // A second call hits this check, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLogo = null;
    target.tvName = null;
    target.ivLeveImg = null;
    target.tvLevel = null;
    target.llLevel = null;
    target.tvUserYqm = null;
    target.yaoqingmaLayout = null;
    target.yqmLayout = null;
    target.loginLayout = null;
    target.llUsrifo = null;
    target.rlUpgrade = null;
    target.bingdingweixin_tishi_layout = null;

    // Removing the listeners stops the views from holding anonymous listeners that refer to the
    // target.
    llUsrifoClick.setOnClickListener(null);
    llUsrifoClick = null;
    fuzhiClick.setOnClickListener(null);
    fuzhiClick = null;
    btnJoinClick.setOnClickListener(null);
    btnJoinClick = null;
  }
}
