/*
 * Null-safe string checks: "  " is not empty, yet isNotSpace returns false for it.
 */
package com.dradavo.core.util;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 不为null且不全是空白字符
	 */
	public static boolean isNotSpace(String str) {
		return str != null && str.trim().length() > 0;
	}
}
