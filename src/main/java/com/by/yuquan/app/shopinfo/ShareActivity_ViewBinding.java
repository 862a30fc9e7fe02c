/*
 * Binds a ShareActivity to views in its layout. The constructor looks up each required view by
 * resource id, stores it in the activity's fields, and attaches debouncing click listeners that
 * call the activity's handlers. Five share layouts all call shareLayoutClick and pass the clicked
 * view, while the fuzhi view calls onFuzhiClick. The views that get listeners are also kept in
 * private fields so unbind can detach them, and unbind throws if it is called a second time.
 */
package com.by.yuquan.app.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private ShareActivity target;

  /**
   * Each of these View fields holds a view that was given a click listener, so unbind can reset
   * that listener; this one holds the fuzhi view.
   */
  private View view2131296941;

  private View view2131296403;

  private View view2131297952;

  private View view2131299270;

  private View view2131297958;

  private View view2131297959;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root all lookups search; a missing id or a view of the wrong type throws an
   * exception that quotes the description string, so every listed view must exist in the layout.
   */
  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    // fuzhi is both a field and a click target, so it is found once as a plain View, cast to
    // TextView for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.fuzhi, "field 'fuzhi' and method 'onFuzhiClick'");
    target.fuzhi = Utils.castView(view, R.id.fuzhi, "field 'fuzhi'", TextView.class);
    view2131296941 = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a double tap
    // calls onFuzhiClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFuzhiClick();
      }
    });
    target.from_logo = Utils.findRequiredViewAsType(source, R.id.from_logo, "field 'from_logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_before_price = Utils.findRequiredViewAsType(source, R.id.tv_before_price, "field 'tv_before_price'", TextView.class);
    target.tv_after_price = Utils.findRequiredViewAsType(source, R.id.tv_after_price, "field 'tv_after_price'", TextView.class);
    target.yang_icon_text = Utils.findRequiredViewAsType(source, R.id.yang_icon_text, "field 'yang_icon_text'", TextView.class);
    target.home_tuijian_jiage = Utils.findRequiredViewAsType(source, R.id.home_tuijian_jiage, "field 'home_tuijian_jiage'", TextView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    // bc_layout has no field on the activity; it is looked up only to attach a listener that
    // passes the tapped view p0 to shareLayoutClick, and the next four layouts follow the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.bc_layout, "method 'shareLayoutClick'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_layout, "method 'shareLayoutClick'");
    view2131297952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weinxin_layout, "method 'shareLayoutClick'");
    view2131299270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_layout, "method 'shareLayoutClick'");
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqkongjian_layout, "method 'shareLayoutClick'");
    view2131297959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClick(p0);
      }
    });
  }

  /**
   * Reads target and nulls it before any other work, so a repeated call throws
   * IllegalStateException instead of touching an activity that was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.fuzhi = null;
    target.from_logo = null;
    target.title = null;
    target.tv_before_price = null;
    target.tv_after_price = null;
    target.yang_icon_text = null;
    target.home_tuijian_jiage = null;
    target.tishi = null;

    // Removing each listener drops the anonymous class that captures target, so the bound views
    // stop referencing the activity.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131297952.setOnClickListener(null);
    view2131297952 = null;
    view2131299270.setOnClickListener(null);
    view2131299270 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
    view2131297959.setOnClickListener(null);
    view2131297959 = null;
  }
}
