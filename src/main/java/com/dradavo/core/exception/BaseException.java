/*
 * Checked root exception of the system; it only carries a message.
 */
package com.dradavo.core.exception;

/**
 * 系统异常基类
 */
public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}

}
