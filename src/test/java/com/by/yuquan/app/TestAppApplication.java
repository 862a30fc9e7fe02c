package com.by.yuquan.app;

import android.support.v4.content.FileProvider;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app's own AppApplication, as the tests' host. Robolectric makes a new application for every test in one
 * process, while a device makes one per process; so Glide's once-per-process view tag is cleared first, and
 * ButterKnife's click debounce, which a click at the very end of an earlier test leaves switched off, and
 * FileProvider's roots, which it read from an earlier test's storage folders.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        try {
            // Glide's static tag fields: the boolean one is set back to false and the other to
            // null.
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
            }
            // Switched back on so the first click of this test is not dropped.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            // Cleared so FileProvider reads its roots again from this test's storage folders.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The resets come before the app's own start-up, so it starts from cleared state.
        super.onCreate();
    }
}
