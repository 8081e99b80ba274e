/*
 * Multiplies and divides doubles through BigDecimal built from their decimal text, then converts
 * the result back to double.
 */
package com.elrazo.hz.hm.utils;

import java.math.BigDecimal;

/**
 * 以十进制计算，避免二进制浮点的误差，如 0.29 * 100 为 29.0
 */
public class OperationUtils {

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** 保留十位小数 */
    public static double div(double v1, double v2) {
        // A zero divisor throws ArithmeticException; 1 / 3 gives 0.3333333333.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
