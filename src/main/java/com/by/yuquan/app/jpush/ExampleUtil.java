/*
 * Checks a tag or alias against a whitelist pattern; null and empty strings are both rejected.
 */
package com.by.yuquan.app.jpush;

import java.util.regex.Pattern;

/**
 * 极光推送的 tag、alias 校验：只允许字母、数字、下划线、汉字和 @!#$&*+=.|
 */
public class ExampleUtil {

    /**
     * The trailing + needs at least one character, which is why an empty string fails.
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }
}
