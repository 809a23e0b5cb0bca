/*
 * Draws an animated ring for one percentage, with its value in the centre. setViewNumAndColore
 * turns the percentage into a target sweep angle and starts a 1.5 second animator. Each frame
 * updates animatedValue and the centre number, then redraws. onDraw paints a full background ring
 * in colores[0], then a wider colores[1] arc as a border, then the progress arc in colores[2],
 * followed by the number, a "%" sign and a caption. colores needs at least three entries.
 */
package com.ralnoto.wisdomtreeformember.unionreport.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.text.DecimalFormat;

public class DoubleCircleView extends View {

    private Paint paint = null;
    private Paint p;
    /**
     * Shows at most one decimal and drops a trailing zero, so 12.0 shows as "12" and 12.46 as
     * "12.5".
     */
    DecimalFormat df = new DecimalFormat("#.#");
    private float centerNum;
    /**
     * A single slot that holds the target sweep angle for the current percentage.
     */
    private float[] degrees = new float[]{0};
    /**
     * Default ring colours, used until setViewNumAndColore replaces them.
     */
    private int[] colores = new int[]{Color.parseColor("#00D1C1"),Color.parseColor("#ffffff"),Color.parseColor("#FFAE0D")};
    private float animatedValue = 0.0f;
    private float centerNumProgress = 0.0f;

    public DoubleCircleView(Context context) {
        this(context,null);
    }

    public DoubleCircleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DoubleCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(Paint.Align.CENTER);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        //抗锯齿
        paint.setAntiAlias(true);
        canvas.drawColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The ring is a sixth of the width thick. oval1 is inset by a full stroke and the other
        // two ovals by half a stroke, so the progress arc sits half a stroke further out than the
        // background ring.
        float strokeWidth = getWidth()/6;
        RectF oval1 = new RectF(strokeWidth, strokeWidth, getWidth()-strokeWidth, getHeight()-strokeWidth);
        paint.setColor(colores[0]);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(oval1, 0, 360, false, paint);

        paint.setColor(colores[1]);
        paint.setStrokeWidth(strokeWidth+8);
        RectF oval = new RectF((strokeWidth/2), (strokeWidth/2), getWidth()-(strokeWidth/2), getHeight()-(strokeWidth/2));
        // This arc is 8 px wider and starts 2 degrees earlier and ends 2 degrees later than the
        // progress arc on the same oval, so colores[1] shows as a thin border: at animatedValue 90
        // it spans -92 to 2 under -90 to 0.
        canvas.drawArc(oval, -92, animatedValue+4, false, paint);

        paint.setColor(colores[2]);
        paint.setStrokeWidth(strokeWidth);
        RectF oval2 = new RectF((strokeWidth/2), (strokeWidth/2), getWidth()-(strokeWidth/2), getHeight()-(strokeWidth/2));
        canvas.drawArc(oval2, -90, animatedValue, false, paint);

        if(!TextUtils.isEmpty(centerNum + "")){
            p.setTextSize(getWidth()/6);
            p.setColor(Color.parseColor("#333333"));
            canvas.drawText(df.format(centerNumProgress).toString(), getWidth()/2, getHeight()/2, p);

            p.setTextSize(getWidth()/12);
            p.setColor(Color.parseColor("#151515"));
            // The "%" x position is computed from the stroke width and the length of the formatted
            // number, not measured. With width 600 and stroke 100 the base is 375; a one-character
            // number gives 345, and three or more characters give 375 + 37.5 + 6 = 418.5.
            float tempLendth=strokeWidth*3;
            float scale=3;
            tempLendth+=((scale)*strokeWidth/4);
            if((df.format(centerNumProgress)+"").length()==1){//把%的位置调整一下
                tempLendth-=(scale*strokeWidth/10);
            }else if((df.format(centerNumProgress)+"").length()>=3){//把%的位置调整一下
                tempLendth+=scale*strokeWidth/8+6;
            }
            canvas.drawText("%", tempLendth, getHeight()/2, p);
            p.setColor(Color.parseColor("#9D9D9D"));
            p.setTextSize(getWidth()/12);
            canvas.drawText("建课占比", getWidth() / 2, getHeight()/2 + getWidth() / 9, p);
        }
    }

    public void setViewNumAndColore(float n, int[] colores){
        this.colores = colores;
        centerNum = n;
        // n is read as a percentage: 25 gives a 90-degree target, and halfway through the
        // animation the centre shows 12.5.
        degrees[0] = 360*n/100;
        initAnimator();
    }

    private void initAnimator(){
        ValueAnimator anim = ValueAnimator.ofFloat(0,degrees[0]);
        anim.setDuration(1500);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animatedValue = (float) valueAnimator.getAnimatedValue();
                // The centre number counts up in step with the arc. When n is 0, the guard avoids
                // dividing by zero and the number is shown as n.
                if(degrees[0] != 0){
                    centerNumProgress = centerNum*animatedValue/degrees[0];
                }else{
                    centerNumProgress = centerNum;
                }

                invalidate();
            }
        });
        anim.start();
    }
}
