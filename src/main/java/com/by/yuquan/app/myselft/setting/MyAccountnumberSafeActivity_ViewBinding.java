/*
 * Connects the account-and-security screen's layout to its activity. Four text views are found and
 * stored in the activity's fields. Six rows get click listeners that all forward the tapped view
 * to one onViewClicked handler. Each row view is also kept here, so unbind, which may run only
 * once, can detach the listeners and drop the references.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyAccountnumberSafeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MyAccountnumberSafeActivity target;

  /**
   * Row views are kept only so unbind can remove their listeners; the text views carry no listener
   * and need no such field.
   */
  private View view_rl_account_cancellation;

  private View view_rl_pay_pwd;

  private View view_rl_wx;

  private View view_rl_zfb;

  private View view_rl_mobile;

  private View view_rl_tb_auth;

  @UiThread
  public MyAccountnumberSafeActivity_ViewBinding(MyAccountnumberSafeActivity target) {
    // The search root is the window's decor view, so the layout must already be set before this
    // binding is created, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountnumberSafeActivity_ViewBinding(final MyAccountnumberSafeActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a TextView, so a layout change fails at
    // bind time rather than leaving a null field.
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvTbAuth = Utils.findRequiredViewAsType(source, R.id.tv_tb_auth, "field 'tvTbAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_cancellation, "method 'onViewClicked'");
    view_rl_account_cancellation = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes itself, so onViewClicked has to tell the rows apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_pwd, "method 'onViewClicked'");
    view_rl_pay_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    view_rl_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onViewClicked'");
    view_rl_zfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onViewClicked'");
    view_rl_mobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tb_auth, "method 'onViewClicked'");
    view_rl_tb_auth = view;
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
    MyAccountnumberSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.tvWx = null;
    target.tvZfb = null;
    target.tvMobile = null;
    target.tvTbAuth = null;

    // Detaching first keeps a late click from reaching an activity whose fields are already null.
    view_rl_account_cancellation.setOnClickListener(null);
    view_rl_account_cancellation = null;
    view_rl_pay_pwd.setOnClickListener(null);
    view_rl_pay_pwd = null;
    view_rl_wx.setOnClickListener(null);
    view_rl_wx = null;
    view_rl_zfb.setOnClickListener(null);
    view_rl_zfb = null;
    view_rl_mobile.setOnClickListener(null);
    view_rl_mobile = null;
    view_rl_tb_auth.setOnClickListener(null);
    view_rl_tb_auth = null;
  }
}
