/*
 * Connects FindOrderFragment's four view fields and its search_layout click handler to the
 * inflated views, and releases them again in unbind.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class FindOrderFragment_ViewBinding implements Unbinder {
    private FindOrderFragment target;

    /**
     * Kept so that unbind can detach the click listener from the search_layout view.
     */
    private View view2131298252;
    @UiThread
    public FindOrderFragment_ViewBinding(final FindOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the layout lacks the id
        // or the view has a different type.
        target.search_eit = Utils.findRequiredViewAsType(source, R.id.search_eit, "field 'search_eit'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);

        view2131298252 = Utils.findRequiredView(source, R.id.search_layout, "method 'onSearchClick'");
        // The debouncing listener drops rapid repeat clicks before they reach onSearchClick, which
        // then applies its own ClickUtils check.
        view2131298252.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindOrderFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.search_eit = null;
        target.title = null;
        target.content = null;
        target.img = null;

        view2131298252.setOnClickListener(null);
        view2131298252 = null;

    }
}
