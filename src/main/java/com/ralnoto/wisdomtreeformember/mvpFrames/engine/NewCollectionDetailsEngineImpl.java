/*
 * Implements the new-collection-details Model, whose single method takes a required recruit id and
 * a user id.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.NewCollectionDetailsContract;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class NewCollectionDetailsEngineImpl implements NewCollectionDetailsContract.Model {
    @Override
    public Observable<SearchLiveCourseInfo> getCollectionLiveData(@NonNull String recruitId, String userId) {
        return null;
    }
}
