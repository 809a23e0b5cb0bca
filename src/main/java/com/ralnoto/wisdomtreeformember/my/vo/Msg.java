/*
 * Holds one message's public, mutable fields, with the raw attrs string and the Attrs object ats
 * side by side and nothing here linking them.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

public class Msg {

	public String content = null;

	public String title = null;

	public String uuid = null;

	public int sender;

	public int receiver;

	public int project = -1;

	public int module = -1;

	public int msgType;

	public int operationType = -1;

	public int status = -1;

	public String createTime = null;

	public String attrs;

	public Attrs ats;

	/**
	 * Non-static inner class, so creating an Attrs needs an enclosing Msg instance.
	 */
	public class Attrs {
		public String msgIosCount = null;
		public String bizCode = null;
		public String bizId = null;
		public String msgIsRead = null;
	}

}
