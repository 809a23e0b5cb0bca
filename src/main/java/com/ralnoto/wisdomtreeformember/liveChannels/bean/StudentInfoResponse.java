/*
 * Student info reply: status, msg, currentTime and rt, a single StudentInfoBean rather than a
 * list.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;

public class StudentInfoResponse  implements Serializable{

	public String status;
	
	public String msg;
	
	public long currentTime;

	public StudentInfoBean rt;
}
