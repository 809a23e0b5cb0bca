/*
 * Contract for the customized-course screen. The Model fetches the course list and the user's
 * selection map and makes an add-to-cart call. The View shows the list and the cart result. The
 * Presenter drives both on top of BasePresenter<Model,View>.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface CustomizedCourseContract {
    interface Model extends BaseModel {
        Observable<BaseEntity<List<Course>>> getCustomizedCourseData();

        /**
         * Adds one course to the cart and answers with the server's result string.
         */
        Observable<BaseEntity<String>> getAddCartData(String termId, String schoolId, String userId, String courseId);

        /**
         * Returns a map from course id to a status string, which is used to set each listed
         * course's isSelectCart.
         */
        Observable<BaseEntity<Map<String, String>>> getUserSelectCourseData(String xqid, String currentSchoolId, String mid);
    }

    interface View extends BaseView {
        void performBoutiquePackUI(List<Course> result);
        void performAddCartUI(String result);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        abstract void attachView(@NonNull View viewHandle);
        abstract void detachView();
       abstract void getadd2CartShop(String v1, String v2, String v3, String v4);
        /**
         * The three ids are not needed by getCustomizedCourseData itself; the implementation
         * passes them only to getUserSelectCourseData.
         */
        abstract void getCustomizedCourse(String mTerm, String mSchoolId, String mUserId);
    }
}
