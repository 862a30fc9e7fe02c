/*
 * ButterKnife binder for HomeContentFrament. The constructor fills the fragment's listView field
 * from the required R.id.listView view in source. unbind clears that field and drops the target
 * reference.
 */
package com.by.yuquan.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class HomeContentFrament_ViewBinding implements Unbinder {
  private HomeContentFrament target;

  @UiThread
  public HomeContentFrament_ViewBinding(final HomeContentFrament target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFrament target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
