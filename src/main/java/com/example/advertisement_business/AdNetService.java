package com.example.advertisement_business;

import com.example.advertisement_business.bean.AppAdsList;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 广告接口（服务器地址为 ADConfig.adPath）。
 */
public interface AdNetService {
    /**
     * 参数：clientType、appType、uuid、schoolId
     */
    @FormUrlEncoded
    @POST("/appadvertise/ads/getAppAdsList")
    Flowable<AppAdsList> getAppAdsList(@FieldMap Map<String, String> map);
}
