package org.velvania.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang.time.DateUtils;

/**
 * 日期工具 | 时间处理 | 时间处理类 | 时间转换操作 | 计数型数据编辑类
 * 
 * <p>示例
 * <pre>
 * System.out.println(DateUtil.getDateUtil().current(DateUtil.PAT_yyyyMMddHHmmss));
 * 
 * System.out.println(DateUtil.getDateUtil().format(new Date(), DateUtil.PAT_yyyyMMddHHmmss));
 * 
 * </pre>
 * 
 * <p>内含以下标准格式(可自定义任意格式)：
 * <br>yyyyMMddHHmmssSSS
 * <br>yyyy-MM-dd HH:mm:ss
 */
 public class DateUtil {

	/**
	 * One shared instance. Each method builds its own SimpleDateFormat, so no mutable formatter is
	 * shared between callers or threads.
	 */
	private static DateUtil instance = new DateUtil();

	public static DateUtil getDateUtil() {
		return DateUtil.instance;
	}

	private DateUtil() {
	}

	/**
	 * 根据格式来获取系统当前时间
	 * 
	 * @param pattern 格式定义
	 * @return
	 */
	public String current(String pattern) {
		// Uses the default time zone and locale; an invalid pattern throws
		// IllegalArgumentException.
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(pattern);
		Date now = new Date();
		return formatter.format(now);
	}

	/**
	 * 系统当前时间
	 * 
	 * @return
	 */
	public String getCurrentDate() {
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(PAT_yyyyMMdd);
		Date now = new Date();
		return formatter.format(now);
	}

	/**
	 * 根据时间转换成指定模式的字符串
	 * 
	 * @param obj
	 * @param pattern : yyyyMMddHHmmssSSS,yyyyMMddHHmmss,yyyyMMdd,..
	 * @return
	 */
	public String format(Date obj, String pattern) {
		// A null date gives "", and a null pattern falls back to Date.toString().
		if (obj == null) { return ""; }
		if (pattern == null) { return obj.toString(); }

		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(pattern);
		return formatter.format(obj);
	}

	/**
	 * 按照不同的格式对日期字符串进行格式化
	 * 
	 * @param strTime
	 * @param sourcePattern
	 * @param resPattern
	 * @return
	 */
	public String parseFormat(String strTime, String sourcePattern, String resPattern) {
		if (strTime == null) { return ""; }
		try {
			// Parsing is lenient, e.g. "20120230" with yyyyMMdd rolls to 2012-03-01. Any failure
			// is printed and "" is returned.
			return new java.text.SimpleDateFormat(resPattern).format(new java.text.SimpleDateFormat(sourcePattern).parse(strTime));
		} catch (Exception ex) {
			System.err.println(ex);
		}
		return "";
	}

	/**
	 * 解析
	 * 
	 * @param strTime
	 * @param pattern
	 * @return
	 */
	public Date parse(String strTime, String pattern) {
		// Null or unparseable text returns null after printing the error; nothing is thrown.
		if (strTime == null) { return null; }
		try {
			java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(pattern);
			return formatter.parse(strTime);
		} catch (ParseException ex) {
			System.err.println(ex);
		}
		return null;
	}

	/**
	 * 校验是否为日期格式
	 * @param dateStr String
	 * @param pattern String
	 * @return boolean
	 */
	public boolean isDate(String dateStr, String... pattern) {
		try {
			// Strict parse against each pattern in turn. Only ParseException is caught; other
			// exceptions propagate.
			DateUtils.parseDateStrictly(dateStr, pattern);
			return true;
		} catch (ParseException e) {}
		return false;
	}

	/**
	 * 获取某个日期是星期几
	 * @param pTime
	 * @return 0~6 -> 星期日~星期六
	 */
	public int getWeekOfDate(Date pTime) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(pTime);

		// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so this gives 0..6.
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 获取当前是星期几
	 * @return ex: Monday
	 */
	public String getDayOfWeek() {
		String[] weeks = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

		Calendar calendar = new GregorianCalendar();
		int w = calendar.get(Calendar.DAY_OF_WEEK);
		// Same mapping: DAY_OF_WEEK 1 -> index 0 -> "Sunday".
		return weeks[w - 1];
	}

	/**
	 * 返回下一天日期 - 逻辑日
	 * 
	 * @param time 时间字符串
	 * @param pattern
	 * @return
	 * @throws ParseException
	 */
	public String getNextDate(String time, String pattern) throws ParseException {
		return getOfsDay(time, pattern, 1);
	}

	/**
	 * 返回上一天日期 - 逻辑日
	 * 
	 * @param time
	 * @param pattern
	 * @return
	 * @throws ParseException
	 */
	public String getPrevDate(String time, String pattern) throws ParseException {
		return getOfsDay(time, pattern, -1);
	}

	/**
	 * 偏移年领域
	 * 
	 * @param curTime
	 * @param pattern
	 * @param ofsYear
	 * @return
	 * @throws ParseException
	 */
	public String getOfsYear(String curTime, String pattern, int ofsYear) throws ParseException {
		Date dt = new SimpleDateFormat(pattern).parse(curTime);
		Calendar gc = Calendar.getInstance();
		gc.setTime(dt);

		// add() keeps the day within the month, e.g. 2012-02-29 +1 year -> 2013-02-28.
		gc.add(Calendar.YEAR, ofsYear);

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(gc.getTime());
	}

	/**
	 * 偏移日领域
	 * 
	 * @param curTime
	 * @param pattern
	 * @param ofsDay
	 * @return
	 * @throws ParseException
	 */
	public String getOfsDay(String curTime, String pattern, int ofsDay) throws ParseException {
		Date dt = new SimpleDateFormat(pattern).parse(curTime);
		Calendar gc = Calendar.getInstance();
		gc.setTime(dt);

		// Day-of-year past the year's end rolls over through lenient resolution, e.g. 2012-12-31
		// (day 366) +1 -> 2013-01-01.
		gc.set(Calendar.DAY_OF_YEAR, gc.get(Calendar.DAY_OF_YEAR) + ofsDay);

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(gc.getTime());
	}

	/**
	 * 偏移小时领域
	 * 
	 * @param curTime
	 * @param pattern
	 * @param ofsHour
	 * @return
	 * @throws ParseException
	 */
	public String getOfsHour(String curTime, String pattern, int ofsHour) throws ParseException {
		Date dt = new SimpleDateFormat(pattern).parse(curTime);
		Calendar gc = Calendar.getInstance();
		gc.setTime(dt);

		// add() carries into the day, e.g. 23:30 +1 hour -> 00:30 the next day.
		gc.add(Calendar.HOUR_OF_DAY, ofsHour);

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(gc.getTime());
	}

	/**
	 * 偏移分领域
	 * 
	 * @param curTime
	 * @param pattern
	 * @param ofsMinute
	 * @return
	 * @throws ParseException
	 */
	public String getOfsMinute(String curTime, String pattern, int ofsMinute) throws ParseException {
		Date dt = new SimpleDateFormat(pattern).parse(curTime);
		Calendar gc = Calendar.getInstance();
		gc.setTime(dt);

		// As in main: "2012-01-11 23:59:00" +1 minute -> "2012-01-12 00:00:00".
		gc.add(Calendar.MINUTE, ofsMinute);

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(gc.getTime());
	}

	/**
	 * 偏移秒领域
	 * 
	 * @param curTime
	 * @param pattern
	 * @param ofsSecond
	 * @return
	 * @throws ParseException
	 */
	public String getOfsSecond(String curTime, String pattern, int ofsSecond) throws ParseException {
		Date dt = new SimpleDateFormat(pattern).parse(curTime);
		Calendar gc = Calendar.getInstance();
		gc.setTime(dt);

		gc.add(Calendar.SECOND, ofsSecond);

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(gc.getTime());
	}

	/**
	 * 判断是否属于某个时间区段
	 * 
	 * @param begin
	 * @param end
	 * @param pattern
	 * @return
	 */
	public boolean inInterzone(String begin, String end, String pattern) throws ParseException {
		Date dt = new SimpleDateFormat(pattern).parse(begin);
		Calendar gc = Calendar.getInstance();
		gc.setTime(dt);

		Date dt2 = new SimpleDateFormat(pattern).parse(end);
		Calendar gc2 = Calendar.getInstance();
		gc2.setTime(dt2);

		Calendar now = Calendar.getInstance();

		boolean bool = false;
		// Strict on both ends: a current time equal to begin or end gives false.
		if (now.after(gc) && now.before(gc2)) {
			bool = true;
		}
		return bool;
	}

	/**
	 * 比较时间
	 * @param combtime
	 * @param careTime
	 * @return
	 * @throws ParseException
	 */
	public int compare(String combtime, String careTime) throws ParseException {
		Calendar gc1 = Calendar.getInstance();
		// Both inputs must be yyyyMMddHHmmss; bad text throws ParseException here, unlike parse().
		// Result is negative, 0 or positive.
		gc1.setTime(new SimpleDateFormat(TIME_COMPACT).parse(combtime));

		Calendar gc2 = Calendar.getInstance();
		gc2.setTime(new SimpleDateFormat(TIME_COMPACT).parse(careTime));

		return gc1.compareTo(gc2);
	}

	public static void main(String[] args) {
		try {
			//时间测试
			System.out.println(DateUtil.getDateUtil().inInterzone("2012-01-11 10:00:00", "2012-01-12 12:49:00", DateUtil.PAT_yyyy_MM_dd_HH_mm_ss));
			System.out.println(DateUtil.getDateUtil().getOfsMinute("2012-01-11 23:59:00", DateUtil.PAT_yyyy_MM_dd_HH_mm_ss, 1));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 常用日期格式：yyyy-MM-dd */
	public static final String PAT_yyyy_MM_dd = "yyyy-MM-dd";
	/** 常用日期格式：yyMMdd */
	public static final String PAT_yyMMdd = "yyMMdd";
	/** 常用日期格式：yyyyMMdd */
	public static final String PAT_yyyyMMdd = "yyyyMMdd";
	/** 常用日期格式：HH:mm:ss */
	public static final String PAT_HH_mm_ss = "HH:mm:ss";
	/** 常用日期格式：HHmmss */
	public static final String PAT_HHmmss = "HHmmss";
	/** 常用日期格式：yyyy-MM-dd HH:mm:ss */
	public static final String PAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
	/* ************************************* 以上为推荐使用 ******************* */
	/** 常用日期格式：yyMMddHHmmss */
	public static final String PAT_yyMMddHHmmss = "yyMMddHHmmss";
	/** 常用日期格式：yyyyMMddHHmmss */
	public static final String PAT_yyyyMMddHHmmss = "yyyyMMddHHmmss";
	/** 常用日期格式：yyyyMMddHHmmssSSS */
	public static final String PAT_yyyyMMddHHmmssSSS = "yyyyMMddHHmmssSSS";

	/** 完整时间 */
	@Deprecated
	public final String TIME_FULL = "yyyy-MM-dd HH:mm:ss";
	/** 精简时间（数量最长） */
	@Deprecated
	public final String TIME_COMPACT = "yyyyMMddHHmmss";
	/** 精简时间（最常用） */
	@Deprecated
	public final String TIME_COMPACT_SIMPLE_YEAR = "yyMMddHHmmss";
	/** 自定义数字串 */
	@Deprecated
	public final String DATE_FULL = "yyyy-MM-dd HH:mm:ss";
	/** 自定义数字串 */
	@Deprecated
	public final String DATE_COMPACT = "yyyyMMddHHmmss";
	/** 自定义数字串 */
	@Deprecated
	public final String DATE_COMPACT_SIMPLE_YEAR = "yyMMddHHmmss";
}
