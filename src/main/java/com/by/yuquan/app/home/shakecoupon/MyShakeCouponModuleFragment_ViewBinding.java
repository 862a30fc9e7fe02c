/*
 * Looks up the page recycler and its tab layout in the source view and stores them on the
 * fragment. Each lookup throws if the id is absent or the type differs. unbind nulls both fields
 * and the stored target, so only one unbind can succeed.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.bycc.recyclerpager.PageRecyclerView;
import com.bycc.smarttablayput.SmartTabLayoutRecyclerView;

public class MyShakeCouponModuleFragment_ViewBinding implements Unbinder {
  private MyShakeCouponModuleFragment target;

  @UiThread
  public MyShakeCouponModuleFragment_ViewBinding(final MyShakeCouponModuleFragment target, View source) {
    this.target = target;

    target.shakeViewpager = Utils.findRequiredViewAsType(source, R.id.shake_viewpager, "field 'shakeViewpager'", PageRecyclerView.class);
    // The tab layout is bound but not linked to the pager here; that wiring is left to the
    // fragment.
    target.shakeTablayout = Utils.findRequiredViewAsType(source, R.id.shake_tablayout, "field 'shakeTablayout'", SmartTabLayoutRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShakeCouponModuleFragment target = this.target;
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shakeViewpager = null;
    target.shakeTablayout = null;
  }
}
