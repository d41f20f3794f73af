/*
 * Maps the lowercased os.name prefix to OSType, so "Windows 10" gives Windows and "Mac OS X" gives
 * Other.
 */
package com.dradavo.core.platform;

/**
 * 根据os.name判断当前操作系统
 */
public class OSPlatform {

	public static OSType getOSname() {
		String os = System.getProperty("os.name").toLowerCase();
		if (os.startsWith("windows")) {
			return OSType.Windows;
		} else if (os.startsWith("linux")) {
			return OSType.Linux;
		}
		return OSType.Other;
	}
}
