/*
 * Declares the contract for a union report screen. The Model has six queries. Five are keyed by
 * unionId and proId and return a SelectReportInfo in a BaseEntity. The sixth is keyed by unionId
 * and a day limit and returns a list of UnionLogin. Each query pairs with one View callback and
 * one Presenter method with a matching name, and the presenter forwards the rt payload from one to
 * the other.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectReportInfo;
import com.ralnoto.wisdomtreeformember.unionreport.bean.UnionLogin;

import java.util.List;

import rx.Observable;

public interface SelectCourseReportContract {
    interface Model extends BaseModel {

        //查听课报告
        Observable<BaseEntity<SelectReportInfo>> getSelectReportData(String unionId, String proId);

        //查专业排名
        Observable<BaseEntity<List<UnionLogin>>> getListProLoginData(String unionId, Integer limitDay);

        //查学习时长
        Observable<BaseEntity<SelectReportInfo>> getSelectStudyData(String unionId, String proId);

        //查提问数
        Observable<BaseEntity<SelectReportInfo>> getSelectQaData(String unionId, String proId);

        //查见面次数
        Observable<BaseEntity<SelectReportInfo>> getSelectMeetData(String unionId, String proId);

        //查考试成绩
        Observable<BaseEntity<SelectReportInfo>> getSelectScoreData(String unionId, String proId);
    }

    interface View extends BaseView {
        void performSelectReportUI(SelectReportInfo courses);

        void performListProLogintUI(List<UnionLogin> unionLogin);
        void performSelectStudyUI(SelectReportInfo courses);
        void performSelectQaUI(SelectReportInfo courses);
        void performSelectMeetUI(SelectReportInfo courses);
        void performSelectScoreUI(SelectReportInfo courses);
    }
    /**
     * As in the Model, the five proId methods share one signature. They differ only in which Model
     * query they call and which View callback receives the result.
     */
    abstract class Presenter extends BasePresenter<SelectCourseReportContract.Model, SelectCourseReportContract.View> {

        abstract void attachView(@NonNull SelectCourseReportContract.View rootView);

        abstract void detachView();

        abstract void getSelectReport(String unionId, String proId);

        abstract void getListProLogin(String unionId, Integer limitDay);
        abstract void getSelectStudy(String unionId, String proId);
        abstract void getSelectQa(String unionId, String proId);
        abstract void getSelectMeet(String unionId, String proId);
        abstract void getSelectScore(String unionId, String proId);
    }
}
