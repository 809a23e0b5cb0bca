/*
 * Draws a line chart with value labels on a vertical scale, dashed grid lines, one bottom label
 * per column, a polyline with a gradient-filled area under it, ring markers at the points, and a
 * value bubble over each selected point. The caller supplies labels, values, line color, maximum
 * and a selection array through initData, which also creates the paths and colors the paints, so
 * it must run before the first draw with labels. onLayout derives the column width (bottomGap) and
 * band height (leftGap) that every coordinate in onDraw is built from. topText is shared by onDraw
 * and onTouchEvent: a tap marks the column under the finger as the only selected index and
 * redraws, and the first draw after initData selects the last index.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StatisticsView extends View {
    private Bitmap girlBitmap;
    /**
     * Top of the scale and the number of grid steps; together they give perValue, the amount one
     * band of height stands for.
     */
    private int maxValue = 100;
    private int dividerCount = 5;
    private String title = "";

    /**
     * leftGap is the height of one horizontal band and bottomGap the width of one column, both in
     * pixels and both set in onLayout.
     */
    private float leftGap;
    private float bottomGap;

    private Path mPath;
    private Path mPath1;
    private TextPaint textPaint;
    private Paint mBorderPaint;
    private Paint circlePaint;
    private Paint circlePaint1;
    private Paint mPathPaint;
    private Paint xLinePaint;
    private Paint dataPaint;
    private int perValue = maxValue / dividerCount;
    private ArrayList<String> bottomStr = new ArrayList<String>();
    private ArrayList<Integer> values = new ArrayList<Integer>();

    private String paintColor;
    /**
     * These two make the first draw after initData select the last value and the last bottom label
     * exactly once; initData sets both back to true.
     */
    private boolean showLastIndex = true;
    private boolean lastIndexIsGreen = true;
    private boolean mIsDrawDisc = false;

    /**
     * Selection flags per index, where 1 means selected: the bottom label takes the line color and
     * a value bubble is drawn. It is indexed by both bottomStr and values, so it must be at least
     * as long as each of them.
     */
    private int[] topText;

    public StatisticsView(Context context) {
        this(context, null);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Truncating division: maxValue 12 with 5 steps gives perValue 2, so the top grid line
        // reads 10.
        perValue = maxValue / dividerCount;
        invalidate();
    }

    public void setValues(ArrayList<Integer> values) {
        this.values = values;
        // The new layout pass runs onLayout, which recomputes the gaps before the next draw.
        requestLayout();
    }

    public void setDividerCount(int dividerCount) {
        // leftGap follows the new count at the next onLayout, but perValue keeps its value until
        // setMaxValue, setPerValue or initData runs.
        this.dividerCount = dividerCount;
    }

    public void setPerValue(int perValue) {
        this.perValue = perValue;
    }


    public void setBottomStr(ArrayList<String> bottomStr) {
        this.bottomStr = bottomStr;
    }


    public StatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBorderPaint = new Paint();

        circlePaint = new Paint();
        circlePaint1 = new Paint();
        mPathPaint = new Paint();
        xLinePaint = new Paint();
        dataPaint = new Paint();

        dataPaint.setAntiAlias(true);
        dataPaint.setTextSize(dip2px(12));
        dataPaint.setStyle(Paint.Style.FILL);
        dataPaint.setTextAlign(Paint.Align.CENTER);

        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(Color.LTGRAY);
        mBorderPaint.setStrokeWidth(1);
        mBorderPaint.setStyle(Paint.Style.STROKE);

        mPathPaint.setAntiAlias(true);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeWidth(6);

        textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dip2px(12));

        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(4);

        circlePaint1.setStyle(Paint.Style.FILL);
        circlePaint1.setAntiAlias(true);
        circlePaint1.setStrokeWidth(4);
    }

    public void initData(ArrayList<String> bottomStr, ArrayList<Integer> values, String strColor, int maxValue, int[] topText, boolean isDrawDisc) {
        this.bottomStr = bottomStr;
        this.values = values;
        paintColor = strColor;
        this.topText = topText;
        this.maxValue = maxValue;
        // Rounds up so the top line reaches maxValue, and never drops below 1: maxValue 23 with 5
        // steps gives (23 + 4) / 5 = 5, a scale from 0 to 25.
        perValue = Math.max(1, (this.maxValue + dividerCount - 1) / dividerCount);
        mPath = new Path();
        mPath1 = new Path();
        // Color.parseColor throws on a string it cannot parse, so strColor must be a valid color
        // such as "#RRGGBB".
        xLinePaint.setColor(Color.parseColor(strColor));
        circlePaint.setColor(Color.parseColor(strColor));
        dataPaint.setColor(Color.parseColor(strColor));
        circlePaint1.setColor(Color.WHITE);
        mPathPaint.setColor(Color.parseColor(strColor));
        xLinePaint.setStrokeWidth(3);

        mIsDrawDisc = isDrawDisc;
        showLastIndex = true;
        lastIndexIsGreen = true;

        girlBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_zhexiantu_text)).getBitmap();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Columns sit at whole multiples of an eighth of the width; the height is split into
        // dividerCount + 2 bands, one for the bottom labels and one above the top grid line. A
        // height of 700 with 5 steps gives 100 px bands and a baseline at y 600.
        bottomGap = getWidth() / 8;
        leftGap = getHeight() / (dividerCount + 2);
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth, measureHeigth;
        int widtyMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both sides exact keeps them; one exact side makes the view a square of that size; with
        // neither exact, the size set by super.onMeasure stands.
        if (widtyMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            measureWidth = widthSize;
            measureHeigth = heightSize;
            setMeasuredDimension(measureWidth, measureHeigth);
        } else if (widtyMode == MeasureSpec.EXACTLY) {
            measureHeigth = measureWidth = widthSize;
            setMeasuredDimension(measureWidth, measureHeigth);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            measureWidth = measureHeigth = heightSize;
            setMeasuredDimension(measureWidth, measureHeigth);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until there are bottom labels; the later steps also need values,
        // topText and the paths from initData.
        if (null == bottomStr || bottomStr.size() == 0) {
            return;
        }

        float fontHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;

        for (int i = 1; i <= bottomStr.size(); i++) {
            if (lastIndexIsGreen) {
                if (i == bottomStr.size()) {
                    topText[i - 1] = 1;
                    lastIndexIsGreen = false;
                }
            }

            if (topText[i - 1] == 1) {
                textPaint.setColor(Color.parseColor(paintColor));
            } else {
                if (mIsDrawDisc) {
                    textPaint.setColor(getResources().getColor(R.color.gray999));
                } else {
                    textPaint.setColor(Color.BLACK);
                }
            }
            // Centers each label under the point of the same column at i * bottomGap + 10 dp, and
            // vertically within the bottom band.
            canvas.drawText(bottomStr.get(i - 1), bottomGap * i - textPaint.measureText(bottomStr.get(i - 1)) / 2 + dip2px(10), getHeight() - leftGap / 2 + fontHeight / 2, textPaint);
        }

        canvas.drawText(title, bottomGap, leftGap / 2, textPaint);
        textPaint.setColor(Color.BLACK);

        textPaint.setTextAlign(Paint.Align.LEFT);
        PathEffect effects = new DashPathEffect(new float[]{5, 5}, 1);
        mBorderPaint.setPathEffect(effects);
        // i = 1 is the solid baseline at getHeight() - leftGap, labeled 0; each further line is
        // one band higher and labeled perValue more.
        for (int i = 1; i <= dividerCount + 1; i++) {
            canvas.drawText((perValue * (i - 1)) + "", dip2px(6), (dividerCount + 2 - i) * leftGap + fontHeight / 2, textPaint);
            Path path = null;
            if (i == 1) {
                canvas.drawLine(bottomGap, getHeight() - i * leftGap, getWidth() - bottomGap + dip2px(20), getHeight() - i * leftGap, xLinePaint);
            } else {
                path = new Path();

                path.moveTo(bottomGap, getHeight() - i * leftGap);
                path.lineTo(getWidth() - bottomGap + dip2px(20), getHeight() - i * leftGap);
                canvas.drawPath(path, mBorderPaint);
            }
        }

        for (int i = 0; i < values.size(); i++) {
            if (i == 0) {
                // y = height - leftGap - value * leftGap / perValue, computed in float: with
                // height 700, leftGap 100 and perValue 5, a value of 10 lands at y 400.
                mPath.moveTo(bottomGap + dip2px(10), getHeight() - leftGap - values.get(i) * leftGap / perValue);
            } else {
                mPath.lineTo((i + 1) * bottomGap + dip2px(10), getHeight() - leftGap - values.get(i) * leftGap / perValue);
            }
            if (i == 0) {
                // The fill outline follows the same points shifted 1 dp down.
                mPath1.moveTo(bottomGap + dip2px(10), getHeight() - leftGap - values.get(i) * leftGap / perValue + dip2px(1));
            } else {
                mPath1.lineTo((i + 1) * bottomGap + dip2px(10), getHeight() - leftGap - values.get(i) * leftGap / perValue + dip2px(1));
            }
        }
        canvas.drawPath(mPath, mPathPaint);

        // Closes the fill: down to the baseline under the last point, across to the first column,
        // then back up to the first point, which needs at least one value.
        mPath1.lineTo(values.size() * bottomGap + dip2px(10), getHeight() - leftGap);
        mPath1.lineTo(bottomGap + dip2px(10), getHeight() - leftGap);
        mPath1.lineTo(bottomGap + dip2px(10), getHeight() - leftGap - values.get(0) * leftGap / perValue);

        // Prefix the line color with a half-transparent alpha for the gradient fill
        String lgColor = paintColor.replace("#", "#88");
        // Vertical gradient from y 50 to the baseline, going from the half-transparent line color
        // to opaque white.
        LinearGradient lg = new LinearGradient(bottomGap * 3, 50,
                bottomGap * 3, getHeight() - leftGap, Color.parseColor(lgColor), Color.parseColor("#ffffffff"),
                Shader.TileMode.REPEAT);

        Paint plg = new Paint();
        plg.setShader(lg);
        canvas.drawPath(mPath1, plg);

        for (int i = 0; i < values.size(); i++) {
            // A 10 px disc in the line color under a 5 px white disc draws each marker as a ring.
            canvas.drawCircle((i + 1) * bottomGap + dip2px(10), getHeight() - leftGap - values.get(i) * leftGap / perValue, 10, circlePaint);
            canvas.drawCircle((i + 1) * bottomGap + dip2px(10), getHeight() - leftGap - values.get(i) * leftGap / perValue, 5, circlePaint1);
            if (i == values.size() - 1) {
                if (showLastIndex) {
                    topText[i] = 1;
                    showLastIndex = false;
                }
            }
            if (topText[i] == 1) {
                int extr = dip2px(10);
                // A first value longer than four characters is drawn left-aligned, starting 4 dp
                // left of its column, rather than centered 10 dp right of it.
                if (i == 0 && ("" + values.get(i)).length() > 4) {
                    extr = dip2px(-4);
                    dataPaint.setTextAlign(Paint.Align.LEFT);
                } else {
                    dataPaint.setTextAlign(Paint.Align.CENTER);
                }
                if (i == 0) {
                    // The bitmap's bottom edge is placed at about the point's height, so the
                    // bubble sits above the point; in the first column it starts at half a column
                    // width from the left.
                    canvas.drawBitmap(girlBitmap, bottomGap / 2, leftGap * (dividerCount + 1) - values.get(i) * leftGap / perValue - girlBitmap.getHeight(), dataPaint);
                } else {
                    canvas.drawBitmap(girlBitmap, extr + (i + 1) * bottomGap - girlBitmap.getWidth() / 2, leftGap * (dividerCount + 1) - values.get(i) * leftGap / perValue - girlBitmap.getHeight(), dataPaint);
                }
                // The value text is centered in the bubble's height, 2 dp lower.
                canvas.drawText(showWatchNum(values.get(i)), extr + (i + 1) * bottomGap, leftGap * (dividerCount + 1) - values.get(i) * leftGap / perValue - girlBitmap.getHeight() / 2 + dip2px(2), dataPaint);
            }
        }
    }

    private String showWatchNum(int oldNum) {
        // Groups thousands with commas: 12345 becomes "12,345".
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(oldNum);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        for (int i = 0; i < values.size(); i++) {
            // Each index owns a band one column wide, shifted 30 dp right: with bottomGap 100 and
            // density 2, x = 250 falls in (160, 260) and selects index 1.
            if (x > bottomGap * i + dip2px(30) && x < bottomGap * (i + 1) + dip2px(30)) {
                topText[i] = 1;
                for (int j = 0; j < values.size(); j++) {
                    if (i != j) {
                        topText[j] = 0;
                    }
                }
                // invalidate is for the UI thread only, so calls from other threads use
                // postInvalidate.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    invalidate();
                } else {
                    postInvalidate();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half up: 12 dp at density 1.5 gives 18 + 0.5, truncated to 18.
        return (int) (dpValue * scale + 0.5f);
    }

}
