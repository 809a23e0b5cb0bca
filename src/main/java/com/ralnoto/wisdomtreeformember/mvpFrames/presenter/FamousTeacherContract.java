/*
 * Declares the MVP roles of a teacher listing: the model supplies a page of TeacherCourseInfo,
 * filtered by category id and teacher name, and a list of filter categories, each as an Observable
 * of BaseEntity; the view renders each of the two results; the abstract presenter is attached,
 * asked for either, then detached.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.course.vo.TeacherCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import java.util.List;

import rx.Observable;

/**
 * 名师主页面MVPcontract类
 */


public interface FamousTeacherContract {
    interface Model extends BaseModel {
        Observable<BaseEntity<TeacherCourseInfo>> getFamousTeacherData(String categoryId, int pageNum, int pageSize, String teacherName);

        /**
         * Takes no arguments; the categories come back as the rt payload that performFillterNameUI
         * receives.
         */
        Observable<BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>>> getFillterNameData();
    }

    interface View extends BaseView {
        void performFamousTeacherUI(TeacherCourseInfo teacher);

        void performFillterNameUI(List<FillterNameInfo.RtEntity.CategoryEntity> data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void attachView(@NonNull View viewHandle);

        abstract void detachView();

        abstract void getFamousTeacher(String categoryId, int pageNum, int pageSize, String teacherName);

        abstract void getTeacherFillterMeau();
    }
}
