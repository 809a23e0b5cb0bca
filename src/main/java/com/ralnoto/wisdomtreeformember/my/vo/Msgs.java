/*
 * Extends BaseServerBack with rt, which wraps a list of Msg alongside total and unread counts.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

public class Msgs extends BaseServerBack {

	public MsgInfo rt = null;

	public class MsgInfo {
		public int msgTota = -1;
		public int msgUnread = 0;
		public List<Msg> msgContent = null;
	}

}
