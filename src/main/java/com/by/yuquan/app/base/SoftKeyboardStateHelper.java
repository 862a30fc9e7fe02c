/*
 * Infers whether the soft keyboard is open from the global layouts of an activity's root view. It
 * compares the window's visible frame with the root view's height. It registers itself in the
 * constructor and notifies listeners only when the inferred state flips.
 */
package com.by.yuquan.app.base;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 根据根布局可见区域的变化判断软键盘的弹出与收起
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    /**
     * Starts false, so a first layout with the keyboard already up reports it as opened.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = activityRootView.getRootView().getHeight() - r.height();
        // 可见区域比整屏少了 1/4 以上，认为键盘弹出
        boolean opened = heightDiff > activityRootView.getRootView().getHeight() / 4;
        // Further layouts in the same state are ignored, so listeners get one call per change, in
        // the order they were added.
        if (opened == isSoftKeyboardOpened) return;
        isSoftKeyboardOpened = opened;
        for (SoftKeyboardStateListener listener : listeners) {
            if (opened) listener.onSoftKeyboardOpened(heightDiff);
            else listener.onSoftKeyboardClosed();
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
