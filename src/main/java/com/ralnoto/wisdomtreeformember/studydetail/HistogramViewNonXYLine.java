/*
 * Draws a bar chart with no grid lines or y labels: bitmap-stretched bars, x labels, and a count
 * caption over highlighted columns. initData supplies the y labels, whose count sets the row
 * height, plus values, flags, color, maxY and image, and re-arms the rule that highlights the last
 * column on the next draw. Columns start at x = step*i from zero, and step is a fixed pixel width
 * chosen in onDraw from the view width and bar count. onTouchEvent uses that same step to find the
 * tapped column, makes its topText entry the only TRUE one, and redraws.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistogramViewNonXYLine extends View {

	private Paint xLinePaint, hLinePaint, titlePaint, paint, paintTextTop;
	private String[] ySteps;//纵轴步数
	private float maxY;
	private ArrayList<String> xDate;
	private ArrayList<Integer> progress = new ArrayList<Integer>();
	private Bitmap bitmap;
	private final int TRUE = 1;
	private String paintColor = "#000000";
	/**
	 * Cleared after the first draw highlights the last bar's caption; initData sets it again.
	 */
	private boolean showLastIndex = true;//显示最后一个
	/**
	 * Same one-shot rule for the last x label; also re-armed by initData.
	 */
	private boolean astIndexIsGreen = true;
	/**
	 * Per-column flag: TRUE draws the x label in the series color and shows the caption above the
	 * bar.
	 */
	private int[] topText;
	/**
	 * Raw pixel column spacing set in onDraw and used for hit testing in onTouchEvent.
	 */
	private int step;

	public HistogramViewNonXYLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		
	}
	
	public HistogramViewNonXYLine(Context context) {
		super(context);
		init();
	}

	/**
	 * ySteps sets only how many rows the height is split into; its text is never drawn here.
	 */
	public void initData(String[] ySteps, ArrayList<String> xDate,
			ArrayList<Integer> progress, int[] topText, int imgId, String paintColor, float maxY) {
		this.ySteps = ySteps;
		this.xDate = xDate;
		this.progress = progress;
		this.topText = topText;
		this.paintColor = paintColor;
		this.maxY = maxY;
		bitmap = BitmapFactory.decodeResource(getResources(), imgId);
		xLinePaint.setColor(Color.parseColor(paintColor));
		xLinePaint.setStrokeWidth(3);
		// Resetting both flags makes each new data set open with its last column highlighted.
		showLastIndex=true;
		astIndexIsGreen=true;
	}
	
	

	private void init() {
		ySteps = new String[] {};
		xDate = new ArrayList<String>();
		topText = new int[]{};
		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();
		paintTextTop = new Paint();
		hLinePaint.setColor(Color.LTGRAY);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
			// 表格宽度
			int rWidth = this.getWidth();
			// 表格高度
			int rHeight = this.getHeight() - dp2px(70);

			int realRHeight = rHeight - dp2px(5);

			// Example: realRHeight 600 with four labels gives rows of 200 px; the bar baseline is
			// 10dp + length*row.
			int hPerHeight = realRHeight / (ySteps.length - 1);

			hLinePaint.setTextAlign(Align.CENTER);
			titlePaint.setTextAlign(Align.RIGHT);
			titlePaint.setTextSize(sp2px(10));
			titlePaint.setAntiAlias(true);
			titlePaint.setStyle(Style.FILL);
			titlePaint.setColor(Color.BLACK);
			int columCount = xDate.size() +1;
			
				
			// Fixed pixel steps: widths up to 720 use 88; wider views use 120 for at most seven
			// bars and 88 otherwise, e.g. width 1080 with 7 bars puts bar 3's left edge at 360 +
			// 15dp.
			if (rWidth<=720) {
				step = 88;
			} else if (progress.size()<=7) {
				step = 120;
			} else {
				step = 88;
			}
			
			paint.setAntiAlias(true);
			paint.setStyle(Style.FILL);
			paint.setTextSize(sp2px(10));// 设置图底下的x轴刻度文字大小

			paint.setColor(Color.parseColor(paintColor));
			for (int i = 0; i < columCount-1; i++) {
				if ( astIndexIsGreen && i == progress.size()-1) {
					topText[i] =(TRUE);
					astIndexIsGreen = false;
				}
				if (topText[i] == (TRUE)) {
					titlePaint.setColor(Color.parseColor(paintColor));
				} else {
					// Unselected labels use the fixed #45000000 color rather than the series
					// color.
					titlePaint.setColor(Color.parseColor("#45000000"));
				}
				int x;
					// Labels containing 周一 shift 2dp left of the usual 36dp offset.
					if (xDate.get(i).contains("周一")) {
						x = dp2px(34) + step * i;
					}else{
						x = dp2px(36) + step * i;
					}
					canvas.drawText(xDate.get(i),x,ySteps.length * hPerHeight + dp2px(22),titlePaint);
				
			}
			
			// 绘制文字用于标注
			paintTextTop.setTextAlign(Align.CENTER);
				paintTextTop.setTextSize(sp2px(10));
			paintTextTop.setColor(Color.parseColor(paintColor));
			paintTextTop.setAntiAlias(true);
			paintTextTop.setStyle(Style.FILL);

			if (progress != null && progress.size() > 0) {
				// 绘制柱形

				for (int i = 0; i < progress.size(); i++) {
					int progressNum = (int) progress.get(i);
					Rect rect = new Rect();
					rect.left = step * i + dp2px(15);
					rect.right = step * i + dp2px(33);

					// Same scaling as the grid version, e.g. value 30 of maxY 60 with realRHeight
					// 600 and hPerHeight 200 gives rh 500.
					int rh = (int) (realRHeight - realRHeight
							* (progressNum / maxY) + hPerHeight);
					rect.top = dp2px(10)
							+ rh;

					rect.bottom = dp2px(10) + ySteps.length
							* hPerHeight;

					canvas.drawBitmap(bitmap, null, rect, paint);

					

					if (i == progress.size()-1 && showLastIndex) {
						topText[i] = (TRUE);
						showLastIndex = false;
					}
					if (topText[i] == (TRUE)) {
						// The count is centered over the bar at 24dp, 4dp above rh, with the
						// second caption 7dp below rh.
						canvas.drawText(showWatchNum(progressNum) + "人",dp2px(24) + step * i,
								 rh-dp2px(4), paintTextTop);
						canvas.drawText("学习",dp2px(24) + step * i,rh+dp2px(7),
								paintTextTop);
					}
					
				}
			}

		
	}
	private String showWatchNum(int num) {
		DecimalFormat df = new DecimalFormat("#,###");
		return df.format(num);
	}
	private int dp2px(int dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);

	}

	private int sp2px(int sp) {
		float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int getX = (int) event.getX();
		for (int i = 0; i < progress.size(); i++) {
			// Column i is hit between 13dp and 30dp past step*i; the bar itself spans 15dp to
			// 33dp.
			if (getX > dp2px(13) + step * i
					&& getX  < dp2px(30)+ step * i) {
				topText[i] = (TRUE);
				for (int j = 0; j < progress.size(); j++) {
					if (i != j) {
						topText[j] = 0;
					}
				}
				// A direct invalidate only on the UI thread; otherwise the redraw is posted.
				if (Looper.getMainLooper() == Looper.myLooper()) {
					invalidate();
				} else {
					postInvalidate();
				}
				
			}
		}
		
		return super.onTouchEvent(event);
	}

}
