/*
 * Serializable holder for a response envelope: a current time, a status and message string, and a
 * list of per-course rate records. Every field is set and read through plain accessors with no
 * checks, so nulls pass through unchanged.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.io.Serializable;
import java.util.List;

public class LearningProcessData implements Serializable {

	private long currentTime;
	private String status;
	private String msg;

	/**
	 * May be null or empty; nothing here creates a default list.
	 */
	private List<RtEntity> rt;

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRt(List<RtEntity> rt) {
		this.rt = rt;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public List<RtEntity> getRt() {
		return rt;
	}

	/**
	 * One course's record: its name and four rate values kept as strings, so callers must parse
	 * any number.
	 */
	public static class RtEntity implements Serializable{
		private String zeroRate;
		private String greatRate;
		private String lessRate;
		private String averageRage;
		private String courseName;

		public void setZeroRate(String zeroRate) {
			this.zeroRate = zeroRate;
		}

		public void setGreatRate(String greatRate) {
			this.greatRate = greatRate;
		}

		public void setLessRate(String lessRate) {
			this.lessRate = lessRate;
		}

		public void setAverageRage(String averageRage) {
			this.averageRage = averageRage;
		}

		public void setCourseName(String courseName) {
			this.courseName = courseName;
		}

		public String getZeroRate() {
			return zeroRate;
		}

		public String getGreatRate() {
			return greatRate;
		}

		public String getLessRate() {
			return lessRate;
		}

		public String getAverageRage() {
			return averageRage;
		}

		public String getCourseName() {
			return courseName;
		}
	}
}
