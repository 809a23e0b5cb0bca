/*
 * Common reply fields, a status code and a message, that reply classes extend.
 */
package com.ralnoto.wisdomtreeformember.dynamic;

public class ServerBackData {
	public String status = null;// 状态码
	public String msg = null;// 提示
}
