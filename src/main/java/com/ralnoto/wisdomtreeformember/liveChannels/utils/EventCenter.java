/*
 * Holds one event as either an int code or a String code, plus an optional payload and position.
 * Each constructor fills only one code type, leaving the other at 0 or null.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.utils;

public class EventCenter<T> {
	private int eventCode;
	private String eventCodes;
	private int eventPosition;
	private T data;
	public EventCenter(int eventCode) {
		this(eventCode, null);
	}
	public EventCenter(String eventCodes) {
		this(eventCodes, null);
	}
	public EventCenter(String eventCode, T data) {
		this.eventCodes = eventCode;
		this.data = data;
	}
	
	public EventCenter(int eventCode, T data) {
		this.eventCode = eventCode;
		this.data = data;
	}
	public EventCenter(int eventCode, T data, int position) {
		this.eventCode = eventCode;
		this.data = data;
		this.eventPosition = position;
	}
	/**
	 * Returns 0 unless the three-argument constructor was used.
	 */
	public int getEventPosition() {
		return eventPosition;
	}

	public int getEventCode() {
		return eventCode;
	}
	public String getEventCodes() {
		return eventCodes;
	}

	public T getData() {
		return data;
	}
}
