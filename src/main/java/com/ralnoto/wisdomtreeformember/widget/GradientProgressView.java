/*
 * Draws a horizontal progress bar made of four parts: a grey track, a gradient-filled part up to
 * the current percentage, a ringed knob at that point, and a short dashed vertical marker through
 * the knob. The constructor reads the track color and the two gradient colors from XML attributes,
 * and setters change the progress and the colors. onDraw recomputes every size from the measured
 * size each time it runs. Progress is stored as 0 to 100 and turned into a fraction only when
 * drawing.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;

/**
 * 渐变进度条
 */
public class GradientProgressView extends View {

    private int mStartColor;
    /**
     * Color of the knob center and the dashed marker; it stays 0 (transparent) until
     * setProgressColor is called.
     */
    private int mEndColor;
    private Paint mPaint;
    /**
     * Gradient colors, spaced evenly by LinearGradient; XML attributes can replace either entry,
     * and setColors replaces the whole array.
     */
    private int[] mColors = {Color.parseColor("#FCF19C"), Color.parseColor("#FFC573")};
    private int backgroundColor = Color.parseColor("#DBDBDB");
    private int progressValue = 0;

    public GradientProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.GradientProgressView, defStyle, 0);
        // Only attributes that are actually set appear here; getIndex gives each one's position in
        // the GradientProgressView styleable, and the cases below match positions 0, 1 and 2.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    backgroundColor = a.getColor(attr, Color.parseColor("#DBDBDB"));
                    break;
                case 1:
                    mColors[0] = a.getColor(attr, Color.parseColor("#FCF19C"));
                    break;
                case 2:
                    mColors[1] = a.getColor(attr, Color.parseColor("#FFC573"));
                    break;
            }
        }
        a.recycle();
        mPaint = new Paint();
        progressValue = 0;
    }

    public GradientProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressView(Context context) {
        this(context, null);
    }

    /**
     * @param startcolor 开始颜色
     * @param endcolor   结束颜色
     */
    public void setProgressColor(int startcolor, int endcolor) {
        mStartColor = startcolor;
        mEndColor = endcolor;
    }

    /**
     * @param progress 传入进度
     */
    public void setProgressValue(int progress) {
        progressValue = progress > 100 ? 100 : progress;
    }

    /**
     * Stores the caller's array reference as is; onDraw copies it before building the gradient,
     * and LinearGradient needs at least two colors.
     */
    public void setColors(int[] mColors) {
        this.mColors = mColors;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize = 0;
        int heightSize = 0;
        // Under UNSPECIFIED the default branch leaves the width at 0; under AT_MOST the width is
        // only the horizontal padding.
        switch (widthSpecMode) {
            case MeasureSpec.EXACTLY:
                widthSize = widthSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                widthSize = getPaddingLeft() + getPaddingRight();
                break;
            default:
                break;
        }
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
                heightSize = heightSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                // Height keeps a 7:1 ratio to the width, e.g. a width of 700 gives a height of
                // 100.
                heightSize = widthSize / 7;
                break;
            default:
                break;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float mXOffset = 20;//x轴的偏移量
        int mWidth = getMeasuredWidth() - 20;
        int mHeight = getMeasuredHeight();

        // Sizes are laid out on a 300 by 30 grid and scaled by the tighter axis; for a 320 by 60
        // view, mWidth is 300 and standard is min(1, 2) = 1, so the stroke is 9 and the knob ring
        // radius is 6.
        float standard = Math.min(mWidth / 300f, mHeight / 30f);

        float mStroke = 9 * standard;
        float mRadius = 8 * standard;
        float mProgress_radius = 12 * standard;
        float mDashHeight = 60 * standard;
        float line_width = 284 * standard;

        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStrokeWidth(mStroke);//线宽
        mPaint.setStyle(Paint.Style.STROKE);//空心画笔
        mPaint.setStrokeCap(Paint.Cap.ROUND); // 设置为圆形画笔
        mPaint.setColor(Color.TRANSPARENT);

        float dashCenter = mDashHeight / 2;

        //开始绘制
        float percent = progressValue / 100f;

        if(percent > 1){
            percent = 1;
        }

        int length = mColors.length;
        int[] colors2 = new int[length];
        System.arraycopy(mColors,0,colors2,0,length);

        // Clears the shader left from the previous frame so the track uses the plain background
        // color; at 50% on a 300-wide bar, the track runs from x 170 to 300.
        mPaint.setShader(null);
        mPaint.setColor(backgroundColor);
        canvas.drawLine(mXOffset + (mWidth * percent), dashCenter, mWidth, dashCenter, mPaint);

        // The gradient always spans 0 to mWidth plus twice the offset, whatever the progress, so
        // the filled part shows only the leading share of the colors, e.g. roughly the first half
        // at 50%.
        LinearGradient gradient = new LinearGradient(0, 0, mWidth + 2 * mXOffset, 0, colors2, null, Shader.TileMode.CLAMP);
        mPaint.setShader(gradient);//设置渐变色
        canvas.drawLine(mXOffset, dashCenter, mXOffset + (mWidth * percent), dashCenter, mPaint);

        mPaint.setColor(Color.parseColor("#FFFFFF"));
        mPaint.setStrokeJoin(Paint.Join.ROUND); // 线条中间点连接样式为圆弧
        mPaint.setStrokeCap(Paint.Cap.ROUND); // 笔触（线条顶端）的Style
        canvas.drawCircle(mXOffset + (mWidth * percent), dashCenter, mProgress_radius / 2, mPaint);//外边白色
        // Clearing the shader lets the inner dot take mEndColor alone, and FILL makes it a solid
        // disc of radius 4 when standard is 1.
        mPaint.setShader(null);
        mPaint.setColor(mEndColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mXOffset + (mWidth * percent), dashCenter, mRadius / 2, mPaint);//内部

        // reset drops the shader, anti-aliasing, cap and style, so the marker's paint is set up
        // from scratch; its stroke width of 6 and its 0 to 60 height are raw pixels, not scaled by
        // standard.
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);//空心画笔
        mPaint.setColor(mEndColor);
        mPaint.setStrokeWidth(6);
        Path myPath = new Path();

        //虚线部分
        myPath.moveTo(mXOffset + (mWidth * percent), 0);
        myPath.lineTo(mXOffset + (mWidth * percent), 60);
        PathEffect effects = new DashPathEffect(new float[]{4, 1}, 1);
        mPaint.setPathEffect(effects);
        canvas.drawPath(myPath, mPaint);
    }
}
