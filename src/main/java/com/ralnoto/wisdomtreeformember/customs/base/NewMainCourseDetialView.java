/*
 * Screen contract for the course detail page: a presenter calls these methods to fill course,
 * teacher, video list, recommendation and school data, to switch progress and play state, and to
 * read back a few screen values, with toasts inherited from BaseView.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseSchoolInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.DetialPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.bean.GussessLiskJson;

import java.util.ArrayList;

public interface NewMainCourseDetialView extends BaseView {
    void setCourseName(String courseName);

    void setVideoName(String videoName);

    void onSpeakersRefreshSuccess(ArrayList<DetialPage2CJson.TeacherInfo> otherTeachers);

    /**
     * Receives three CourseDirToCInfo lists: the current level, the previous level and the next
     * level.
     */
    void onVideoListRefreshSuccess(ArrayList<CourseDirToCInfo> currentLevelList, ArrayList<CourseDirToCInfo> preLevelList, ArrayList<CourseDirToCInfo> nextLevelList);

    void updateCurrentSelectVideo(int position);

    void updateVideoWatchCount(long watchCount);

    void updateVideoListWatchState(int position);

    void hideProgress();

    void showProgress();

    void hideMoreTeacherBtn();

    void onGussessLikeRefreshSuccess(ArrayList<GussessLiskJson.VideoInfo> likes);

    void playVideo(CourseDirToCInfo mCurrentVideo);

    /**
     * Lets the presenter query the screen's player state by an int code.
     */
    boolean checkVideoState(int state);

    void changeAddStudyBtnState(boolean isVipCourse);

    void onCourseSchoolInfoRefreshSuccess(CourseSchoolInfo courseSchoolInfo);

    void show4gDialog(CourseDirToCInfo video);

    void continuePlayVideo();

    void updateCourseExcellentListUi();

    int getFrom();

    void hideBuyVipLayout();

    int getHistoryVisiable();

    void seekTo(int historyTime);

    void buyVipSuccess();

    void setHistoryVisiable(int visiable, CourseDirToCInfo video);

}
