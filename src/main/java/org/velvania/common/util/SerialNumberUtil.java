/*
 * Static format checks for mobile numbers, passport numbers, 18-character ID numbers and bank card
 * numbers. The first two are single regular-expression matches. The ID check uses a weighted sum
 * of the first 17 digits. The card check recomputes a Luhn digit over all but the last character
 * through bankCardCheckCode and compares it with the final character. Null input throws rather
 * than returning false.
 */
package org.velvania.common.util;

import java.util.regex.Pattern;

/**
 * 证件号码验证
 */
public class SerialNumberUtil {

	/**
	 * 手机号码验证
	 * 
	 * @param mobile
	 * @return boolean
	 */
	public static boolean isMobile(String mobile) {
		String regex = "^[1][34578][0-9]{9}$"; // 验证手机号
		// matches() requires the whole string to fit, so only 11-digit strings starting with 1 and
		// then 3, 4, 5, 7 or 8 pass; the pattern is compiled anew on every call.
		return Pattern.compile(regex).matcher(mobile).matches();
	}

	/**
	 * 护照号码验证
	 * 
	 * @param passport
	 * @return boolean
	 */
	public static boolean isPassport(String passport) {
		// Because matches() must cover the entire input, each alternative is effectively anchored
		// even though ^ and $ sit only on the first and last branch.
		String regex = "^1[45][0-9]{7}|G[0-9]{8}|P[0-9]{7}|S[0-9]{7,8}|D[0-9]+$"; // 验证护照号码
		return Pattern.compile(regex).matcher(passport).matches();
	}

	/**
	 * 身份证验证 (18位的身份证验证)
	 * 
	 * @param peopleId
	 *            18位身份证号码
	 * @return boolean
	 */
	public static boolean isPeopleId(String peopleId) {
		boolean result = true;
		// Null input throws here; any length other than 18 fails before any digit is parsed.
		if (18 != peopleId.length()) {
			return false;
		}
		// 将字符全部转换为大写
		peopleId = peopleId.toUpperCase();

		// 18位身份证的验证（有检验位的验证）
		// 加权因子：7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2
		// 检验码:1 0 X 9 8 7 6 5 4 3 2
		Integer[] coefficient = new Integer[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		String[] checkCode = new String[] { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };

		int checkSum = 0;
		for (int i = 0; i < 17; i++) {
			// Each of the first 17 characters must be a digit; a non-digit throws
			// NumberFormatException rather than returning false.
			int peopleIdSum = Integer.parseInt(peopleId.substring(i, i + 1));
			checkSum += peopleIdSum * coefficient[i];
		}

		// The sum modulo 11 selects the expected last character, e.g. a weighted sum of 189 gives
		// 189 % 11 = 2 and so "X"; the earlier upper-casing lets a lowercase x match.
		if (!peopleId.substring(17).equals(checkCode[checkSum % 11])) {
			result = false;
		}

		return result;
	}

	/**
	 * 银行卡号码验证
	 * 
	 * @param cardid
	 * @return boolean
	 */
	public static boolean bankCardVld(String cardid) {
		if (cardid.length() < 15 || cardid.length() > 19) {
			return false;
		}

		// The payload is everything except the last character, so the computed digit is compared
		// with the card's own final digit.
		char bit = bankCardCheckCode(cardid.substring(0, cardid.length() - 1));
		if (bit == 'N') {
			return false;
		}
		return cardid.charAt(cardid.length() - 1) == bit;
	}

	/**
	 * 按Luhn算法计算银行卡校验位
	 * 
	 * @param cardid 不含校验位的卡号
	 * @return char 校验位，非数字时返回N
	 */
	public static char bankCardCheckCode(String cardid) {
		if (cardid == null || cardid.trim().length() == 0 || !cardid.matches("\\d+")) {
			// 如果传的不是数据返回N
			return 'N';
		}

		char[] chs = cardid.trim().toCharArray();
		int luhmSum = 0;

		// j counts from the rightmost payload digit; even j positions are doubled because the
		// check digit will sit to their right, and k/10 + k%10 sums the digits of the product,
		// e.g. 8 gives 16 and then 7.
		for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
			int k = chs[i] - '0';
			if (j % 2 == 0) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			luhmSum += k;

		}
		// For payload "7992739871" the doubled digits sum to 28 and the others to 39; 67 % 10 = 7,
		// so the check digit is '3'.
		return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');

	}
	
}
