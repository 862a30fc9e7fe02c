// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), Tencent's IM UI kit, which no registry serves: a title bar with
// left, middle and right titles and a right icon; the right title and icon share the right click listener.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;
    private final ImageView rightIcon;
    private final LinearLayout rightGroup;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        leftTitle = new TextView(context);
        middleTitle = new TextView(context);
        middleTitle.setTextSize(17);
        rightTitle = new TextView(context);
        rightTitle.setPadding(pad, pad / 2, pad, pad / 2);
        rightIcon = new ImageView(context);
        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightGroup.addView(rightTitle);
        rightGroup.addView(rightIcon);
        addView(leftTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(middleTitle);
        addView(rightGroup, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void setTitle(String title, POSITION position) {
        (position == POSITION.LEFT ? leftTitle : position == POSITION.MIDDLE ? middleTitle : rightTitle).setText(title);
    }

    @Override
    public TextView getRightTitle() {
        return rightTitle;
    }

    @Override
    public ImageView getRightIcon() {
        return rightIcon;
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
        rightIcon.setOnClickListener(listener);
    }
}
