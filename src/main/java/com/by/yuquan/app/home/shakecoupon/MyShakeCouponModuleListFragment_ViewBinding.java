/*
 * Binds the list screen's recycler view, its empty-state layout and the horizontal swipe-refresh
 * layout from the source view into the fragment's fields. Each lookup fails fast when the id is
 * missing or the view has another type, so the layout must contain all three. unbind clears the
 * three fields and the target, and succeeds only once.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

public class MyShakeCouponModuleListFragment_ViewBinding implements Unbinder {
  private MyShakeCouponModuleListFragment target;

  @UiThread
  public MyShakeCouponModuleListFragment_ViewBinding(final MyShakeCouponModuleListFragment target, View source) {
    this.target = target;

    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.nomessageLayout = Utils.findRequiredViewAsType(source, R.id.nomessage_layout, "field 'nomessageLayout'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayoutHorizontal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShakeCouponModuleListFragment target = this.target;
    // Guards against a repeated unbind; the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerview = null;
    target.nomessageLayout = null;
    target.swiperefreshlayout = null;
  }
}
