package com.by.yuquan.app.base.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.by.yuquan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogChoiceTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> reported = new ArrayList<>();

    @Test
    public void groupDialogReportsTheChosenGroupIdAsTheServerSentIt() {
        ArrayList<HashMap<String, Object>> groups = new ArrayList<>();
        for (Object[] g : new Object[][]{{12.0, "一群"}, {"a7", "二群"}}) {
            HashMap<String, Object> group = new HashMap<>();
            group.put("id", g[0]);
            group.put("name", g[1]);
            groups.add(group);
        }
        ShareAutoSelectGroupDialog dialog = new ShareAutoSelectGroupDialog(activity, R.style.dialog, groups,
                (d, confirm, groupId) -> reported.add(confirm + ":" + groupId));
        dialog.findViewById(R.id.dialog_submit).performClick();
        RadioGroup list = dialog.findViewById(R.id.group_list);
        list.check(list.getChildAt(1).getId());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertEquals(Arrays.asList("true:12", "false:a7"), reported);
    }

    @Test
    public void transactionPasswordIsReportedOnceSixDigitsAreIn() {
        TransactionPwdDialog dialog = new TransactionPwdDialog(activity, R.style.common_dialog, "提现", "10",
                (d, confirm, password) -> reported.add(password));
        EditText input = dialog.findViewById(R.id.dialog_input);
        input.setText("12345");
        assertEquals(0, reported.size());
        input.append("6");
        assertEquals(Arrays.asList("123456"), reported);
    }
}
