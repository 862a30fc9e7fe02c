/*
 * Earnings ticker: inflates a layout with an icon and a ViewFlipper, applies colours and the icon
 * from the config map, then asks ConfigService for the broadcast list. The success callback posts
 * back to this view, which builds one single-line TextView per entry. The flipper starts flipping
 * only when there is more than one line. Each change slides the new line up from below while the
 * old one leaves through the top over 500 ms.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收益播报（edit-bobao）：左侧 icon，右侧逐条上滚最近的用户收益（后台播报列表），color 字色、bgColor 底色
 */
public class ScrollTextView extends BaseVewLinearlayout {

    private ViewFlipper scroll_flipper;
    /**
     * Kept in a field because showItems runs later, from the posted callback.
     */
    private int textColor;

    public ScrollTextView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.scroll_text_view, this);
        scroll_flipper = (ViewFlipper) findViewById(R.id.scroll_flipper);
    }

    @Override
    public void updateView(LinkedTreeMap model) throws Exception {
        setBackgroundColor(ColorUtil.formtColor(String.valueOf(model.get("bgColor"))));
        textColor = ColorUtil.formtColor(String.valueOf(model.get("color")));
        Glide.with(getContext()).load(String.valueOf(model.get("icon"))).into((ImageView) findViewById(R.id.scroll_icon));
        // With self-relative units, the incoming line moves from one own height below to rest, and
        // the outgoing line from rest to one height above.
        scroll_flipper.setInAnimation(slide(1f, 0f));
        scroll_flipper.setOutAnimation(slide(0f, -1f));
        ConfigService.getInstance(getContext()).getBoBoInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                // post moves the view work onto the queue of the thread that runs this view.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A malformed data value makes the cast or showItems throw; the error is
                        // dropped, and the flipper may be left empty.
                        try {
                            showItems((ArrayList) msg.get("data"));
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
            }
        });
    }

    private void showItems(ArrayList list) {
        // Clearing first keeps a repeated updateView from stacking old entries.
        scroll_flipper.removeAllViews();
        for (Object o : list) {
            HashMap item = (HashMap) o;
            TextView text = new TextView(getContext());
            text.setSingleLine(true);
            text.setTextSize(13);
            if (textColor != 0) {
                text.setTextColor(textColor);
            }
            // A missing field appears as "null" through string concatenation.
            text.setText(item.get("nickname") + " 购买了" + item.get("title") + "，赚了¥" + item.get("commission_money"));
            scroll_flipper.addView(text);
        }
        // A single entry stays still; an empty list shows nothing.
        if (list.size() > 1) {
            scroll_flipper.startFlipping();
        }
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
