/*
 * Turns a decimal yuan amount string into Chinese uppercase financial text. trans scales the
 * amount to whole fen, then walks the digits left to right, pairing each with NUMBERS and a
 * positional UNIT, dropping zeros and emitting a single 零 between non-zero groups. format
 * post-processes trans's output, adding 零 after 万 (or 亿) when the ten-thousands digit is zero but
 * the thousands digit is not.
 */
package org.velvania.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额工具 | 钱数转换类 | 转换金额到圆整 | double型金额转化成字符串显示
 */
 public class MoneyUtil {

	private static final String[] NUMBERS = { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖" };
	/**
	 * Indexed from the right end of the fen digit string: 0 is 分, 1 is 角, 2 is 元, 3 is 拾; its 20
	 * entries bound the accepted length.
	 */
	private static final String UNIT[] = { "分", "角", "元", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "万", "兆", "拾", "佰", "仟", "万" };

	/**
	 * 金额的转换
	 * 
	 * @param moneyTable 金额，单位元
	 * @return 大写金额
	 */
	public static String format(String moneyTable) {
		String moneyStr = trans(moneyTable);
		StringBuffer moneyStrBuff = new StringBuffer(moneyStr);
		if (-1 != moneyTable.indexOf(".")) {
			moneyTable = moneyTable.substring(0, moneyTable.indexOf("."));
		}

		// 万位为0而千位不为0时，在万这个位置后添加一个“零”
		int len = moneyTable.length();
		if (len >= 6) {
			// For len integer digits, len-4 is the thousands digit and len-5 the ten-thousands
			// digit, e.g. "100001000" has len 9, charAt(5)='1' and charAt(4)='0'.
			char highBit = moneyTable.charAt(len - 4);
			char preHighBit = moneyTable.charAt(len - 5);
			if ('0' != highBit && '0' == preHighBit) {
				System.out.println("insert zero");
				int wanPos = moneyStrBuff.indexOf("万");
				if (wanPos == -1) {
					// 万这一段全为0时不写“万”，“零”跟在“亿”后
					wanPos = moneyStrBuff.indexOf("亿");
				}
				moneyStrBuff.insert(wanPos + 1, "零");
			}
		}

		return moneyStrBuff.toString();
	}

	public static String trans(String money) {
		String unSignedMoney = money;
		boolean isNegative = false;
		// 处理负数
		if (money.startsWith("-")) {
			isNegative = true;
			unSignedMoney = money.substring(1);
		}

		// step 1.乘以100，去除小数点
		String amount = new BigDecimal(unSignedMoney).multiply(new BigDecimal(100)).toString();
		if (amount.indexOf(".") != -1) {
			amount = amount.substring(0, amount.indexOf("."));
		}
		if ("0".equals(amount)) {
			return "零元整";
		}
		int len = amount.length();
		boolean isBlankFen = true;
		// Trailing "00" means no 角 or 分, so 整 is appended; "12.30" gives "1230" and gets no 整.
		if (amount.endsWith("00")) {
			isBlankFen = false;
		}

		// step 2.进行规则检查
		if (len > 20) {
			throw new RuntimeException("数据的整数部分长度不能超过18位。");
		}

		// step 3.逐个取数、转换、上送
		StringBuffer sb = new StringBuffer();
		int zeroSeq = 0;
		int zeroCnt = 0;
		boolean isHasBigUnitYuan = false;
		for (int i = 0; i < len; i++) {
			int numIdx = Integer.parseInt(amount.substring(i, i + 1));
			String num = NUMBERS[numIdx];
			String unit = UNIT[len - i - 1];
			boolean isBigUnit = false;
			if ("元万亿兆".indexOf(unit) != -1) {
				isBigUnit = true;
			}

			// This flag records whether a non-zero digit has appeared since the last big unit (元,
			// 万, 亿, 兆).
			if (isHasBigUnitYuan == false && numIdx == 0) {
				isHasBigUnitYuan = false;
			} else {
				isHasBigUnitYuan = true;
			}

			// 非零直接转
			if (numIdx != 0) {
				String zero = "";
				if (zeroSeq != 0) {
					zero = "零";
				}
				num = zero + num + unit;
			} else {
				// 为0时，只在前面遇到过非零的大单位处保留单位
				if (isHasBigUnitYuan && isBigUnit) {
					num = unit;
				} else {
					// 元位保留单位
					if (i == len - 3) {
						num = unit;
					} else {
						num = "";
					}
				}
			}
			sb.append(num);

			// 遇到大单位，则复位
			if (isBigUnit) {
				isHasBigUnitYuan = false;
			}

			// zeroSeq marks a pending 零 before the next non-zero digit; the first zero at a big
			// unit clears it, so no 零 follows directly after that unit.
			if (numIdx == 0) {
				if (isBigUnit && ++zeroCnt <= 1) {
					zeroSeq = 0;
				} else {
					zeroSeq = 1;
				}
			} else {
				zeroSeq = 0;
				zeroCnt = 0;
			}
		}

		if (isBlankFen) {
			if (isNegative) {
				return "负" + sb.toString();
			} else {
				return sb.toString();
			}
		} else {
			if (isNegative) {
				return "负" + sb.append("整").toString();
			} else {
				return sb.append("整").toString();
			}
		}
	}

	/**
	 * 用DecimalFormat格式化double类型数字
	 * 格式化为0.00的字符串形式
	 * @param dl
	 * @return String
	 */
	public static String formatDouble(double dl) {
		DecimalFormat nf = new DecimalFormat("0.00");
		// Two fixed decimals, e.g. 3.14159 gives "3.14"; DecimalFormat rounds HALF_EVEN by
		// default.
		nf.format(dl);
		return nf.format(dl);
	}

	/**
	 * 判断是否为分 - 没有小数点
	 * @param strAmount
	 * @return
	 */
	@Deprecated
	public static boolean isFen(String strAmount) {
		boolean bool = false;
		try {
			// True for any string Long.parseLong accepts, negatives included; decimals, blanks and
			// null give false.
			Long.parseLong(strAmount);
			bool = true;
		} catch (NumberFormatException e) {
			bool = false;
		}
		return bool;
	}

	public static void main(String args[]) {
		try {
			System.out.println(MoneyUtil.format("100000101"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
