/*
 * Tracks whether the app is in the foreground by counting activities that are started but not yet
 * stopped, through Application lifecycle callbacks. onFront fires when the count goes from 0 to 1,
 * and onBack when it drops back to 0. Call register before any activity starts, or those already
 * started are missing from the count.
 */
package com.by.yuquan.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 前后台监听：第一个页面可见时 onFront，最后一个页面不可见时 onBack
 */
public class AppFrontBackHelper {

    private OnAppStatusListener listener;
    /**
     * During a switch between activities, the new one starts before the old one stops, so the
     * count goes 1 → 2 → 1 and no onBack fires.
     */
    private int activityStartCount;

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            if (activityStartCount == 1 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            if (activityStartCount == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
