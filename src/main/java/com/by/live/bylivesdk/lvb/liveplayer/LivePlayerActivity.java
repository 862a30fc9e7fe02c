/*
 * Shows one live room, chosen by the stream_id extra. The header is first filled from the room
 * list passed in, then the goods and online users for that stream are loaded, and then the room is
 * entered through intoLive. The intoLive answer refreshes the header and starts FLV playback. The
 * TXLivePlayer is created before intoLive is asked, since its answer uses the player, and
 * onDestroy stops the player and leaves the room. That answer can arrive after the page is gone,
 * so the success path checks isDestroyed before it touches views or the player.
 */
package com.by.live.bylivesdk.lvb.liveplayer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.live.bylivesdk.R;
import com.by.live.bylivesdk.activity.ByLiveBaseActivity;
import com.by.live.bylivesdk.adapter.CustomGoodListAdapter;
import com.by.live.bylivesdk.adapter.OnLineUserListAdapter;
import com.by.live.bylivesdk.service.LiveGoodService;
import com.by.live.bylivesdk.service.LiveHostService;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 直播间：进入直播间，播放直播流，列出直播间的在线用户和商品；离开页面时退出直播间
 */
public class LivePlayerActivity extends ByLiveBaseActivity {
    /**
     * Backing lists held by the two adapters; the listeners built by fillList for each list and
     * adapter pair write into them.
     */
    private final ArrayList goods = new ArrayList();
    private final ArrayList users = new ArrayList();
    private TXLivePlayer livePlayer;
    private String streamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        streamId = getIntent().getStringExtra("stream_id");
        findViewById(R.id.live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // videolist is the room list from the opening page, used so the header shows before
        // intoLive answers. The loop does not stop at a match, so every room with this stream_id
        // is shown in turn and with duplicates the last one wins.
        ArrayList rooms = (ArrayList) getIntent().getSerializableExtra("videolist");
        if (rooms != null) {
            for (Object room : rooms) {
                if (streamId.equals(String.valueOf(((HashMap) room).get("stream_id")))) {
                    showRoom((HashMap) room);
                }
            }
        }
        // Created before intoLive is called, because its success callback starts playback on this
        // player.
        livePlayer = new TXLivePlayer(this);
        livePlayer.setPlayerView((TXCloudVideoView) findViewById(R.id.live_video_view));
        CustomGoodListAdapter adapter = new CustomGoodListAdapter(this, goods);
        RecyclerView list = findViewById(R.id.live_goods_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        LiveGoodService.getInstance(this).getLiveGoodsList(streamId, fillList(goods, adapter));
        OnLineUserListAdapter userAdapter = new OnLineUserListAdapter(this, users);
        RecyclerView userList = findViewById(R.id.live_online_list);
        userList.setLayoutManager(new LinearLayoutManager(this));
        userList.setAdapter(userAdapter);
        LiveHostService.getInstance(this).getOnlineUserList(streamId, fillList(users, userAdapter));
        LiveHostService.getInstance(this).intoLive(streamId, new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {//已离开直播间：播放器已停，不再开播
                            return;
                        }
                        // data holds the room as entered, and its values replace any header first
                        // filled from videolist.
                        HashMap room = (HashMap) result.get("data");
                        showRoom(room);
                        //播放成功后不再显示封面
                        if (livePlayer.startPlay(String.valueOf(room.get("play_url")), TXLivePlayer.PLAY_TYPE_LIVE_FLV) == 0) {
                            findViewById(R.id.live_cover).setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                showFail(result);
            }
        });
    }

    /**
     * Fills the header from a room map. A missing key shows as the text "null" through
     * String.valueOf, and online_num 126 shows as "126 观看". The cover image stays visible until
     * startPlay returns 0.
     */
    private void showRoom(HashMap room) {
        ((TextView) findViewById(R.id.live_host_name)).setText(String.valueOf(room.get("nickname")));
        ((TextView) findViewById(R.id.live_online_num)).setText(room.get("online_num") + " 观看");
        ((TextView) findViewById(R.id.live_slogan)).setText(String.valueOf(room.get("slogan")));
        Glide.with(this).load(String.valueOf(room.get("avatar"))).into((ImageView) findViewById(R.id.live_host_avatar));
        Glide.with(this).load(String.valueOf(room.get("image"))).into((ImageView) findViewById(R.id.live_cover));
    }

    @Override
    protected void onDestroy() {
        // Playback stops before the room is left. Leaving is sent with a null listener, so its
        // result is never read.
        livePlayer.stopPlay(true);
        LiveHostService.getInstance(this).leaveLive(streamId, null);
        super.onDestroy();
    }
}
