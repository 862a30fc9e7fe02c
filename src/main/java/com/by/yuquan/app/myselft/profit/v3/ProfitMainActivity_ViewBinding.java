/*
 * Wires ProfitMainActivity to its layout with ButterKnife. The constructor finds each required
 * view in the source tree, stores it in the activity's fields and attaches debounced click
 * listeners that forward to the activity's handlers. unbind undoes both steps: it nulls the
 * activity's fields and detaches every listener. It may run only once per binding. Every lookup is
 * required, so the binding must be built after the activity's content view is set, or construction
 * fails.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ProfitMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ProfitMainActivity target;

  /**
   * Clickable views get their own fields so unbind can clear their listeners. Some views are bound
   * only as click targets (titlename_right_text, tb_layout, jd_layout, pdd_layout, remind1 to
   * remind7) and have no activity field to reach them through.
   */
  private View view_titlename_right_text;

  private View view_withdraw;

  private View view_tb_layout;

  private View view_jd_layout;

  private View view_pdd_layout;

  private View view_remind1;

  private View view_remind2;

  private View view_remind3;

  private View view_remind4;

  private View view_remind5;

  private View view_remind6;

  private View view_remind7;

  /**
   * Uses the window's decor view as the lookup root, so an id anywhere in the activity's window is
   * found.
   */
  @UiThread
  public ProfitMainActivity_ViewBinding(ProfitMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitMainActivity_ViewBinding(final ProfitMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view
    // has another type. The quoted description only feeds that error message.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.right_text_layout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    target.credit3 = Utils.findRequiredViewAsType(source, R.id.credit3, "field 'credit3'", TextView.class);
    target.sum_price = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sum_price'", TextView.class);
    // withdraw is both a field and a click target. It is found once, cast separately to TextView,
    // and kept in view_withdraw for unbind.
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onTixianClick'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", TextView.class);
    view_withdraw = view;
    // The anonymous listener holds a reference to target, which is why unbind must remove it.
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTixianClick();
      }
    });
    target.unliquidated = Utils.findRequiredViewAsType(source, R.id.unliquidated, "field 'unliquidated'", TextView.class);
    target.tb_checked = Utils.findRequiredViewAsType(source, R.id.tb_checked, "field 'tb_checked'", LinearLayout.class);
    target.tb_sum_price = Utils.findRequiredViewAsType(source, R.id.tb_sum_price, "field 'tb_sum_price'", TextView.class);
    target.jd_checked = Utils.findRequiredViewAsType(source, R.id.jd_checked, "field 'jd_checked'", LinearLayout.class);
    target.jd_sum_price = Utils.findRequiredViewAsType(source, R.id.jd_sum_price, "field 'jd_sum_price'", TextView.class);
    target.pdd_checked = Utils.findRequiredViewAsType(source, R.id.pdd_checked, "field 'pdd_checked'", LinearLayout.class);
    target.pdd_sum_price = Utils.findRequiredViewAsType(source, R.id.pdd_sum_price, "field 'pdd_sum_price'", TextView.class);
    target.last_month_Settlement = Utils.findRequiredViewAsType(source, R.id.last_month_Settlement, "field 'last_month_Settlement'", TextView.class);
    target.thismonth_settlement = Utils.findRequiredViewAsType(source, R.id.thismonth_settlement, "field 'thismonth_settlement'", TextView.class);
    target.last_month_payment = Utils.findRequiredViewAsType(source, R.id.last_month_payment, "field 'last_month_payment'", TextView.class);
    target.today_payment = Utils.findRequiredViewAsType(source, R.id.today_payment, "field 'today_payment'", TextView.class);
    target.today_payment_share = Utils.findRequiredViewAsType(source, R.id.today_payment_share, "field 'today_payment_share'", TextView.class);
    target.yesterday_payment = Utils.findRequiredViewAsType(source, R.id.yesterday_payment, "field 'yesterday_payment'", TextView.class);
    target.yesterday_share = Utils.findRequiredViewAsType(source, R.id.yesterday_share, "field 'yesterday_share'", TextView.class);
    // titlename_right_text has no field in the activity; only its click is wired, to
    // onMingxiBtnClick.
    view = Utils.findRequiredView(source, R.id.titlename_right_text, "method 'onMingxiBtnClick'");
    view_titlename_right_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMingxiBtnClick();
      }
    });
    // tb_layout, jd_layout and pdd_layout share onTbJdPddClick and pass the tapped view. The
    // handler can tell them apart by that view, for example by comparing its id with
    // R.id.jd_layout.
    view = Utils.findRequiredView(source, R.id.tb_layout, "method 'onTbJdPddClick'");
    view_tb_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbJdPddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jd_layout, "method 'onTbJdPddClick'");
    view_jd_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbJdPddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdd_layout, "method 'onTbJdPddClick'");
    view_pdd_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbJdPddClick(p0);
      }
    });
    // remind1 to remind7 all forward to onRemindClick with the tapped view. Adding an eighth needs
    // a new view_ field, a new block here and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.remind1, "method 'onRemindClick'");
    view_remind1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind2, "method 'onRemindClick'");
    view_remind2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind3, "method 'onRemindClick'");
    view_remind3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind4, "method 'onRemindClick'");
    view_remind4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind5, "method 'onRemindClick'");
    view_remind5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind6, "method 'onRemindClick'");
    view_remind6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind7, "method 'onRemindClick'");
    view_remind7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and nulls the field first, so a second call throws the
    // IllegalStateException instead of clearing views again.
    ProfitMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.right_text = null;
    target.right_text_layout = null;
    target.credit3 = null;
    target.sum_price = null;
    target.withdraw = null;
    target.unliquidated = null;
    target.tb_checked = null;
    target.tb_sum_price = null;
    target.jd_checked = null;
    target.jd_sum_price = null;
    target.pdd_checked = null;
    target.pdd_sum_price = null;
    target.last_month_Settlement = null;
    target.thismonth_settlement = null;
    target.last_month_payment = null;
    target.today_payment = null;
    target.today_payment_share = null;
    target.yesterday_payment = null;
    target.yesterday_share = null;

    // Each click target's listener is removed because it captures target. The order of these pairs
    // does not matter, but every view_ field set in the constructor needs its pair here.
    view_titlename_right_text.setOnClickListener(null);
    view_titlename_right_text = null;
    view_withdraw.setOnClickListener(null);
    view_withdraw = null;
    view_tb_layout.setOnClickListener(null);
    view_tb_layout = null;
    view_jd_layout.setOnClickListener(null);
    view_jd_layout = null;
    view_pdd_layout.setOnClickListener(null);
    view_pdd_layout = null;
    view_remind1.setOnClickListener(null);
    view_remind1 = null;
    view_remind2.setOnClickListener(null);
    view_remind2 = null;
    view_remind3.setOnClickListener(null);
    view_remind3 = null;
    view_remind4.setOnClickListener(null);
    view_remind4 = null;
    view_remind5.setOnClickListener(null);
    view_remind5 = null;
    view_remind6.setOnClickListener(null);
    view_remind6 = null;
    view_remind7.setOnClickListener(null);
    view_remind7 = null;
  }
}
