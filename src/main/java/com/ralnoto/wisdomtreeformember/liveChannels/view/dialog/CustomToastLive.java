/*
 * Shows custom toasts placed from the top of the screen and pushed down by a share of the display
 * height. Each static method inflates its own layout and fills it with either a Glide-loaded image
 * picked by a type code or a message text. It then builds a new Toast around that view. The
 * methods keep no state between calls and work only on their own local variables.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.bumptech.glide.Glide;

public class CustomToastLive {
    private static TextView mTextView;
    private static TextView content,tag;
    private static ImageView image;

    /**
     * Types 0, 1 and 2 each load a different image into the inflated view. Any other type leaves
     * the image as the layout sets it and still shows the toast.
     */
    public static void showToast(Context context, int type) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.live_toast, null);
        ImageView image = (ImageView) toastRoot.findViewById(R.id.live_toast_image);
        if (type == 0) {
            Glide.with(context).load(R.mipmap.pre_success).asBitmap().into(image);
        } else if (1 == type) {
            Glide.with(context).load(R.mipmap.pre_end).asBitmap().into(image);
        } else if (2 == type) {
            Glide.with(context).load(R.mipmap.pre_fail).asBitmap().into(image);

        }
        //toast显示的位置，后面两个参数为xy的偏移量
        Toast toastStart = new Toast(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The y offset is a third of the display height: on a display 1920 pixels tall the toast
        // sits 640 pixels below the top.
        toastStart.setGravity(Gravity.TOP, 0, windowManager.getDefaultDisplay().getHeight() / 3);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    /**
     * Puts message into the sign_toast layout and places the toast lower than showToast does, near
     * the vertical middle.
     */
    public static void showToast1(Context context, String message) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.sign_toast, null);
        TextView mTextView = (TextView) toastRoot.findViewById(R.id.message);
        mTextView.setText(message);
        //toast显示的位置，后面两个参数为xy的偏移量
        Toast toastStart = new Toast(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The offset is half the display height less 100 pixels: for 1920 pixels that is 960 - 100
        // = 860 pixels from the top.
        toastStart.setGravity(Gravity.TOP, 0,
                windowManager.getDefaultDisplay().getHeight() / 2 - 100);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setDuration(1500);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    /**
     * Uses the same text fill and placement as showToast1, but inflates search_toast instead.
     */
    public static void showToast2(Context context, String message) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.search_toast, null);
        TextView mTextView = (TextView) toastRoot.findViewById(R.id.message);
        mTextView.setText(message);
        //toast显示的位置，后面两个参数为xy的偏移量
        Toast toastStart = new Toast(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        toastStart.setGravity(Gravity.TOP, 0,
                windowManager.getDefaultDisplay().getHeight() / 2 - 100);

        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setDuration(Toast.LENGTH_SHORT);

        toastStart.setView(toastRoot);
        toastStart.show();
    }


}
