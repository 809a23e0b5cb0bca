/*
 * Plain data holder for a server reply: a list of QuestionInfo in rt, plus status, message and
 * time fields.
 */
package com.ralnoto.wisdomtreeformember.help;

import com.ralnoto.wisdomtreeformember.customs.bean.QuestionInfo;

import java.util.ArrayList;

public class HelpResponse {
	public ArrayList<QuestionInfo> rt;
	public String status;
	public String msg;
	public long currentTime;

}
