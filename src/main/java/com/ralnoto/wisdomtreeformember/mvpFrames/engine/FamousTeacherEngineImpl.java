/*
 * Implements the famous-teacher Model by forwarding each call to one request on the service from
 * RetrofitClient.getApiService(). One request fetches a page of a teacher's courses, filtered by
 * category and sorted by a string key. The other fetches the category entities used as filter
 * names.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.course.vo.TeacherCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.FamousTeacherContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import java.util.List;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class FamousTeacherEngineImpl implements FamousTeacherContract.Model {

    @Override
    public Observable<BaseEntity<TeacherCourseInfo>> getFamousTeacherData(String categoryId, int pageNum, int pageSize, String sortBy) {
        return RetrofitClient.getApiService().requestFamousTeacher(categoryId, pageNum, pageSize, sortBy);
    }

    @Override
    public Observable<BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>>> getFillterNameData() {
        return RetrofitClient.getApiService().requestFillterName();
    }

}
