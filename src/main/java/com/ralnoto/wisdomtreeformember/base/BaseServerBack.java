/*
 * Serializable base for server replies, holding the shared msg and status fields.
 */
package com.ralnoto.wisdomtreeformember.base;

import java.io.Serializable;

public class BaseServerBack implements Serializable {
	private static final long serialVersionUID = 1L;
	
	//通用的
	public String msg = null;
	public String status = null;
}
