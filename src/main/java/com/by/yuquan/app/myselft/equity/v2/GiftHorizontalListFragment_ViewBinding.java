/*
 * Binds the root layout, top image and RecyclerView of GiftHorizontalListFragment into that
 * fragment's fields, and clears them on unbind. The constructor runs against the fragment's
 * inflated view. unbind may run only once, because it drops the stored target and a second call
 * throws.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class GiftHorizontalListFragment_ViewBinding implements Unbinder {
  private GiftHorizontalListFragment target;

  @UiThread
  public GiftHorizontalListFragment_ViewBinding(final GiftHorizontalListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must hold all three ids.
    target.gifthorizontallist_root_layout = Utils.findRequiredViewAsType(source, R.id.gifthorizontallist_root_layout, "field 'gifthorizontallist_root_layout'", LinearLayout.class);
    target.gift_top_img = Utils.findRequiredViewAsType(source, R.id.gift_top_img, "field 'gift_top_img'", ImageView.class);
    target.gift_listVeiw = Utils.findRequiredViewAsType(source, R.id.gift_listVeiw, "field 'gift_listVeiw'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftHorizontalListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifthorizontallist_root_layout = null;
    target.gift_top_img = null;
    target.gift_listVeiw = null;
  }
}
