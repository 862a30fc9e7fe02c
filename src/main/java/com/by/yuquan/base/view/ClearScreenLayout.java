/*
 * Frame layout that slides a registered set of child views sideways off screen and back with a
 * horizontal drag. onInterceptTouchEvent claims a gesture only when it is mostly horizontal and
 * points the way that would toggle the current state; onTouchEvent then moves every registered
 * view with the finger, and on release either toggles cleared, animating to the far edge or to 0
 * and notifying the listener, or animates back. translation and animator are shared by dragging
 * and animation.
 */
package com.by.yuquan.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 滑动清屏：朝设定方向横滑超过三分之一宽度，把登记的视图移出屏幕（onCleared）；反向横滑移回（onRestored）
 */
public class ClearScreenLayout extends FrameLayout {

    public enum SlideDirection {LEFT, RIGHT}

    private final List<View> clearViews = new ArrayList<>();
    private final int touchSlop;
    private SlideDirection direction = SlideDirection.RIGHT;
    private OnSlideClearListener listener;
    private boolean cleared;
    private boolean dragging;
    private float downX, downY;
    /**
     * Current horizontal offset of all registered views, between 0 and a full width on the set
     * side (negative for LEFT).
     */
    private float translation;
    private ValueAnimator animator;

    public ClearScreenLayout(Context context) {
        this(context, null);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addClearViews(View... views) {
        Collections.addAll(clearViews, views);
    }

    public int getClearViewSize() {
        return clearViews.size();
    }

    public void setSlideDirection(SlideDirection direction) {
        this.direction = direction;
    }

    public void setOnSlideListener(OnSlideClearListener listener) {
        this.listener = listener;
    }

    public void restoreWithAnim() {
        cleared = false;
        animateTo(0);
    }

    private int sign() {
        return direction == SlideDirection.LEFT ? -1 : 1;
    }

    /** 这次横滑是否朝当前可以切换的方向：未清屏时朝设定方向，已清屏时反向 */
    private boolean towardToggle(float dx) {
        // With RIGHT set (sign 1), before clearing only dx > 0 counts, and after clearing only dx
        // < 0.
        return cleared ? dx * sign() < 0 : dx * sign() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Claims the gesture only past the touch slop, more horizontal than vertical, and
                // toward the toggle direction, so vertical scrolling in children keeps working.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && towardToggle(dx)) {
                    dragging = true;
                }
                break;
        }
        // With no registered views nothing is ever intercepted.
        return dragging && !clearViews.isEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (clearViews.isEmpty()) {
            return false;
        }
        int width = getWidth();
        // Offset the views rest at when the drag starts: 0, or a full width on the set side when
        // cleared.
        float base = cleared ? sign() * width : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && towardToggle(dx)) {
                    dragging = true;
                }
                if (dragging) {
                    float t = base + dx;
                    // Clamps to the span between 0 and a full width on the set side; with RIGHT,
                    // width 1080 and cleared, a drag of -200 gives 880 and +100 stays at 1080.
                    setClearTranslation(sign() > 0 ? Math.max(0, Math.min(width, t)) : Math.min(0, Math.max(-width, t)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                dragging = false;
                // Toggles only past a third of the width; with width 900 the views must move more
                // than 300 from base, otherwise they slide back.
                if (Math.abs(translation - base) > width / 3f) {
                    cleared = !cleared;
                    // The listener fires right away, while the slide is still animating.
                    animateTo(cleared ? sign() * width : 0);
                    if (listener != null) {
                        if (cleared) {
                            listener.onCleared();
                        } else {
                            listener.onRestored();
                        }
                    }
                } else {
                    animateTo(base);
                }
                return true;
        }
        return false;
    }

    private void setClearTranslation(float t) {
        translation = t;
        for (View view : clearViews) {
            view.setTranslationX(t);
        }
    }

    private void animateTo(float to) {
        // Cancelling the previous animator keeps two animations from writing translation at once;
        // the new one starts from wherever the views are now.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(translation, to).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setClearTranslation((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public interface OnSlideClearListener {
        void onCleared();

        void onRestored();
    }
}
