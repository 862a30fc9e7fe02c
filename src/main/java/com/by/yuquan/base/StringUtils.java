/*
 * Treats null, blank text and the exact text "null" as empty; " null " with spaces around it is
 * not empty.
 */
package com.by.yuquan.base;

public class StringUtils {

    /**
     * null、空白或 "null" 视为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}
