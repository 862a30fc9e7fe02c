/*
 * Binds the views of a tab-layout search fragment. The constructor looks up each required view in
 * source by resource id, casts it to the declared type, stores it in the fragment's field, and
 * hooks three clickable views to the fragment's onSearchClick and back methods. unbind undoes this
 * by nulling every field and detaching the listeners, and it can succeed only once per binding.
 * Build it on the UI thread after the fragment's view exists, and call unbind before that view is
 * discarded.
 */
package com.by.yuquan.app.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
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
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

public class HomeTabLayoutSearchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; after that it is null, which marks the binding as
   * already cleared.
   */
  private HomeTabLayoutSearchFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the listener captures the fragment.
   */
  private View searchEditView;
  private View searchSubmitTextView;
  private View titleBarBackView;

  /**
   * If any listed id is missing, or a view has the wrong type, ButterKnife's Utils throws
   * IllegalStateException naming the quoted field. The layout must therefore contain every id used
   * here.
   */
  @UiThread
  public HomeTabLayoutSearchFragment_ViewBinding(final HomeTabLayoutSearchFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager_serach = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager_serach'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", AppBarLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayoutHorizontal.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.right_search_img = Utils.findRequiredViewAsType(source, R.id.right_search_img, "field 'right_search_img'", ImageView.class);
    // This takes two steps instead of findRequiredViewAsType because the raw View is needed both
    // for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'search_edit' and method 'onSearchClick'");
    target.search_edit = Utils.castView(view, R.id.search_edit, "field 'search_edit'", EditText.class);
    searchEditView = view;
    // DebouncingOnClickListener drops a tap that arrives before its posted re-enable runs, so a
    // quick double tap calls onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", RelativeLayout.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", LinearLayout.class);
    target.search_quxiao_btn = Utils.findRequiredViewAsType(source, R.id.search_quxiao_btn, "field 'search_quxiao_btn'", LinearLayout.class);
    // The submit text and the edit box both call the same onSearchClick, so tapping either one
    // takes the same path.
    view = Utils.findRequiredView(source, R.id.search_submit_text, "field 'search_submit_text' and method 'onSearchClick'");
    target.search_submit_text = Utils.castView(view, R.id.search_submit_text, "field 'search_submit_text'", TextView.class);
    searchSubmitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", TextView.class);
    target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_back, "field 'titleBar_back' and method 'back'");
    target.titleBar_back = Utils.castView(view, R.id.titleBar_back, "field 'titleBar_back'", LinearLayout.class);
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.top_bg_layout = Utils.findRequiredViewAsType(source, R.id.top_bg_layout, "field 'top_bg_layout'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabLayoutSearchFragment target = this.target;
    // A second unbind fails fast here instead of reaching the listener views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so any later call is caught by the check above.
    this.target = null;

    target.viewPager_serach = null;
    target.tablayout = null;
    target.titleBarLayout = null;
    target.swiperefreshlayout = null;
    target.group = null;
    target.iv_title_back = null;
    target.right_search_img = null;
    target.search_edit = null;
    target.search_layout = null;
    target.search_content = null;
    target.search_quxiao_btn = null;
    target.search_submit_text = null;
    target.title_left = null;
    target.title_center = null;
    target.titleBar_back = null;
    target.top_bg_layout = null;

    // Removing each listener drops the anonymous class's reference to the fragment, which lets the
    // fragment be collected even if these views outlive it.
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    searchSubmitTextView.setOnClickListener(null);
    searchSubmitTextView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
