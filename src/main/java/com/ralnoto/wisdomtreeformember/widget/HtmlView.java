/*
 * Turns an HTML string into plain text with regular-expression replacements.
 */
package com.ralnoto.wisdomtreeformember.widget;

/**
 * html内容的工具
 */
public class HtmlView {

	/**
	 * 去掉html标签，只留文字；null返回null
	 */
	public static String getTextFromHtml(String html) {
		if (html == null) {
			return null;
		}
		// Removes every <...> tag, then turns &nbsp; into spaces; other entities are left as they
		// are.
		return html.replaceAll("<[^>]*>", "").replaceAll("&nbsp;", " ");
	}
}
