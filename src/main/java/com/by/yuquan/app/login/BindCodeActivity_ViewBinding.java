/*
 * Connects BindCodeActivity's annotated fields to the views in its layout and routes clicks on the
 * scan icon and the next button to onSubmitClick. The lookups need the content view to be set
 * already, since each required id that is missing fails. unbind reverses every assignment and
 * detaches both listeners.
 */
package com.by.yuquan.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class BindCodeActivity_ViewBinding implements Unbinder {
  private BindCodeActivity target;

  /**
   * Holds the next button, which has a click handler but no activity field, so unbind can still
   * remove its listener.
   */
  private View view2131298081;

  /**
   * Holds the scan icon so unbind can detach its listener.
   */
  private View view2131297301;

  @UiThread
  public BindCodeActivity_ViewBinding(BindCodeActivity target) {
    // Without an explicit root, the lookups search the window's decor view, which contains the
    // whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCodeActivity_ViewBinding(final BindCodeActivity target, View source) {
    this.target = target;

    View view;
    target.right_text_layout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onSubmitClick'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    view2131297301 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two scans or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    target.invitecodeview_layout = Utils.findRequiredViewAsType(source, R.id.invitecodeview_layout, "field 'invitecodeview_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_go_next, "method 'onSubmitClick'");
    view2131298081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCodeActivity target = this.target;
    // Because target is cleared right after this check, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text_layout = null;
    target.right_text = null;
    target.etInvitationCode = null;
    target.iv_scan = null;
    target.invitecodeview_layout = null;

    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131298081.setOnClickListener(null);
    view2131298081 = null;
  }
}
