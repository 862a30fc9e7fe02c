/*
 * Connects MyOrderFragment's annotated fields and its filter click handler to the views in the
 * inflated layout, and detaches them again on unbind.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class MyOrderFragment_ViewBinding implements Unbinder {
    private MyOrderFragment target;

    /**
     * Holds the filter row so unbind can remove its click listener.
     */
    private View view2131298341;

    @UiThread
    public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
        this.target = target;

        View view;
        target.myorder_tablayout = Utils.findRequiredViewAsType(source, R.id.myorder_tablayout, "field 'myorder_tablayout'", SlidingTabLayout.class);
        target.myorder_viewpager = Utils.findRequiredViewAsType(source, R.id.myorder_viewpager, "field 'myorder_viewpager'", ViewPager.class);
        // The filter row is both a field and a click target. It is looked up once, cast for the
        // field, and given a debouncing listener that forwards clicks to shaixuanClickLister. A
        // missing view makes the binding throw.
        view = Utils.findRequiredView(source, R.id.shaixuan_layout, "field 'shaixuan_layout' and method 'shaixuanClickLister'");
        target.shaixuan_layout = Utils.castView(view, R.id.shaixuan_layout, "field 'shaixuan_layout'", LinearLayout.class);
        view2131298341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shaixuanClickLister(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call. The fields are
        // nulled and the listener removed so the fragment no longer holds these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myorder_tablayout = null;
        target.myorder_viewpager = null;
        target.shaixuan_layout = null;

        view2131298341.setOnClickListener(null);
        view2131298341 = null;
    }
}
