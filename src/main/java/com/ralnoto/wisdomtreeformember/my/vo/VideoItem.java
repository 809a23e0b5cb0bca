/*
 * Mutable bean that describes one video together with its course and user context. Every private
 * field is reached through a plain getter and setter that only reads or assigns it, with no
 * checks, copying or side effects. Boolean fields use is/set accessor pairs such as isSelected and
 * setSelected, while strings and ints use get/set pairs.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

public class VideoItem {

	/**
	 * Starts null, so callers reading it before a setter runs get null rather than an id.
	 */
	private String userVideoId = null;
	private String videoName;
	private String videoType;
	private String thumbnailPath;
	private String storage;
	private String teacherName;
	private String ogranizationName;
	private int size;
	private String letvUnique;
	private int duration;
	private int id;
	/**
	 * Index is kept as a String that starts null, unlike the int id below, which starts at 0.
	 */
	private String index = null;
	private String isHot;
	/**
	 * The four boolean flags start false, and nothing in this class changes them except their own
	 * setters.
	 */
	private boolean isCollected = false;
	private int fileName;

	private String courseName = null;
	private String courseId = null;
	private String userId = null;
	private boolean isSelected = false;
	private boolean isShowed = false;
	/**
	 * Weight starts at 0 and is stored unchanged by setWeight, with no range check, so negative
	 * values are accepted.
	 */
	private int weight = 0;
	/**
	 * Unlike the other strings given explicit defaults, hasChapter starts non-null, so
	 * getHasChapter returns a non-null value until a setter stores null.
	 */
	private String hasChapter = "";

	/**
	 * Any value is accepted, including null, which then replaces the non-null default.
	 */
	public void setHasChapter(String hasChapter) {

		this.hasChapter = hasChapter;
	}

	public String getHasChapter() {
		return hasChapter;
	}

	public String getUserVideoId() {
		return userVideoId;
	}

	public void setUserVideoId(String userVideoId) {
		this.userVideoId = userVideoId;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * The setter for this flag drops the is prefix, pairing isShowed with setShowed; isSelected
	 * and isCollected follow the same pattern.
	 */
	public boolean isShowed() {
		return isShowed;
	}

	public void setShowed(boolean isShowed) {
		this.isShowed = isShowed;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getLetvUnique() {
		return letvUnique;
	}

	public void setLetvUnique(String letvUnique) {
		this.letvUnique = letvUnique;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getOgranizationName() {
		return ogranizationName;
	}

	public void setOgranizationName(String ogranizationName) {
		this.ogranizationName = ogranizationName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getStorage() {
		return storage;
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public boolean isCollected() {
		return isCollected;
	}

	public void setCollected(boolean isCollected) {
		this.isCollected = isCollected;
	}

	public int getFileName() {
		return fileName;
	}

	public void setFileName(int fileName) {
		this.fileName = fileName;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
