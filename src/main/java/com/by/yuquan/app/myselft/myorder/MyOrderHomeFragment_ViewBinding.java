/*
 * Connects MyOrderHomeFragment's annotated fields and its banner click to views in the layout, and
 * clears them on unbind. Each required lookup throws when its view is missing.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyOrderHomeFragment_ViewBinding implements Unbinder {
  private MyOrderHomeFragment target;

  /**
   * Holds the banner view so unbind can remove its click listener.
   */
  private View view2131298131;

  @UiThread
  public MyOrderHomeFragment_ViewBinding(final MyOrderHomeFragment target, View source) {
    this.target = target;

    View view;
    target.right_text_layout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    // The banner is looked up once, cast for rlTop, and given a debouncing listener that forwards
    // each click to onViewClicked, which checks the view id itself.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view2131298131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderHomeFragment target = this.target;
    // Throws on a second call, because target is nulled on the first. After this the fragment's
    // bound fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text_layout = null;
    target.right_text = null;
    target.rlTop = null;
    target.tvTipTitle = null;
    target.llLayout = null;

    view2131298131.setOnClickListener(null);
    view2131298131 = null;
  }
}
