/*
 * Connects ShoppingCartWebViewActivity to its layout. It looks up each view by id and assigns it
 * to the matching activity field. It attaches click listeners that call five activity methods.
 * unbind later nulls those fields and detaches the listeners. The lookups fail when a required id
 * is missing from the layout.
 */
package com.by.yuquan.app.myselft.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

/**
 * Holds the activity and the clicked views between construction and unbind.
 */
public class ShoppingCartWebViewActivity_ViewBinding implements Unbinder {
  private ShoppingCartWebViewActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners. Views without a matching
   * activity field are stored only here.
   */
  private View view2131298049;

  private View view2131296945;

  private View view2131296607;

  private View view2131298231;

  private View view2131298541;

  @UiThread
  public ShoppingCartWebViewActivity_ViewBinding(ShoppingCartWebViewActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartWebViewActivity_ViewBinding(final ShoppingCartWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", TextView.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", RelativeLayout.class);
    target.search_submit_text = Utils.findRequiredViewAsType(source, R.id.search_submit_text, "field 'search_submit_text'", TextView.class);
    // right_search_img is both a field and a click target, so it is looked up once and then cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.right_search_img, "field 'right_search_img' and method 'reFlash'");
    target.right_search_img = Utils.castView(view, R.id.right_search_img, "field 'right_search_img'", ImageView.class);
    view2131298049 = view;
    // The debouncing listener drops a click that comes before the main thread runs the reset it
    // posts after each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reFlash();
      }
    });
    target.no_top_content = Utils.findRequiredViewAsType(source, R.id.no_top_content, "field 'no_top_content'", LinearLayout.class);
    target.has_top_content = Utils.findRequiredViewAsType(source, R.id.has_top_content, "field 'has_top_content'", LinearLayout.class);
    target.quan_number = Utils.findRequiredViewAsType(source, R.id.quan_number, "field 'quan_number'", TextView.class);
    target.kesheng_number = Utils.findRequiredViewAsType(source, R.id.kesheng_number, "field 'kesheng_number'", TextView.class);
    target.yongjin = Utils.findRequiredViewAsType(source, R.id.yongjin, "field 'yongjin'", TextView.class);
    target.youhuiquan_number = Utils.findRequiredViewAsType(source, R.id.youhuiquan_number, "field 'youhuiquan_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getquan, "field 'getquan' and method 'getquan'");
    target.getquan = Utils.castView(view, R.id.getquan, "field 'getquan'", TextView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getquan();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    // close_listview_layout, searchBtn and titleBar_back have only methods bound, so no activity
    // field is set for them.
    view = Utils.findRequiredView(source, R.id.close_listview_layout, "method 'close_listview_layout'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_listview_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'searchBtn'");
    view2131298231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_back, "method 'back'");
    view2131298541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartWebViewActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; the activity must not use
    // them after unbind.
    target.title_center = null;
    target.search_layout = null;
    target.search_submit_text = null;
    target.right_search_img = null;
    target.no_top_content = null;
    target.has_top_content = null;
    target.quan_number = null;
    target.kesheng_number = null;
    target.yongjin = null;
    target.youhuiquan_number = null;
    target.getquan = null;
    target.webView = null;
    target.list_layout = null;
    target.listView = null;

    // Each listener is removed before its field is cleared, so no click can reach the activity
    // after unbind.
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131298231.setOnClickListener(null);
    view2131298231 = null;
    view2131298541.setOnClickListener(null);
    view2131298541 = null;
  }
}
