/*
 * Holds one saved item (a video, course, live session or news entry) as a row of the xUtils-mapped
 * table "collection". Each @Column field is bound to the column of the same name. Fields for every
 * item kind sit side by side, and nothing in the class enforces that only one group is filled. The
 * three toString methods at the end decide which kind the object represents by testing videoId,
 * courseId, liveId and htmlId in that fixed order, then return the name, the key name or the key
 * value of the first id that is set. A few unannotated fields near the end hold download state
 * next to the stored data.
 */
package com.ralnoto.wisdomtreeformember.collection;

import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "collection")
public class CollectionInfo implements Serializable {
    /**
     * Boxed Integer, so null means no video id. All three toString methods test it first, so an
     * object with videoId set is reported as a video even if courseId or liveId is also set.
     */
    @Column(name = "videoId")
    public Integer videoId;
    /**
     * Kept as a String, unlike the numeric videoId and liveId. toStringIdString returns it
     * unchanged, while the numeric ids go through String.valueOf.
     */
    @Column(name = "courseId")
    private String courseId;
    @Column(name = "courseName")
    private String courseName;
    @Column(name = "courseImage")
    private String courseImage;
    @Column(name = "articleLink")
    public String articleLink;
    @Column(name = "htmlId")
    public String htmlId;
    @Column(name = "content")
    public String content;
    @Column(name = "courseType")
    private Integer courseType;
    @Column(name = "canAllWatch")
    private Integer canAllWatch;
    @Column(name = "imageAddress")
    public String imageAddress;
    /**
     * Primitive int, unlike most numeric columns here, so it can never be null and reads as 0
     * until something sets it.
     */
    @Column(name = "isForwarding")
    public int isForwarding;
    /**
     * Boxed Long, so an object without a push time holds null rather than 0.
     */
    @Column(name = "pushTime")
    public Long pushTime;
    @Column(name = "duration")
    public Integer duration;
    /**
     * Returned by toStringName when htmlId is the first id that is set.
     */
    @Column(name = "title")
    public String title;
    @Column(name = "collectionType")
    private String collectionType;
    @Column(name = "letvUnique")
    public String letvUnique;
    @Column(name = "videoSize")
    public Integer videoSize;
    @Column(name = "ogranizationName")
    public String ogranizationName;
    @Column(name = "storage")
    public String storage;
    @Column(name = "thumbnailPath")
    public String thumbnailPath;
    @Column(name = "teacherName")
    public String teacherName;
    @Column(name = "videoType")
    public String videoType;
    @Column(name = "videoName")
    public String videoName;
    @Column(name = "isHot")
    public String isHot;
    @Column(name = "advanceJoinTime")
    public String advanceJoinTime;
    @Column(name = "liveCourseId")
    public String liveCourseId;
    /**
     * Used by toStringName when liveId is the first id set. It is private, so outside code reaches
     * it only through getLiveName and setLiveName.
     */
    @Column(name = "liveName")
    private String liveName;
    @Column(name = "liveCourseName")
    public String liveCourseName;
    @Column(name = "liveImg")
    public String liveImg;
    @Column(name = "liveId")
    public Integer liveId;
    @Column(name = "livePlanEndTime")
    public String livePlanEndTime;
    /**
     * The only column whose type is a list rather than a single value. Its element type is the
     * nested LiveCourseInfo.LiveCourse.LiveUrl class.
     */
    @Column(name = "liveStreams")
    public ArrayList<LiveCourseInfo.LiveCourse.LiveUrl> liveStreams;
    @Column(name = "liveType")
    public String liveType;
    @Column(name = "liveTime")
    private String liveTime;
    @Column(name = "permissionMge")
    public String permissionMge;
    @Column(name = "permissionType")
    public Integer permissionType;
    @Column(name = "recruitId")
    public String recruitId;
    @Column(name = "schoolCourseType")
    public Integer schoolCourseType;
    @Column(name = "schoolName")
    public String schoolName;
    @Column(name = "speakerName")
    public String speakerName;
    @Column(name = "teacherUserIntroduce")
    public String teacherUserIntroduce;
    @Column(name = "introduce")
    public String introduce;
    @Column(name = "liveStatus")
    private String liveStatus;
    @Column(name = "tag")
    private String tag;
    @Column(name = "questionName")
    private String questionName;
    @Column(name = "questionType")
    private String questionType;
    @Column(name = "questionContent")
    private String questionContent;
    /**
     * Primitive boolean, so it defaults to false. Its accessor is named getIsExpand rather than
     * the usual isExpand form.
     */
    @Column(name = "isExpand")
    private boolean isExpand;
    @Column(name = "classHour")
    private String classHour;
    @Column(name = "courseSchool")
    private String courseSchool;
    @Column(name = "subject")
    private String subject;
    @Column(name = "courseManager")
    private String courseManager;
    @Column(name = "subjectId")
    private String subjectId;
    @Column(name = "creditHour")
    private String creditHour;
    @Column(name = "isExcellent")
    private Integer isExcellent;

