/*
 * Checks mainland mobile numbers after trimming spaces; null returns false.
 */
package com.by.yuquan.base;

public class PhoneUtil {

    /**
     * 大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.trim().matches("1[3-9]\\d{9}");
    }
}
