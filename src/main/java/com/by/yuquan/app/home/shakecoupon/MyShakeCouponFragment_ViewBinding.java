/*
 * Binder that looks up the recycler view in the source view and assigns it to the fragment's
 * field. unbind clears that field and the stored target, so it can succeed only once.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyShakeCouponFragment_ViewBinding implements Unbinder {
  private MyShakeCouponFragment target;

  @UiThread
  public MyShakeCouponFragment_ViewBinding(final MyShakeCouponFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShakeCouponFragment target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
