/*
 * Static helpers for turning lists, arrays and maps into strings, padding and truncating, checking
 * and formatting numbers, and converting money between fen and yuan. Other helpers spell amounts
 * in Chinese uppercase, build quoted SQL fragments and mask private strings. Most methods stand
 * alone. _fmtFen2Yuan finishes through formatPrice, fillString takes one of the FILL_TYPE values
 * as its direction, and main runs urlEncode. Several methods report bad input by printing to
 * standard output and returning an empty string instead of throwing.
 */
package org.velvania.common.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类StringUtil.java的实现描述：字符串工具类
 */
public class StringUtil {

	/**
	 * fillString compares its type argument with these three values; LEFT pads in front, BOTH
	 * alternates sides and anything else pads at the end.
	 */
	public static int FILL_TYPE_LEFT = 0;
	public static int FILL_TYPE_RIGHT = 1;
	public static int FILL_TYPE_BOTH = 2;

	private StringUtil() {
	}

	/**
	 * if string is numeric
	 * @param source
	 * @return
	 */
	public static boolean isNumeric(String source) {// 判断字符串是否为数字
		// "[0-9]*" also matches the empty string, so "" counts as numeric here (unlike isNumber);
		// null throws.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher matcher = pattern.matcher(source);
		if (!matcher.matches()) {
			return false;
		}
		return true;
	}

	public static char toLowerCaseForChar(char c) throws Exception {
		// Only ASCII A-Z is accepted; every other character, including an already lowercase
		// letter, throws a checked Exception.
		if (c >= 'A' && c <= 'Z') {
			return (char) (c - 'A' + 'a');
		} else {
			throw new Exception("[StringUtil][toLowerCaseForChar] 非字母");
		}
	}

	public static char toUpperCaseForChar(char c) throws Exception {
		if (c >= 'a' && c <= 'z') {
			return (char) (c - 'a' + 'A');
		} else {
			throw new Exception("[StringUtil][toUpperCaseForChar] 非字母");
		}
	}

	/**
	 * <p>用给定的分隔符将一个字符串转换成List,如果分隔符为空格（" "）则结果和没有传递分隔符时一致
	 * 
	 * @param strScoreAndGrade - 一个字符串
	 * @param delimiter - the delimiters
	 * @return List - a List
	 */
	public static List string2List(String strScoreAndGrade, String delimiter) {
		// 判断输入的字符串是否有效
		if (strScoreAndGrade == null || strScoreAndGrade.trim().equals("")) {
			// Null or blank input yields null, not an empty list.
			return null;
		}
		StringTokenizer st;
		/* 如果没有传入分隔符参数，则使用默认分隔符 */
		if (delimiter != null) {
			st = new StringTokenizer(strScoreAndGrade, delimiter);
		} else {
			// Without a delimiter StringTokenizer splits on space, tab, newline, carriage return
			// and form feed; runs of delimiters never produce empty tokens.
			st = new StringTokenizer(strScoreAndGrade);
		}
		/* 将分割的字符串放入List */
		List list = new ArrayList();
		while (st.hasMoreTokens()) {
			list.add(st.nextToken());
		}
		return list;
	}

