/*
 * Converts course, live-course, meeting and news-style items to and from the collect-server
 * record, and sorts live-course lists by their parsed live time. The to-record methods build a
 * CollectedInfo with a numeric bizId, a type code and a flattened CollectObject stamped with the
 * current time. The from-record methods read that CollectObject back into display models and mark
 * them as collected. Live and meeting items share the same live-* fields of CollectObject, which
 * lets collect2LiveCourse read back what liveCourse2Collect and meetCourse2collect wrote.
 * getCollectedFromNet only stores a Handler and a message code in fields for later use.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicEntity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseEnterty;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CollectedUtil {

    /**
     * Set only by getCollectedFromNet; null until that has been called.
     */
    private Handler handler;
    private int what;
    private String userId;
    private Gson gson;
    private Context context;

    /**
     * Stores the arguments as given, with no null checks.
     */
    public CollectedUtil(String userId, Gson gson, Context context) {
        this.userId = userId;
        this.gson = gson;
        this.context = context;
    }

    /**
     * 记录接收收藏结果的 Handler 和消息标识
     */
    public void getCollectedFromNet(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }


    /**
     * The courseId string becomes bizId: "1234" gives 1234L, while a non-numeric or null id throws
     * NumberFormatException inside Long.parseLong, and the catch turns that into 0L. The course
     * fields are then copied one by one into a new CollectObject.
     */
    public CollectServerInfo.CollectedInfo getCollectedInfo(Course courseDet) {
        CollectServerInfo.CollectedInfo collectedInfo = new CollectServerInfo.CollectedInfo();
        try {
            collectedInfo.bizId = Long.parseLong(courseDet.courseId);
        } catch (Exception e) {
            collectedInfo.bizId = 0L;
        }
        collectedInfo.type = 2;//2:课程  echoObject返回的是课程
        CollectServerInfo.CollectObject object = new CollectServerInfo.CollectObject();
        // Each call stamps the current wall-clock millis, so two records built from the same
        // course differ in collectTime.
        object.collectTime = System.currentTimeMillis();
        object.classHour = courseDet.classHour;
        object.courseSchool = courseDet.courseSchool;
        object.subject = courseDet.subject;
        object.courseManager = courseDet.courseManager;
        object.subjectId = courseDet.subjectId;
        object.pleasedDegree = courseDet.pleasedDegree;
        object.creditHour = courseDet.creditHour;
        object.isExcellent = courseDet.isExcellent;
        object.courseId = courseDet.courseId;
        object.courseType = courseDet.courseType;
        object.canAllWatch = courseDet.canAllWatch;
        object.courseImage = courseDet.courseImage;
        object.courseName = courseDet.courseName;
        object.courseHomeH5 = courseDet.courseHomeH5;
        object.isSelect = courseDet.isSelect;
        object.courseType = courseDet.courseType;
        object.isRecommend = courseDet.isRecommend;
        object.importPrice = courseDet.importPrice;
        object.importCount = courseDet.importCount;
        object.startsLevel = courseDet.startsLevel;
        object.studentCount = courseDet.studentCount;
        object.isUnionCourse = courseDet.isUnionCourse;
        object.recruitId = courseDet.recruitId;

        collectedInfo.object = object;
        return collectedInfo;
    }

    /**
     * info.object must be non-null, or the first field read throws NullPointerException. This
     * reads more fields than getCollectedInfo writes (canSelect, termId, share, msg, teacherTeams,
     * isRunning, rootCourseId). A record built by that method therefore brings back whatever
     * CollectObject holds for them by default.
     */
    public Course collect2Course(CollectServerInfo.CollectedInfo info) {
        CollectServerInfo.CollectObject object = info.object;
        Course course = new Course();
        course.classHour = object.classHour;
        course.courseSchool = object.courseSchool;
        course.subject = object.subject;
        course.courseManager = object.courseManager;
        course.subjectId = object.subjectId;
        course.pleasedDegree = object.pleasedDegree;
        course.creditHour = object.creditHour;
        course.isExcellent = object.isExcellent;
        course.courseId = object.courseId;
        course.courseType = object.courseType;
        course.canAllWatch = object.canAllWatch;
        course.courseImage = object.courseImage;
        course.courseName = object.courseName;
        course.courseHomeH5 = object.courseHomeH5;
        course.isSelect = object.isSelect;
        course.courseType = object.courseType;
        course.isRecommend = object.isRecommend;
        course.importPrice = object.importPrice;
        course.importCount = object.importCount;
        course.startsLevel = object.startsLevel;
        course.studentCount = object.studentCount;
        course.isUnionCourse = object.isUnionCourse;
        course.recruitId = object.recruitId;
        course.canSelect = object.canSelect;


        course.termId = object.termId;
        course.share = object.share;
        course.msg = object.msg;
        course.teacherTeams = object.teacherTeams;
        course.isRunning = object.isRunning;
        course.rootCourseId = object.rootCourseId;

        // Any course rebuilt from a collect record is by definition in the collection, so the flag
        // is forced on.
        course.isCollected = true;

        return course;
    }

    /**
     * Reads through CollectObject getters rather than fields for most values. info.object must be
     * non-null.
     */
    public DynamicEntity.DynamicDto collect2Dynamic(CollectServerInfo.CollectedInfo info) {
        CollectServerInfo.CollectObject cInfo = info.object;

        DynamicEntity.DynamicDto dynamic = new DynamicEntity.DynamicDto();
        dynamic.articleLink = cInfo.getArticleLink();
        dynamic.content = cInfo.getContent();
        dynamic.id = cInfo.id;
        dynamic.imageAddress = cInfo.getImageAddress();
        dynamic.isForwarding = cInfo.getIsForwarding();
        dynamic.pushTime = cInfo.getPushTime();
        dynamic.title = cInfo.getTitle();
        // String concatenation turns the stored collectionType into text, so 5 becomes "5".
        dynamic.collectionType = "" + cInfo.collectionType;
        dynamic.isCollected = true;
        return dynamic;
    }

    public LiveCourseInfo.LiveCourse collect2LiveCourse(CollectServerInfo.CollectedInfo info) {
        LiveCourseInfo.LiveCourse liveCourse = new LiveCourseInfo.LiveCourse();
        CollectServerInfo.CollectObject cInfo = info.object;
        liveCourse.advanceJoinTime = cInfo.getAdvanceJoinTime();
        liveCourse.courseId = cInfo.courseId;
        liveCourse.img = cInfo.img;
        // An empty or null liveId parses as 0. Any other non-numeric text throws
        // NumberFormatException, which is not caught here, unlike the bizId parsing in the
        // to-record methods.
        liveCourse.liveId = Integer.parseInt(TextUtils.isEmpty(cInfo.liveId) ? "0" : cInfo.liveId);
        liveCourse.liveName = cInfo.liveName;
        liveCourse.courseName = cInfo.courseName;
        liveCourse.livePlanEndTime = cInfo.livePlanEndTime;
        liveCourse.liveStreams = cInfo.liveStreams;
        liveCourse.liveTime = cInfo.liveTime;
        liveCourse.liveType = cInfo.liveType;
        liveCourse.permissionMge = cInfo.permissionMge;
        liveCourse.permissionType = cInfo.permissionType;
        // Concatenation converts the numeric recruitId back to a String, so 12 becomes "12", the
        // reverse of the parse in liveCourse2Collect.
        liveCourse.recruitId = "" + cInfo.recruitId;
        liveCourse.schoolCourseType = cInfo.schoolCourseType;
        liveCourse.schoolName = cInfo.schoolName;
        liveCourse.speakerName = cInfo.speakerName;
        liveCourse.status = cInfo.status;

        liveCourse.livecourseType = cInfo.livecourseType;
        liveCourse.logoPic = cInfo.logoPic;
        liveCourse.teacherUserIntroduce = cInfo.teacherUserIntroduce;


        // isDown is always reset to "0" here, whatever the record stored, such as the value copied
        // in by meetCourse2collect.
        liveCourse.isDown = "0";
        liveCourse.isCollected = true;
        return liveCourse;
    }

    /**
     * 会议课程转换
     */
    public CollectServerInfo.CollectedInfo meetCourse2collect(CourseEnterty.MeetCourseInfo meetCourse) {
        // meetId becomes bizId the same way courseId does in getCollectedInfo, falling back to 0L.
        // The meeting is filed with type 2, not the live type 3, yet its data goes into the live-*
        // fields (meetName to liveName, meetStartTime to liveTime, logoPic to img), where
        // collect2LiveCourse reads them back.
        CollectServerInfo.CollectedInfo collectedInfo = new CollectServerInfo.CollectedInfo();
        try {
            collectedInfo.bizId = Long.parseLong(meetCourse.meetId);
        } catch (Exception e) {
            collectedInfo.bizId = 0L;
        }
        collectedInfo.type = 2;//2:课程  echoObject返回的是课程
        CollectServerInfo.CollectObject object = new CollectServerInfo.CollectObject();
        object.collectTime = System.currentTimeMillis();
        object.liveId = meetCourse.liveId;
        object.liveName = meetCourse.meetName;
        object.liveTime = meetCourse.meetStartTime;
        object.img = meetCourse.logoPic;
        object.speakerName = meetCourse.teacherName;
        object.courseId = meetCourse.meetId;
        object.courseName = meetCourse.courseName;
        object.liveType = meetCourse.meetType;
        object.advanceJoinTime = meetCourse.advanceJoinTime;
        object.liveStreams = meetCourse.liveStream;
        object.livePlanEndTime = meetCourse.meetEndTime;
        object.isDown = meetCourse.isDown;
        collectedInfo.object = object;
        return collectedInfo;
    }


    /**
     * Unlike the other to-record methods, bizId comes straight from the numeric liveId. A null
     * liveId throws NullPointerException on intValue, and the record is filed as type 3.
     */
    public CollectServerInfo.CollectedInfo liveCourse2Collect(LiveCourseInfo.LiveCourse lc) {
        CollectServerInfo.CollectedInfo collectedInfo = new CollectServerInfo.CollectedInfo();

        collectedInfo.bizId = (long) lc.liveId.intValue();
        collectedInfo.type = 3;//3:直播
        CollectServerInfo.CollectObject object = new CollectServerInfo.CollectObject();

        object.collectTime = System.currentTimeMillis();
        // Stored as text, so 42 becomes "42", which collect2LiveCourse parses back into a number.
        object.liveId = lc.liveId + "";
        object.liveName = lc.liveName;
        object.liveTime = lc.liveTime;
        object.img = lc.img;
        object.speakerName = lc.speakerName;
        object.teacherUserIntroduce = lc.teacherUserIntroduce;
        object.schoolName = lc.schoolName;
        object.status = lc.status;

        object.courseId = lc.courseId;
        object.courseName = lc.courseName;
        // A null recruitId becomes 0. A non-numeric one throws NumberFormatException out of this
        // method.
        object.recruitId = Integer.parseInt(lc.recruitId == null ? "0" : lc.recruitId);
        object.courseName = lc.courseName;

        object.liveType = lc.liveType;
        object.advanceJoinTime = lc.advanceJoinTime;
        object.liveStreams = lc.liveStreams;
        object.livePlanEndTime = lc.livePlanEndTime;
        object.permissionType = lc.permissionType;
        object.permissionMge = lc.permissionMge;
        object.schoolCourseType = lc.schoolCourseType;
        object.livecourseType = lc.livecourseType;

        collectedInfo.object = object;
        return collectedInfo;
    }

    /**
     * 按直播时间升序
     */
    private class SortByliveTime1 implements Comparator<LiveCourseInfo.LiveCourse> {
        @Override
        public int compare(LiveCourseInfo.LiveCourse i1, LiveCourseInfo.LiveCourse i2) {
            // Compares t with relational operators and returns 1, 0 or -1, which orders earlier
            // times first.
            return i1.t > i2.t ? 1 : i1.t == i2.t ? 0 : -1;
        }

    }


    /**
     * 按直播时间降序
     */
    private class SortByliveTime implements Comparator<LiveCourseInfo.LiveCourse> {
        @Override
        public int compare(LiveCourseInfo.LiveCourse i1, LiveCourseInfo.LiveCourse i2) {
            // The same comparison with the operands' roles swapped, so later times come first.
            return i1.t < i2.t ? 1 : i1.t == i2.t ? 0 : -1;
        }

    }

    //排序
    public void sortByliveTime(List<LiveCourseInfo.LiveCourse> list, TimeUtils tUtil, boolean isDaoxu) {
        // Both comparators read only t, so every element's t must be filled from liveTime before
        // sorting. Each element gets whatever tUtil.strToMillio returns for its liveTime string. A
        // null list throws NullPointerException here.
        for (LiveCourseInfo.LiveCourse liveInfo : list) {
            liveInfo.t = tUtil.strToMillio(liveInfo.liveTime);
        }
        // When isDaoxu is true, SortByliveTime (latest first) is used; otherwise SortByliveTime1
        // (earliest first).
        if (!isDaoxu) {
            // Collections.sort is stable, so items with equal t keep their earlier relative order.
            // For example, t values 300, 100, 200 come out as 100, 200, 300 here and as 300, 200,
            // 100 in the other branch.
            Collections.sort(list, new SortByliveTime1());
        } else {
            Collections.sort(list, new SortByliveTime());
        }

    }
}
