/*
 * Serializable holder for one replay video's URL, identifiers, duration, status and live setup.
 */
package com.ralnoto.wisdomtreeformember.player;

import java.io.Serializable;

public class Video implements Serializable{
	private static final long serialVersionUID = 1L;
	public String videoUrl;
	public String letvUnique;
	public int videoDuration;
	public String videoId;
	public String leTvStatus;

	public String convertUrl;

	public InitLive initLive;
}
