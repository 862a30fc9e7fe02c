/*
 * Connects MyProfitV3Fragment's layout to its fields and click handler, and disconnects them on
 * unbind. The constructor finds each required id under source, casts it and assigns it into the
 * fragment's fields. Five views (tv_cash, the three tv_ckxq links and tv_mx) also get a
 * DebouncingOnClickListener that passes the clicked view to onViewClicked, where the fragment
 * switches on its id. Each of those views is kept in its own field here so that unbind can remove
 * its listener after nulling the fragment's fields. The fragment reaches this class through
 * ButterKnife.bind(this, mView), so source is its inflated root.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyProfitV3Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind. Null means the binding is already released, and any further
   * unbind throws.
   */
  private MyProfitV3Fragment target;

  /**
   * The five click views are held only so their listeners can be detached in unbind. tvMxView has
   * no matching fragment field.
   */
  private View tvCashView;

  private View tvCkxq01View;

  private View tvCkxq02View;

  private View tvCkxq03View;

  private View tvMxView;

  /**
   * Only a (target, source) constructor exists, because a fragment has no window whose decor view
   * could be used. source must contain every id below.
   */
  @UiThread
  public MyProfitV3Fragment_ViewBinding(final MyProfitV3Fragment target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.tvTopPrice = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tvTopPrice'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once with findRequiredView, and
    // castView then checks its type. The message names both uses, so an error for a missing id
    // points at the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onViewClicked'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
    tvCashView = view;
    // Each listener calls onViewClicked with the view that was clicked, so one method can tell the
    // targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLjdzValue = Utils.findRequiredViewAsType(source, R.id.tv_ljdz_value, "field 'tvLjdzValue'", TextView.class);
    target.tvYtxValue = Utils.findRequiredViewAsType(source, R.id.tv_ytx_value, "field 'tvYtxValue'", TextView.class);
    target.tvDjsValue = Utils.findRequiredViewAsType(source, R.id.tv_djs_value, "field 'tvDjsValue'", TextView.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ckxq_01, "field 'tvCkxq01' and method 'onViewClicked'");
    target.tvCkxq01 = Utils.castView(view, R.id.tv_ckxq_01, "field 'tvCkxq01'", TextView.class);
    tvCkxq01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYgsyValue01 = Utils.findRequiredViewAsType(source, R.id.tv_ygsy_value_01, "field 'tvYgsyValue01'", TextView.class);
    target.tvZcygyjValue01 = Utils.findRequiredViewAsType(source, R.id.tv_zcygyj_value_01, "field 'tvZcygyjValue01'", TextView.class);
    target.tvXjygyjValue01 = Utils.findRequiredViewAsType(source, R.id.tv_xjygyj_value_01, "field 'tvXjygyjValue01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ckxq_02, "field 'tvCkxq02' and method 'onViewClicked'");
    target.tvCkxq02 = Utils.castView(view, R.id.tv_ckxq_02, "field 'tvCkxq02'", TextView.class);
    tvCkxq02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYgsyValue02 = Utils.findRequiredViewAsType(source, R.id.tv_ygsy_value_02, "field 'tvYgsyValue02'", TextView.class);
    target.tvZcygyjValue02 = Utils.findRequiredViewAsType(source, R.id.tv_zcygyj_value_02, "field 'tvZcygyjValue02'", TextView.class);
    target.tvXjygyjValue02 = Utils.findRequiredViewAsType(source, R.id.tv_xjygyj_value_02, "field 'tvXjygyjValue02'", TextView.class);
    target.tvTdygyjValue02 = Utils.findRequiredViewAsType(source, R.id.tv_tdygyj_value_02, "field 'tvTdygyjValue02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ckxq_03, "field 'tvCkxq03' and method 'onViewClicked'");
    target.tvCkxq03 = Utils.castView(view, R.id.tv_ckxq_03, "field 'tvCkxq03'", TextView.class);
    tvCkxq03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYgsyValue03 = Utils.findRequiredViewAsType(source, R.id.tv_ygsy_value_03, "field 'tvYgsyValue03'", TextView.class);
    target.tvZcygyjValue03 = Utils.findRequiredViewAsType(source, R.id.tv_zcygyj_value_03, "field 'tvZcygyjValue03'", TextView.class);
    target.tvXjygyjValue03 = Utils.findRequiredViewAsType(source, R.id.tv_xjygyj_value_03, "field 'tvXjygyjValue03'", TextView.class);
    target.tvTdygyjValue03 = Utils.findRequiredViewAsType(source, R.id.tv_tdygyj_value_03, "field 'tvTdygyjValue03'", TextView.class);
    target.tvBtygyjValue03 = Utils.findRequiredViewAsType(source, R.id.tv_btygyj_value_03, "field 'tvBtygyjValue03'", TextView.class);
    target.order_content_layout = Utils.findRequiredViewAsType(source, R.id.order_content_layout, "field 'order_content_layout'", LinearLayout.class);
    target.benyue_order_num = Utils.findRequiredViewAsType(source, R.id.benyue_order_num, "field 'benyue_order_num'", TextView.class);
    target.all_order_num = Utils.findRequiredViewAsType(source, R.id.all_order_num, "field 'all_order_num'", TextView.class);
    // tv_mx is bound only for its click, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_mx, "method 'onViewClicked'");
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
    MyProfitV3Fragment target = this.target;
    // Guards against unbinding twice, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment keeps no reference to views of a destroyed
    // layout.
    target.imageview = null;
    target.tvTopPrice = null;
    target.tvCash = null;
    target.tvLjdzValue = null;
    target.tvYtxValue = null;
    target.tvDjsValue = null;
    target.titleBarBack = null;
    target.tvTitle = null;
    target.tvCkxq01 = null;
    target.tvYgsyValue01 = null;
    target.tvZcygyjValue01 = null;
    target.tvXjygyjValue01 = null;
    target.tvCkxq02 = null;
    target.tvYgsyValue02 = null;
    target.tvZcygyjValue02 = null;
    target.tvXjygyjValue02 = null;
    target.tvTdygyjValue02 = null;
    target.tvCkxq03 = null;
    target.tvYgsyValue03 = null;
    target.tvZcygyjValue03 = null;
    target.tvXjygyjValue03 = null;
    target.tvTdygyjValue03 = null;
    target.tvBtygyjValue03 = null;
    target.order_content_layout = null;
    target.benyue_order_num = null;
    target.all_order_num = null;

    // Listeners are removed because each anonymous class holds the fragment. Without this, a
    // retained view would keep the fragment alive.
    tvCashView.setOnClickListener(null);
    tvCashView = null;
    tvCkxq01View.setOnClickListener(null);
    tvCkxq01View = null;
    tvCkxq02View.setOnClickListener(null);
    tvCkxq02View = null;
    tvCkxq03View.setOnClickListener(null);
    tvCkxq03View = null;
    tvMxView.setOnClickListener(null);
    tvMxView = null;
  }
}
