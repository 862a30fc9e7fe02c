package com.by.yuquan.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.login.MyLoginSelectFragment;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;

/**
 * Runs the app as a user would, under Robolectric: the backend stand-in on the port the manifest's BASEURL names,
 * the main looper run while the network answers, the screens the app starts, the texts a screen shows.
 */
public final class AppRun {

    private AppRun() {
    }

    /** The backend stand-in, fresh from its data file, where the app's Url points (the manifest's BASEURL); waits while another test run on this machine holds its port. */
    public static Backend backend() throws Exception {
        Backend backend;
        // Retries the bind every 500 ms, at most 601 times: about 300 s before the BindException
        // is rethrown.
        for (int i = 0; ; i++) {
            try {
                // Port 18080 must be the one BASEURL names. Each start reloads the data file, so
                // every test begins from the same data.
                backend = new Backend(Paths.get("stubs/backend/data.json")).start(18080);
                break;
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(500);
            }
        }
        // BASEURL stays empty until the application has read it, so requests made before then
        // would have no base.
        settleUntil(() -> !Url.getInstance().BASEURL.isEmpty(), 5000); // AppApplication reads it on its own thread
        return backend;
    }

    /** Makes a service call and waits for its answer, success or failure (an empty map for none). */
    public static HashMap answer(Consumer<OnLoadListener<HashMap>> call) {
        // Either callback sets the reference. A null failure map becomes an empty one, so a
        // non-null value always ends the wait.
        AtomicReference<HashMap> answer = new AtomicReference<>();
        call.accept(new OnLoadListener<HashMap>() {
            public void success(HashMap map) { answer.set(map); }
            public void fail(HashMap map) { answer.set(map == null ? new HashMap() : map); }
        });
        // Fails the test if no answer arrives within 5 s.
        assertTrue(settleUntil(() -> answer.get() != null, 5000));
        return answer.get();
    }

    /** Logs in by SMS code through LoginService as the login screen calls it, and stores the user as it does. */
    public static HashMap logIn(Backend backend, String mobile) {
        Context app = RuntimeEnvironment.getApplication();
        // The code is asked for first, so that backend.smsCode(mobile) has one for this number.
        answer(l -> LoginService.getInstance(app).getSmsCodeV2(mobile, null, l));
        HashMap login = answer(l -> LoginService.getInstance(app).myMobileLogin(mobile, backend.smsCode(mobile), "", "86", l));
        // Stores the answer's "data" map as the logged-in user.
        MyLoginSelectFragment.saveLoginInfo(app, (HashMap) login.get("data"));
        return login;
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads), at most maxMs. */
    public static boolean settleUntil(BooleanSupplier condition, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (true) {
            // Callbacks posted to the main looper from other threads run only while it is idled
            // here, so the condition is checked after each run.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            // The condition is checked before the deadline is, so even with maxMs 0 it is checked
            // once.
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for ms. */
    public static void settle(long ms) {
        // A never-true condition keeps the looper running for the full time.
        settleUntil(() -> false, ms);
    }

    /** The next screen the activity started, created and shown as the system would; null if none. */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            // Built with the started intent so its extras reach the screen; setup runs create,
            // start and resume and shows it.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog on screen, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; only a showing one counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts a screen shows, one a line, in layout order. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first visible view showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals also matches styled (non-String) texts. The search is depth-first, so the
        // first match in layout order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
