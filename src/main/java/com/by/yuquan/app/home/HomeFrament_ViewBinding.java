package com.by.yuquan.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

/**
 * Binds HomeFrament's views and its click handler. findRequiredView throws if the layout lacks any
 * of these four ids.
 */
public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  private View tvTbAuthorizationView;

  @UiThread
  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tb_authorization, "field 'tvTbAuthorization' and method 'onViewClicked'");
    target.tvTbAuthorization = Utils.castView(view, R.id.tv_tb_authorization, "field 'tvTbAuthorization'", TextView.class);
    // Kept because this view also carries the click listener that unbind must remove.
    tvTbAuthorizationView = view;
    // ButterKnife's debouncing listener ignores further clicks until a posted reset runs on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlTaobaoAuthorization = Utils.findRequiredViewAsType(source, R.id.rl_taobao_authorization, "field 'rlTaobaoAuthorization'", RelativeLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'group'", LinearLayout.class);
    target.home_parent_layout = Utils.findRequiredViewAsType(source, R.id.home_parent_layout, "field 'home_parent_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrament target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTbAuthorization = null;
    target.rlTaobaoAuthorization = null;
    target.group = null;
    target.home_parent_layout = null;

    // Removing the listener drops the view's reference to target.
    tvTbAuthorizationView.setOnClickListener(null);
    tvTbAuthorizationView = null;
  }
}
