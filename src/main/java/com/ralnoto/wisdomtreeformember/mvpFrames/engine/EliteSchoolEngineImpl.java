/*
 * Implements the elite-school Model with a single paged request. pageNum, pageSize and the int
 * sortBy code go unchanged to requestFamousSchool on the service from
 * RetrofitClient.getApiService().
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.EliteSchoolContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class EliteSchoolEngineImpl implements EliteSchoolContract.Model {
    @Override
    public Observable<BaseEntity<FamousSchoolInfo>> getFamousSchoolData(int pageNum, int pageSize, int sortBy) {
        return RetrofitClient.getApiService().requestFamousSchool(pageNum, pageSize, sortBy);
    }
}
