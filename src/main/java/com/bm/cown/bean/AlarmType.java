/*
 * Lookup table of nine labels. Index 0 is blank, so codes 1 to 8 index the table directly.
 */
package com.bm.cown.bean;

public class AlarmType {
	
	public static String[] TYPE = new String[]{
		"", "主机", "链路", "网络设备", "数据库", "中间件", "防火墙", "路由器", "交换机"	
	};

}
