/*
 * Two string checks: a plain unsigned decimal pattern and a trimmed all-digits test.
 */
package org.velvania.common.util;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 数字工具
 * 
 * 
 */
 public class NumberUtil {

	/**
	 * 检查是否浮点型
	 * @param string
	 * @return
	 */
	public static boolean isFloat(String string) {
		// "3.5" matches, while "3", ".5" and "-3.5" do not.
		return Pattern.compile("[0-9]+(\\.)[0-9]+").matcher(string).matches();
	}

	/**
	 * 校验是否是数字
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// trimToNull turns blank input into null, which isNumeric rejects.
		return StringUtils.isNumeric(StringUtils.trimToNull(str));
	}
}
