/*
 * Wraps one xUtils form POST. The constructor copies the map into RequestParams, initTimeout
 * optionally sets the connect and read timeouts, and request() posts and reports the outcome.
 * Success and failure both end in handler.sendMessage, so the handler's thread decides where
 * replies are processed. initTimeout must be called before request() to take effect.
 */
package com.ralnoto.wisdomtreeformember.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * 网络请求：把参数以表单方式 POST 到 url，回复的文本放在 msg.obj 里，以 what 发给 handler，
 * msg.arg1 为 failWhat（页面据此认出是哪个请求的回复，处理过的置为 -1）。
 * 失败时 msg.what 为 MyBaseUtil 的错误码（-1 超时，-2 状态码不为200，-3 无网，-5 连接异常，
 * -6 URL路径异常，-7 未知异常），msg.arg1 为 failWhat。
 */
public class RequestUtil {

	private Handler handler;
	private RequestParams params;
	private int what;
	private int failWhat;

	public RequestUtil(Handler handler, String url, Map<String, String> map, int what, int failWhat) {
		this.handler = handler;
		this.what = what;
		this.failWhat = failWhat;
		// 参数在这里取出，调用方之后清空或重填同一个 map 不影响本次请求
		params = new RequestParams(url);
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				params.addBodyParameter(entry.getKey(), entry.getValue());
			}
		}
	}

	/** 失败码与成功码相同 */
	public RequestUtil(Handler handler, String url, Map<String, String> map, int what) {
		this(handler, url, map, what, what);
	}

	/**
	 * 请求超时（秒），空串用默认值
	 */
	public RequestUtil initTimeout(String seconds) {
		if (!TextUtils.isEmpty(seconds)) {
			// Seconds become milliseconds for both timeouts; for example, "15" gives 15000.
			// Non-numeric text throws NumberFormatException from parseInt.
			int ms = Integer.parseInt(seconds.trim()) * 1000;
			params.setConnectTimeout(ms);
			params.setReadTimeout(ms);
		}
		return this;
	}

	public void request() {
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// obtainMessage ties the message to this handler, and sendMessage queues it, so
				// the reply is processed on the handler's thread and not on the network
				// callback's.
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = failWhat;
				msg.obj = result;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Message msg = handler.obtainMessage();
				msg.arg1 = failWhat;
				if (ex instanceof HttpException) {
					HttpException he = (HttpException) ex;
					// Only 404 is singled out; every other HTTP status becomes not200. The
					// server's error body is kept in obj, so a page can still read it.
					msg.what = he.getCode() == 404 ? MyBaseUtil.url404 : MyBaseUtil.not200;
					msg.obj = he.getResult();
				} else if (ex instanceof SocketTimeoutException) {
					msg.what = MyBaseUtil.timeout;
				} else if (ex instanceof UnknownHostException) {
					msg.what = MyBaseUtil.noNet;
				} else if (ex instanceof ConnectException) {
					msg.what = MyBaseUtil.connectException;
				} else {
					msg.what = MyBaseUtil.other;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
