/*
 * Loads config.properties from the class-path root once, in UTF-8, when the class is first used,
 * and serves its keys as strings. A missing file or a read error leaves the set empty, so every
 * lookup then returns null.
 */
package com.dradavo.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 系统配置, 读取类路径下的config.properties. 不存在的配置项返回null.
 */
public class Config {

	private static Properties props = new Properties();

	static {
		try (InputStream in = Config.class.getResourceAsStream("/config.properties")) {
			if (in != null) {
				props.load(new InputStreamReader(in, "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getValue(String key) {
		return props.getProperty(key);
	}

	public static String getSupername() {
		return getValue("super.name");
	}

	public static String getSuperpassword() {
		return getValue("super.password");
	}

	/**
	 * 授权许可中本系统的Id
	 */
	public static int getModuleID() {
		// A missing systemId makes trim() throw NullPointerException and a non-numeric one
		// NumberFormatException, while surrounding spaces, as in " 7 ", are accepted.
		return Integer.parseInt(getValue("systemId").trim());
	}
}
