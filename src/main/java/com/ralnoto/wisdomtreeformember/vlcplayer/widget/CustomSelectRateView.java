/*
 * Shows a two-option playback-speed picker whose selected option is drawn green and the other
 * white. currentRate holds the chosen constant. setRate repaints only when the value changes,
 * while refreshView(int) repaints unconditionally and then stores the value. A click on an option
 * that is not already selected updates currentRate first and then tells the OnRateChangeListener.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.AnimationUtil;

/**
 * 播放倍速选择
 */

public class CustomSelectRateView extends FrameLayout implements View.OnClickListener {
    /**
     * Only RATE_ONE and RATE_ONE_HALF are tied to the two TextViews; the colouring treats every
     * value other than RATE_ONE as the second option.
     */
    public static final int RATE_ONE = 1;
    public static final int RATE_ONE_HALF = 2;
    public static final int RATE_ONE_TWENTY_HALF = 3;
    private Context context;
    private TextView mRate1;
    private TextView mRate2;
    /**
     * Starts at RATE_ONE without repainting, so the first colours come from the layout until
     * refreshView(int) is called.
     */
    private int currentRate=RATE_ONE;
    private OnRateChangeListener listener;

    public CustomSelectRateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    public CustomSelectRateView(@NonNull Context context) {
        this(context,null);
    }

    public CustomSelectRateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void init(){
        LayoutInflater.from(context).inflate(R.layout.view_rate_select,this,true);
        mRate1= (TextView) findViewById(R.id.rate_one);
        mRate2= (TextView) findViewById(R.id.rate_two);
        mRate1.setOnClickListener(this);
        mRate2.setOnClickListener(this);
    }

    public void setRate(int rate){
        // Calling setRate with the current value does nothing, so it cannot be used to force the
        // initial colours.
        if (currentRate!=rate) {
            currentRate = rate;
            refreshView();
        }
    }

    /**
     * For example, RATE_ONE_TWENTY_HALF also highlights mRate2, because the only test is for
     * RATE_ONE.
     */
    private void refreshView() {
        if (currentRate==RATE_ONE) {
            mRate1.setTextColor(context.getResources().getColor(R.color.green));
            mRate2.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            mRate1.setTextColor(context.getResources().getColor(R.color.white));
            mRate2.setTextColor(context.getResources().getColor(R.color.green));
        }
    }
    /**
     * Paints before calling setRate, so the colours are applied even when rate already equals
     * currentRate and setRate skips its own repaint.
     */
    public void refreshView(int rate) {
        if (rate==RATE_ONE) {
            mRate1.setTextColor(context.getResources().getColor(R.color.green));
            mRate2.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            mRate1.setTextColor(context.getResources().getColor(R.color.white));
            mRate2.setTextColor(context.getResources().getColor(R.color.green));
        }
        setRate(rate);
    }

    public int getCurrentRate(){
      return currentRate;
    };

    public void setVisibilityWithAnimation(int visibility, ViewPropertyAnimatorListener listener){
        if (visibility==View.VISIBLE){
            AnimationUtil.getInstance().translateToShow(this,listener);
        }else {
            AnimationUtil.getInstance().translateToGone(this,listener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rate_one:
                // A tap on the option that is already selected changes nothing and notifies no
                // one.
                if (currentRate!=RATE_ONE){
                    setRate(RATE_ONE);
                    if (listener!=null) {
                        listener.onRateChange(RATE_ONE);
                    }
                }
                    break;
            case R.id.rate_two:
                if (currentRate!=RATE_ONE_HALF){
                    setRate(RATE_ONE_HALF);
                    if (listener!=null) {
                        listener.onRateChange(RATE_ONE_HALF);
                    }
                }
                break;
        }
    }

    public interface OnRateChangeListener{
        void onRateChange(int rate);
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        this.listener = listener;
    }
}
