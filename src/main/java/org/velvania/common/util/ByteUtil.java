/*
 * Static conversions between hex strings, byte arrays and per-character hex codes, plus
 * concatenation and slicing of byte arrays; there is no shared state.
 */
package org.velvania.common.util;

/**
 * 字节工具 | 字节工具类
 * 
 * 
 */
 public class ByteUtil {

	/**
	 * 转换Hex-String --> byte[]
	 * @param hexString
	 * @return byte[]
	 */
	public static byte[] hexToByte(String hexString) {
		// Odd-length input is left-padded, e.g. "abc" becomes "0abc" and yields {0x0A, 0xBC}.
		if (hexString.length() % 2 == 1) {
			hexString = "0" + hexString;
		}

		byte[] ret = new byte[hexString.length() / 2];
		for (int i = 0; i < hexString.length();) {
			// The index i/2 is evaluated before i += 2 inside substring advances i; a non-hex pair
			// throws NumberFormatException.
			ret[i / 2] = (byte) Integer.parseInt(hexString.substring(i, i += 2), 16);
		}
		return ret;
	}

	/**
	 * 转换byte[] --> Hex-String
	 * 
	 * @param b
	 * @return Hex-String
	 */
	public static String byteToHex(byte[] b) {
		if (b == null) { return ""; }
		StringBuilder hexString = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			// Negative bytes are shifted into 0..255, e.g. -1 becomes 255 and gives "FF"; single
			// digits are padded, so 10 gives "0A".
			int v = b[i] < 0 ? b[i] + 0x100 : b[i];
			String hex = Integer.toHexString(v);
			hex = hex.toUpperCase();
			if (hex.length() < 2) {
				hex = '0' + hex;
			}
			hexString.append(hex);
		}
		return hexString.toString();
	}

	/**
	 * 字符串逐字符转为两位十六进制码串
	 * 
	 * @param pSourStr
	 * @return
	 */
	public static String bcdToAsc(String pSourStr) {
		try {
			try {
				if (pSourStr != null) {
					StringBuffer lSbBuffer = new StringBuffer();
					int len = pSourStr.length();
					for (int i = 0; i < len; i++) {
						// Each char contributes its UTF-16 code in hex, e.g. 'a' is 0x61 and gives
						// "61", then goes through StringUtil.steadyLength with "0", 2 and "L".
						int lIntCurrent = pSourStr.charAt(i);
						String lHexStr = Integer.toHexString(lIntCurrent);
						lHexStr = StringUtil.steadyLength(lHexStr, "0", 2, "L");
						lSbBuffer.append(lHexStr);
					}
					return lSbBuffer.toString();
				} else {
					System.out.println("参数错误");
					System.out.println("p_SourStr: *" + pSourStr + "*");
				}
			} catch (Exception lEx) {
				lEx.printStackTrace();
			}
		} catch (Throwable t) {
		}
		// Reached for null input or after any exception, so callers get null in both cases.
		return null;
	}

	/**
	 * 合并字节数组
	 * @param others
	 * @return
	 */
	public static byte[] union(byte[]... others) {
		// Null arrays are skipped in both passes; the second pass copies each array at the running
		// offset.
		int size = 0;
		for (byte[] b : others) {
			if (b != null) {
				size += b.length;
			}
		}
		byte rs[] = new byte[size];
		size = 0;
		for (byte[] b : others) {
			if (b != null && b.length > 0) {
				System.arraycopy(b, 0, rs, size, b.length);
				size += b.length;
			}
		}
		return rs;
	}

	/**
	 * 截取部分字节
	 */
	public static byte[] sub(byte[] bs, int startIndex, int length) {
		// The call throws when fewer than length bytes remain after startIndex, e.g. a length of
		// 10, a start of 8 and a length of 3 give 2 < 3.
		if (bs.length - startIndex < length) { 
			throw new RuntimeException("Out of byte[], bs.length=" + bs.length + ", first=" + startIndex + ", length=" + length);
		}
		if (startIndex + length > bs.length) {
			length = bs.length - startIndex;
		}
		byte[] rs = new byte[length];
		System.arraycopy(bs, startIndex, rs, 0, length);
		return rs;
	}

	/**
	 * 工具测试
	 * @param args
	 */
	public static void main(String[] args) {
		byte[] bs = "helloworldhello".getBytes();
		System.out.println(ByteUtil.byteToHex(bs));
	}

}
