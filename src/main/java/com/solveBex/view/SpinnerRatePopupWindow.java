/*
 * Offers three fixed choices in a popup: the top, center and bottom text views of its layout,
 * numbered 0, 1 and 2. A tap on a choice other than currentPosition calls the matching listener
 * method, stores the new number and recolours the buttons so that only the chosen one uses the
 * highlight colour. Every tap then closes the popup, and getCurrentSelected returns the stored
 * number.
 */
package com.solveBex.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.commonvideoplayer.R;

public class SpinnerRatePopupWindow extends PopupWindow {
    private Context mContext;
    private View mContentView;
    private TextView mOneRateBtn, mOneAndTwentyFiveRateBtn, mOneAndHalfBtn;
    private SpinnerRatePopupClickListener listener;
    /**
     * Starts at 0, so until another choice is made, a tap on the top button only closes the popup.
     */
    private int currentPosition = 0;  //初始化为第一个选中的位置

    public SpinnerRatePopupWindow(Context context) {
        this(context, null);
    }

    public SpinnerRatePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerRatePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        init();
        // init must run first, because initListener attaches handlers to the buttons that init
        // looks up.
        initListener();
    }


    private void initListener() {
        mOneRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, or when this choice is already current, nothing is reported
                // and the selection and colours stay as they were.
                if (listener != null && currentPosition != 0) {
                    listener.onOneRateClick(v);
                    currentPosition = 0;
                    changeCurrentSelected(currentPosition);
                }
                // The popup closes on every tap, whether or not the choice changed.
                dismiss();
            }
        });

        mOneAndTwentyFiveRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && currentPosition != 1) {
                    listener.onOneAndTwentyFiveRateClick(v);
                    currentPosition = 1;
                    changeCurrentSelected(currentPosition);
                }
                dismiss();
            }
        });

        mOneAndHalfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && currentPosition != 2) {
                    listener.onOneAndHalfRateClick(v);
                    currentPosition = 2;
                    changeCurrentSelected(currentPosition);
                }
                dismiss();
            }
        });
    }

    /**
     * Gives the chosen button the commonn colour and the other two the whitee colour; any number
     * other than 0, 1 or 2 changes nothing.
     */
    private void changeCurrentSelected(int position) {
        if (position == 0) {
            mOneRateBtn.setTextColor(mContext.getResources().getColor(R.color.commonn));
            mOneAndTwentyFiveRateBtn.setTextColor(mContext.getResources().getColor(R.color.whitee));
            mOneAndHalfBtn.setTextColor(mContext.getResources().getColor(R.color.whitee));
        } else if (position == 1) {
            mOneRateBtn.setTextColor(mContext.getResources().getColor(R.color.whitee));
            mOneAndTwentyFiveRateBtn.setTextColor(mContext.getResources().getColor(R.color.commonn));
            mOneAndHalfBtn.setTextColor(mContext.getResources().getColor(R.color.whitee));
        } else if (position == 2) {
            mOneRateBtn.setTextColor(mContext.getResources().getColor(R.color.whitee));
            mOneAndTwentyFiveRateBtn.setTextColor(mContext.getResources().getColor(R.color.whitee));
            mOneAndHalfBtn.setTextColor(mContext.getResources().getColor(R.color.commonn));
        }
    }


    /**
     * Changes only through button taps that reach a listener, since currentPosition is assigned
     * nowhere else.
     */
    public int getCurrentSelected() {
        return currentPosition;
    }


    private void init() {
        // Inflated without a parent, so the popup's wrap-content size set below decides its size.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.jiaochen_rate_spinner_window, null, false);

        mOneRateBtn = (TextView) mContentView.findViewById(R.id.top);
        mOneAndTwentyFiveRateBtn = (TextView) mContentView.findViewById(R.id.center);
        mOneAndHalfBtn = (TextView) mContentView.findViewById(R.id.bottom);

        setContentView(mContentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.SpinnerPopupAnimationn);
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }



    public void setRateClickListener(SpinnerRatePopupClickListener listener) {
        this.listener = listener;
    }


    /**
     * Each method belongs to one button and is called only when that button becomes the new
     * choice.
     */
    public interface SpinnerRatePopupClickListener {

        void onOneRateClick(View view);

        void onOneAndTwentyFiveRateClick(View view);

        void onOneAndHalfRateClick(View view);
    }
}