    public String getLiveCourseName() {
        return liveCourseName;
    }

    public void setLiveCourseName(String liveCourseName) {
        this.liveCourseName = liveCourseName;
    }

    /**
     * Primary key marked isId and autoGen, so the database assigns its value. It is the only field
     * with isId, and a freshly constructed object holds 0 here.
     */
    @Column(autoGen = true, isId = true, name = "id")
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public boolean getIsExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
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

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getArticleLink() {
        return articleLink;
    }

    /**
     * articleLink is also a public field, so callers may assign it directly or through this
     * setter. The setter adds no check, and the same holds for every public field with a setter in
     * this class.
     */
    public void setArticleLink(String articleLink) {
        this.articleLink = articleLink;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHtmlId() {
        return htmlId;
    }

    public void setHtmlId(String htmlId) {
        this.htmlId = htmlId;
    }

    public String getImageAddress() {
        return imageAddress;
    }

    public void setImageAddress(String imageAddress) {
        this.imageAddress = imageAddress;
    }

    public int getIsForwarding() {
        return isForwarding;
    }

    public void setIsForwarding(int isForwarding) {
        this.isForwarding = isForwarding;
    }

    public Long getPushTime() {
        return pushTime;
    }

    public void setPushTime(Long pushTime) {
        this.pushTime = pushTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public String getLetvUnique() {
        return letvUnique;
    }

    public void setLetvUnique(String letvUnique) {
        this.letvUnique = letvUnique;
    }

    public Integer getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(Integer videoSize) {
        this.videoSize = videoSize;
    }

    public String getOgranizationName() {
        return ogranizationName;
    }

    public void setOgranizationName(String ogranizationName) {
        this.ogranizationName = ogranizationName;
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

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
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

    public String getAdvanceJoinTime() {
        return advanceJoinTime;
    }

    public void setAdvanceJoinTime(String advanceJoinTime) {
        this.advanceJoinTime = advanceJoinTime;
    }

    public String getLiveCourseId() {
        return liveCourseId;
    }

    public void setLiveCourseId(String liveCourseId) {
        this.liveCourseId = liveCourseId;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public Integer getLiveId() {
        return liveId;
    }

    public void setLiveId(Integer liveId) {
        this.liveId = liveId;
    }

    public String getLivePlanEndTime() {
        return livePlanEndTime;
    }

    public void setLivePlanEndTime(String livePlanEndTime) {
        this.livePlanEndTime = livePlanEndTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public ArrayList<LiveCourseInfo.LiveCourse.LiveUrl> getLiveStreams() {
        return liveStreams;
    }

    public void setLiveStreams(ArrayList<LiveCourseInfo.LiveCourse.LiveUrl> liveStreams) {
        this.liveStreams = liveStreams;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getPermissionMge() {
        return permissionMge;
    }

    public void setPermissionMge(String permissionMge) {
        this.permissionMge = permissionMge;
    }

    public Integer getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(Integer permissionType) {
        this.permissionType = permissionType;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public Integer getSchoolCourseType() {
        return schoolCourseType;
    }

    public void setSchoolCourseType(Integer schoolCourseType) {
        this.schoolCourseType = schoolCourseType;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * 下载所需的参数
     */
    public File file;
    public int downloadIndex;
    /**
     * Every new instance starts with downState 3, while downloadIndex, videoLength and fileName
     * start at 0 and file starts as null.
     */
    public int downState = 3;
    public long videoLength;
    public int fileName;

    /**
     * Public no-argument constructor that sets nothing itself, so every field keeps its declared
     * default.
     */
    public CollectionInfo() {

    }

    /**
     * 按视频、课程、直播、资讯的顺序返回第一个已设置ID对应的名称
     */
    public String toStringName() {
        // For a course the name comes from courseName, for a live session from liveName, and for
        // an entry with only htmlId from title. If videoId is set but videoName is null, the
        // result is null; it does not fall through to the next id.
        return videoId != null ? videoName : courseId != null ? courseName : liveId != null ? liveName : htmlId != null ? title : null;
    }

    /**
     * Returns the field name of the first id set, in the same order as toStringName. With videoId
     * null and courseId "c7", the result is "courseId" even if liveId is 12. When all four ids are
     * null it returns null.
     */
    public String toStringId() {
        return videoId != null ? "videoId" : courseId != null ? "courseId" : liveId != null ? "liveId" : htmlId != null ? "htmlId" : null;
    }

    /**
     * Returns that same id as a String. With videoId 42 it gives "42" through String.valueOf, and
     * with only liveId 5 set it gives "5". courseId and htmlId are returned as they are. Keep the
     * test order identical across the three methods, or the name, key and value could describe
     * different ids.
     */
    public String toStringIdString() {
        return videoId != null ? String.valueOf(videoId) : courseId != null ? courseId : liveId != null ? String.valueOf(liveId) : htmlId != null ? htmlId : null;
    }
}
