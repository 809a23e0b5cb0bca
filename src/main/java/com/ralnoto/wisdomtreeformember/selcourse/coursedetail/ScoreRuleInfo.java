/*
 * Serializable record of a course's score breakdown: the total plus the shares from chapter tests,
 * meeting classes, progress, forum and final exam, all held as strings.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import java.io.Serializable;

public class ScoreRuleInfo implements Serializable {
private static final long serialVersionUID = 1L;

    public String courseId;
    //课程总分
    public String totalScore;
    //章节分数
    public String chapterExamScoreShare;
    //见面课分数
    public String meetCourseScoreShare;
    //课程进度分数
    public String progressScoreShare;
    //论坛分数
    public String bbsScore;
    //期末考试分数
    public String finalExamScoreShare;


}
