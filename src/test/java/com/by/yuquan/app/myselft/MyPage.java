package com.by.yuquan.app.myselft;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.Screens;

import backend.Backend;

/** The my page of a logged-in user, reached as the user does (the app started, the 我的 tab), and taps on what a screen shows. */
public final class MyPage {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private MyPage() {
    }

    /** Logs the user in, starts the app and opens the 我的 tab with the user's figures. */
    public static Activity open(Screens screens, Backend backend, String mobile) {
        AppRun.logIn(backend, mobile);
        Activity main = screens.launch();
        tap(main, "我的");
        // 累计订单 shows once the user's figures have loaded from the backend.
        assertTrue(settleUntil(() -> texts(main).contains("累计订单"), 5000));
        settle(500); // one click each half second (ClickUtils)
        return main;
    }

    /** Clicks what shows the text (a goods title may start with its platform's image), or the clickable view holding it. */
    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** The same inside one part of a screen (the home goods list, not the seckill above it that may show the same goods). */
    public static void tap(View part, String text) {
        // If no visible view shows the text, find returns null and the loop below then fails with
        // a NullPointerException.
        View view = find(part, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View root, String text) {
        // Hidden and gone subtrees are skipped, so text kept in an invisible view is never tapped.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The object replacement character left where an image span sits is dropped first, so a
        // title that starts with a platform image still matches its plain text.
        if (root instanceof TextView && ((TextView) root).getText().toString().replace("\uFFFC", "").equals(text)) return root;
        // Depth first and in child order, so the first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
