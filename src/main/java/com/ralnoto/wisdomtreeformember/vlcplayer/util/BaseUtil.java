/*
 * Holds app-wide constants (a broadcast action, collection keys and negative error codes) and a
 * lazily built singleton that keeps one shared Gson and one reused Toast. The toast methods all
 * write into the same Toast object, so a new message replaces the one on screen instead of
 * stacking. showToastView and cancelToast swap in a fresh Toast afterwards, so a custom view or a
 * cancelled state does not carry over to later text toasts.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

public class BaseUtil {
    public static final String broadcastTag = "com.ralnoto.wisdomtreeformember.main_notification";
    public static final String collectionTag = "main_numCollection";
    public static final String collectionNumTag = "main_numCollection_number";
    public static boolean netState = true;
    private static BaseUtil baseUtil;
    private Gson gson;
    /**
     * The codes are distinct negatives from -1 to -7, so a single int can tell the failure kinds
     * apart.
     */
    public static final int timeout = -1;
    public static final int not200 = -2;
    public static final int noNet = -3;
    public static final int jsonException = -4;
    public static final int connectException = -5;
    public static final int url404 = -6;
    public static final int other = -7;
    private Toast toast;

    /**
     * Created lazily without locking; each call returns the one shared instance.
     */
    public static BaseUtil init() {
        if (baseUtil == null) {
            baseUtil = new BaseUtil();
        }
        return baseUtil;
    }

    public Gson initGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }

    public void showToast(Context context, String content) {
        if (context != null) {
            if (toast == null)
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setDuration(Toast.LENGTH_SHORT);
            // The content is parsed as HTML, so markup such as bold tags is rendered and a literal
            // angle bracket must be escaped.
            toast.setText(Html.fromHtml(content));
            toast.show();
        }
    }

    public void showToastPosition(Context context, String content, int position) {
        // Unlike showToast, this method skips null or empty content.
        if (context != null && !TextUtils.isEmpty(content)) {
            if (toast == null)
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(Html.fromHtml(content));
            // The gravity stays on the shared toast, so later showToast calls also appear at this
            // position until cancelToast or showToastView replaces the toast.
            toast.setGravity(position, 0, 0);
            toast.show();
        }
    }

    public void showToastLong(Context context, String content) {
        if (context != null) {
            if (toast == null)
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(Html.fromHtml(content));
            toast.show();
        }
    }

    @SuppressLint("ShowToast")
    public void showToastView(Context context, View view, int gravity) {
        if (context != null) {
            if (toast == null)
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.setGravity(gravity, 0, 0);
            toast.show();
            // After showing, the field is replaced by a new plain toast, so later text toasts do
            // not reuse the custom view; the toast already shown keeps displaying.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
    }

    @SuppressLint("ShowToast")
    public void cancelToast(Context context, int gravity) {
        if (context != null) {
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            // Passing -1 leaves the new toast with its default gravity.
            if (gravity != -1)
                toast.setGravity(gravity, 0, 0);
        }
    }
}
