/*
 * Connects the fragment to its layout. The constructor looks up each view by id in source, stores
 * it in the fragment's fields, and gives the three tabs click listeners that forward to
 * onViewClicked. unbind reverses this: it nulls the fragment's fields and detaches the listeners.
 * It may be called only once per binding.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyDailyMonthlyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Its null value afterwards marks the binding as cleared.
   */
  private MyDailyMonthlyFragment target;

  /**
   * The tab views are kept so unbind can remove their listeners after the fragment's fields are
   * nulled.
   */
  private View tvSyView;
  private View tv3yView;
  private View tv6yView;

  @UiThread
  public MyDailyMonthlyFragment_ViewBinding(final MyDailyMonthlyFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted text is used in that
    // error message.
    target.llScrollviewParent = Utils.findRequiredViewAsType(source, R.id.ll_scrollview_parent, "field 'llScrollviewParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sy, "field 'tvSy' and method 'onViewClicked'");
    target.tvSy = Utils.castView(view, R.id.tv_sy, "field 'tvSy'", TextView.class);
    tvSyView = view;
    // Ignores a repeat click that arrives before the listener's posted re-enable runs, then
    // forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3y, "field 'tv3y' and method 'onViewClicked'");
    target.tv3y = Utils.castView(view, R.id.tv_3y, "field 'tv3y'", TextView.class);
    tv3yView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6y, "field 'tv6y' and method 'onViewClicked'");
    target.tv6y = Utils.castView(view, R.id.tv_6y, "field 'tv6y'", TextView.class);
    tv6yView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSelectMonth = Utils.findRequiredViewAsType(source, R.id.ll_select_month, "field 'llSelectMonth'", LinearLayout.class);
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDailyMonthlyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScrollviewParent = null;
    target.tvSy = null;
    target.tv3y = null;
    target.tv6y = null;
    target.llSelectMonth = null;
    target.rvRecyclerview = null;
    target.tvTips = null;

    // Detaching the listeners drops their references to the fragment held by the anonymous click
    // handlers.
    tvSyView.setOnClickListener(null);
    tvSyView = null;
    tv3yView.setOnClickListener(null);
    tv3yView = null;
    tv6yView.setOnClickListener(null);
    tv6yView = null;
  }
}
