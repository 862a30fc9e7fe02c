/*
 * Puts three typed values into AppStorage and reads them back, then saves one task and reads it
 * through getTaskItem and getTaskCounts. Everything is printed rather than asserted.
 */
package examples;

import com.fenneLin.adMgr.MTaskItem;
import com.fenneLin.app.AppConfig;
import com.fenneLin.data.AppStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

// The fenneLin ad manager's part as host: it gives AppConfig the app's context, then stores and reads back
// values and a task through AppStorage.
@RunWith(RobolectricTestRunner.class)
public class FenneLinExamples {

    @Test
    public void appStorageKeepsValuesAndATask() {
        AppConfig.init(RuntimeEnvironment.getApplication());

        AppStorage.putString("channel", "example");
        AppStorage.putInt("launches", 3);
        AppStorage.putBoolean("agreed", true);
        System.out.println("values: channel=" + AppStorage.getString("channel", null) + " launches="
                + AppStorage.getInt("launches", 0) + " agreed=" + AppStorage.getBoolean("agreed", false));

        MTaskItem task = new MTaskItem();
        task.setTaskId(101);
        task.setName("看视频领金币");
        task.setLinkUrl("https://example.com/task/101");
        task.setSkipType(1);
        task.setTaskCount(2);
        task.setTotalTaskCount(5);
        task.setCoinRewardCount(50);
        task.setAdDuration(15);
        // saveTaskItems takes a list, so the single task is wrapped in a one-element list.
        AppStorage.saveTaskItems(Collections.singletonList(task));

        // The task's skip type is 1, so getTaskItem(1) is the call that returns it; getId is never
        // set here, so what it prints comes from storage or the default.
        MTaskItem read = AppStorage.getTaskItem(1);
        System.out.println("task: id " + read.getId() + ", taskId " + read.getTaskId() + ", " + read.getName() + ", "
                + read.getLinkUrl() + ", " + read.getTaskCount() + "/" + read.getTotalTaskCount() + " left, "
                + read.getCoinRewardCount() + " coins, " + read.getAdDuration() + "s ad");
        // For this task, with count 2 and total 5, the pair prints as [2, 5].
        System.out.println("task counts (left, total): " + Arrays.toString(AppStorage.getTaskCounts()));
    }
}
