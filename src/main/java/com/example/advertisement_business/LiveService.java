/*
 * Retrofit interface for the video ad endpoints: a form-encoded POST that returns the current
 * stream address, and a streamed GET that can fetch any absolute file URL.
 */
package com.example.advertisement_business;

import com.solveBex.bean.LivingStringUrlBean;

import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 视频广告：取视频的播放线路，下载广告文件（服务器地址为 ADConfig.livePath）。
 */
public interface LiveService {
    /**
     * 参数：uuid、liveId、isLiving
     */
    @FormUrlEncoded
    @POST("/appteacher/common/live/getLivingStreamUrl")
    Flowable<LivingStringUrlBean> getLivingStreamUrl(@FieldMap Map<String, String> map);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);
}
