/*
 * Drives GroupMemberRemoveLayout inside a bare activity. open creates a group with three accounts
 * in the IM group manager and hands the layout a GroupInfo listing the same members. The tests
 * then click member check boxes, press the title bar's right title and check the group manager's
 * member list, the latest toast and whether the activity finishes. Each test instance uses a group
 * id made unique with System.nanoTime, so groups created by other tests don't mix in. contacts and
 * contact reach into the view tree the layout builds, so they depend on its structure.
 */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Removing members of a group (owner 1000_1001, 小明 1000_1002, 小红 1000_1003) through GroupMemberRemoveLayout. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberRemoveLayoutTest {
    private final String group = "group" + System.nanoTime();
    private Activity activity;
    private GroupMemberRemoveLayout layout;

    private static GroupMemberInfo member(String account, String name) {
        GroupMemberInfo member = new GroupMemberInfo();
        member.setAccount(account);
        member.setNameCard(name);
        return member;
    }

    /** the members as the app gives them (no member type: the list doesn't mark the owner, so the owner is listed) */
    private void open() {
        // The group has to exist in the group manager before the layout acts on it; the assertions
        // read the remaining members from there.
        TIMGroupManager.getInstance().createGroup(group, Arrays.asList("1000_1001", "1000_1002", "1000_1003"));
        GroupInfo info = new GroupInfo();
        info.setId(group);
        info.getMemberDetails().addAll(Arrays.asList(member("1000_1001", "群主"), member("1000_1002", "小明"), member("1000_1003", "小红")));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new GroupMemberRemoveLayout(activity);
        activity.setContentView(layout);
        layout.setParentLayout(activity);
        layout.setDataSource(info);
        // Idling the main looper runs the work posted while the layout was set up, so the list's
        // rows exist before contact asks for their view holders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView contacts() {
        // The RecyclerView is taken as the first child of the view with id
        // group_modify_member_list, not found by an id of its own.
        return (RecyclerView) ((ViewGroup) layout.findViewById(R.id.group_modify_member_list)).getChildAt(0);
    }

    private CheckBox contact(int position) {
        // Each row's item view is expected to be the CheckBox itself;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the call
        // on it would then throw.
        return (CheckBox) contacts().findViewHolderForAdapterPosition(position).itemView;
    }

    private void done() {
        // The right title acts as the confirm button; idling afterwards runs what the click posted
        // to the main looper before the assertions look.
        layout.getTitleBar().getRightTitle().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uncheckedMemberIsRemovedFromTheGroup() {
        open();
        // The title counts checked members: all three start checked, and clicking row 2 unchecks
        // account 1000_1003, the only one that done then removes.
        assertEquals("完成(3)", layout.getTitleBar().getRightTitle().getText().toString());
        contact(2).performClick();
        assertEquals("完成(2)", layout.getTitleBar().getRightTitle().getText().toString());
        done();

        assertEquals(Arrays.asList("1000_1001", "1000_1002"), TIMGroupManager.getInstance().getGroupMembers(group));
        assertEquals("删除成员成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recheckedMemberStaysAndSearchNarrowsTheList() {
        open();
        assertEquals(3, contacts().getAdapter().getItemCount());
        // Clicking the same row twice unchecks and rechecks it, so done removes nobody and the
        // group keeps three members.
        contact(1).performClick();
        contact(1).performClick();
        done();
        assertEquals(3, TIMGroupManager.getInstance().getGroupMembers(group).size());

        ((EditText) layout.findViewById(R.id.edit_search_contact)).setText("小红");
        assertEquals(1, contacts().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.clear_edit_layout).getVisibility());
    }

    @Test
    public void ownerCannotBeRemoved() {
        open();
        // Row 0 is account 1000_1001, the owner in this group; unchecking it is expected to end in
        // the failure toast with all three members still present.
        contact(0).performClick();
        done();
        assertEquals("删除失败，不能删除自己", ShadowToast.getTextOfLatestToast());
        assertEquals(3, TIMGroupManager.getInstance().getGroupMembers(group).size());
    }
}
