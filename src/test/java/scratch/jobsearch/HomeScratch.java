package scratch.jobsearch;

import static com.by.yuquan.app.AppRun.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.by.yuquan.app.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScratch {
    Backend backend;
    @Before public void setUp() throws Exception { backend = AppRun.backend(); }
    @After public void tearDown() { backend.stop(); }

    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/js-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    static Activity main() {
        long t = System.currentTimeMillis();
        Activity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        settleUntil(() -> dialog() != null, 10000);
        dialog().findViewById(R.id.dialog_submit).performClick();
        Activity guide = next(welcome);
        guide.findViewById(R.id.guide_skip).performClick();
        Activity main = next(guide);
        settleUntil(() -> texts(main).contains("券后"), 10000);
        System.out.println("START took " + (System.currentTimeMillis() - t));
        return main;
    }

    @Test public void home() throws Exception {
        Activity main = main();
        settle(1000);
        System.out.println("TEXTS:\n" + texts(main));
        shot(main, "home");
    }
}
