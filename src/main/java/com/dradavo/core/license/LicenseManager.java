/*
 * Hands out one licence reader per JVM, created on the first call under the class lock:
 * NativeLicReader on Windows, and LinuxLicReader on Linux and every other system.
 */
package com.dradavo.core.license;

import com.dradavo.core.platform.OSPlatform;
import com.dradavo.core.platform.OSType;
import com.dradavo.jni.NativeLicReader;
import com.lorvetec.api.superauthority.LinuxLicReader;

/**
 * 按操作系统取得唯一的许可读取类
 */
public class LicenseManager {

	private static LicenseService instance;

	public static synchronized LicenseService getInstance() {
		if (instance == null) {
			if (OSPlatform.getOSname().equals(OSType.Windows)) {
				instance = new NativeLicReader();
			} else {
				instance = new LinuxLicReader();
			}
		}
		return instance;
	}
}
