/*
 * Subclass of the cn.jzvd JzvdStd player with two calls that show or hide its start button,
 * toggling the play icon without touching playback state.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 抖券视频的播放器：页面暂停时显示播放按钮（暂停图），回来时隐藏
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPauseImg() {
        startButton.setVisibility(View.VISIBLE);
    }

    public void hidePauseImg() {
        // INVISIBLE rather than GONE keeps the button's layout space.
        startButton.setVisibility(View.INVISIBLE);
    }
}
