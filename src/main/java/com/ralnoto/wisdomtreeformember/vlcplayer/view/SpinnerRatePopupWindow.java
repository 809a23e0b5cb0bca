/*
 * A popup menu with two text buttons lets the user pick 1x or 1.5x playback speed and shows the
 * chosen one in green. currentPosition holds the selection (0 for the top button, 1 for the
 * bottom) and starts at 0. A click tells the listener only when it changes the selection, and then
 * the popup closes. refreshView lets the player push its actual rate back into the popup without
 * firing the listener.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

public class SpinnerRatePopupWindow extends PopupWindow {
    private Context mContext;
    private View mContentView;
    private TextView mOneRateBtn;
    private TextView mOneAndHalfBtn;

    public SpinnerRatePopupWindow(Context context) {
        this(context, null);
    }

    public SpinnerRatePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerRatePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        initListener();
    }

    private void initListener() {
        mOneRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told and the highlight moves only when a listener is set and the
                // choice differs from the current one. For example, tapping 1x while
                // currentPosition is already 0 just closes the popup.
                if (listener != null && currentPosition != 0) {
                    listener.onOneRateClick(v);
                    currentPosition = 0;
                    changeCurrentSelected(currentPosition);
                }
                dismiss();
            }
        });
        mOneAndHalfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && currentPosition != 1) {
                    listener.onOneAndHalfRateClick(v);
                    currentPosition = 1;
                    changeCurrentSelected(currentPosition);
                }
                dismiss();
            }
        });
    }

    private int currentPosition;

    /**
     * Position 0 paints the top button green and the bottom white; any other value does the
     * reverse, so exactly one button is highlighted.
     */
    private void changeCurrentSelected(int currentPosition) {
        if (currentPosition == 0) {
            mOneRateBtn.setTextColor(mContext.getResources().getColor(R.color.green));
            mOneAndHalfBtn.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mOneAndHalfBtn.setTextColor(mContext.getResources().getColor(R.color.green));
            mOneRateBtn.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    public int getCurrentSelected() {
        return currentPosition;
    }

    /**
     * 刷新界面
     */
    public void refreshView(int rate) {
        // Syncs the selection with the player's rate. RATE_ONE (1) selects position 0, and
        // RATE_ONE_HALF (2) or any other value selects 1. It recolours only when the position
        // actually changes.
        if (rate == Constant.RATE_ONE) {
            if (currentPosition != 0) {
                changeCurrentSelected(0);
                currentPosition = 0;
            }
        } else {
            if (currentPosition != 1) {
                changeCurrentSelected(1);
                currentPosition = 1;
            }
        }
    }

    private void init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.jiaochen_rate_spinner_window, null, false);
        mOneRateBtn = (TextView) mContentView.findViewById(R.id.top);
        mOneAndHalfBtn = (TextView) mContentView.findViewById(R.id.bottom);
        setContentView(mContentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.SpinnerPopupAnimation);
        // A non-null background together with outside touchability lets a tap outside the popup
        // close it, and focusability lets it take focus while shown.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setRateClickListener(SpinnerRatePopupClickListener listener) {
        this.listener = listener;
    }

    private SpinnerRatePopupClickListener listener;

    /**
     * The popup's two buttons call onOneRateClick and onOneAndHalfRateClick, each with the clicked
     * view.
     */
    public interface SpinnerRatePopupClickListener {
        void onOneRateClick(View view);

        void onOneAndTwentyFiveRateClick(View view);

        void onOneAndHalfRateClick(View view);
    }
}
