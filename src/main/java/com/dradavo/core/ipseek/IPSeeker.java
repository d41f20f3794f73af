/*
 * Contract for resolving an IP address string to an IPLocation, with record-layout constants for
 * implementations.
 */
package com.dradavo.core.ipseek;

public interface IPSeeker {
	/** 每条IPRECORD的长度 **/
	public static final int IP_RECORD_LENGTH = 7;
	/** 重定向模式1 **/
	public static final byte REDIRECT_MODE_1 = 0x01;
	/** 重定向模式2 **/
	public static final byte REDIRECT_MODE_2 = 0x02;

	public IPLocation getIPLocation(String ip);
}
