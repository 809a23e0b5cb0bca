/*
 * Turns a failed request into the server's error body. Only an HttpException with a readable body
 * that parses to a BaseBean with non-null msg yields a bean. Other exception types, IO errors and
 * parse errors all give null.
 */
package com.lantalio.net.netr.errorhandle;

import com.google.gson.Gson;
import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 请求出错时取服务器返回的错误体（status、msg）；没有可读的错误体时返回 null。
 */
public class ErrorHandle {

    public static BaseBean handle(Throwable e) {
        if (e instanceof HttpException) {
            try {
                // body.string() consumes the error body, so it can be read only once.
                ResponseBody body = ((HttpException) e).response().errorBody();
                if (body != null) {
                    BaseBean bean = new Gson().fromJson(body.string(), BaseBean.class);
                    if (bean != null && bean.msg != null) {
                        return bean;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
