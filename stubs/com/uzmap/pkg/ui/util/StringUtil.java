// Stand-in for the APICloud engine's com.uzmap.pkg.ui.util.StringUtil, which no registry serves.
package com.uzmap.pkg.ui.util;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
