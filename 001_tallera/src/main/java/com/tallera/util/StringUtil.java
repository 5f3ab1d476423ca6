package com.tallera.util;

public class StringUtil {

	/**
	 * True for null or an object whose string form is empty or blank.
	 */
	public static boolean isNull(Object obj) {
		return obj == null || obj.toString().trim().isEmpty();
	}

	/**
	 * Null becomes the empty string; anything else keeps its untrimmed toString.
	 */
	public static String returnStringEmpty(Object obj) {
		return obj == null ? "" : obj.toString();
	}

}
