/*
 * Connects the views of MyProfitDetailV3Activity's layout to the activity's fields, sends clicks
 * on right_text_layout to the activity, and undoes both on unbind. The constructor finds each
 * required id under a source view, casts it to TextView and assigns it straight into the
 * activity's fields, so those fields must not be private. unbind clears the fields and the stored
 * click view in one pass. Binding must finish before any of those fields are read, and unbind may
 * run only once.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyProfitDetailV3Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value means the binding has already
   * been released.
   */
  private MyProfitDetailV3Activity target;

  /**
   * Kept only so that unbind can detach the click listener. The activity has no field for this
   * view.
   */
  private View rightTextLayoutView;

  /**
   * Used for activities. The window's decor view is the root that is searched, so the layout must
   * already be set with setContentView before this runs.
   */
  @UiThread
  public MyProfitDetailV3Activity_ViewBinding(MyProfitDetailV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfitDetailV3Activity_ViewBinding(final MyProfitDetailV3Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not a TextView. The
    // quoted text names the field in that error.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvYgsy1 = Utils.findRequiredViewAsType(source, R.id.tv_ygsy_1, "field 'tvYgsy1'", TextView.class);
    target.tvYgsyValue1 = Utils.findRequiredViewAsType(source, R.id.tv_ygsy_value_1, "field 'tvYgsyValue1'", TextView.class);
    target.tvTbddsValue1 = Utils.findRequiredViewAsType(source, R.id.tv_tbdds_value_1, "field 'tvTbddsValue1'", TextView.class);
    target.tvTbygsyValue1 = Utils.findRequiredViewAsType(source, R.id.tv_tbygsy_value_1, "field 'tvTbygsyValue1'", TextView.class);
    target.tvJdddsValue1 = Utils.findRequiredViewAsType(source, R.id.tv_jddds_value_1, "field 'tvJdddsValue1'", TextView.class);
    target.tvJdygsyValue1 = Utils.findRequiredViewAsType(source, R.id.tv_jdygsy_value_1, "field 'tvJdygsyValue1'", TextView.class);
    target.tvPddddsValue1 = Utils.findRequiredViewAsType(source, R.id.tv_pdddds_value_1, "field 'tvPddddsValue1'", TextView.class);
    target.tvPddygsyValue1 = Utils.findRequiredViewAsType(source, R.id.tv_pddygsy_value_1, "field 'tvPddygsyValue1'", TextView.class);
    target.tvYgsy2 = Utils.findRequiredViewAsType(source, R.id.tv_ygsy_2, "field 'tvYgsy2'", TextView.class);
    target.tvYgsyValue2 = Utils.findRequiredViewAsType(source, R.id.tv_ygsy_value_2, "field 'tvYgsyValue2'", TextView.class);
    target.tvTbddsValue2 = Utils.findRequiredViewAsType(source, R.id.tv_tbdds_value_2, "field 'tvTbddsValue2'", TextView.class);
    target.tvTbygsyValue2 = Utils.findRequiredViewAsType(source, R.id.tv_tbygsy_value_2, "field 'tvTbygsyValue2'", TextView.class);
    target.tvJdddsValue2 = Utils.findRequiredViewAsType(source, R.id.tv_jddds_value_2, "field 'tvJdddsValue2'", TextView.class);
    target.tvJdygsyValue2 = Utils.findRequiredViewAsType(source, R.id.tv_jdygsy_value_2, "field 'tvJdygsyValue2'", TextView.class);
    target.tvPddddsValue2 = Utils.findRequiredViewAsType(source, R.id.tv_pdddds_value_2, "field 'tvPddddsValue2'", TextView.class);
    target.tvPddygsyValue2 = Utils.findRequiredViewAsType(source, R.id.tv_pddygsy_value_2, "field 'tvPddygsyValue2'", TextView.class);
    // The right text layout is bound only for its click. DebouncingOnClickListener drops repeated
    // clicks until the main thread moves on, then calls the activity's no-argument onViewClicked.
    View view = Utils.findRequiredView(source, R.id.right_text_layout, "method 'onViewClicked'");
    rightTextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfitDetailV3Activity target = this.target;
    // A second unbind fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tvYgsy1 = null;
    target.tvYgsyValue1 = null;
    target.tvTbddsValue1 = null;
    target.tvTbygsyValue1 = null;
    target.tvJdddsValue1 = null;
    target.tvJdygsyValue1 = null;
    target.tvPddddsValue1 = null;
    target.tvPddygsyValue1 = null;
    target.tvYgsy2 = null;
    target.tvYgsyValue2 = null;
    target.tvTbddsValue2 = null;
    target.tvTbygsyValue2 = null;
    target.tvJdddsValue2 = null;
    target.tvJdygsyValue2 = null;
    target.tvPddddsValue2 = null;
    target.tvPddygsyValue2 = null;

    // Removing the listener lets the anonymous class, which holds the activity, be released along
    // with the view.
    rightTextLayoutView.setOnClickListener(null);
    rightTextLayoutView = null;
  }
}
