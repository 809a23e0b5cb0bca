package com.solveBex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

/**
 * Holds one shared Toast that every show method reuses, so a new message replaces the one on
 * screen.
 */
public class BaseUtil {

    private static BaseUtil baseUtil;

    private Toast toast;
    private Gson gson;

    /**
     * Returns the one shared instance, created on the first call.
     */
    public static BaseUtil init() {
        if (baseUtil == null)
            baseUtil = new BaseUtil();
        return baseUtil;
    }

    /**
     * Negative failure codes from -1 to -7, each distinct.
     */
    public static final int timeout = -1;// 超时

    public static final int not200 = -2;// 非200状态码

    public static final int noNet = -3;// 无网络

    public static final int jsonException = -4;// json错误

    public static final int connectException = -5;//连接异常

    public static final int url404 = -6;// URL不存在

    public static final int other = -7; // 其他错误

    public static final String broadcastTag = "com.ralnoto.wisdomtreeformember.main_notification";

    public static final String collectionTag = "main_numCollection";

    public static final String collectionNumTag = "main_numCollection_number";

    public static boolean netState = true; // true代表有网络，false代表无网路

    public Gson initGson() {
        if (gson == null)
            gson = new Gson();
        return gson;

    }

    /**
     * 设置Toast属性并且显示
     *
     * @param context 上下文
     * @param msg     显示的消息内容
     */
    public void showToast(Context context, String msg) {
        if (context != null) {
            if (toast == null) {
                // The Toast is built once, on the application context of the first non-null
                // context. Later calls change its text and duration, and msg is passed through
                // Html.fromHtml, so any markup in it is rendered.
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            }
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(Html.fromHtml(msg));
            toast.show();
        }
    }

    /**
     * 设置Toast属性并且显示
     *
     * @param context 上下文
     * @param msg     显示的消息内容
     * @param position 显示的位置
     */
    public void showToastPosition(Context context, String msg,int position) {
        // Unlike showToast, an empty or null msg is ignored here.
        if (context != null && !TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            }
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(Html.fromHtml(msg));
            // Gravity stays on the shared toast and also applies to later showToast calls, until
            // cancelToast replaces the toast.
            toast.setGravity(position,0,0);
            toast.show();
        }
    }

    /**
     * 设置显示的时间为Toast.LENGTH_LONG的吐丝属性并且显示
     *
     * @param context 上下文
     * @param msg     显示的消息内容
     */
    public void showToastLong(Context context, String msg) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
            }
            // Set on every call, as the shared toast may have been created short; showToast and
            // showToastPosition set it back to short.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(Html.fromHtml(msg));
            toast.show();
        }
    }

    /**
     * 自定义吐丝View
     */
    @SuppressLint("ShowToast")
    public void showToastView(Context context, View view,int gravity) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            }
            toast.setView(view);
            toast.setGravity(gravity, 0, 0);

            toast.show();
            // A fresh plain toast replaces the shared one, so later text toasts do not carry this
            // custom view.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
    }

    @SuppressLint("ShowToast")
    public void cancelToast(Context context,int gravity) {
        if (context != null) {
            if (toast != null){
                toast.cancel();
            }
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            if (gravity != -1) {
                toast.setGravity(gravity, 0, 0);
            }
        }
    }
}
