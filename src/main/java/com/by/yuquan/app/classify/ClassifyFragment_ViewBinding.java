/*
 * Butter Knife binding for ClassifyFragment: the constructor looks up each required view by id in
 * the source view and assigns it to the fragment's field, and unbind clears those fields. Each
 * findRequiredViewAsType call throws if the id is missing or the view has the wrong type, and the
 * quoted field name appears in the message. unbind works only once.
 */
package com.by.yuquan.app.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.bycc.recyclerpager.PageRecyclerView;
import com.bycc.smarttablayput.SmartTabLayoutRecyclerView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where it is nulled to mark the binding as cleared.
   */
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    // The fields must be non-private in ClassifyFragment, because they are assigned directly from
    // this class.
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    target.etSuperSearch = Utils.findRequiredViewAsType(source, R.id.et_super_search, "field 'etSuperSearch'", EditText.class);
    target.llSuperSearch = Utils.findRequiredViewAsType(source, R.id.ll_super_search, "field 'llSuperSearch'", LinearLayout.class);
    target.rv_view_head = Utils.findRequiredViewAsType(source, R.id.rv_view_head, "field 'rv_view_head'", RecyclerView.class);
    target.material_tablayout = Utils.findRequiredViewAsType(source, R.id.material_tablayout, "field 'material_tablayout'", SmartTabLayoutRecyclerView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", PageRecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.collapsingToolBar = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar, "field 'collapsingToolBar'", CollapsingToolbarLayout.class);
    target.titleBarContent = Utils.findRequiredViewAsType(source, R.id.titleBar_content, "field 'titleBarContent'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // Guards against a second unbind; target is nulled just below, so any repeat call ends here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from keeping its views alive after its view is
    // destroyed.
    target.tvLeftText = null;
    target.etSuperSearch = null;
    target.llSuperSearch = null;
    target.rv_view_head = null;
    target.material_tablayout = null;
    target.viewPage = null;
    target.toolBar = null;
    target.collapsingToolBar = null;
    target.titleBarContent = null;
    target.appbar = null;
  }
}
