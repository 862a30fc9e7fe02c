package com.by.yuquan.app;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.settleUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.by.yuquan.app.login.MyLoginSelectFragment;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import backend.Backend;

/**
 * The app's back stack as the system keeps it: a started screen covers (pauses, stops, hides) the one below; a finished
 * one is destroyed and the one below comes back (restarted, resumed, its window shown again). With a service call's
 * answer, and a login as the login screen makes it.
 */
public final class Screens {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** The app started from the launcher, the agreement accepted and the guide skipped: the main tabs. */
    public Activity launch() {
        stack.push(Robolectric.buildActivity(WelComeActivity.class).setup());
        assertTrue(settleUntil(() -> dialog() != null, 10000));
        dialog().findViewById(R.id.dialog_submit).performClick();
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
        below.pause();
        stack.push(next.setup());
        below.stop();
        below.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
        if (below.get().isFinishing()) {
            stack.remove(below);
            below.destroy();
        }
        return next.get();
    }

    /** Closes the finished screens on top; returns the one then shown. */
    public Activity back() {
        while (top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
            top().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        }
        return top();
    }

    /** Makes a service call and waits for its answer, success or failure (an empty map for none). */
    public static HashMap answer(Consumer<OnLoadListener<HashMap>> call) {
        AtomicReference<HashMap> answer = new AtomicReference<>();
        call.accept(new OnLoadListener<HashMap>() {
            public void success(HashMap map) { answer.set(map); }
            public void fail(HashMap map) { answer.set(map == null ? new HashMap() : map); }
        });
        assertTrue(settleUntil(() -> answer.get() != null, 5000));
        return answer.get();
    }

    /** Logs in by SMS code through LoginService as the login screen calls it, and stores the user as it does. */
    public static HashMap logIn(Backend backend, String mobile) {
        Context app = RuntimeEnvironment.getApplication();
        answer(l -> LoginService.getInstance(app).getSmsCodeV2(mobile, null, l));
        HashMap login = answer(l -> LoginService.getInstance(app).myMobileLogin(mobile, backend.smsCode(mobile), "", "86", l));
        MyLoginSelectFragment.saveLoginInfo(app, (HashMap) login.get("data"));
        return login;
    }
}
