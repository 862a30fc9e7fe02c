/*
 * Exercises AppStorage after AppConfig.init has been given the application, which setUp does
 * before each test. The first test covers typed key-value puts and gets, key removal, and a saved
 * login that is cleared and then restored. The second stores three tasks and reads them back by
 * skip type, by the big-pack flag and only while a task is not complete.
 */
package com.fenneLin.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenneLin.adMgr.MTaskItem;
import com.fenneLin.app.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStorageTest {

    @Before
    public void setUp() {
        AppConfig.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesAndTheSavedLoginSurviveARestore() {
        AppStorage.putString("s", "v");
        AppStorage.putLong("l", 9L);
        AppStorage.saveUserInfo(42, "tok", "name", "shown", "img", true);
        // clearUserInfo followed by restoreUserInfo is expected to bring back the user saved just
        // before: id 42, the token and the login flag.
        AppStorage.clearUserInfo();
        AppStorage.restoreUserInfo();

        assertEquals("v", AppStorage.getString("s", null));
        assertEquals(9L, AppStorage.getLong("l", 0));
        assertEquals(42, AppStorage.getUserInfo().getUserId());
        assertEquals("tok", AppStorage.getUserInfo().getToken());
        assertTrue(AppStorage.getUserInfo().isLogin());
        // After removeKeys, getString returns the default passed to it, which shows the key is
        // gone.
        AppStorage.removeKeys("s");
        assertEquals("gone", AppStorage.getString("s", "gone"));
    }

    @Test
    public void tasksAreReadBackByKindAndUntilComplete() {
        MTaskItem video = task(1, 1, 2, 5, 0);
        // Tasks 1 and 3 have skip type 1, task 2 has skip type 2, and only task 3 has bigPack 1.
        AppStorage.saveTaskItems(Arrays.asList(video, task(2, 2, 1, 1, 0), task(3, 1, 1, 3, 1)));

        // getTaskItem is asked by skip type: type 1 is expected to give task 1, not the big-pack
        // task 3 that shares the type.
        MTaskItem read = AppStorage.getTaskItem(1);
        assertEquals(1, read.getTaskId());
        assertEquals("task1", read.getName());
        assertEquals(2, read.getTaskCount());
        assertEquals(2, AppStorage.getTaskItem(2).getTaskId());
        assertEquals(3, AppStorage.getBigPackTask().getTaskId());
        // The expected pair is taskCount and totalTaskCount of task 1, here 2 and 5.
        assertArrayEquals(new int[]{2, 5}, AppStorage.getTaskCounts());

        read.setComplete(1);
        // Once task 1 is stored as complete, type 1 is expected to give null, so the big-pack task
        // 3 is not returned in its place, and type 0 is expected to give task 2.
        AppStorage.updateTaskItem(read);
        assertNull(AppStorage.getTaskItem(1));
        assertEquals(2, AppStorage.getTaskItem(0).getTaskId());
    }

    /**
     * The name is "task" plus the id, which is what the first assertions read back as "task1".
     */
    private static MTaskItem task(long taskId, int skipType, int count, int total, int bigPack) {
        MTaskItem item = new MTaskItem();
        item.setTaskId(taskId);
        item.setName("task" + taskId);
        item.setSkipType(skipType);
        item.setTaskCount(count);
        item.setTotalTaskCount(total);
        item.setBigPack(bigPack);
        return item;
    }
}
