/*
 * Declares the MVP roles of a course recommendation page: a model with four Observable requests,
 * for a province filter, adding a course to the cart, a page of courses and the user's
 * selected-course map; a view that renders the add-to-cart result, the province list and the
 * course list; and an abstract presenter exposing three calls, one of which joins two model
 * requests.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.ralnoto.wisdomtreeformember.course.vo.NewRecommendFilter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 新发现页面MVPcontract类
 */


public interface NewRecommendCourseContract {
    interface Model extends BaseModel {
        Observable<BaseEntity<NewRecommendFilter>> getFillterProvinceData();

        Observable<BaseEntity<String>> getAddCartData(String appId, String termId,
                                                      String schoolId, String courseId);

        Observable<BaseEntity<List<Course>>> getRecommendCourseData(String provinceId, String schoolId,
                                                                    int pageNum, int pageSize, String bksSaleAreaId);

        /**
         * Returns a map keyed by course id; the presenter reads its values "0", "1" and "2" to
         * mark each course's cart state.
         */
        Observable<BaseEntity<Map<String, String>>> getUserSelectCourseData(String termId,String schoolId,
                                                              String userId);
    }

    interface View extends BaseView {
        void performAddCartUI(String data);
        void performProvinceNameUI(List<FilterBean> data);
        void performRecommendCourseUI(List<Course> data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void attachView(@NonNull View viewHandle);

        abstract void detachView();

        abstract void getadd2CartShop(String appId, String termId, String schoolId, String courseId);
        abstract void getProvince();
        /**
         * provinceId, pageNum, pageSize and bksSaleAreaId feed only the course page, termId and
         * userId only the selected-course map, and schoolId both.
         */
        abstract void getRecommendCourse(String provinceId, String schoolId, int pageNum, int pageSize,
                                         String bksSaleAreaId,String termId,String userId);
    }
}
