/*
 * Simulates one tap by sending a down event and an up event at (x, y) through the activity's
 * dispatchTouchEvent.
 */
package com.by.yuquan.app.base.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * 模拟一次点击：在页面布局完成后，于屏幕坐标 (x, y) 处按下并抬起
 */
public class AutoTouch {

    public void autoClickPos(final Activity activity, final float x, final float y) {
        if (activity == null) {
            return;
        }
        // Posting to the decor view runs the tap on the UI thread after the pending layout pass.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                long downTime = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
                // Both events share downTime so that they form one gesture; recycle then returns
                // them to the event pool.
                MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
                activity.dispatchTouchEvent(down);
                activity.dispatchTouchEvent(up);
                down.recycle();
                up.recycle();
            }
        });
    }
}
