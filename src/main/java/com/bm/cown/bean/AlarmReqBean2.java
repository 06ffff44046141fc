/*
 * Body holding one integer id; it is the body type that AlarmDeReqCom wraps.
 */
package com.bm.cown.bean;

public class AlarmReqBean2 {

	public int id;
}
