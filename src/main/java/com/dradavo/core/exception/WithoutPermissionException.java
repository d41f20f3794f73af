/*
 * Checked exception for a module without licence permission; it carries only a message.
 */
package com.dradavo.core.exception;

/**
 * 模块未获授权
 */
public class WithoutPermissionException extends BaseException {

	private static final long serialVersionUID = 1L;

	public WithoutPermissionException(String message) {
		super(message);
	}

}
