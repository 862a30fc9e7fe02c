/*
 * Connects the fragment's six @BindView fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in source, and Utils.findRequiredViewAsType
 * throws if a view is absent or of another type, so the layout must contain all six. unbind sets
 * the fields to null so the fragment keeps no reference to destroyed views.
 */
package com.by.yuquan.app.shopinfo;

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

public class ShopDetailsFragment_ViewBinding implements Unbinder {
  private ShopDetailsFragment target;

  @UiThread
  public ShopDetailsFragment_ViewBinding(ShopDetailsFragment target, View source) {
    this.target = target;

    target.shopdetails_iamgee_list = Utils.findRequiredViewAsType(source, R.id.shopdetails_iamgee_list, "field 'shopdetails_iamgee_list'", RecyclerView.class);
    target.gooddetails_title_layout = Utils.findRequiredViewAsType(source, R.id.gooddetails_title_layout, "field 'gooddetails_title_layout'", LinearLayout.class);
    target.tv_detail_more = Utils.findRequiredViewAsType(source, R.id.tv_detail_more, "field 'tv_detail_more'", TextView.class);
    target.tv_detail_more_layout = Utils.findRequiredViewAsType(source, R.id.tv_detail_more_layout, "field 'tv_detail_more_layout'", LinearLayout.class);
    target.open_icon = Utils.findRequiredViewAsType(source, R.id.open_icon, "field 'open_icon'", ImageView.class);
    // v_line is declared as a plain View, so no typed lookup is needed.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopdetails_iamgee_list = null;
    target.gooddetails_title_layout = null;
    target.tv_detail_more = null;
    target.tv_detail_more_layout = null;
    target.open_icon = null;
    target.v_line = null;
  }
}
