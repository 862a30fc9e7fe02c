/*
 * Wires the invitation-code screen. Each required view is looked up in the source view and stored
 * on the activity. The scan icon and the next row both send debounced clicks to the activity's
 * onViewClicked. Those two views are also kept here so that unbind can detach their listeners
 * after it nulls the activity's fields. A second unbind throws.
 */
package com.by.yuquan.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;

public class MyBindInvitationCodeActivity_ViewBinding implements Unbinder {
  private MyBindInvitationCodeActivity target;

  private View viewIvScan;

  private View viewRlNext;

  @UiThread
  public MyBindInvitationCodeActivity_ViewBinding(MyBindInvitationCodeActivity target) {
    // The activity form binds against the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBindInvitationCodeActivity_ViewBinding(final MyBindInvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    // findRequiredView plus castView is used where the raw view is also needed to attach a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession. Both views call
    // onViewClicked, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightTextLayout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'rightTextLayout'", LinearLayout.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onViewClicked'");
    target.rlNext = Utils.castView(view, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    viewRlNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWrong = Utils.findRequiredViewAsType(source, R.id.rl_wrong, "field 'rlWrong'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBindInvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUserInfo = null;
    target.ivScan = null;
    target.rightText = null;
    target.rightTextLayout = null;
    target.etInvitationCode = null;
    target.rivImg = null;
    target.tvName = null;
    target.tvDes = null;
    target.rlNext = null;
    target.rlWrong = null;

    // Listeners are cleared so these views no longer hold the activity through the anonymous
    // listeners.
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewRlNext.setOnClickListener(null);
    viewRlNext = null;
  }
}
