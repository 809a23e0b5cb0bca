/*
 * Server reply for read and like counts; the detail page shows rt.
 */
package com.ralnoto.wisdomtreeformember.dynamic;

public class ReadAndSayGood extends ServerBackData{
	public String readNum=null;//阅读
	public String say_good=null;//赞
	public String rt = null;
}
