/*
 * Plays a replay video in a JzvdStd player and lists the goods returned with that video in a
 * horizontal RecyclerView below it. The cover image, view count, video id, uid and live type come
 * from intent extras. The video address and goods arrive later from LiveHostService.getVideoUrl.
 * The result is applied on the UI thread, and the destroyed flag keeps it away from the player
 * once the activity has gone. Back presses, pause and destroy are passed on to Jzvd's static
 * controls.
 */
package com.by.live.bylivesdk.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.live.bylivesdk.R;
import com.by.live.bylivesdk.adapter.HistoryGoodListAdapter;
import com.by.live.bylivesdk.service.LiveHostService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 直播回放：jzvd 播放器播放回放视频，下面是回放里讲解过的商品
 */
public class VodPlayerActivity extends ByLiveBaseActivity {
    private final ArrayList goods = new ArrayList();
    /**
     * Set in onDestroy before the player is released, and read by the success callback so that a
     * late response does not set up or start a released player.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_player);
        final JzvdStd player = findViewById(R.id.vod_player);
        Glide.with(this).load(getIntent().getStringExtra("imgurl")).into(player.thumbImageView);
        ((TextView) findViewById(R.id.vod_look_number)).setText(getIntent().getStringExtra("look_number") + " 观看");
        // The adapter shares the goods list itself, so the list is refreshed by clearing and
        // refilling it and then calling notifyDataSetChanged.
        final HistoryGoodListAdapter adapter = new HistoryGoodListAdapter(this, goods);
        RecyclerView list = findViewById(R.id.vod_goods_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        LiveHostService.getInstance(this).getVideoUrl(getIntent().getStringExtra("video_id"), getIntent().getStringExtra("uid"),
                getIntent().getStringExtra("livetype"), new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked inside the posted runnable rather than before posting,
                                // since the activity can be destroyed between the two.
                                if (destroyed) return;
                                HashMap data = (HashMap) result.get("data");
                                player.setUp(String.valueOf(data.get("video_url")), String.valueOf(data.get("slogan")));
                                player.startVideo();
                                goods.clear();
                                // When "goods" is missing or is not an ArrayList, the list stays
                                // empty instead of failing the cast.
                                if (data.get("goods") instanceof ArrayList) {
                                    goods.addAll((ArrayList) data.get("goods"));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void fail(HashMap result) {
                        showFail(result);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the key itself, such as leaving full
        // screen; only otherwise does the activity close.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the playing video when the page leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
