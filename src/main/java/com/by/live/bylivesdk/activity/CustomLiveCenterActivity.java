/*
 * Builds the live center screen from two intent extras. uid decides whose rooms and replays are
 * listed and whether the host strip appears. livehost switches the replay list to the caller's own
 * replays, with long-press delete. Each section sets up a RecyclerView through initList and then
 * asks LiveHostService to load it through fillList. The three final lists are handed to their
 * adapters by reference and are only cleared and refilled in place.
 */
package com.by.live.bylivesdk.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.by.live.bylivesdk.R;
import com.by.live.bylivesdk.adapter.CustomLiveHistoryListAdapter;
import com.by.live.bylivesdk.adapter.CustomLiveRoomListAdapter;
import com.by.live.bylivesdk.adapter.HostListAdapter;
import com.by.live.bylivesdk.adapter.SearchLiveRoomListAdapter;
import com.by.live.bylivesdk.service.LiveHostService;

import java.util.ArrayList;

/**
 * 直播中心：主播、正在直播的直播间和直播回放。
 * 带 uid 时是该主播的主页（不列主播）；livehost 为 true 时是主播自己的主页，回放长按可删除
 */
public class CustomLiveCenterActivity extends ByLiveBaseActivity {
    private final ArrayList hosts = new ArrayList();
    private final ArrayList rooms = new ArrayList();
    private final ArrayList videos = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_live_center);
        // uid is null when the extra is absent. LiveHostService.params drops empty values, so the
        // calls below then send no uid at all.
        String uid = getIntent().getStringExtra("uid");
        boolean livehost = getIntent().getBooleanExtra("livehost", false);
        ((TextView) findViewById(R.id.live_center_title)).setText(livehost ? "我的直播" : TextUtils.isEmpty(uid) ? "直播中心" : "主播主页");
        findViewById(R.id.live_center_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LiveHostService service = LiveHostService.getInstance(this);

        // The rooms list is loaded in every mode. With no uid the request carries no uid
        // parameter.
        CustomLiveRoomListAdapter roomAdapter = new CustomLiveRoomListAdapter(this, rooms);
        roomAdapter.setGride(true);
        initList(R.id.live_room_list, roomAdapter, false);
        service.getLiveList(uid, fillList(rooms, roomAdapter));

        // The host strip is loaded only on the general center. On a host's page the whole layout
        // is hidden and hosts stays empty.
        if (TextUtils.isEmpty(uid)) {
            HostListAdapter hostAdapter = new HostListAdapter(this, hosts);
            initList(R.id.live_host_list, hostAdapter, true);
            service.getHostList(fillList(hosts, hostAdapter));
        } else {
            findViewById(R.id.live_host_layout).setVisibility(View.GONE);
        }

        // livehost takes precedence for replays: when it is true, uid is not used for them and
        // getHostVideoList fetches the caller's own replays.
        if (livehost) {
            final SearchLiveRoomListAdapter videoAdapter = new SearchLiveRoomListAdapter(this, videos);
            videoAdapter.setGride(true);
            // A long press asks for confirmation first. del runs only from the positive button,
            // with the position the adapter reported.
            videoAdapter.setLongClickLisenter(new SearchLiveRoomListAdapter.LongClickLisenter() {
                @Override
                public void LongClickLisenter(final int childNumber) {
                    new AlertDialog.Builder(CustomLiveCenterActivity.this).setMessage("删除这个直播回放？").setNegativeButton("取消", null)
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    videoAdapter.del(childNumber);
                                }
                            }).show();
                }
            });
            initList(R.id.live_history_list, videoAdapter, false);
            service.getHostVideoList(fillList(videos, videoAdapter));
        } else {
            // Other viewers get the history adapter, which is also given uid. Replays are
            // requested by uid, or for all hosts when uid is empty.
            CustomLiveHistoryListAdapter videoAdapter = new CustomLiveHistoryListAdapter(this, videos);
            videoAdapter.setGride(true);
            videoAdapter.setUid(uid);
            initList(R.id.live_history_list, videoAdapter, false);
            service.getVideoList(uid, fillList(videos, videoAdapter));
        }
    }

    /**
     * One helper serves all three lists, so they share the layout manager and nested-scrolling
     * setup. Only the orientation differs: the host strip is horizontal, the others are vertical.
     */
    private void initList(int id, RecyclerView.Adapter adapter, boolean horizontal) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }
}
