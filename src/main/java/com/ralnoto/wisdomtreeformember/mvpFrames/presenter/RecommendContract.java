/*
 * Declares the MVP roles of a home recommendation page: a model with requests for filter names,
 * adding and deleting a cart item, a page of recommended courses, course packs and the user's
 * selected-course map, each an Observable; a view with one render method per displayed result; and
 * an abstract presenter that is attached, asked, then detached.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 首页推荐页面MVPcontract类
 */


public interface RecommendContract {
    interface Model extends BaseModel {
        /**
         * Unlike the other requests, filter names come back as a whole FillterNameInfo, not
         * wrapped in BaseEntity; the view takes its RtEntity.
         */
        Observable<FillterNameInfo> getFillterNameData();

        Observable<BaseEntity<String>> getAddCartData(String termId,String schoolId, String userId, String courseId);
        Observable<BaseEntity<String>> getDelCartData(String appId, String termId, String schoolId,
                                                      String userId, String itemId);
        Observable<BaseEntity<List<Course>>> getRecommendCourseData(String bksSaleAreaId, String uid, String subjectIds,
                                                                    int pageNum, int pageSize, int scope);
        Observable<BaseEntity<List<BoutiqueChoiceItem>>> getCoursePackData(String appSchoolId, String termId, String appId);
        Observable<BaseEntity<Map<String, String>>> getUserSelectCourseData(String termId, String appId, String schoolId);
    }

    interface View extends BaseView {
        void performFillterNameUI(FillterNameInfo.RtEntity data);
        void performAddCartUI(String data);
        void performDelCartUI(String data);
        /**
         * Takes the whole BaseEntity, not just its payload, so anything else the entity carries,
         * such as a map set through setMap, can reach the view.
         */
        void performRecommmendcourse(BaseEntity<List<Course>> data);
        void performRecommmendcoursePack(List<BoutiqueChoiceItem> data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void attachView(@NonNull View viewHandle);

        abstract void detachView();

        abstract void getFillterData();
        abstract void getadd2CartShop(String termId,String schoolId, String userId, String courseId);
        abstract void getdel2CartShop(String appId, String termId, String schoolId, String userId, String courseId);
        abstract void getRecommendCoursePack(String appSchoolId, String termId, String appId);
        /**
         * Besides the six values the course request takes, it gets termId and appId, matching
         * getUserSelectCourseData's first two parameters, and the boolean isShowProgressbar.
         */
        abstract void getRecommendCourse(String bksSaleAreaId, String uid, String subjectIds,
                                         int pageNum, int pageSize, int scope,
                                         String termId, String appId,boolean isShowProgressbar);
    }
}