	/**
	 * <p>用给定分隔符将一个List数据转成字符串
	 * @param list The List
	 * @param delimiter the delimiters
	 * @return String
	 */
	public static String list2String(List list, String delimiter) {
		if (list == null || list.size() <= 0)
			return "";
		StringBuffer strSerial = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			// Each element is trimmed; a null element throws NullPointerException.
			strSerial.append(list.get(i).toString().trim()).append(delimiter);
		}
		// The trailing delimiter is cut by its length, e.g. ["a","b"] with "," builds "a,b," and
		// returns "a,b"; delimiter must be non-null.
		return new StringBuffer(strSerial.substring(0, strSerial.length() - delimiter.length())).toString();
	}

	/**
	 * <p>例如：如果输入的List内容为 ["one","two","three"],则返回 "-one-two-three-"
	 * @param list The List
	 * @return String
	 */
	public static String list2HyphenStr(List list) {
		if (list == null || list.size() <= 0)
			return "";
		StringBuffer strSerial = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			// Only the first element adds the leading hyphen; every element adds a trailing one.
			if (i == 0) { // 第一个数字前减号
				strSerial.append("-");
			}
			strSerial.append(list.get(i).toString().trim()).append("-");
		}
		return strSerial.toString();
	}

	/*
	 * return string add quote.
	 */
	public static String dq(String strTarget) {
		if (strTarget == null)
			strTarget = "";
		// Null becomes "", so the result is two double quotes with nothing between them.
		return "\"" + strTarget + "\"";
	}

	/**
	  * 此方法返回一个具有依赖长度的字符串
	  * 
	  * @param strOriginal
	  *            原字符串
	  * @param strAddString
	  *            用于在左、右或两边进行填充的字符串
	  * @param nLeastLength
	  *            字符串要求达到的最小长度
	  * @param strFlag
	  *            L左、R右、M中间
	  * @return String : 原字符串的长度达到依赖的长度
	 */
	public static String steadyLength(String strOriginal,
			String strAddString, int nLeastLength, String strFlag) {
		if (strOriginal == null)
			strOriginal = "";
		if (strAddString == null)
			strAddString = "";
		if (strFlag == null)
			strFlag = "";
		// The deficit is measured in bytes of the platform default charset, and each loop pass
		// adds one whole strAddString, so multi-byte characters or a multi-character pad change
		// the final length. Example: "ab", "0", 5, "L" gives "000ab". An unknown flag returns the
		// input unchanged.
		int nLength = strOriginal.getBytes().length;
		// 当原字符串小于指定长度时，填充strAddString
		if (strFlag.equals("L")) { // 左加
			for (int i = 0; i < (nLeastLength - nLength); i++) {
				strOriginal = strAddString + strOriginal;
			}
		} else if (strFlag.equals("R")) { // 右加
			for (int i = 0; i < (nLeastLength - nLength); i++) {
				strOriginal += strAddString;
			}
		} else if (strFlag.equals("M")) { // 中间
			// For "M" half the deficit goes on each side and one more pad is added if still short:
			// "ab", "0", 5 gives "0ab0" and then "0ab00".
			for (int i = 0; i < ((nLeastLength - nLength) / 2); i++) {
				strOriginal = strAddString + strOriginal;
			}
			for (int i = 0; i < ((nLeastLength - nLength) / 2); i++) {
				strOriginal += strAddString;
			}
			if (strOriginal.length() < nLeastLength)
				strOriginal += strAddString;
		}
		return strOriginal;
	}
	
	/**
	 * 合并字符串数组
	 * 
	 * @param strArrayList 字符串数组List
	 * @return mergeData 合并后的字符串数组 
	 */
	public String[] mergeStringArray(List<String[]> strArrayList)
	{		
		List mergeData = new ArrayList(0);		
		for (String [] strArray : strArrayList) 
		{
			// Arrays are concatenated in list order; a null array in the list throws.
			mergeData.addAll(Arrays.asList(strArray));
		}
		String [] mergeStringArrays = new String[mergeData.size()];
		mergeStringArrays=(String [])mergeData.toArray(mergeStringArrays);
		System.out.println("|> merge size: "+mergeStringArrays.length);		
		return mergeStringArrays;
	}
	
	/**
	 * 验证单价
	 * @param strPrice
	 * @return
	 */
	public static boolean validatePrice(String strPrice) throws Exception {
		try {
			// The parse only validates; invalid input throws a checked Exception carrying the
			// parser message, so the method never returns false.
			new BigDecimal(strPrice.trim());
			return true;
		} catch (Exception e) {
			throw new Exception("[StringUtil][validatePrice] 非法单价 (" + e.getMessage() + ")");
		}

	}

	public static String rounding(String strPrice) {
		BigDecimal b = new BigDecimal(strPrice);
		// Rounds half-up to two places and then goes through double, so trailing zeros vanish:
		// "3.10" gives "3.1" and "2.005" gives "2.01".
		return String.valueOf(b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
	}
	public static String rounding2(String strPrice) {
		// ".##" allows no integer digits and at most two fraction digits, e.g. "0.456" formats as
		// ".46".
		DecimalFormat df = new DecimalFormat(".##");
		df.setRoundingMode(RoundingMode.HALF_UP);    
		return df.format(Double.valueOf(strPrice));
	}

	public static String double2String(Double str) {
		// "#" rounds to a whole number with DecimalFormat's default half-even mode, so 2.5 gives
		// "2" and 3.5 gives "4".
		NumberFormat nf = new DecimalFormat("#");
		return nf.format(str);
	}

	/**
	 * 公用格式化价格,将str转换为形如#.##的格式
	 * 
	 * @param strPrice
	 * @return
	 */
	public static String formatPrice(String strPrice) throws Exception {
		try {
			// Uses the default locale's separators; parse stops at the first character it cannot
			// read, so "12abc" becomes "12.00", and only input with no leading number throws.
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setGroupingUsed(false);
			nf.setMinimumFractionDigits(2);
			nf.setMaximumFractionDigits(2);
			return nf.format(nf.parse(strPrice.trim()).doubleValue());
		} catch (ParseException e) {
			throw new Exception("[StringUtil][formatPriceForDB] 解析strPrice失败 (" + e.getMessage() + ")");
		}

	}

	/**
	 * 将分单位(整数) fen 转换为元
	 * @param strMoney
	 * @return
	 */
	public static String _fmtFen2Yuan(String strMoney) throws Exception {
		BigDecimal bd;
		try {
			bd = new BigDecimal(strMoney);
		} catch (Exception e) {
			// Unparsable input returns null instead of throwing.
			return null;
		}
		// movePointLeft(2) divides by 100, e.g. "1234" becomes "12.34" and "5" becomes "0.05".
		// More than two fraction digits are truncated, not rounded, before formatPrice; a result
		// with no dot is returned as is.
		String money = bd.movePointLeft(2).toString();
		int posElite = money.indexOf(".");
		if (-1 != posElite) {
			String iPart = money.substring(0, posElite);
			String fPart = money.substring(posElite + 1, money.length());
			if (fPart.length() > 2) {
				fPart = fPart.substring(0, 2);
			}
			return formatPrice(iPart + "." + fPart);
		}
		return money;

	}

	/*
	 * translate fen to yuan.
	 */
	public static String fen2Yuan(String fen) {
		String yuan = "";
		// Only unsigned digit strings are converted, e.g. "150" gives "1.50"; anything else prints
		// a message and returns "", and null throws.
		if (Pattern.compile("[0-9]+").matcher(fen).matches()) {
			yuan = new BigDecimal(fen).divide(new BigDecimal(100)).setScale(2).toString();
		} else {
			System.out.println("|> [StringUtil][fen2Yuan] Input parameter is illegal.");
		}
		return yuan;
	}

	/**
	 * <p>
	 * 将list中的每一个数据放在两个单引号内，各个数据之间用","号隔开
	 * 
	 * 输入List.toString()的结果:
	 * [200410080000000082, 200404023000000042, 200409300000000782,
	 * 200410087000000290]
	 * 
	 * 输出结果:
	 * '200410080000000082','200404023000000042','200409300000000782',
	 * '200410087000000290'
	 * 
	 * @param list:存放String内容将要放入sql查询条件中
	 * @return String
	 */
	public static String getIdsForSql(List list) {
		StringBuffer strResult = new StringBuffer();
		String strSplitSign = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// Each trimmed element is wrapped in single quotes and joined by commas; a null or
				// empty list yields "''" so the fragment still holds one value.
				strSplitSign = (i == 0) ? "" : ",";
				strResult.append(strSplitSign).append("'").append(
						list.get(i).toString().trim()).append("'");
			}
		} else {
			strResult.append("''");
		}
		return strResult.toString();
	}

	/**
	 * Sql几个对应的字符串数组
	 * 
	 * List里面的数可以任意多(受内存限制)，程序自动将List里面的数按每组5000个
	 * 拆在几个字符串里面，
	 * 当需要将list里面的所有数放到sql语句中时，
	 * 只需要循环，一个句子for(int i=0;i<result.size();i++)
	 * 每次循环都使用不同的sql语句查询List里面对的应的数据
	 * 
	 * @param list
	 * @return List
	 */
	public static List<String> getIdsForSql2(List<String> list) {

		List<String> result = new ArrayList<String>();

		StringBuffer strResult = new StringBuffer();
		String strSplitSign = "";

		int batchSize = 5000;
		int batchFlag = -1;// 当前是第几组？

		if (list != null && list.size() > 0) {
			// Each pass covers one batch of 5000 starting at oL (start always equals oL), e.g.
			// 12001 ids give three strings for indexes 0-4999, 5000-9999 and 10000-12000.
			for (int oL = 0; oL < list.size(); oL = oL + batchSize) {
				batchFlag = batchFlag + 1;
				int start = batchFlag * batchSize;
				int end = start + batchSize - 1;
				if (end >= list.size()) {
					end = list.size() - 1;
				}

				strResult = new StringBuffer();

				for (int iL = start; iL <= end; iL++) {
					strSplitSign = (iL - start == 0) ? "" : ",";
					strResult.append(strSplitSign).append("'").append(
							list.get(iL).toString().trim()).append("'");
				}

				result.add(strResult.toString());
			}
		} else {
			result.add("''");
		}
		return result;
	}

	/**
	 * 用于字符串的运算[注意：由于BigDecimal提供运算的准确性，所有返回的字符串是小数的话会有多一点的小数位数]
	 * 如何使得BigDecimal运算保留两位小数呢？见示例。
	 * 
	 * 计算 7/2 注意结果是3.50，带了两位小数点
	 * 
	 * m = calculateString("7", "2", "/"); System.out.println("m:" + m);
	 * 
	 * @param firstData
	 * @param secondData
	 * @param calType=sum
	 *            或者+,表示运算为firstData+secondData
	 * @param calType=sub
	 *            或者-,表示运算为firstData-secondData
	 * @param calType=mul
	 *            或者*,表示运算为firstData*secondData
	 * @param calType=div
	 *            或者/,表示运算为firstData/secondData
	 * @return String
	 * @throw Exception
	 */
	public static String calculateString(String firstData, String secondData, String calType) throws Exception {

		String result = "";

		try {

			// Only the sum branch trims secondData. An unrecognised calType leaves result as "".
			// Errors such as division by zero are rethrown as a checked Exception.
			BigDecimal value1 = new BigDecimal(firstData.trim());
			if (calType.equalsIgnoreCase("sum") || calType.equals("+")) {
				// 加法
				result = value1.add(new BigDecimal(secondData.trim())).toString();
			}
			if (calType.equalsIgnoreCase("sub") || calType.equals("-")) {
				// 减法
				result = value1.subtract(new BigDecimal(secondData)).toString();
			}
			if (calType.equalsIgnoreCase("mul") || calType.equals("*")) {
				// 乘法
				result = value1.multiply(new BigDecimal(secondData)).toString();
			}
			if (calType.equalsIgnoreCase("div") || calType.equals("/")) {
				// 除法
				result = value1.divide(new BigDecimal(secondData), 2, BigDecimal.ROUND_HALF_UP).toString();
			}

		} catch (Exception e) {
			throw new Exception("[StringUtil][calculateString] 计算字符串异常 (" + e.getMessage() + ")");
		}

		return result;

	}

	/**
	 * 字符串保留几个小数位,直接通过字符串进行处理
	 * 
	 * @param strValue :
	 *            要计算的字符串
	 * @param nGKWS
	 *            :保留的小数点位数
	 * @return
	 */
	public static String round(String strValue, int nGKWS) {
		if (nGKWS < 0) {
			throw new IllegalArgumentException("[StringUtil][round] The scale must be a positive integer or zero.");
		}

		BigDecimal b1 = new BigDecimal(strValue.trim());
		BigDecimal b2 = new BigDecimal("1");
		// Dividing by one just applies the scale with half-up rounding: "2.345", 2 gives "2.35"
		// and "2", 2 gives "2.00".
		return b1.divide(b2, nGKWS, BigDecimal.ROUND_HALF_UP).toString();
	}

	public static String _yuan2Fen(String strPrice) throws Exception {
		try {
			BigDecimal b1 = new BigDecimal(strPrice.trim());
			BigDecimal b2 = new BigDecimal("100");
			// The product keeps the input scale and is not rounded to whole fen, so "1.5" gives
			// "150.0".
			return b1.multiply(b2).toString();
		} catch (Exception e) {
			throw new Exception("[StringUtil][yuan2Fen] 元to分异常 (" + e.getMessage() + ")");
		}

	}
	
	/*
	 * translate yuan to fen.
	 */
	public static String yuan2Fen(String yuan) throws Exception {
		String fen = "";
		// Commas are removed only for the pattern check; the pattern also accepts "", which then
		// fails to parse and throws. A sign or other character prints a message and returns "".
		if (Pattern.compile("[0-9]*(\\.?)[0-9]*").matcher(yuan.replaceAll(",", "")).matches()) {
			try {
				NumberFormat nf = NumberFormat.getInstance();
				// Parsing honours grouping, and the double product is formatted with no fraction
				// digits and no grouping, e.g. "1,234.56" gives "123456".
				double amount = nf.parse(yuan).doubleValue() * 100;
				nf.setGroupingUsed(false);
				nf.setMaximumFractionDigits(0);
				fen = nf.format(amount);
			} catch (ParseException e) {
				throw new Exception("|> [StringUtil][yuan2Fen] " + e.getMessage());
			}
		} else {
			System.out.println("|> [StringUtil][yuan2Fen] Input parameter is illegal.");
		}
		return fen;
	}

	/**
       * 将字符串money转成大写形式
       * 使用 0->零 1->壹 2->贰 3->叁 4->肆  5->伍  6->陆 7->柒 8->捌 9->玖
	     * @param money 金额字符串
	     */
		public static String lowerCase2UpperCase4Money(String money)
	{
			String result = new String();
			double _double=0;
			try{
				_double=new BigDecimal(money.trim()).doubleValue();
			}catch(Exception e)
			{throw new IllegalArgumentException("金额格式错误：" + money, e);}
			
			// Converts the absolute amount to whole fen, e.g. "100.5" becomes "10050"; the sign is
			// restored only at the end.
			String flagOne = Long.toString(Math.round(Math.abs(_double) * 100));
			int flagTwo = flagOne.length();
			int temp = 0;
			String databit = null;
			String number;
			// The amount is turned into whole fen, so each digit pairs with a unit counted from
			// the right: last digit 分, then 角, 元, 拾 and so on. The unit string has 15 entries, so
			// more than 15 fen digits throws StringIndexOutOfBoundsException. Unparsable input throws
			// IllegalArgumentException; a negative amount is written with a leading 负.
			boolean flag = false;

			// flag is true while the last thing written was 零, so a run of zeros adds at most one
			// 零. A zero in the 元 or 万 place still writes its unit (万 not after an empty 亿 group),
			// e.g. "100.5" gives "壹佰元零伍角整", "100000" gives "壹拾万元整" and "1.00" gives "壹元整"
			// after the trailing 零 is dropped.
			for (int i = 1; i <= flagTwo; i++)
			{
				temp = Integer.parseInt(flagOne.substring(i - 1, i));
				number = "零壹贰叁肆伍陆柒捌玖".substring(temp, temp + 1);
				// The unit is chosen by the digit's distance from the right end, so in "10050" the
				// first digit takes index 4, 佰.
				databit = "分角元拾佰仟万拾佰仟亿拾佰仟万".substring(flagTwo - i, flagTwo - i + 1);

				if (!flag && number.equals("零"))
				{
					if (databit.equals("元") || databit.equals("万"))
					{
						result += databit + "零";
						flag = true;
						continue;
					} else if (databit.equals("角"))
					{
						result += number;
						flag = true;
						continue;
					}else if(databit.equals("分")||databit.equals("角"))
					{
						continue;
					}
					else
				
					{
						result += number;
						flag = true;
						continue;
					}
				}

				else if (flag && number.equals("零"))
				{
					// && binds tighter than ||, so 元 always qualifies while 万 qualifies only when
					// the text does not end in "亿零"; the last 零 is then replaced by the unit
					// followed by 零.
					if (databit.equals("元") || databit.equals("万") && !result.endsWith("亿零"))
					{
						flag = true;
						int x = result.lastIndexOf("零");
						String prefix = result.substring(0, x);
						result = prefix + databit + "零";
					}

					continue;
				}

				else
				{
					result = result + number + databit;
					flag = false;
				}
			}
			if (result.endsWith("零"))
			{
				result = result.substring(0, result.lastIndexOf("零"));
			}
			// The sign is read from the parsed double, so a negative amount gains a leading 负
			// before the digits.
			result = (_double < 0 ? "负" : "") + result.concat("整");

			return result;

		}
	
	
	/**
	 *  模仿perl 中的join函数,将数组拼接成字符串                 
	 */
	public static String join(String str[], String delimiter) {

		String result = "";

		// A null or blank delimiter falls back to a comma; a null array returns "".
		if (delimiter == null || "".equals(delimiter.trim())) {
			delimiter = ",";
		}

		if (str != null) {

			for (int oL = 0; oL < str.length; oL++) {
				// Each element is trimmed; a null element throws.
				String temp = str[oL].toString().trim();

				result += (oL == 0) ? temp : delimiter + temp;

			}
		}

		return result;

	}

	/**
	 * 清除字符串中的所有空格
	 * 
	 * @param str
	 *            传入的字符串
	 * 
	 * @return 返回去除空格的字符串
	 */
	public static String clearBlank(String str) {
		String returnStr = "";
		if (str != null && !"".equals(str.trim())) {
			returnStr = str.trim();// 去掉左右空格
			// Only the ASCII space is removed; tabs and other whitespace inside the string remain.
			returnStr = returnStr.replaceAll(" ", "");
		}
		return returnStr;
	}

	public static String replaceBlank(String str) {
        // "\\s*" alone already matches every whitespace run, so replaceAll strips all whitespace;
        // null input throws.
        Pattern p = Pattern.compile( "\\s*|\t|\r|\n"); 
        Matcher m = p.matcher(str);
        return m.replaceAll(""); 
	}

	/* 显示大Map的内容.请使用Iterator不是太长的Map就不需要使用这个方法来了 */
	public static String showBigMap(Map<String, String> map) {

		Iterator<Entry<String, String>> it = map.entrySet().iterator();

		while (it.hasNext()) {

			Entry<String, String> e = it.next();

			// Output goes to standard output only; the method always returns "".
			System.out.println("key= " + e.getKey() + " and value= " + e.getValue());
		}

		return "";

	}

	/* 将map中的数据转换为字符串表现形式 */
	public static String map2String(Map<?,?> map) {

		if (map == null || map.size() <= 0) {
			// Null or empty maps return this literal message rather than an empty string.
			return "Map is empty.";
		}

		StringBuffer result = new StringBuffer();

		result.append(System.getProperty("line.separator"));

		Iterator<?> it = map.entrySet().iterator();

		while (it.hasNext()) {

			// Each entry becomes "[key ,value]" on its own line, after one leading line separator.
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();

			result.append("[");
			result.append(entry.getKey());
			result.append(" ,");
			result.append(entry.getValue());
			result.append("]");
			result.append(System.getProperty("line.separator"));

		}

		return result.toString();

	}

	/**
	 * 格式化显示List
	 * 
	 * @param list
	 *            要格式化的list
	 * @return String 格式化后的字符串
	 * @throws Exception
	 */
	public static String List2String(List list) throws Exception {
		StringBuffer strList = new StringBuffer();
		strList.append(System.getProperty("line.separator"));
		HashMap hm = null;
		if (list != null) {
			try {
				if (list.size() > 0) {
					for (Iterator iter = list.iterator(); iter.hasNext();) {
						// Every element must be a HashMap with String keys; a ClassCastException
						// is rethrown as a checked Exception. A null list gives just one line
						// separator.
						hm = (HashMap) iter.next();
						for (Iterator iterator = hm.keySet().iterator(); iterator.hasNext();) {
							String key = (String) iterator.next();
							strList.append(key);
							strList.append("=");
							strList.append(hm.get(key));
							strList.append(System.getProperty("line.separator"));
						}
						strList.append(System.getProperty("line.separator"));
					}
				}
			} catch (Exception ex) {
				throw new Exception("[StringUtil][List2String] 格式化显示List (" + ex.getMessage() + ")");
			}
		}

		return strList.toString();
	}

	/* 取得两个日期（或数字）之间的值 */
	public static String getBetweenFieldValue(String field, String beginValue, 
			String endValue, String andType) // andType: front,back
	{
		String result = "";
		// Values are placed into the SQL text exactly as given and must be non-null. With field
		// "d", "1", "5" and "front" the result is " and  d between 1 and 5 "; if both values are
		// empty no "and" is added.
		if (!beginValue.equals("") && !endValue.equals("")) {
			result = " " + field + " between " + beginValue + " and " + endValue + " ";
		} else if (!beginValue.equals("")) {
			result = " " + field + ">=" + beginValue + " ";
		} else if (!endValue.equals("")) {
			result = " " + field + "<=" + endValue + " ";
		}
		if (!result.equals("")) {
			if ("front".equals(andType)) {
				result = " and " + result;
			} else if ("back".equals(andType)) {
				result = result + " and ";
			}
		}
		return result;
	}

	/**
	 * 测试方法
	 * @param args
	 */
	public static void main(String[] args) {

		try {

			String content = "qing青葱cong";
			// Demonstrates a round trip through urlEncode and URLDecoder with UTF-8.
			content = StringUtil.urlEncode(content);
			System.out.println(content);
			content = URLDecoder.decode(content, "UTF-8");
			System.out.println(content);
			System.out.println("MADE IN 中国");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 将字符串str按固定类型向指定方向填充到固定长度
	 * 
	 * @param str:
	 *            待填充的字符串
	 * @param with:
	 *            填入的字符
	 * @param len:
	 *            目标长度
	 * @param type:
	 *            填充类型:FILL_TYPE_LEFT:在左边补充;FILL_TYPE_RIGHT:在右边补充;FILL_TYPE_BOTH:在两边补充
	 * 
	 */
	public static String fillString(String str, String with, int len, int type) {
		int strLen = str.length();
		if (strLen >= len) {
			if (type == FILL_TYPE_LEFT) {
				// An already long enough string is cut rather than padded: LEFT keeps the
				// rightmost len characters and the other types keep the leftmost.
				return str.substring(str.length() - len);
			} else {
				return str.substring(0, len);
			}
		} else {
			int cnt = 0;
			while (str.length() < len) {
				if (type == FILL_TYPE_LEFT) {
					str = with + str;
				} else {
					if (type == FILL_TYPE_BOTH) {
						// BOTH starts on the left and alternates, e.g. "7", "0", 4 goes "07",
						// "070", "0070"; with must be non-empty or the loop never ends.
						if ((cnt++) % 2 == 0) {
							str = with + str;
						} else {
							str = str + with;
						}
					} else {
						str = str + with;
					}
				}
			}

			if (type == FILL_TYPE_RIGHT) {
				return str.substring(0, len);
			}

			// When with is longer than one character the padding can overshoot; RIGHT keeps the
			// leftmost len characters, the others keep the rightmost.
			return str.substring(str.length() - len, str.length());
		}
	}

	public static String truncateString(String str, int len) {
		// A negative length returns "" rather than throwing.
		if (str == null || len < 0) {
			return "";
		} else {
			if (str.length() > len) {
				return str.substring(0, len);
			} else {
				return str;
			}

		}
	}

	public static String null2Blank(Object strSource) {

		String strResult = "";

		if (strSource != null) {

			String strTemp = strSource.toString().trim();

			// The text "null" in any letter case is treated like a null reference and becomes "".
			strResult = ("null".equalsIgnoreCase(strTemp)) ? "" : strTemp;
		}

		return strResult;
	}

	/**
	 * 去掉字符串中所有的空格,“'”单引号转换为右单引号
	 * @param str
	 * @return String
	 */
	public static String legalizeString(String str) {
		String returnStr = "";
		if (str != null && !"".equals(str.trim())) {
			returnStr = str.trim(); // 去掉左右空格
			returnStr = returnStr.replaceAll(" ", "");
			// The ASCII apostrophe is replaced with the typographic right single quote U+2019.
			returnStr = returnStr.replaceAll("'", "’"); // 单引号转换为右单引号
		}
		return returnStr;
	}

	/**
	 * 判断字符串是否为数字
	 * 
	 * @param numStr
	 *            String 待测试字符串
	 * @return boolean true:该字符串是数字；false:非数字
	 */
	public static boolean isNumber(String numStr) {
		String numeral = "0123456789";
		// Null or empty returns false, and only ASCII 0-9 pass, so signs and decimal points fail.
		if (numStr == null || "".equals(numStr)) {
			return false;
		}
		for (int i = 0; i < numStr.length(); i++) {
			if (numeral.indexOf(numStr.charAt(i)) == -1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 获取Excel中列的索引号(暂时支持到两个英文字母表示的列)
	 * @param colNo 列标 如 A B
	 * @return 
	 * @throws Exception
	 */
	public static int getExcelColIdx(String colNo) throws Exception {
		// Indexes are zero-based: "A" is 0, "Z" is 25, "AA" is 1*26+0 = 26 and "AB" is 27; any
		// other length returns -1.
		int result = -1;
		if (1 == colNo.length()) {
			result = colNo.charAt(0) - 'A';
		}

		if (2 == colNo.length()) {
			result = colNo.charAt(0) - 'A' + 1;
			result = result * 26;
			result += colNo.charAt(1) - 'A';
		}

		return result;
	}

	/**
	 * 将根据开始节点和结束节点来获取字符串中的子串按UTF-8字节以GBK重新解码后替换,想实现的效果是:
	 * [传入参数] startNode 设定为: &lt;STATUS&gt; 
	 * 			 endNode 设定为: &lt;/STATUS&gt;
	 * [原字符串]<STATUS>中文</STATUS>
	 * [结果字符串]<STATUS>中文</STATUS>
	 * @param paramStr
	 * @param startNode
	 * @param endNode
	 * @return
	 */
	public static String replaceNodeValue(String paramStr, String startNode, String endNode){
		if(paramStr==null || startNode==null || endNode==null)
			return "";
		
		String result = "";
		try {
			// Takes the text from the first startNode through the end of the first endNode; a
			// missing marker makes substring throw, which is caught and yields "".
			String strEnc = paramStr.substring(paramStr.indexOf(startNode),paramStr.indexOf(endNode)+endNode.length());
			// replaceAll treats the extracted text as a regular expression, and the replacement is
			// its UTF-8 bytes decoded as GBK.
			result = paramStr.replaceAll(strEnc, new String(strEnc.getBytes("UTF-8"), "GBK"));
		} catch (Exception ex) {
			ex.printStackTrace();
			result = "";
		}
		return result;
	}
	
	/**
	 * 将字符串如身份证号 "123456789"，按indLength做为分割单位，分割为"1234567 89",以便阅读。
	 *   
	 * @param personId 
	 * @param indLength
	 * @param strRet 返回值
	 */
	public static void groupingStr(String personId,int indLength,StringBuffer strRet){
		
		String strConTemp = "";
		// A space is added only when the buffer already has content, so recursion separates
		// groups, e.g. "123456789", 7 gives "1234567 89"; a caller's non-empty buffer also gets a
		// leading space.
		if(strRet.length()>0){
			strConTemp = " ";
		}
		personId = personId.replaceAll(" ", "");
		int ctsLength = personId.length();
		if(ctsLength>indLength){
			String strTemp = personId.substring(0,indLength);
			strRet.append(strConTemp).append(strTemp);
			groupingStr(personId.substring(indLength),indLength,strRet);
		}else{
			strRet.append(strConTemp).append(personId);
		}
	}
	
	/**
	 * URL编码
	 * 
	 * @param rawStr
	 * @return
	 */
	public static String urlEncode(String rawStr) {
		if (rawStr == null)
			return "";
		try {
			// Form encoding is used, so a space becomes "+" and each non-ASCII character becomes
			// its UTF-8 bytes in percent form.
			return URLEncoder.encode(rawStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * 用&连接可变长度字符串各部分
	 * @param args
	 * @return
	 */
	public static String unionSignString(String... args){
		if(args!=null && args.length>0){
			StringBuilder sb = new StringBuilder();
			for(String sign : args){
				// Every part gets a leading "&" and the first one is then dropped, e.g. ("a=1",
				// "b=2") gives "a=1&b=2"; a null part is written as "null".
				sb.append("&").append(sign);
			}
			return sb.toString().substring(1);
		}
		return "";
	}

	/**
	 * 脱敏（隐私）字符串隐藏,保留前后若干位,中间用*代替
	 * @param privateStr 原始隐私字符串
	 * @param prefixKeepNumber 前面的原始显示数
	 * @param postfixKeepNumber 后面的原始显示数
	 * @return String 隐藏后隐私字符串
	 */
	public static String hidPvtStr(String privateStr, int prefixKeepNumber ,int postfixKeepNumber ){
		if(privateStr==null || "".equals(privateStr.trim()))
			return privateStr;
		int strLen = privateStr.length();
		if(strLen<prefixKeepNumber+postfixKeepNumber)
			return privateStr;
		String prefixStr = privateStr.substring(0,prefixKeepNumber);
		String postfixStr = privateStr.substring(strLen-postfixKeepNumber,strLen);
		String maskStr = "";
		// Example: "13812345678", 3, 4 gives "138****5678". Null or blank input, or input shorter
		// than the prefix and postfix together, is returned unmasked.
		for(int tLength=strLen-prefixKeepNumber-postfixKeepNumber;tLength>0;tLength--){
			maskStr += "*";
		}
		return prefixStr+maskStr+postfixStr;
	}

}
