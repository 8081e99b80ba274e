/*
 * Formats doubles as plain decimal text through BigDecimal with half-up rounding, never in
 * scientific notation; BigDecimal.valueOf takes the double's shortest decimal form, so 2.675 at
 * two digits gives 2.68.
 */
package com.elrazo.hz.hm.utils;

import java.math.BigDecimal;

/**
 * 金额格式化：四舍五入，不分组
 */
public class NumberFormatUtils {

    /** value / divisor，保留 digits 位小数，如 (12345, 100, 2) 为 "123.45" */
    public static String getDivFormat(double value, double divisor, int digits) {
        // A divisor of 0 throws ArithmeticException.
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 保留 digits 位小数，如 (5, 2) 为 "5.00" */
    public static String getFormatNumber(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 取整，如 1234.0 为 "1234" */
    public static String getFormatNumberWithNoDigital(double value) {
        return getFormatNumber(value, 0);
    }
}
