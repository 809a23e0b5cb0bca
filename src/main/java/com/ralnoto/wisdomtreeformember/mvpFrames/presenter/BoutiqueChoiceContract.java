/*
 * Contract for the boutique-choice screen. It binds a Model of network observables, a View of UI
 * callbacks and an abstract Presenter built on BasePresenter<Model,View>. The presenter calls
 * Model methods and subscribes to them. It then hands each payload to the matching perform...UI
 * method of the View.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.NationBoutique;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface BoutiqueChoiceContract {
    /**
     * Cart calls answer with a BaseEntity<String>. addCartData takes a single course id, while
     * getAddCartData and getDelCartData take a course pack id.
     */
    interface Model extends BaseModel {
        Observable<BaseEntity<List<BoutiqueChoiceItem>>> getBoutiquePackData(String term, String schoolId, String userId);
        Observable<BaseEntity<String>> addCartData(String termId,String schoolId,String userId,String courseId);
        Observable<BaseEntity<String>> getDelCartData(String termId,String schoolId,String userId,String coursePackId);
        Observable<BaseEntity<String>> getAddCartData(String termId,String schoolId,String userId,String coursePackId);

        Observable<BaseEntity<String>> getAddCoursePackCount(String coursePackId);

        /**
         * Returns a map keyed by course id; the presenter turns its values into each course's
         * isSelectCart flag.
         */
        Observable<BaseEntity<Map<String, String>>> getUserSelectCourseData(String xqid, String currentSchoolId, String mid);

        /**
         * Takes the page number, page size and order flag as strings. The course ids to mark come
         * separately, from getUserSelectCourseData.
         */
        Observable<BaseEntity<NationBoutique>> getNationBoutiqueCourseData(String s, String pageSize, String isOrder);
    }

    interface View extends BaseView {
        void performBoutiquePackUI(List<BoutiqueChoiceItem> result);
        void performAddCartUI(String result);
        void  performDelCartUI(String result);
        void performAddCourseCountUI(String result);

        void performNationBoutiqueUI(NationBoutique nationBoutique);
    }

    /**
     * The implementation creates its subscription set in attachView and clears it in detachView,
     * so every request method has to be called between those two.
     */
    abstract class Presenter extends BasePresenter<Model,View>{
        abstract void attachView(@NonNull View viewHandle);
        abstract void detachView();
        abstract void getBoutiquePack(String term, String schoolId, String userId);
        abstract void add2CartShop(String termId,String schoolId,String userId,String courseId);
        abstract void getadd2CartShop(String termId,String schoolId,String userId,String coursePackId);
        abstract void getDel2CartShop(String termId,String schoolId,String userId,String coursePackId);
        abstract void getaddCoursePackAccessCount(String coursePackId);

        /**
         * The first three strings select the user's selection map, and the last three page and
         * sort the nation boutique list.
         */
        abstract void getNationBoutiqueCourse(String xqid, String currentSchoolId, String mid, String pageNo, String pageSize, String isOrder);
    }
}
