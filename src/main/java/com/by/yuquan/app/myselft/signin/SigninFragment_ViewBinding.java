/*
 * ButterKnife binding for SigninFragment: the constructor looks up each required view in the
 * inflated layout, casts it and stores it in the fragment's public fields. It also attaches
 * debouncing click listeners that call guizeOnClick, onQiandaoClick and back. unbind reverses all
 * of this once.
 */
package com.by.yuquan.app.myselft.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.NoSrollListView;

/**
 * Holds the fragment and the three clickable views so that unbind can clear the fields and detach
 * the listeners.
 */
public class SigninFragment_ViewBinding implements Unbinder {
  private SigninFragment target;

  private View view2131298053;

  private View view2131297953;

  private View view2131298541;

  @UiThread
  public SigninFragment_ViewBinding(final SigninFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both purposes: the view is stored as a field and also gets the rule click
    // handler.
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'guizeOnClick'");
    target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    view2131298053 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so taps are not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guizeOnClick();
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.titlebar_layout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebar_layout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.eventday_list = Utils.findRequiredViewAsType(source, R.id.eventday_list, "field 'eventday_list'", NoSrollListView.class);
    target.newwork_list = Utils.findRequiredViewAsType(source, R.id.newwork_list, "field 'newwork_list'", NoSrollListView.class);
    target.jifen_number = Utils.findRequiredViewAsType(source, R.id.jifen_number, "field 'jifen_number'", TextView.class);
    target.jiandao_info = Utils.findRequiredViewAsType(source, R.id.jiandao_info, "field 'jiandao_info'", TextView.class);
    target.tv_wd_text = Utils.findRequiredViewAsType(source, R.id.tv_wd_text, "field 'tv_wd_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qiandao_btn, "field 'qiandao_btn' and method 'onQiandaoClick'");
    target.qiandao_btn = Utils.castView(view, R.id.qiandao_btn, "field 'qiandao_btn'", Button.class);
    view2131297953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQiandaoClick();
      }
    });
    target.titlebar_back_icon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebar_back_icon'", ImageView.class);
    target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBar_title'", TextView.class);
    // The back view only gets a click handler; the fragment has no field for it, so only the local
    // reference is kept.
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
    SigninFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after the bindings are
    // cleared.
    target.right_text_layout = null;
    target.right_text = null;
    target.titlebar_layout = null;
    target.scrollview = null;
    target.eventday_list = null;
    target.newwork_list = null;
    target.jifen_number = null;
    target.jiandao_info = null;
    target.tv_wd_text = null;
    target.qiandao_btn = null;
    target.titlebar_back_icon = null;
    target.titleBar_title = null;

    // Removing the listeners drops the anonymous listeners, which refer to the fragment, from
    // views that may live on.
    view2131298053.setOnClickListener(null);
    view2131298053 = null;
    view2131297953.setOnClickListener(null);
    view2131297953 = null;
    view2131298541.setOnClickListener(null);
    view2131298541 = null;
  }
}
