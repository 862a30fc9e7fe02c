/*
 * Looks up the material screen's app bar, scroll child, tab layout, pager and top banner in the
 * source view and assigns them to the fragment's fields. Each lookup throws if the id is missing
 * or the view has another type, so the layout must contain all five. unbind sets the five fields
 * back to null.
 */
package com.by.yuquan.app.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayoutWithNoPreLoad;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.base.view.NoPreloadViewPager;

public class MaterialFragment1_ViewBinding implements Unbinder {
    private MaterialFragment1 target;

    @UiThread
    public MaterialFragment1_ViewBinding(MaterialFragment1 target, View source) {
        this.target = target;

        // No click listeners are attached here, so unbind has only fields to clear.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", AppBarLayout.class);
        target.material_mynestedscrollchild = Utils.findRequiredViewAsType(source, R.id.material_mynestedscrollchild, "field 'material_mynestedscrollchild'", LinearLayout.class);
        target.material_tablayout = Utils.findRequiredViewAsType(source, R.id.material_tablayout, "field 'material_tablayout'", SlidingTabLayoutWithNoPreLoad.class);
        target.material_viewpager = Utils.findRequiredViewAsType(source, R.id.material_viewpager, "field 'material_viewpager'", NoPreloadViewPager.class);
        target.super_top_bg = Utils.findRequiredViewAsType(source, R.id.super_top_bg, "field 'super_top_bg'", BannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialFragment1 target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.material_mynestedscrollchild = null;
        target.material_tablayout = null;
        target.material_viewpager = null;
        target.super_top_bg = null;
    }
}
