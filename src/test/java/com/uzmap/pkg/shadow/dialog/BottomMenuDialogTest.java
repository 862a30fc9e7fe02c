/*
 * Checks the position numbers BottomMenuDialog passes to onItemClick, which the subclass stores in
 * picked. With a header and two items, the header is expected as 1, the items as 2 and 3 and the
 * cancel message as 4. The same numbers are expected when the dialog is cancelled and when the
 * same data was set twice.
 */
package com.uzmap.pkg.shadow.dialog;

import static examples.UzmapExamples.settle;
import static examples.UzmapExamples.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import com.uzmap.pkg.uzcore.uzmodule.ModuleParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuDialogTest {

    private int picked;

    private BottomMenuDialog open() throws Exception {
        return open(1);
    }

    /** The menu with its data set this many times (a refresh sets the same data again). */
    private BottomMenuDialog open(int sets) throws Exception {
        // The anonymous subclass only records the position the dialog reports.
        BottomMenuDialog dialog = new BottomMenuDialog(Robolectric.buildActivity(Activity.class).setup().get()) {
            @Override
            public void onItemClick(DialogInterface d, int which) {
                picked = which;
            }
        };
        MenuData data = BottomMenuDialog.obtainData(new ModuleParams(new JSONObject(
                "{title:'标题', header:'删除', message:'算了', items:['拍照','相册']}")));
        // Setting the same data again must not add a second header; the last check of the first
        // test relies on this.
        for (int i = 0; i < sets; i++) dialog.setMenuData(data);
        dialog.show();
        settle();
        return dialog;
    }

    @Test
    public void reportsTheTappedItemCountingFromOneWithTheHeaderFirst() throws Exception {
        BottomMenuDialog dialog = open();
        tap(dialog.getWindow().getDecorView(), "相册");
        settle();
        // The second item is expected as 3, counting from 1 with the header first.
        assertEquals(3, picked);

        dialog = open();
        tap(dialog.getWindow().getDecorView(), "删除");
        settle();
        assertEquals(1, picked);

        dialog = open(2);
        tap(dialog.getWindow().getDecorView(), "相册");
        settle();
        assertEquals("one header after a refresh", 3, picked);
    }

    @Test
    public void cancelComesAfterAllItems() throws Exception {
        BottomMenuDialog dialog = open();
        tap(dialog.getWindow().getDecorView(), "算了");
        settle();
        assertEquals(4, picked);

        dialog = open();
        // Cancelling without a tap is expected to report the same 4 as tapping the cancel text.
        dialog.cancel();
        settle();
        assertEquals(4, picked);
    }
}
