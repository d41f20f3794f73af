/*
 * On web application startup, checks the license of module 0 with isExit true, so an invalid
 * license ends the JVM inside isValidate; the catch only prints a trace.
 */
package com.dradavo.core.license;

import com.dradavo.core.exception.WithoutPermissionException;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

@WebListener
public class LicenseListener implements ServletContextListener {

	public void contextInitialized(ServletContextEvent paramServletContextEvent) {
		// 验证基础平台系统授权
		try {
			LicenseService license = LicenseManager.getInstance();
			license.isValidate(0, true);
		} catch (WithoutPermissionException e) {
			e.printStackTrace();
		}
	}

	public void contextDestroyed(ServletContextEvent paramServletContextEvent) {

	}
}
