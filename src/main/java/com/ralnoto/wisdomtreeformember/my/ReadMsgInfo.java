/*
 * Holds a server reply whose rt carries a result code and the total and unread message counts,
 * plus status, msg and currentTime.
 */
package com.ralnoto.wisdomtreeformember.my;

import java.io.Serializable;

/** 【用途】获取总消息数和未读消息数
*/
public class  ReadMsgInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public Rt rt;
	public String status;
	public Long currentTime;
	public String msg;

	public class Rt implements Serializable {
		private static final long serialVersionUID = 1L;
		public String resultCode;
		public String msgTotal;
		public String msgUnread;
	}
}
