/*
 * Formats price strings with BigDecimal and returns the input unchanged when it is not a number;
 * null stays null.
 */
package com.by.yuquan.base;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示
 */
public class PriceUtils {

    /**
     * 保留两位小数（四舍五入），如 3.3000002 -> 3.30；不是数字时原样返回
     */
    public static String keepTwo(String price) {
        try {
            // HALF_UP rounds 2.345 to 2.35 and 2.344 to 2.34.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

    /**
     * 去掉小数末尾的 0，如 12.50 -> 12.5，9.00 -> 9；不是数字时原样返回
     */
    public static String RemoveZero(String price) {
        try {
            BigDecimal value = new BigDecimal(price.trim()).stripTrailingZeros();
            // Zero in any form, such as 0.00, is returned as plain "0".
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (Exception e) {
            return price;
        }
    }
}
