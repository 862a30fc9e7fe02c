/*
 * Drives the invite screen opened from the my page for one user: it waits until the code and
 * download link are rendered and checks one poster is listed, then presses copy code, copy link
 * and share poster in turn. After each press it reads the system clipboard or the latest toast,
 * and the half-second pauses keep every press outside the click throttle.
 */
package com.by.yuquan.app.myselft.invitation;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.myselft.MyPage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 邀请好友 from the my page: the user's invite code, link and posters, copied, and a share that needs WeChat. */
@RunWith(RobolectricTestRunner.class)
public class InvitationFragmentTest extends BackendTest {

    @Test
    public void showsTheUsersCodeLinkAndPostersAndCopiesThem() {
        Screens screens = new Screens();
        tap(MyPage.open(screens, backend, "13800000002"), "邀请好友");
        Activity invite = screens.open();
        assertEquals(InvitationActivity.class, invite.getClass());
        // The label, the code and the link are joined by newlines in one text block, so the code
        // shown must equal the one in the link's query.
        assertTrue(settleUntil(() -> texts(invite).contains("我的邀请码：UQ1002\nhttp://127.0.0.1:18080/api/w1/share/download?code=UQ1002\n"), 5000));
        assertEquals(1, ((RecyclerView) invite.findViewById(R.id.invite_poster_list)).getAdapter().getItemCount());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);

        tap(invite, "复制邀请码");
        // The link check below reads the same primary clip, so it passes only if the second copy
        // replaced this one.
        assertEquals("UQ1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        settle(500); // one click each half second (ClickUtils)
        tap(invite, "复制邀请链接");
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/share/download?code=UQ1002"));
        settle(500);
        tap(invite, "分享海报");
        // With no WeChat app in the test environment, sharing is expected to end at the
        // not-installed toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
