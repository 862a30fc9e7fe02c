/*
 * Floating, draggable image button, kept as one shared instance in a static field and replaced
 * whenever a different Context asks for it. Callers use getInstance, then init to make it 70dp
 * square at the bottom right of a FrameLayout, then updateView to set the image and link, then
 * showInView to attach it. Dragging moves it by translation. Releasing counts as a tap only if the
 * finger never moved more than 5dp in total.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 悬浮按钮（edit-xf-button）：一张图 img 浮在页面右下，可拖动，点击打开 link；每个页面（Context）一个
 */
@SuppressLint("AppCompatCustomView")
public class MoveMenu extends ImageView {

    /**
     * Last created button; getInstance compares its Context by identity, not by equals.
     */
    private static MoveMenu moveMenu;
    private LinkedTreeMap link;
    private float downX, downY, startX, startY;
    private boolean moved;

    private MoveMenu(Context context) {
        super(context);
    }

    public static MoveMenu getInstance(Context context) {
        if (moveMenu == null || moveMenu.getContext() != context) {
            moveMenu = new MoveMenu(context);
        }
        return moveMenu;
    }

    public void init() {
        setScaleType(ScaleType.FIT_CENTER);
        int size = ScreenTools.instance(getContext()).dip2px(70);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
        // Margins put it 10dp from the right edge and 120dp above the bottom edge.
        params.setMargins(0, 0, ScreenTools.instance(getContext()).dip2px(10), ScreenTools.instance(getContext()).dip2px(120));
        setLayoutParams(params);
    }

    public void updateView(LinkedTreeMap model) {
        Object l = model.get("link");
        // A link that is not a map is stored as null, so taps then open nothing.
        link = l instanceof LinkedTreeMap ? (LinkedTreeMap) l : null;
        Glide.with(getContext()).load(String.valueOf(model.get("img"))).into(this);
    }

    public void showInView(ViewGroup contentView) {
        // A View can have only one parent, so the button is removed from its old container before
        // addView.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        contentView.addView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // The current translation is saved so a new drag continues from where the last one
                // ended.
                startX = getTranslationX();
                startY = getTranslationY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Uses |dx|+|dy| in pixels; with 5dp = 10px, a 4px by 4px wobble (8) is still a
                // tap. Once set, moved stays true until the next ACTION_DOWN.
                if (Math.abs(dx) + Math.abs(dy) > ScreenTools.instance(getContext()).dip2px(5)) {
                    moved = true;
                }
                // The button follows the finger even below the threshold.
                setTranslationX(startX + dx);
                setTranslationY(startY + dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && link != null) {
                    ActivityManager.getInstance().startActivity(getContext(), link);
                }
                return true;
            // Every event is consumed; ACTION_CANCEL does nothing, so no tap fires for it.
            default:
                return true;
        }
    }
}
