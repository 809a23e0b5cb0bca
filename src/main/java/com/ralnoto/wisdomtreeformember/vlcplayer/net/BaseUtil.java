/*
 * Shared helper reached through init(). It lazily creates one Gson and keeps one Toast that the
 * text show methods reuse, plus constants for negative error codes and broadcast keys. Text toasts
 * parse their message as HTML and are re-shown on the same Toast object. Gravity set by one call
 * therefore carries over to the next until showToastView or cancelToast replaces the instance.
 * Each Toast is built from the application context.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

/**
 * 一些默认参数，和提示框
 */

public class BaseUtil {

    /**
     * Shared instance returned by init, created on the first call.
     */
    private  static BaseUtil baseUtil;
    /**
     * Created on the first initGson call and reused afterwards.
     */
    private Gson gson;
    /**
     * Public mutable flag, true at startup; nothing in this class changes it.
     */
    public static boolean netState = true;
    /**
     * Distinct negative codes from -1 to -7, one for each kind of failure named here; this class
     * assigns them no further meaning.
     */
    public static final int timeout = -1;//超时
    public static final int not200 = -2;
    public static final int noNet = -3;
    public static final int jsonException = -4;
    public static final int connectException = -5;
    public static final int url404 = -6;
    public static final int other = -7;
    public static final String broadcastTag = "com.ralnoto.wisdomtreeformember.main_notification";
    public static final String collectionNumTag = "main_numCollection_number";//收藏的数量
    public static final String collectionTag = "main_numCollection";
    public static BaseUtil init(){
        if (baseUtil == null){
            baseUtil = new BaseUtil();
        }
        return baseUtil;
    }

    public Gson initGson(){
        if (gson == null){
            gson = new Gson();
        }
        return gson;
    }

    /**
     * One Toast shared by the text show methods, so a new message updates and re-shows the same
     * object.
     */
    private Toast toast;

    /**
     * 显示toast
     * @param context
     * @param str
     */
    public void showToast(Context context, String str) {
        if (context != null) {
            if (toast == null) {
                // Built from the application context, so the instance kept in this singleton does
                // not hold the caller's Activity.
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            }
            toast.setDuration(Toast.LENGTH_SHORT);
            // str is parsed as HTML, so tags are rendered and reserved characters must be escaped.
            // Unlike showToastPosition, this method does not skip empty text.
            toast.setText(Html.fromHtml(str));
            toast.show();
        }
    }

    /**
     * 指定显示位置toast
     * @param context
     * @param str
     * @param position
     */
    public void showToastPosition(Context context, String str,int position) {
        if (context != null&&!TextUtils.isEmpty(str)) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            }
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(Html.fromHtml(str));
            // Gravity stays on the shared Toast, so later showToast and showToastLong calls appear
            // at this position too until the instance is replaced.
            toast.setGravity(position, 0, 0);
            toast.show();
        }
    }

    /**
     * 显示toast
     * @param context
     * @param str
     */
    public void showToastLong(Context context, String str) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
            }
            // Even if the cached Toast was created with the short duration, this switches it to
            // long.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(Html.fromHtml(str));
            toast.show();
        }
    }

    /**
     * 自定义View，自定义显示位置
     * @param context
     *  @param view
     * @param position
     */
    @SuppressLint("ShowToast")
    public void showToastView(Context context, View view, int position) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            }
            toast.setView(view);
            toast.setGravity(position, 0, 0);
            toast.show();
            // Replaces the instance after showing, so the custom view and gravity are not carried
            // into later text toasts.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 取消当前toast并重新创建
     * @param context
     */
    @SuppressLint("ShowToast")
    public void cancelToast(Context context,int position) {
        if (context != null) {
            if (toast != null) {
                toast.cancel();
            }
            // A fresh Toast is always made. A position of -1 leaves its default gravity; any other
            // value sets it.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            if (position != -1)
            toast.setGravity(position, 0, 0);
        }
    }
}
