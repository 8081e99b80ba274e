/*
 * Builds random numeric strings: a zero-padded six-digit value, optionally prefixed by
 * System.nanoTime.
 */
package org.velvania.common.util;

import java.util.concurrent.ThreadLocalRandom;

/**
 * 随机工具类 | 随机取值串
 * 
 */
 public class RandomUtil {

	/**
	 * 只取6位
	 * @return 字符串
	 */
	public static String fixedLength() {
		// nextInt(999999) gives 0..999998, padded with zeros, e.g. 42 gives "000042".
		int val = ThreadLocalRandom.current().nextInt(999999);
		return String.format("%6s", val).replace(' ', '0');
	}

	/**
	 * 生产long数字串：纳秒时间加6位随机数
	 */
	public static String generateLong() {
		long now = System.nanoTime();
		return now + fixedLength();
	}

	public static void main(String[] args) {

	}

}
