/*
 * Control codes: BOOT is 0 for none; browse, query and edit take 1101 to 1103.
 */
package com.dradavo.core;

public interface Ticket {
	public static final int BOOT = 0;// 不控制
	public static final int BROWSE = 1000 + 101;// 浏览
	public static final int QUERY = 1000 + 102;// 查询
	public static final int EDIT = 1000 + 103; // 编辑
}
