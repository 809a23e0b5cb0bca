/*
 * Read-only holder for one invited account: name, type, phone, identity, school, college, last
 * login time and two counts. It has no setters or constructor, so apart from reflection every
 * field keeps its default of null or 0.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

/**
 * 邀请账号列表的一项
 */
public class Invite {

	private String name;
	private int type;
	private String tel;
	private String identify;
	private String school;
	private String collage;
	private String loginTime;
	private int num;
	private int hasTip;

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getTel() {
		return tel;
	}

	public String getIdentify() {
		return identify;
	}

	public String getSchool() {
		return school;
	}

	public String getCollage() {
		return collage;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public int getNum() {
		return num;
	}

	public int getHasTip() {
		return hasTip;
	}
}
