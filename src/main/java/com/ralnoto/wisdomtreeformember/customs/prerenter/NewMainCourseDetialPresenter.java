/*
 * Declares what a course detail page's presenter offers: loading the course and a guess-you-like
 * list, checking VIP status, playback control, saving and reading play history per video,
 * following or unfollowing the course, and access to the current row, course info and a has-money
 * flag.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseSchoolInfo;

public interface NewMainCourseDetialPresenter {
    int Video_List = 0;
    int Horizontal_List = 1;
    int Vertical_List = 2;
    int All_List = 3;


    void initCourseVideoList(long courseId);
    void initGussessLikeList();
    void checkIsVip();
    void rePlay();
    void playNextVideo();
    void skipTitle();
    void continuePlay();
    void setCurrentDirInfo(CourseDirToCInfo courseDirToCInfo);
    void playVideo(CourseDirToCInfo courseDirToCInfo, int listMode);
    void saveHistory(int playDuring);
    CourseDirToCInfo getHistory(long videoId);
    void onDestory();
    void addOrCancelInterestCourse();
    CourseDirToCInfo getCurrentDirInfo();
    CourseSchoolInfo getCourseSchoolInfo();
    void setHasMoney(boolean hasMoney);
    boolean getHasMoney();

}
