/*
 * Binds GiftListFragment's RecyclerView and its no-data text, logo and container from the inflated
 * layout, and nulls them again on unbind. A second unbind throws because the target reference is
 * already gone.
 */
package com.by.yuquan.app.myselft.equity.v2;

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

public class GiftListFragment_ViewBinding implements Unbinder {
  private GiftListFragment target;

  @UiThread
  public GiftListFragment_ViewBinding(final GiftListFragment target, View source) {
    this.target = target;

    // The field gift_listVeiw is taken from the id gift_vertical_listVeiw, so the layout must
    // carry that id; a missing or differently typed view makes the lookup throw.
    target.gift_listVeiw = Utils.findRequiredViewAsType(source, R.id.gift_vertical_listVeiw, "field 'gift_listVeiw'", RecyclerView.class);
    target.tvNodataTxt = Utils.findRequiredViewAsType(source, R.id.tv_nodata_txt, "field 'tvNodataTxt'", TextView.class);
    target.ivNodataLogo = Utils.findRequiredViewAsType(source, R.id.iv_nodata_logo, "field 'ivNodataLogo'", ImageView.class);
    target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListFragment target = this.target;
    // unbind clears the target first, so a repeat call meets null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift_listVeiw = null;
    target.tvNodataTxt = null;
    target.ivNodataLogo = null;
    target.nodata_layout = null;
  }
}
