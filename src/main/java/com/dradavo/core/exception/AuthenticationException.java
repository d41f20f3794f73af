/*
 * Exception type that only carries a message, passed unchanged to BaseException's constructor.
 */
package com.dradavo.core.exception;

/**
 * 认证失败或无权限访问的
 */
public class AuthenticationException extends BaseException {

	private static final long serialVersionUID = 1L;

	public AuthenticationException(String message) {
		super(message);
	}

}
