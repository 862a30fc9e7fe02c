/*
 * Connects ConditionUplevelFragment to its inflated layout. The constructor finds each required
 * view by id in the source view, writes it into the fragment's package-visible fields, and
 * attaches a debounced click listener on the explain layout that forwards to showUpTipsDialog.
 * unbind reverses this by clearing the fields and the listener.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ConditionUplevelFragment_ViewBinding implements Unbinder {
    private ConditionUplevelFragment target;

    /**
     * The clicked view is kept so that unbind can detach its listener.
     */
    private View view2131299151;

    @UiThread
    public ConditionUplevelFragment_ViewBinding(final ConditionUplevelFragment target, View source) {
        this.target = target;

        View view;
        // The find-required helpers throw if an id is absent from the layout or the view has a
        // different type, so a layout change shows up at bind time.
        target.confition_title = Utils.findRequiredViewAsType(source, R.id.confition_title, "field 'confition_title'", TextView.class);
        target.confition_listview = Utils.findRequiredViewAsType(source, R.id.confition_listview, "field 'confition_listview'", RecyclerView.class);
        target.confition_root_layout = Utils.findRequiredViewAsType(source, R.id.confition_root_layout, "field 'confition_root_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.uplevel_explain_layout, "method 'showUpTipsDialog'");
        view2131299151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showUpTipsDialog(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConditionUplevelFragment target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null checks in setViewTitle and updateView skip the view
        // work.
        target.confition_title = null;
        target.confition_listview = null;
        target.confition_root_layout = null;

        view2131299151.setOnClickListener(null);
        view2131299151 = null;
    }
}
