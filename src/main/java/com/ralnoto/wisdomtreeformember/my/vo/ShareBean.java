/*
 * Holds four public strings, img, h5url, title and note, each null by default.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

public class ShareBean {

	public String img = null;
	public String h5url = null;
	public String title = null;
	public String note = null;

}
