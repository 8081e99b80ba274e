/*
 * Reflection helpers over a bean's declared fields: field names, values read through public
 * getters, type/name/value maps, and non-blank or custom-validator checks. getFiledsInfo and
 * getFiledValues read each value through getFieldValueByName, which builds and calls a getter.
 * getDeclaredFields excludes inherited fields, so superclass fields are never seen. jgEmpty and
 * jgField instead read fields directly after setAccessible(true), and throw
 * IllegalArgumentException on the first failing rule.
 */
package org.velvania.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Bean对象 - 解析工具
 */
 public class BeanUtil {
	/** 错误文本：为空0 */
	public final static String ERRMSG_IS_NULL = " is null. ";
	/** 错误文本：字符串值设置错误1 */
	public final static String ERRMSG_VALUE_SET_WRONG = " value set wrong. ";
	/** 错误文本：格式错误2 */
	public final static String ERRMSG_FORMAT_IS_WRONG = " format is wrong. ";

	/**
	 * Bean 字段值获取
	 * 
	 * @param fieldName
	 * @param bean 需要反射的实体Bean
	 */
	public static Object getFieldValueByName(String fieldName, Object bean) {
		try {
			// The getter name is "get" plus the capitalized name, e.g. "userName" gives
			// "getUserName"; any failure, including a missing getter or an empty name, prints the
			// stack trace and returns null.
			String firstLetter = fieldName.substring(0, 1).toUpperCase(); // get 的前端部分
			String getter = "get" + firstLetter + fieldName.substring(1);
			Method method = bean.getClass().getMethod(getter, new Class[] {});
			return method.invoke(bean, new Object[] {});
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Bean 字段名获取数组
	 * 
	 * @param  bean 需要反射的实体Bean
	 * @return 字段名称
	 */
	public static String[] getFiledName(Object bean) {
		// Names come in getDeclaredFields order; getFiledValues reuses this array, so values stay
		// aligned with names.
		Field[] fields = bean.getClass().getDeclaredFields();
		String[] filedName = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			System.out.println(fields[i].getType());
			filedName[i] = fields[i].getName();
		}
		return filedName;
	}

	/**
	 * Bean fields info
	 * 
	 * 基于bean对象，返回其字段属性、字段类型等
	 * @return [ { type、name、value } , {...}]
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List getFiledsInfo(Object o) {
		Field[] fields = o.getClass().getDeclaredFields();
		List list = new ArrayList();
		Map infoMap = null;
		for (int i = 0; i < fields.length; i++) {
			infoMap = new HashMap();
			infoMap.put("type", fields[i].getType().toString());
			infoMap.put("name", fields[i].getName());
			// The value comes from the getter, so a field without a public getter is reported with
			// value null.
			infoMap.put("value", getFieldValueByName(fields[i].getName(), o));
			list.add(infoMap);
		}
		return list;
	}

	/**
	 * Bean 字段值获取值数组
	 * 
	 * @param bean 需要反射的实体Bean
	 * @return 值的集
	 */
	public static Object[] getFiledValues(Object bean) {
		String[] fieldNames = getFiledName(bean);
		Object[] value = new Object[fieldNames.length];
		for (int i = 0; i < fieldNames.length; i++) {
			value[i] = getFieldValueByName(fieldNames[i], bean);
		}
		return value;
	}

	/**
	 * Bean 字段值校验不为空
	 * 
	 * @param obj 需要反射的实体Bean
	 * @param rules 需要校验的字段名
	 */
	public static void jgEmpty(Object obj, String... rules) throws IllegalArgumentException, IllegalAccessException {
		Field[] fields = obj.getClass().getDeclaredFields();

		for (Field field : fields) {
			field.setAccessible(true);
			// A field fails when its value, passed through StringUtil.null2Blank, equals "" and
			// its name is listed in rules; unlisted fields are never checked.
			if ("".equals(StringUtil.null2Blank(field.get(obj))) && Arrays.asList(rules).contains(field.getName())) {
				throw new IllegalArgumentException("|> " + field.getName() + " is null.");
			}
		}
	}

	/**
	 * 条件校验，入参：obj,[字段名1],[字段名2]
	 * 列出的字段校验不为空；字段名后加+则还会对值是否合法进行校验
	 * 校验方法：在字段名前加vld，首字母大写，返回值为boolean，返回true为合法
	 * @param obj Object
	 * @param rules String...
	 */
	public static void jgField(Object obj, String... rules) {
		Field[] fields = obj.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			String fieldName = field.getName();
			try {
				for (String rule : rules) {
					// Only one trailing "+" is removed, e.g. "amount+" matches field amount and
					// also requests the validator vldAmount.
					String ruleName = StringUtils.removeEnd(rule, "+");
					if (ruleName.equals(fieldName)) {
						// isBlank also rejects whitespace-only values.
						if (StringUtils.isBlank(StringUtil.null2Blank(field.get(obj)))) { throw new IllegalArgumentException("|> " + field.getName() + ERRMSG_IS_NULL); }
						if (rule.endsWith("+")) {
							String validator = "vld" + StringUtils.capitalize(fieldName);
							//校验通过,true to validate
							System.out.println("|> validate -> " + validator);
							// The no-arg validator's result is unboxed as Boolean. A missing
							// method, a non-boolean result or a null result all end in the catch
							// below and are rethrown as RuntimeException.
							if (!(Boolean) MethodUtils.invokeMethod(obj, validator, null)) { throw new IllegalArgumentException("|> " + field.getName() + ERRMSG_FORMAT_IS_WRONG); }
						}
					}
				}
			} catch (IllegalArgumentException e) {
				// Validation failures are rethrown unchanged, so callers see
				// IllegalArgumentException rather than the RuntimeException wrapper.
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}

	}

	public static void main(String args[]) {

	}
}
