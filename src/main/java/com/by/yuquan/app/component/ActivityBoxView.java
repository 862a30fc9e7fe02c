/*
 * Inflates the activity box layout into this view. updateView loads the img URL into the image,
 * opens the link map through ActivityManager on tap, and hides the whole box when the close button
 * is tapped.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 活动盒子（edit-activity-box）：一张活动图 img，点击打开 link，右上角可关掉
 */
public class ActivityBoxView extends BaseVewLinearlayout {

    public ActivityBoxView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.activity_box_view, this);
    }

    @Override
    public void updateView(LinkedTreeMap model) {
        ImageView activity_box_img = (ImageView) findViewById(R.id.activity_box_img);
        Glide.with(getContext()).load(String.valueOf(model.get("img"))).into(activity_box_img);
        // The link is captured once per updateView; a link that is not a LinkedTreeMap, including
        // a missing one, makes a tap do nothing.
        final Object link = model.get("link");
        activity_box_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link instanceof LinkedTreeMap) {
                    ActivityManager.getInstance().startActivity(getContext(), (LinkedTreeMap) link);
                }
            }
        });
        findViewById(R.id.activity_box_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE removes the box from the layout; nothing in this class shows it again.
                setVisibility(GONE);
            }
        });
    }
}
