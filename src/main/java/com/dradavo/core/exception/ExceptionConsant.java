/*
 * Holds string keys for login, duplicate-login, MAC-mismatch and workflow errors, so callers share
 * one spelling of each key instead of repeating literals.
 */
package com.dradavo.core.exception;

public class ExceptionConsant {

	// 系统用户登录失败
	public final static String SYSTEM_USER_LOGIN_ERROR = "exception.message.10000";
	// 系统用户登录重复
	public final static String SYSTEM_USER_LOGIN_DUPLICATE_ERROR = "exception.message.10001";
	// 系统用户MAC地址不匹配
	public final static String SYSTEM_USER_MAC_ERROR = "exception.message.30000";
	// 流程异常
	public final static String WORKFLOW_ERROR = "exception.message.20000";

}
