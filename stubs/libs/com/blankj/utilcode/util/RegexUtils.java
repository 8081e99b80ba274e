/*
 * Stand-in for the unserved utilcode library (com.blankj:utilcode): a small working replacement
 * with only the members this project calls, written from its callers.
 */
package com.blankj.utilcode.util;

public final class RegexUtils {
    private RegexUtils() {
    }

    /** Chinese characters only, at least one. */
    public static boolean isZh(CharSequence input) {
        return input != null && input.toString().matches("^[\\u4E00-\\u9FA5]+$");
    }

    /** An 18-character ID number: area, a birth date, sequence and check character. */
    public static boolean isIDCard18(CharSequence input) {
        return input != null && input.toString().matches("^[1-9]\\d{5}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    }
}
