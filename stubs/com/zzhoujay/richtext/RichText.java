// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: the app only asks it to set up its
// cache folder, which this makes (richText under the app's cache directory).
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }
}
