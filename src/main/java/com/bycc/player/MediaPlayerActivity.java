/*
 * Activity that plays the video whose address arrives in the intent extra url, titled by the extra
 * title, in a JzvdStd view and starts playback at once. The lifecycle overrides hand back, pause,
 * resume and destroy to Jzvd's static methods so playback follows the activity.
 */
package com.bycc.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.by.yuquan.app.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 视频播放页：播放 intent 传入的 url（标题为 title），由 jzvd 播放器播放
 */
public class MediaPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        JzvdStd player = findViewById(R.id.media_player);
        String title = getIntent().getStringExtra("title");
        // A missing title extra becomes an empty string before it reaches the player.
        player.setUp(getIntent().getStringExtra("url"), title == null ? "" : title);
        player.startVideo();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
