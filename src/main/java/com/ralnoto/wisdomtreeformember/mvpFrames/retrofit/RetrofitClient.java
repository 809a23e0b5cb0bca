/*
 * Builds and caches Retrofit ApiService instances, one per base URL string. Each getApiService
 * call builds a logging OkHttpClient with 8-second timeouts. It then returns the cached service
 * for the host, or creates one with the RxJava call adapter and Gson conversion and stores it. The
 * no-argument variants only choose which host to pass.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.retrofit;

import android.util.Log;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.api.Api;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.api.ApiService;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.xutils.x;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /* 超时时间 */
    public static final int CONNECT_TIME_OUT = 8000;
    /**
     * Milliseconds, matching the TimeUnit.MILLISECONDS used below.
     */
    public static final int READ_TIME_OUT = 8000;
    /**
     * Keyed by the exact host string, so the same server written with and without a trailing slash
     * gets two services.
     */
    private static Map<String, ApiService> sApiServiceMap = new ConcurrentHashMap<>();

    public static ApiService getApiService() {
        return getApiService(Api.DOMAIN_JAVA);
    }
    public static ApiService getApiService2() {
        // Fixed host, cached under this string like any other.
        return getApiService("http://192.168.9.140:9090");
    }
    public static ApiService getApiServiceCom() {
        return getApiService(IPUtil.HXAPP1);
    }
    public static ApiService getApiService(String host) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Lines reach logcat only while xUtils runs in debug mode; otherwise the
                // interceptor still runs but the text is dropped.
                if (x.isDebug()) {
                    Log.i("RetrofitLog", "retrofitBack = " + message);
                }
            }
        });
        // BODY logs request and response headers and full bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // 创建缓存（未设置到 OkHttpClient）
        File httpCacheDirectory = new File(MemberApplication.getContext().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104857600 bytes, which is 100 MiB.
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);

        // A new client is built on every call but is used only when the host is not cached yet;
        // otherwise it is discarded.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .build();

        ApiService service = sApiServiceMap.get(host);
        if (service == null) {
            // Retrofit rejects a baseUrl whose path does not end in a slash, so host must be a
            // bare origin or end with '/'.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            service = retrofit.create(ApiService.class);

            sApiServiceMap.put(host, service);
        }
        return service;
    }
}
