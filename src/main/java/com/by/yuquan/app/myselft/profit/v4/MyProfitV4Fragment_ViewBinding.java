/*
 * Binds MyProfitV4Fragment's view fields and click handler to a view tree. The constructor finds
 * each required view by id in source and assigns it to the matching fragment field. It also
 * attaches a debouncing click listener to tv_mx that forwards to onViewClicked. unbind reverses
 * this by nulling the fields and detaching the listener.
 */
package com.by.yuquan.app.myselft.profit.v4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class MyProfitV4Fragment_ViewBinding implements Unbinder {
  private MyProfitV4Fragment target;

  /**
   * Kept so unbind can remove the click listener it registered.
   */
  private View tvMxView;

  @UiThread
  public MyProfitV4Fragment_ViewBinding(final MyProfitV4Fragment target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.profit_title_layout = Utils.findRequiredViewAsType(source, R.id.profit_title_layout, "field 'profit_title_layout'", LinearLayout.class);
    target.profit_top_viewpage_layout = Utils.findRequiredViewAsType(source, R.id.profit_top_viewpage_layout, "field 'profit_top_viewpage_layout'", LinearLayout.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.order_content_layout = Utils.findRequiredViewAsType(source, R.id.order_content_layout, "field 'order_content_layout'", LinearLayout.class);
    target.profit_info_viewpager = Utils.findRequiredViewAsType(source, R.id.profit_info_viewpager, "field 'profit_info_viewpager'", ViewPager.class);
    target.title_tablayout = Utils.findRequiredViewAsType(source, R.id.title_tablayout, "field 'title_tablayout'", SlidingTabLayout.class);
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.profit_listview = Utils.findRequiredViewAsType(source, R.id.profit_listview, "field 'profit_listview'", RecyclerView.class);
    // Looked up as a plain View because only its click is needed, not a field.
    View view = Utils.findRequiredView(source, R.id.tv_mx, "method 'onViewClicked'");
    tvMxView = view;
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
    MyProfitV4Fragment target = this.target;
    // target is cleared after the first unbind, so a second call throws here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.profit_title_layout = null;
    target.profit_top_viewpage_layout = null;
    target.titleBarBack = null;
    target.tvTitle = null;
    target.order_content_layout = null;
    target.profit_info_viewpager = null;
    target.title_tablayout = null;
    target.tool_bar = null;
    target.profit_listview = null;

    // Removing the listener lets tv_mx stop referencing the fragment through the forwarding
    // callback.
    tvMxView.setOnClickListener(null);
    tvMxView = null;
  }
}
