/*
 * Builds and caches Retrofit instances keyed by base URL, sign and gateway flag, so repeated calls
 * reuse one OkHttp client. Timeouts are read from AbleNetOptions only when a client is created;
 * later changes do not reach cached clients. Gateway clients get a header interceptor built from
 * the host and sign, other clients a different header interceptor, and all of them get a log
 * interceptor. execute runs a request on the io scheduler and delivers results on the main thread.
 */
package com.lantalio.net.netr;

import com.lantalio.net.netr.interceptor.InterceptorUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端：每个 (baseUrl, sign, 是否走网关) 一个实例。
 * 走网关（gateway 为 true）时每个请求带网关签名头（InterceptorUtil.getHeaderInterceptor），
 * 否则只带设备号和 Able-Sign 头。请求在 io 线程执行，结果回到主线程。
 */
public class AbleClient {

    private static final Map<String, Retrofit> clients = new HashMap<>();

    public static synchronized Retrofit getInstance(String baseUrl, String sign, boolean gateway) {
        String key = baseUrl + "|" + sign + "|" + gateway;
        Retrofit retrofit = clients.get(key);
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(AbleNetOptions.timeout, TimeUnit.SECONDS)
                    .readTimeout(AbleNetOptions.timeout, TimeUnit.SECONDS)
                    .writeTimeout(AbleNetOptions.timeout, TimeUnit.SECONDS);
            if (gateway) {
                // HttpUrl.get throws IllegalArgumentException for a malformed base URL, so a bad
                // address fails here on first use.
                builder.addInterceptor(InterceptorUtil.getHeaderInterceptor(HttpUrl.get(baseUrl).host(), sign));
            } else {
                builder.addInterceptor(InterceptorUtil.getMyHeaderInterceptor(sign));
            }
            // Added after the header interceptor, so the logger sees the request with its added
            // headers.
            builder.addInterceptor(InterceptorUtil.getLogInterceptor());
            // Retrofit requires the base URL to end in "/". Service paths that start with "/"
            // resolve against the host root, dropping any path in the base URL.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            clients.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * Returns nothing; the caller cancels the request by disposing the subscriber.
     */
    public static <T> void execute(Flowable<T> flowable, ResourceSubscriber<T> subscriber) {
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
