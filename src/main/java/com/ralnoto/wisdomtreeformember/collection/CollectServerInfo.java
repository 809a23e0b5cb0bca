/*
 * Holds a server response listing collected items: a status, a message, the server's current time
 * and rt, a list of entries that each pair a business id and a type with one CollectObject.
 * CollectObject is a single flat class that carries the fields of every kind of collected item,
 * such as articles, videos and live or recorded courses, so for any one item most of its fields
 * stay unset. All three classes are Serializable with a fixed serialVersionUID, so instances can
 * be written with Java serialization, for example into a Bundle. Fields are public and read
 * directly, and CollectObject also offers getters and setters for some of them.
 */
package com.ralnoto.wisdomtreeformember.collection;

import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class CollectServerInfo implements Serializable{
	/**
	 * With a fixed UID, serialized copies are checked against this constant instead of a hash
	 * computed from the fields, so adding a field does not by itself reject older streams.
	 */
	private static final long serialVersionUID = 1L;
	public String status;
	public String msg;
	/**
	 * A primitive long, so it reads 0 when nothing sets it.
	 */
	public long currentTime;
	/**
	 * Starts as null, not an empty list, until something assigns it.
	 */
	public ArrayList<CollectedInfo> rt;

	/**
	 * One collected entry; the boxed bizId and type stay null when unset, unlike primitive fields.
	 */
	public static class CollectedInfo implements Serializable{
		private static final long serialVersionUID = 1L;
		public Long bizId;
		public Integer type;
		/**
		 * The item's details; which of its fields are filled depends on the kind of item.
		 */
		public CollectObject object;
	}

	/**
	 * Has its own serialVersionUID, separate from the outer class, because each nested static
	 * class is serialized as its own class.
	 */
	public static class CollectObject implements Serializable{

		private static final long serialVersionUID = 1L;
		public String img;
		public String subject;
		public String speakerName;
		/**
		 * Boxed, so getId returns null, not 0, for an item without an id.
		 */
		public Integer id; //文章id//视频id//订单id
		public String title;//文章标题视频标题
		public String content;//文章内容
		public String imageAddress;//文章图片地址
		public String articleLink;
		public Long pushTime;//文章推送时间
		public String liveId;
		/**
		 * Primitive fields such as this default to 0 or false, so an absent value cannot be told
		 * apart from a real zero.
		 */
		public long studentCount;
		public String liveName;
		public String liveTime;
		public String status;
		public String msg;
		public String courseName;
		public String courseId;
		public String livePlanEndTime; //直播截止时间
		public String liveType; //1直播课程 2录播课程
		public String subjectId;
		public String advanceJoinTime;// 提前进入直播间时间
		public String postId;// 直播论坛帖子Id
		public String videoId;//视频id
		public String schoolName;

		public Integer courseType;//0.公开课，1.在线课程
		public Integer isExcellent;//是否优质资源
		public Integer canAllWatch;//能否观看全集，0不能，1能
		public String courseImage;//课程图片
		public Long collectTime;//收藏时间
		public int collectionType;
		/**
		 * A plain flag with no accessor; code reads and writes it directly.
		 */
		public boolean isCollected;
		public int isRecommend;
		public int startsLevel;

		/**
		 * Starts as the string "0", so an object built without a download value never reads null
		 * here.
		 */
		public String isDown="0";//是否下载
		/**
		 * Starts at 3 rather than 0, and keeps that value unless something assigns another.
		 */
		public int downState=3;

		public Integer isForwarding;
		public Integer isPush;
		public String creditHour;
		public String courseSchool;
		public String courseHomeH5;
		public String courseManager;
		public String classHour;
		public String logoPic;

		public Integer permissionType;// 权限类型[名师，专题，分类，课程，专辑] 1 校内  2校外
		public String permissionMge;   // 可观看多少个课程
		/**
		 * Each element is the live-stream URL type nested in LiveCourseInfo.LiveCourse.
		 */
		public ArrayList<LiveCourseInfo.LiveCourse.LiveUrl> liveStreams;
		public Integer schoolCourseType; // (1: 直播 2: 录播)
		public Integer duration; // 时长
		public Integer size; //文件大小
		public String storage; // 限制级别
		public String letvUnique; // letv
		public String thumbnailPath; //缩略图
		public String teacherTeams;   //教师团队
		public String videoName;   //视频名称
		public String videoType;

		public String ogranizationName;
		public String teacherName; //教师名称
		public String termId;
		public String isHot;
		public  int isUnionCourse;//"联合备课课程Id"
		public  String pleasedDegree;//满意度
		public  String rootCourseId;//主讲课程id
		public  int recruitId;//		推荐专区主键
		public  int livecourseType;//区分正在直播课程，回看课程
		public String teacherUserIntroduce;//教师介绍

		/**
		 * Selection state kept on the object itself rather than in a separate list.
		 */
		public boolean hasSelected;//判断选择与否

		public int isSelect;
		public int canSelect;//是否可选择
		public int fileName;

		public int isRunning;
		public int downloadIndex;
		public long videoLength; //时长
		public int objectPosition;

		public int share;

		public int importCount;

		public int importPrice;
		/**
		 * java.io.File implements Serializable, so this path is written along with the object.
		 */
		public File file;

		/**
		 * Each accessor below returns or replaces exactly one field with no checks or conversions;
		 * only the course URL pair uses a field of a different name.
		 */
		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImageAddress() {
			return imageAddress;
		}

		public void setImageAddress(String imageAddress) {
			this.imageAddress = imageAddress;
		}

		public String getArticleLink() {
			return articleLink;
		}

		public void setArticleLink(String articleLink) {
			this.articleLink = articleLink;
		}

		public Integer getIsForwarding() {
			return isForwarding;
		}

		public void setIsForwarding(Integer isForwarding) {
			this.isForwarding = isForwarding;
		}

		public Long getPushTime() {
			return pushTime;
		}

		public void setPushTime(Long pushTime) {
			this.pushTime = pushTime;
		}

		public Integer getIsPush() {
			return isPush;
		}

		public void setIsPush(Integer isPush) {
			this.isPush = isPush;
		}

		public String getClassHour() {
			return classHour;
		}

		public void setClassHour(String classHour) {
			this.classHour = classHour;
		}

		public String getCourseSchool() {
			return courseSchool;
		}

		public void setCourseSchool(String courseSchool) {
			this.courseSchool = courseSchool;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getCourseManager() {
			return courseManager;
		}

		public void setCourseManager(String courseManager) {
			this.courseManager = courseManager;
		}

		public String getSubjectId() {
			return subjectId;
		}

		public void setSubjectId(String subjectId) {
			this.subjectId = subjectId;
		}

		public String getCreditHour() {
			return creditHour;
		}

		public void setCreditHour(String creditHour) {
			this.creditHour = creditHour;
		}

		public Integer getIsExcellent() {
			return isExcellent;
		}

		public void setIsExcellent(Integer isExcellent) {
			this.isExcellent = isExcellent;
		}

		public Integer getCourseType() {
			return courseType;
		}

		public void setCourseType(Integer courseType) {
			this.courseType = courseType;
		}

		public Integer getCanAllWatch() {
			return canAllWatch;
		}

		public void setCanAllWatch(Integer canAllWatch) {
			this.canAllWatch = canAllWatch;
		}

		public String getCourseImage() {
			return courseImage;
		}

		public void setCourseImage(String courseImage) {
			this.courseImage = courseImage;
		}

		/**
		 * Reads courseHomeH5; there is no courseUrl field, so this getter and direct access to
		 * courseHomeH5 always see the same value.
		 */
		public String getCourseUrl() {
			return courseHomeH5;
		}

		/**
		 * Writes courseHomeH5 and replaces whatever the public field held.
		 */
		public void setCourseUrl(String courseUrl) {
			this.courseHomeH5 = courseUrl;
		}

		public String getLiveId() {
			return liveId;
		}

		public void setLiveId(String liveId) {
			this.liveId = liveId;
		}

		public String getLiveName() {
			return liveName;
		}

		public void setLiveName(String liveName) {
			this.liveName = liveName;
		}

		public String getLiveTime() {
			return liveTime;
		}

		public void setLiveTime(String liveTime) {
			this.liveTime = liveTime;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getSpeakerName() {
			return speakerName;
		}

		public void setSpeakerName(String speakerName) {
			this.speakerName = speakerName;
		}

		public String getTeacherUserIntroduce() {
			return teacherUserIntroduce;
		}

		public void setTeacherUserIntroduce(String teacherUserIntroduce) {
			this.teacherUserIntroduce = teacherUserIntroduce;
		}
		
		public String getSchoolName() {
			return schoolName;
		}

		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}
		
		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getCourseId() {
			return courseId;
		}

		public void setCourseId(String courseId) {
			this.courseId = courseId;
		}

		public String getCourseName() {
			return courseName;
		}

		public void setCourseName(String courseName) {
			this.courseName = courseName;
		}

		/**
		 * Returns a primitive, so an unset recruitId reads 0.
		 */
		public int getRecruitId() {
			return recruitId;
		}

		public void setRecruitId(int recruitId) {
			this.recruitId = recruitId;
		}

		public String getLiveType() {
			return liveType;
		}

		public void setLiveType(String liveType) {
			this.liveType = liveType;
		}

		public String getAdvanceJoinTime() {
			return advanceJoinTime;
		}

		public void setAdvanceJoinTime(String advanceJoinTime) {
			this.advanceJoinTime = advanceJoinTime;
		}

		public String getPostId() {
			return postId;
		}

		public void setPostId(String postId) {
			this.postId = postId;
		}

		public String getLivePlanEndTime() {
			return livePlanEndTime;
		}

		public void setLivePlanEndTime(String livePlanEndTime) {
			this.livePlanEndTime = livePlanEndTime;
		}

		/**
		 * Boxed, so null means that no value was set.
		 */
		public Integer getPermissionType() {
			return permissionType;
		}

		public void setPermissionType(Integer permissionType) {
			this.permissionType = permissionType;
		}

		public String getPermissionMge() {
			return permissionMge;
		}

		public void setPermissionMge(String permissionMge) {
			this.permissionMge = permissionMge;
		}

		public Integer getSchoolCourseType() {
			return schoolCourseType;
		}

		public void setSchoolCourseType(Integer schoolCourseType) {
			this.schoolCourseType = schoolCourseType;
		}

		/**
		 * duration and size are boxed, while videoLength above is a primitive long, so only these
		 * two can be null.
		 */
		public Integer getDuration() {
			return duration;
		}

		public void setDuration(Integer duration) {
			this.duration = duration;
		}

		public Integer getSize() {
			return size;
		}

		public void setSize(Integer size) {
			this.size = size;
		}

		public String getStorage() {
			return storage;
		}

		public void setStorage(String storage) {
			this.storage = storage;
		}

		public String getLetvUnique() {
			return letvUnique;
		}

		public void setLetvUnique(String letvUnique) {
			this.letvUnique = letvUnique;
		}

		public String getThumbnailPath() {
			return thumbnailPath;
		}

		public void setThumbnailPath(String thumbnailPath) {
			this.thumbnailPath = thumbnailPath;
		}

		public String getVideoId() {
			return videoId;
		}

		public void setVideoId(String videoId) {
			this.videoId = videoId;
		}

		public String getOgranizationName() {
			return ogranizationName;
		}

		public void setOgranizationName(String ogranizationName) {
			this.ogranizationName = ogranizationName;
		}

		public String getVideoType() {
			return videoType;
		}

		public void setVideoType(String videoType) {
			this.videoType = videoType;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		public String getIsHot() {
			return isHot;
		}

		public void setIsHot(String isHot) {
			this.isHot = isHot;
		}

		public String getVideoName() {
			return videoName;
		}

		/**
		 * Last accessor; fields such as isCollected, hasSelected, file and liveStreams have none
		 * and are used directly.
		 */
		public void setVideoName(String videoName) {
			this.videoName = videoName;
		}

	}

}
