package com.by.yuquan.app;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.settleUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's back stack as the system keeps it: a started screen covers (pauses, stops, hides) the one below; a finished
 * one is destroyed and the one below comes back (restarted, resumed, its window shown again).
 */
public final class Screens {

    /**
     * The head of the deque is the top screen.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** The app started from the launcher, the agreement accepted and the guide skipped: the main tabs. */
    public Activity launch() {
        // Waits up to 10 s for the agreement dialog, which comes only once configuration is in.
        stack.push(Robolectric.buildActivity(WelComeActivity.class).setup());
        assertTrue(settleUntil(() -> dialog() != null, 10000));
        dialog().findViewById(R.id.dialog_submit).performClick();
        // Accepting starts the guide; skipping it starts the main tabs.
        open().findViewById(R.id.guide_skip).performClick();
        return open();
    }

    /** The screen on top. */
    public Activity top() {
        return stack.peek().get();
    }

    /** Opens the screen the top one started; null if it started none. */
    public Activity open() {
        Intent intent = Shadows.shadowOf(top()).getNextStartedActivity();
        if (intent == null) return null;
        ActivityController<? extends Activity> below = stack.peek(), next;
        try {
            next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Same order as the system uses: the screen below is paused before the new one is created,
        // and stopped after the new one is shown.
        below.pause();
        stack.push(next.setup());
        below.stop();
        // The hide is dispatched by hand so that views watching window visibility see it.
        below.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
        // A screen that finished itself when it started the next one (welcome, guide) leaves the
        // stack and is destroyed.
        if (below.get().isFinishing()) {
            stack.remove(below);
            below.destroy();
        }
        return next.get();
    }

    /** Closes the finished screens on top; returns the one then shown. */
    public Activity back() {
        // Closes every finished screen on top, so one call can go back several screens.
        while (top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            // This is the reverse of open: restart and resume come before the window is shown
            // again.
            stack.peek().restart().resume();
            top().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        }
        return top();
    }
}
