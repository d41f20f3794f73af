/*
 * Operating-system families that OSPlatform tells apart; Other covers everything that is not
 * Windows or Linux.
 */
package com.dradavo.core.platform;

public enum OSType {
	Windows, Linux, Other
}
