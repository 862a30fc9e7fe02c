// Stand-in for the APICloud engine's com.uzmap.pkg.support.util.StringUtil, which no registry serves.
// decode() decodes nothing: it returns an empty string for any input, so the texts EventTracker hides stay hidden
// (and its tracker has no address to send to).
package com.uzmap.pkg.support.util;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String decode(String encoded) {
        return "";
    }
}
