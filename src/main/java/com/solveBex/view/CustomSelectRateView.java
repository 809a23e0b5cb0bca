/*
 * Lets the user pick one of three playback rates and highlights the chosen row with
 * R.color.commonn and the others with R.color.whitee. Changes are reported through
 * OnRateChangeListener. Each row's click handler calls setRate, notifies the listener only when
 * the rate differs, and hides the view. currentRate is the single state shared by the handlers,
 * setRate, refreshView and getCurrentRate.
 */
package com.solveBex.view;

import android.content.Context;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solveBex.util.AnimationUtil;
import com.example.commonvideoplayer.R;

public class CustomSelectRateView extends FrameLayout implements View.OnClickListener {
    public static final int RATE_ONE = 1;
    public static final int RATE_ONE_TWENTY_HALF = 2;
    public static final int RATE_ONE_HALF = 3;
    private Context context;
    private TextView mRate1;
    private TextView mRate125;
    private TextView mRate2;
    /**
     * Starts at RATE_ONE without coloring the rows, so calling setRate(RATE_ONE) first changes
     * nothing on screen; refreshView(int) colors the rows regardless.
     */
    private int currentRate = 1;

    public CustomSelectRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public CustomSelectRateView(Context context) {
        this(context, null);
    }

    public CustomSelectRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // The rows are looked up after inflating into this view, so their ids must exist in
        // view_rate_select.
        LayoutInflater.from(context).inflate(R.layout.view_rate_select, this, true);
        mRate1 = (TextView) findViewById(R.id.rate_one);
        mRate125 = (TextView) findViewById(R.id.rate_oneAndTwentyFive);
        mRate2 = (TextView) findViewById(R.id.rate_two);
        mRate1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the current rate fires no callback but still hides the view; the other
                // two handlers follow the same rule.
                if (currentRate != RATE_ONE) {
                    setRate(RATE_ONE);
                    if (listener != null) {
                        listener.onRateChange(RATE_ONE);
                    }
                }
                setVisibility(GONE);
            }
        });

        mRate125.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentRate != RATE_ONE_TWENTY_HALF) {
                    setRate(RATE_ONE_TWENTY_HALF);
                    if (listener != null) {
                        listener.onRateChange(RATE_ONE_TWENTY_HALF);
                    }
                }
                setVisibility(GONE);
            }
        });
        mRate2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentRate != RATE_ONE_HALF) {
                    setRate(RATE_ONE_HALF);
                    if (listener != null) {
                        listener.onRateChange(RATE_ONE_HALF);
                    }
                }
                setVisibility(GONE);
            }
        });
    }

    /**
     * Ignores a repeat of the current rate, so colors are redrawn only on a real change; no
     * listener is called here.
     */
    public void setRate(int rate) {
        if (this.currentRate != rate) {
            currentRate = rate;
            refreshView();
        }
    }

    /**
     * For a value outside the three constants, no branch matches and all colors stay as they were.
     */
    private void refreshView() {
        if (currentRate == RATE_ONE) {
            mRate1.setTextColor(context.getResources().getColor(R.color.commonn));
            mRate125.setTextColor(context.getResources().getColor(R.color.whitee));
            mRate2.setTextColor(context.getResources().getColor(R.color.whitee));
        } else if (currentRate == RATE_ONE_TWENTY_HALF) {
            mRate1.setTextColor(context.getResources().getColor(R.color.whitee));
            mRate125.setTextColor(context.getResources().getColor(R.color.commonn));
            mRate2.setTextColor(context.getResources().getColor(R.color.whitee));
        } else if (currentRate == RATE_ONE_HALF) {
            mRate1.setTextColor(context.getResources().getColor(R.color.whitee));
            mRate125.setTextColor(context.getResources().getColor(R.color.whitee));
            mRate2.setTextColor(context.getResources().getColor(R.color.commonn));
        }
    }

    /**
     * Colors the rows first, even if rate equals currentRate, then stores it through setRate. That
     * call recolors a second time only when the rate changed.
     */
    public void refreshView(int rate) {
        if (rate == RATE_ONE) {
            mRate1.setTextColor(context.getResources().getColor(R.color.commonn));
            mRate125.setTextColor(context.getResources().getColor(R.color.whitee));
            mRate2.setTextColor(context.getResources().getColor(R.color.whitee));
        } else if (rate == RATE_ONE_TWENTY_HALF) {
            mRate1.setTextColor(context.getResources().getColor(R.color.whitee));
            mRate125.setTextColor(context.getResources().getColor(R.color.commonn));
            mRate2.setTextColor(context.getResources().getColor(R.color.whitee));
        } else if (rate == RATE_ONE_HALF) {
            mRate1.setTextColor(context.getResources().getColor(R.color.whitee));
            mRate125.setTextColor(context.getResources().getColor(R.color.whitee));
            mRate2.setTextColor(context.getResources().getColor(R.color.commonn));
        }
        setRate(rate);
    }

    public int getCurrentRate() {
        return currentRate;
    }

    /**
     * Passes no boolean, so the slide uses the sHeight / 3 offset. Hiding does not set GONE; that
     * is left to the listener.
     */
    public void setVisibilityWithAnimation(int visibility, ViewPropertyAnimatorListener listener) {
        if (visibility == View.VISIBLE){
            AnimationUtil.getInstance().translateToShow(this, listener);
        } else {
            AnimationUtil.getInstance().translateToGone(this, listener);
        }
    }


    /**
     * Empty: clicks on the rows are handled by their own listeners set in init, not by this
     * method.
     */
    @Override
    public void onClick(View view) {
    }

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }

    /**
     * May stay null; the row handlers check it before calling.
     */
    private OnRateChangeListener listener;

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        this.listener = listener;
    }
}
