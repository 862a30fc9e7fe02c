/*
 * Runs the launch sequence in Robolectric with native graphics at a fixed phone size. After
 * starting the backend through AppRun, it waits for the agreement dialog, accepts it, skips the
 * guide and waits for the main screen's texts, passing each screen's decor view to show. The
 * backend is stopped in finally, so a failed wait or click does not leave it running.
 */
package examples;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.R;
import com.by.yuquan.app.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Backend;

/**
 * Starts the app as a user would: the launcher screen against the backend stand-in, the agreement accepted, the guide
 * skipped, then the main tabs. Prints what each screen shows and draws it to target/app-start-*.png.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = AppRun.backend();
        try {
            Activity screen = Robolectric.buildActivity(WelComeActivity.class).setup().get();
            // settleUntil keeps running the main looper until a dialog is showing, with 10000 as
            // its limit.
            settleUntil(() -> dialog() != null, 10000);
            show("agreement", dialog().getWindow().getDecorView());
            dialog().findViewById(R.id.dialog_submit).performClick();
            // next is given the current screen and returns the activity it started, here the guide
            // screen.
            screen = next(screen);
            show("guide", screen.getWindow().getDecorView());
            screen.findViewById(R.id.guide_skip).performClick();
            Activity main = next(screen);
            // The main screen counts as loaded once its texts contain 券后.
            settleUntil(() -> texts(main).contains("券后"), 10000);
            show("main", main.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name + "\n" + texts(root));
        // The bitmap takes the root's laid-out size, so the view must already be measured and laid
        // out; a width or height of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist;
        // the name gives one PNG per screen.
        try (FileOutputStream out = new FileOutputStream("target/app-start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
