/*
 * Menu entry of the "my" page holding a display name and an int picture value, with getters and
 * setters.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

/**
 * "我的"页面的一个菜单项：名称和图标
 */
public class My {

	private String name;
	private int pic;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPic() {
		return pic;
	}

	public void setPic(int pic) {
		this.pic = pic;
	}
}
