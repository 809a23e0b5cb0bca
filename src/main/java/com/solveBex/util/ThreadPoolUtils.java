/*
 * Runs work on one shared pool of five threads. The second execute builds a form POST, runs it
 * synchronously on a pool thread and reports the outcome through the caller's Handler, so the
 * result arrives on that Handler's thread.
 */
package com.solveBex.util;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 公用线程池：执行任务，或在池中发同步请求并把返回的 JSON 字符串交给 Handler。
 */
public class ThreadPoolUtils {
    /**
     * At most five tasks run at once; any more wait in an unbounded queue.
     */
    private static final ExecutorService sPool = Executors.newFixedThreadPool(5);

    public static void execute(Runnable runnable) {
        sPool.execute(runnable);
    }

    /**
     * POST params 到 url。成功时 Message 为 what、obj 为返回的 JSON；失败时 obj 为 null。arg1 原样带回。
     */
    public static void execute(final Handler handler, final String url, final HashMap<String, String> params, final int what, final int arg1) {
        sPool.execute(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    RequestParams rp = new RequestParams(url);
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        rp.addBodyParameter(entry.getKey(), entry.getValue());
                    }
                    json = x.http().postSync(rp, String.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // A message is sent on every path, so each call produces exactly one reply.
                Message message = handler.obtainMessage(what);
                message.obj = json;
                message.arg1 = arg1;
                handler.sendMessage(message);
            }
        });
    }
}
