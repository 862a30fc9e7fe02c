/*
 * Builds the cube block in its constructor and adds itself to the given group, so it needs no
 * separate updateView call. Items come from the items map in key iteration order, the block height
 * comes from the height field or the screen width, and the arrangement comes from style. Each cell
 * is a centre-cropped ImageView whose tap opens its own link.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * 魔方（edit-cube）：items 里的图片拼成一块，style 1 为左一右二，其余一行等分；height(dp) 为整块高度，点击打开各自的 link
 */
public class CudeImageView extends BaseVewLinearlayout {

    public CudeImageView(Context context, ViewGroup group, LinkedTreeMap params) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(ColorUtil.formtColor(String.valueOf(params.get("bgColor"))));
        // items arrives as a map, not a list; a missing or malformed map leaves this list empty,
        // or keeps the entries read before the failure.
        ArrayList<LinkedTreeMap> items = new ArrayList<>();
        try {
            LinkedTreeMap map = (LinkedTreeMap) params.get("items");
            for (Object key : map.keySet()) {
                items.add((LinkedTreeMap) map.get(key));
            }
        } catch (Exception e) {
        }
        ScreenTools tools = ScreenTools.instance(context);
        int height;
        try {
            height = tools.dip2px(Float.parseFloat(String.valueOf(params.get("height"))));
        } catch (Exception e) {
            // Fallback when height is missing or invalid: a screen width of 1080 with 3 items
            // gives 360px, while 0 or 1 items divide by 2 and give 540px.
            height = tools.getScreenWidth() / Math.max(2, items.size());
        }
        // Style 1 needs at least three items; with fewer items, or with any other style, all items
        // share one row equally.
        if ("1".equals(String.valueOf(params.get("style"))) && items.size() >= 3) {
            // Zero width with weight 1 gives the left image and the right column half the width
            // each.
            addView(image(items.get(0)), new LayoutParams(0, height, 1));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(VERTICAL);
            // The two right-hand images split the block height equally through their weights.
            right.addView(image(items.get(1)), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            right.addView(image(items.get(2)), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            addView(right, new LayoutParams(0, height, 1));
        } else {
            for (LinkedTreeMap item : items) {
                addView(image(item), new LayoutParams(0, height, 1));
            }
        }
        // The view adds itself here, so callers must not add it to a parent again.
        group.addView(this);
    }

    private ImageView image(LinkedTreeMap item) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(String.valueOf(item.get("img"))).into(image);
        // A link that is not a LinkedTreeMap, including a missing one, makes a tap do nothing.
        final Object link = item.get("link");
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link instanceof LinkedTreeMap) {
                    ActivityManager.getInstance().startActivity(getContext(), (LinkedTreeMap) link);
                }
            }
        });
        return image;
    }
}
