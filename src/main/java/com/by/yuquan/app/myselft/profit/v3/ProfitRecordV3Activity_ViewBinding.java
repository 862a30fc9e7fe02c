/*
 * Binds ProfitRecordV3Activity with ButterKnife. There are six plain view fields. cleardata_layout
 * and tv_date are both fields and debounced click targets, forwarding to reSearchOnclick and
 * selectDate. unbind nulls all eight activity fields and detaches both listeners, and it throws if
 * the binding was already cleared.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ProfitRecordV3Activity_ViewBinding implements Unbinder {
  private ProfitRecordV3Activity target;

  /**
   * Kept only so unbind can detach the listener; the activity reaches the same view through
   * tvDate.
   */
  private View view_tv_date;

  private View view_cleardata_layout;

  @UiThread
  public ProfitRecordV3Activity_ViewBinding(ProfitRecordV3Activity target) {
    // Uses the decor view as the lookup root, so every id must be present in the activity's window
    // or construction fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitRecordV3Activity_ViewBinding(final ProfitRecordV3Activity target, View source) {
    this.target = target;

    View view;
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.right_text_layout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    target.profit_record_listview = Utils.findRequiredViewAsType(source, R.id.profit_record_listview, "field 'profit_record_listview'", RecyclerView.class);
    target.nomessage_layout = Utils.findRequiredViewAsType(source, R.id.nomessage_layout, "field 'nomessage_layout'", LinearLayout.class);
    target.nomessage_txt = Utils.findRequiredViewAsType(source, R.id.nomessage_txt, "field 'nomessage_txt'", TextView.class);
    target.nomessage_logo = Utils.findRequiredViewAsType(source, R.id.nomessage_logo, "field 'nomessage_logo'", ImageView.class);
    // Looked up once as a plain View, then cast to FrameLayout for the field. The cast throws
    // IllegalStateException if the layout declares another type.
    view = Utils.findRequiredView(source, R.id.cleardata_layout, "field 'cleardata_layout' and method 'reSearchOnclick'");
    target.cleardata_layout = Utils.castView(view, R.id.cleardata_layout, "field 'cleardata_layout'", FrameLayout.class);
    view_cleardata_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // reSearchOnclick receives the tapped view; selectDate below takes no argument.
        target.reSearchOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'selectDate'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view_tv_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitRecordV3Activity target = this.target;
    // A second call finds target already null and throws, so views are never touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text = null;
    target.right_text_layout = null;
    target.profit_record_listview = null;
    target.nomessage_layout = null;
    target.nomessage_txt = null;
    target.nomessage_logo = null;
    target.cleardata_layout = null;
    target.tvDate = null;

    // Clearing the listeners drops the hold they keep on the activity, which the anonymous classes
    // captured.
    view_tv_date.setOnClickListener(null);
    view_tv_date = null;
    view_cleardata_layout.setOnClickListener(null);
    view_cleardata_layout = null;
  }
}
