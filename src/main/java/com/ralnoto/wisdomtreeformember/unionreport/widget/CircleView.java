/*
 * Draws an animated pie chart with a white hole in the middle. setViewNumAndColore turns raw
 * counts into sweep angles that share 360 degrees, keeps the colours and starts a 1.5 second
 * animator from 0 to 360. Each onDraw walks the slices clockwise from the top and draws only as
 * much of each slice as the animation has reached. colores needs at least as many entries as nums,
 * because onDraw reads it by slice index.
 */
package com.ralnoto.wisdomtreeformember.unionreport.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;

public class CircleView extends View {

    private Paint p=null;
    private ArrayList<Float> degrees = new ArrayList<>();
    private ArrayList<Integer> colores = new ArrayList<>();
    /**
     * Animation progress in degrees, written by the update listener and read by onDraw on each
     * redraw.
     */
    private float animatedValue = 0.0f;

    public CircleView(Context context) {
        this(context,null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Rect r = new Rect(0, 0, getWidth(), getHeight());
        RectF r_ct = new RectF(r);
        float alldegree = -90;//起始角度
        for(int i=0;i<degrees.size();i++){
            p.setColor(colores.get(i));
            float needDrawAngle = degrees.get(i);
            // Each slice is cut 1 degree short to leave a gap and is capped by how far the
            // animation has passed its start; a negative value means it is not reached yet and it
            // is skipped. With shares 90 and 270 and animatedValue 180, the first slice starts at
            // -90 and draws min(89, 270) = 89; the second starts at 0 and draws min(269, 180) =
            // 180.
            if (Math.min(needDrawAngle-1, animatedValue - alldegree) >= 0) {
                p.setColor(colores.get(i));
                canvas.drawArc(r_ct, alldegree, Math.min(needDrawAngle-1, animatedValue - alldegree), true, p);
            }
            alldegree += degrees.get(i);
        }
        p.setColor(Color.WHITE);
        // The centred white disc has a radius of a quarter of the width, which covers the inner
        // half of the pie in a square view.
        canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/4, p);
    }

    /**
     * @param nums  圆心分成的份数
     * @param colores 分别对应的颜色
     */
    public void setViewNumAndColore(ArrayList<Integer> nums, ArrayList<Integer> colores){
        this.colores = colores;
        int totol = 0;
        for(int i=0;i<nums.size();i++){
            totol += nums.get(i);
        }
        degrees.clear();
        for(int i=0;i<nums.size();i++){
            // Each count becomes its share of 360: counts 1 and 3 give 90 and 270 degrees.
            degrees.add((float)(nums.get(i)*360)/(float)totol);
        }
        initAnimator();
    }

    private void initAnimator(){
        ValueAnimator anim = ValueAnimator.ofFloat(0, 360);
        anim.setDuration(1500);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animatedValue = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        anim.start();
    }
}
