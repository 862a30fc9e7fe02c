/*
 * Binds ExtractCash_tx_Fragment's withdrawal form from its inflated layout: the amount input, the
 * WeChat and Alipay rows with their checkboxes and bind links, the balance and name texts, and six
 * clickable views. Each click calls its own fragment method with no argument: rules, the top-right
 * link, submit, bind WeChat, bind Alipay and withdraw-all. unbind nulls the fields and detaches
 * the six listeners; a second call throws because the target is already cleared.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ExtractCash_tx_Fragment_ViewBinding implements Unbinder {
  private ExtractCash_tx_Fragment target;

  /**
   * Each of these six fields keeps one clicked view so unbind can detach its listener;
   * viewTiquAllLayout is the only one with no matching fragment field.
   */
  private View viewTixianGuize;

  private View viewRightTextLayout;

  private View viewSubmit;

  private View viewGobingWx;

  private View viewGobingZfb;

  private View viewTiquAllLayout;

  @UiThread
  public ExtractCash_tx_Fragment_ViewBinding(final ExtractCash_tx_Fragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tixian_guize, "field 'tixian_guize' and method 'showGuizeClick'");
    target.tixian_guize = Utils.castView(view, R.id.tixian_guize, "field 'tixian_guize'", TextView.class);
    viewTixianGuize = view;
    // The debounced listener ignores a click that comes before the previous one has cleared, so a
    // double tap calls showGuizeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGuizeClick();
      }
    });
    target.ketixian = Utils.findRequiredViewAsType(source, R.id.ketixian, "field 'ketixian'", TextView.class);
    target.cash_number = Utils.findRequiredViewAsType(source, R.id.cash_number, "field 'cash_number'", EditText.class);
    target.weixin_num_txt = Utils.findRequiredViewAsType(source, R.id.weixin_num_txt, "field 'weixin_num_txt'", TextView.class);
    target.zhifubao_num_txt = Utils.findRequiredViewAsType(source, R.id.zhifubao_num_txt, "field 'zhifubao_num_txt'", TextView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    // The top-right layout is both a field and a click target; the separate right_text field is
    // only displayed.
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'right_text_layout'");
    target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    viewRightTextLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_text_layout();
      }
    });
    // A click on the submit button calls tixian, and the debounce keeps a quick double tap from
    // calling it twice.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'tixian'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tixian();
      }
    });
    target.zhifubao_layout = Utils.findRequiredViewAsType(source, R.id.zhifubao_layout, "field 'zhifubao_layout'", RelativeLayout.class);
    target.weixin_layout = Utils.findRequiredViewAsType(source, R.id.weixin_layout, "field 'weixin_layout'", RelativeLayout.class);
    // Both bind links are cast to TextView, so the layout must use a TextView or a subclass at
    // these ids.
    view = Utils.findRequiredView(source, R.id.gobing_wx, "field 'gobing_wx' and method 'gobing_wxClick'");
    target.gobing_wx = Utils.castView(view, R.id.gobing_wx, "field 'gobing_wx'", TextView.class);
    viewGobingWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gobing_wxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gobing_zfb, "field 'gobing_zfb' and method 'gobing_zfbClick'");
    target.gobing_zfb = Utils.castView(view, R.id.gobing_zfb, "field 'gobing_zfb'", TextView.class);
    viewGobingZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gobing_zfbClick();
      }
    });
    // This binding gives the checkboxes no listener.
    target.check_wx = Utils.findRequiredViewAsType(source, R.id.check_wx, "field 'check_wx'", CheckBox.class);
    target.check_zfb = Utils.findRequiredViewAsType(source, R.id.check_zfb, "field 'check_zfb'", CheckBox.class);
    target.tixian_name = Utils.findRequiredViewAsType(source, R.id.tixian_name, "field 'tixian_name'", TextView.class);
    // tiquAll_layout has no field on the fragment; only its click is bound, to the fragment method
    // of the same name.
    view = Utils.findRequiredView(source, R.id.tiquAll_layout, "method 'tiquAll_layout'");
    viewTiquAllLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiquAll_layout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractCash_tx_Fragment target = this.target;
    // Reached with null only on a repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tixian_guize = null;
    target.ketixian = null;
    target.cash_number = null;
    target.weixin_num_txt = null;
    target.zhifubao_num_txt = null;
    target.right_text = null;
    target.right_text_layout = null;
    target.submit = null;
    target.zhifubao_layout = null;
    target.weixin_layout = null;
    target.gobing_wx = null;
    target.gobing_zfb = null;
    target.check_wx = null;
    target.check_zfb = null;
    target.tixian_name = null;

    // Every view that got a listener has it removed here, since each listener captured the target
    // fragment.
    viewTixianGuize.setOnClickListener(null);
    viewTixianGuize = null;
    viewRightTextLayout.setOnClickListener(null);
    viewRightTextLayout = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewGobingWx.setOnClickListener(null);
    viewGobingWx = null;
    viewGobingZfb.setOnClickListener(null);
    viewGobingZfb = null;
    viewTiquAllLayout.setOnClickListener(null);
    viewTiquAllLayout = null;
  }
}
