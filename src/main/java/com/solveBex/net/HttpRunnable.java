/*
 * Runs one HTTP request through xUtils and reports the outcome to a Handler as a Message. request
 * checks connectivity first, then sends a POST when httpParams is non-empty and a GET otherwise;
 * this object is itself the callback. Successful bodies arrive with the caller's what code, and
 * failures use fixed negative codes (-1, -3, -4, -5, -7). A body is delivered inside the
 * backParams map under the key "json", together with any extra values the caller put there. arg1
 * and arg2 are copied onto every message.
 */
package com.solveBex.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lantalio.common.util.utils.ConnectionUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpRunnable implements Callback.CommonCallback<String> {

    private String url;
    private Handler handler;
    private Map<String, String> httpParams;
    private Map<String, Object> backParams;
    private int what;
    private int arg1;
    private int arg2;
    /**
     * Seconds; doGet and doPost multiply it by 1000, so 15 gives a 15000 ms connect timeout.
     */
    private int timeout = 15; // 默认超时

    public HttpRunnable(String url, Handler handler, Map<String, String> httpParams, Map<String, Object> backParams, int what, int arg1, int arg2) {
        this.url = url;
        this.handler = handler;
        this.httpParams = httpParams;
        this.backParams = backParams;
        this.what = what;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public HttpRunnable(String url, Handler handler, HashMap<String, String> httpParams, int what) {
        this(url, handler, httpParams, (Map<String, Object>)null, what, 0, 0);
    }

    public HttpRunnable(String url, Handler handler, HashMap<String, String> httpParams, int what, int arg1) {
        this(url, handler, httpParams, (Map<String, Object>)null, what, arg1, 0);
    }

    public HttpRunnable(String url, Handler handler, HashMap<String, String> httpParams, int what, int arg1, int arg2) {
        this(url, handler, httpParams, (Map<String, Object>)null, what, arg1, arg2);
    }

    public HttpRunnable(String url, Handler handler, Map<String, String> httpParams, Map<String, Object> backParams, int what) {
        this(url, handler, httpParams, backParams, what, 0, 0);
    }

    public HttpRunnable(String url, Handler handler, Map<String, String> httpParams, Map<String, Object> backParams, int what, int arg1) {
        this(url, handler, httpParams, backParams, what, arg1, 0);
    }

    /**
     * Returns this for chaining; it must be called before request, as the timeout is read only
     * when the request is built.
     */
    public HttpRunnable initTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public void request() {
        ConnectionUtil.Type ct = ConnectionUtil.getInstance().getConnectedType();
        // With no connection the handler receives -3 without any request being made.
        if(ct == ConnectionUtil.Type.NO) {
            sendMessage(-3, null, "无网络状态");
        } else if(this.httpParams != null && !this.httpParams.isEmpty()) {
            this.doPost();
        } else {
            this.doGet();
        }

    }

    private void doGet() {
        RequestParams rp = new RequestParams(this.url);
        rp.setConnectTimeout(this.timeout * 1000);
        x.http().get(rp, this);
    }

    /**
     * Sends each entry of httpParams as a form body parameter.
     */
    private void doPost() {
        RequestParams rp = new RequestParams(this.url);
        rp.setConnectTimeout(this.timeout * 1000);
        Set<String> set = this.httpParams.keySet();
        Iterator<String> it = set.iterator();

        while(it.hasNext()) {
            String str = it.next();
            rp.addBodyParameter(str, this.httpParams.get(str));
        }


        // The query string built here only feeds the debug log; the request itself carries the
        // values in the body. Keys appear in keySet order, so {a=1, b=2} may log as url?a=1&b=2 or
        // url?b=2&a=1.
        StringBuilder builder = new StringBuilder(this.url + "?");
        Object[] objs = set.toArray();

        for(int i = 0; i < objs.length; ++i) {
            builder.append(objs[i] + "=" + this.httpParams.get(objs[i]));
            if(i != objs.length - 1) {
                builder.append("&");
            }
        }

        String param = builder.toString();
        if(x.isDebug()) {
            Log.v("request-" + this.timeout, param);
        }


        x.http().post(rp, this);
    }

    @Override
    public void onSuccess(String json) {
        if(x.isDebug()) {
            Log.v("JSON" + this.timeout, "" + json);
        }

        if(TextUtils.isEmpty(json)) {
            this.sendMessage(-4, null, "格式解析异常");
        }else if(json.startsWith("foo(")) {
            String converted = json.subSequence(4, json.length() - 1).toString().replace("httpCode", "status");
            this.sendMessage(this.what, converted, "");
        } else {
            this.sendMessage(this.what, json, "");
        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Timeouts map to -1, refused or failed connections to -5, and anything else to -7; none
        // of them carries an obj.
        if(ex instanceof SocketTimeoutException) {
            this.sendMessage(-1, null, "连接超时");
        } else if(ex instanceof ConnectException) {
            this.sendMessage(-5, null, "网络连接异常");
        } else {
            this.sendMessage(-7, null, "其他连接异常");
        }

        ex.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    /**
     * mess is only logged and never reaches the handler. Because obj is null for every error code,
     * the receiver tells errors apart by what alone.
     */
    private void sendMessage(int what, Object obj, String mess) {
        Message message;
        if(obj != null) {
            message = this.handler.obtainMessage(what);
        } else {
            message = this.handler.obtainMessage();
        }

        // The same backParams map is reused and receives "json" on each success, so a map passed
        // in by the caller is changed in place and also carries its extra values to the handler.
        if(obj != null) {
            if(this.backParams == null) {
                this.backParams = new HashMap<>();
            }

            this.backParams.put("json", obj);
            message.obj = this.backParams;
        }

        // what is set here whichever obtainMessage form was used above, so the message always
        // carries the code passed to this method.
        message.what = what;
        message.arg1 = this.arg1;
        message.arg2 = this.arg2;
        this.handler.sendMessage(message);
        if(x.isDebug()) {
            Log.v("JSON" + this.timeout, mess);
        }

    }
}
