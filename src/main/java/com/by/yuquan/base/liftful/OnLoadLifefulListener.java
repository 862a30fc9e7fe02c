/*
 * Wraps an OnLoadListener and forwards success and fail only while the page it was bound to is
 * still usable. The page is held weakly and checked at delivery time: a Fragment is reduced to its
 * Activity unless detached, and an Activity counts as gone once finishing or destroyed.
 */
package com.by.yuquan.base.liftful;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * 绑定页面生命周期的回调：页面（Activity/Fragment）已销毁时不再回调
 */
public class OnLoadLifefulListener<T> implements OnLoadListener<T> {

    private final OnLoadListener<T> listener;
    /**
     * Weak, so a pending load doesn't keep a closed page in memory.
     */
    private final WeakReference<Object> lifeful;
    private final boolean bound;

    public OnLoadLifefulListener(OnLoadListener<T> listener, Object lifeful) {
        this.listener = listener;
        this.lifeful = new WeakReference<>(lifeful);
        // With a null owner the wrapper forwards every callback as long as the listener is
        // non-null.
        this.bound = lifeful != null;
    }

    @Override
    public void success(T t) {
        if (isAlive()) {
            listener.success(t);
        }
    }

    @Override
    public void fail(T t) {
        if (isAlive()) {
            listener.fail(t);
        }
    }

    private boolean isAlive() {
        if (listener == null) {
            return false;
        }
        if (!bound) {
            return true;
        }
        Object owner = lifeful.get();
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            owner = fragment.isDetached() ? null : fragment.getActivity();
        }
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any other owner type counts as alive until collected; a collected owner reads as null
        // and the callback is dropped.
        return owner != null;
    }
}
