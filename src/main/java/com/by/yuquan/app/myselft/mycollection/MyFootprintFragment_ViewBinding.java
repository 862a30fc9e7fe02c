/*
 * Binds MyFootprintFragment's list, refresh layout and empty-state views by resource ID with
 * ButterKnife, and clears those fields again in unbind.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

public class MyFootprintFragment_ViewBinding implements Unbinder {
  private MyFootprintFragment target;

  @UiThread
  public MyFootprintFragment_ViewBinding(MyFootprintFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the ID is missing
    // under source or the view has another type.
    target.myfootprint_listview = Utils.findRequiredViewAsType(source, R.id.myfootprint_listview, "field 'myfootprint_listview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayoutHorizontal.class);
    target.nomessage_layout = Utils.findRequiredViewAsType(source, R.id.nomessage_layout, "field 'nomessage_layout'", LinearLayout.class);
    target.nomessage_txt = Utils.findRequiredViewAsType(source, R.id.nomessage_txt, "field 'nomessage_txt'", TextView.class);
    target.nomessage_logo = Utils.findRequiredViewAsType(source, R.id.nomessage_logo, "field 'nomessage_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first so unbind works once and a second call throws; no listeners are
    // attached here, so nulling the five fields is all it undoes.
    MyFootprintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myfootprint_listview = null;
    target.swiperefreshlayout = null;
    target.nomessage_layout = null;
    target.nomessage_txt = null;
    target.nomessage_logo = null;
  }
}
