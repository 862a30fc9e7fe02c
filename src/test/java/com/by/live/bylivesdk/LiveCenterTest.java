/*
 * Robolectric tests of the live centre, a live room and a recorded show, answered by the backend
 * as the user setUp logs in. Pages are opened as app links through WebRun.open, or built directly
 * with Robolectric from an intent. await then waits until RecyclerView rows are bound before the
 * tests read their texts or click them. Each test also gets a fresh plain Activity that serves
 * only as the page opening the others.
 */
package com.by.live.bylivesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.by.live.bylivesdk.activity.CustomLiveCenterActivity;
import com.by.live.bylivesdk.activity.VodPlayerActivity;
import com.by.live.bylivesdk.lvb.liveplayer.LivePlayerActivity;
import com.by.live.bylivesdk.service.LiveHostService;
import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.webview.WebRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The live centre opened through ZhiboUtils, listing from the backend stand-in as host 1001 (优券小助手). */
@RunWith(RobolectricTestRunner.class)
public class LiveCenterTest extends BackendTest {
    private Context context;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Logged in before any page is built, so every page's requests carry this user.
        AppRun.logIn(backend, "13800000001");
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Waits up to ten seconds. Its result is ignored, so a timeout shows up as the next assertion
     * failing.
     */
    private static void await(BooleanSupplier done) {
        AppRun.settleUntil(done, 10000);
    }

    /**
     * Null until the row at that position is bound, which lets it serve as a wait condition.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** The live centre as a link in the app opens it: ActivityManager's "/zhibo" or "/livehost" route, through ZhiboUtils. */
    private CustomLiveCenterActivity openCentre(boolean livehost) {
        return (CustomLiveCenterActivity) WebRun.open(home, livehost ? "/livehost" : "/zhibo", null);
    }

    @Test
    public void liveRoomsListedInPairsAndOpened() throws Exception {
        CustomLiveCenterActivity centre = openCentre(false);
        RecyclerView rooms = centre.findViewById(R.id.live_room_list);
        await(() -> row(rooms, 1) != null);

        assertEquals(2, rooms.getAdapter().getItemCount()); // three rooms, two to a row
        assertEquals("夏季清凉好物，直播间专享券", text(row(rooms, 0), R.id.tv_tipdes_left));
        assertEquals("126 观看", text(row(rooms, 0), R.id.tv_looknum_left));
        assertEquals("居家日用囤货专场", text(row(rooms, 0), R.id.tv_tipdes_right));
        assertEquals("宝妈好物分享", text(row(rooms, 1), R.id.tv_tipdes_left));
        // The third room has no partner, so the second row's right half is INVISIBLE rather than
        // removed.
        assertEquals(View.INVISIBLE, row(rooms, 1).findViewById(R.id.search_result_right_layout).getVisibility());

        // The right half of the first row holds the second room, whose stream is 1000_1002.
        row(rooms, 0).findViewById(R.id.search_result_right_layout).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1000_1002", open.getStringExtra("stream_id"));
    }

    @Test
    public void liveRoomListsItsOnlineUsers() throws Exception {
        RecyclerView rooms = openCentre(false).findViewById(R.id.live_room_list);
        await(() -> row(rooms, 0) != null);
        row(rooms, 0).findViewById(R.id.search_result_left_layout).performClick();
        // The activity the click started from the centre, read through the list's own context.
        RecyclerView users = AppRun.next((Activity) rooms.getContext()).findViewById(R.id.live_online_list);
        await(() -> row(users, 1) != null);
        assertEquals("小明", text(row(users, 0), R.id.tv_online_nickname));
        assertEquals("小红", text(row(users, 1), R.id.tv_online_nickname));
    }

    @Test
    public void hostPageDeletesTheLongPressedShow() throws Exception {
        CustomLiveCenterActivity centre = openCentre(true);
        assertEquals(View.GONE, centre.findViewById(R.id.live_host_layout).getVisibility());
        RecyclerView shows = centre.findViewById(R.id.live_history_list);
        await(() -> row(shows, 1) != null);
        assertEquals("零食囤货回放", text(row(shows, 1), R.id.tv_tipdes_left)); // v1 v2 | v4

        // A long press on row 1's left half opens a confirm dialog, and its positive button
        // confirms the deletion.
        row(shows, 1).findViewById(R.id.search_result_left_layout).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList left = null;
        // Polls the host's list up to 40 times, 50 ms apart (about two seconds), until at most two
        // shows remain. If the count never drops, left keeps the last answer.
        for (int i = 0; i < 40 && (left == null || left.size() > 2); i++, Thread.sleep(50)) { // the deletion is sent in the background
            left = (ArrayList) AppRun.answer(l -> LiveHostService.getInstance(context).getHostVideoList(l)).get("data");
        }
        assertEquals(2, left.size());
        // The deleted show is gone, and v1 and v2 remain in their order.
        assertEquals("v1", ((HashMap) left.get(0)).get("id"));
        assertEquals("v2", ((HashMap) left.get(1)).get("id"));
    }

    @Test
    public void recordedShowOpensWithItsGoods() throws Exception {
        RecyclerView shows = openCentre(false).findViewById(R.id.live_history_list);
        await(() -> row(shows, 0) != null);
        // The right half of row 0 holds v2.
        row(shows, 0).findViewById(R.id.search_result_right_layout).performClick();
        Intent open = shadowOf((Activity) shows.getContext()).getNextStartedActivity();
        assertEquals("v2", open.getStringExtra("video_id"));

        // The player page is built from the captured intent, so it gets exactly the extras the
        // centre sent.
        VodPlayerActivity show = Robolectric.buildActivity(VodPlayerActivity.class, open).setup().get();
        RecyclerView goods = show.findViewById(R.id.vod_goods_list);
        await(() -> row(goods, 1) != null);
        assertEquals("华为手环8 NFC版", text(row(goods, 0), R.id.tv_goodname_living));
        assertEquals("230 观看", ((TextView) show.findViewById(R.id.vod_look_number)).getText().toString());
    }

    @Test
    public void liveRoomCountsTheViewerAndListsItsGoods() throws Exception {
        Intent intent = new Intent(context, LivePlayerActivity.class).putExtra("stream_id", "1000_1001");
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        RecyclerView goods = room.findViewById(R.id.live_goods_list);
        // No videolist extra is passed, so the header count comes only from intoLive's answer. The
        // wait covers both that count and the first goods row.
        await(() -> "127 观看".equals(((TextView) room.findViewById(R.id.live_online_num)).getText().toString()) && row(goods, 0) != null);

        assertEquals("127 观看", ((TextView) room.findViewById(R.id.live_online_num)).getText().toString());
        assertEquals(5, goods.getAdapter().getItemCount());
        assertEquals("券 ￥20", text(row(goods, 0), R.id.goods_coupon_money));
    }

    @Test
    public void liveRoomLeftBeforeItIsEnteredStaysClosed() {
        Intent intent = new Intent(context, LivePlayerActivity.class).putExtra("stream_id", "1000_1001");
        ActivityController<LivePlayerActivity> room;
        // Holding the backend's lock keeps the room's requests unanswered until after destroy, so
        // every answer arrives at a page already gone.
        synchronized (backend) { // the room's answers come after the user has left
            room = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
            room.pause().stop().destroy();
        }
        AppRun.settle(1000);
        // The name stays empty only if showRoom never ran: there is no videolist extra, and the
        // late intoLive answer stops at the isDestroyed check.
        assertEquals("the left room shown and played", "", text(room.get().getWindow().getDecorView(), R.id.live_host_name));
    }
}
