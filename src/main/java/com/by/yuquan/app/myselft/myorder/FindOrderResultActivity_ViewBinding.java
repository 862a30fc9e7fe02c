/*
 * Binds FindOrderResultActivity's eleven view fields and its getOrderBtn and reGetOrder click
 * handlers to the activity's views, and clears all of them in unbind. The one-argument constructor
 * uses the window's decor view as the search root, so it works only after setContentView has run.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class FindOrderResultActivity_ViewBinding implements Unbinder {
    private FindOrderResultActivity target;

    /**
     * Kept so that unbind can detach the getOrderBtn listener.
     */
    private View view2131296943;
    /**
     * Kept so that unbind can detach the reGetOrder listener.
     */
    private View view2131297984;


    @UiThread
    public FindOrderResultActivity_ViewBinding(FindOrderResultActivity target) {
        // The decor view contains the content set by setContentView, which is why onCreate binds
        // after setting the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindOrderResultActivity_ViewBinding(final FindOrderResultActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view is not
        // the expected type. nomessage_logo is package-private, which this class can still assign
        // because it is in the same package.
        target.nomessage_layout_result = Utils.findRequiredViewAsType(source, R.id.nomessage_layout_result, "field 'nomessage_layout_result'", LinearLayout.class);
        target.order_info_layout = Utils.findRequiredViewAsType(source, R.id.order_info_layout, "field 'order_info_layout'", LinearLayout.class);
        target.nomessage_txt = Utils.findRequiredViewAsType(source, R.id.nomessage_txt, "field 'nomessage_txt'", TextView.class);
        target.nomessage_logo = Utils.findRequiredViewAsType(source, R.id.nomessage_logo, "field 'nomessage_logo'", ImageView.class);

        target.order_id_txt = Utils.findRequiredViewAsType(source, R.id.order_id_txt, "field 'order_id_txt'", TextView.class);
        target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
        target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
        target.yujishouyi = Utils.findRequiredViewAsType(source, R.id.yujishouyi, "field 'yujishouyi'", TextView.class);
        target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);

        target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
        target.goodImg = Utils.findRequiredViewAsType(source, R.id.goodImg, "field 'goodImg'", ImageView.class);

        view2131296943 = Utils.findRequiredView(source, R.id.getOrderBtn, "method 'getOrderBtn'");
        // The debouncing listener drops quick repeat clicks, and getOrderBtn still applies its own
        // ClickUtils check.
        view2131296943.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOrderBtn();
            }
        });


        view2131297984 = Utils.findRequiredView(source, R.id.reGetOrder, "method 'reGetOrder'");
        // Same pattern for reGetOrder, which also applies its own ClickUtils check before
        // repeating the lookup.
        view2131297984.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reGetOrder();
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        FindOrderResultActivity target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the activity drop its view references. The listeners are then
        // removed from the two click views.
        target.nomessage_layout_result = null;
        target.order_info_layout = null;
        target.nomessage_txt = null;
        target.nomessage_logo = null;

        target.order_id_txt = null;
        target.order_state = null;
        target.jiage = null;
        target.yujishouyi = null;
        target.create_time = null;

        target.goodName = null;
        target.goodImg = null;

        view2131296943.setOnClickListener(null);
        view2131296943 = null;


        view2131297984.setOnClickListener(null);
        view2131297984 = null;

    }
}
