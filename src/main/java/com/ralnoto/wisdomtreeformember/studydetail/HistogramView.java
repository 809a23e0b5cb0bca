/*
 * Draws a bar chart whose bars are stretched copies of one bitmap, with optional dashed grid lines
 * and y-axis labels, and x labels under each column. initData must run before the chart is
 * meaningful: it stores the labels, values and color, sets maxY, builds six y labels and decodes
 * the bar image. onDraw places column i at step*(i+1), with step being one eighth of the width
 * less 30dp, and scales each bar by value/maxY. The topText array picks which columns get a
 * colored x label and a value caption; onTouchEvent marks the tapped column and redraws.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistogramView extends View {

	private Paint xLinePaint, hLinePaint, titlePaint, paint, paintTextTop;
	/**
	 * Top label first, "0" last; onDraw splits the plot height into length minus one rows.
	 */
	private String[] ySteps;// 纵轴步数
	private float maxY;
	private ArrayList<String> xDate;
	private ArrayList<Integer> progress = new ArrayList<Integer>();
	private Bitmap bitmap;
	private final int TRUE = 1;
	private String paintColor = "#000000";
	private boolean showLastIndex = true;
	private boolean lastIndexIsGreen = true;
	/**
	 * Per-column flag indexed like xDate and progress; TRUE colors the x label and draws the value
	 * caption.
	 */
	private int[] topText;
	private boolean showLine;
	/**
	 * Column spacing in pixels, written by onDraw and read by onTouchEvent, so it stays 0 until
	 * the first draw.
	 */
	private int step;

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		
	}
	
	public HistogramView(Context context) {
		super(context);
		init();
	}

	public void initData(ArrayList<String> xDate,
			ArrayList<Integer> progress, int[] topText, int imgId, String paintColor, int yNum,boolean showLine ) {
		this.xDate = xDate;
		this.progress = progress;
		this.paintColor = paintColor;
		this.maxY = yNum;
		this.showLine = showLine;
		this.topText = topText;
		// Integer division truncates each step, e.g. yNum 12 gives 12, 8, 6, 4, 2, 0.
		ySteps = new String[] { yNum+"", yNum/5*4+"", yNum/5*3+"", yNum/5*2+"", yNum/5+"", "0" };
		bitmap = BitmapFactory.decodeResource(getResources(), imgId);
		xLinePaint.setColor(Color.parseColor(paintColor));
		xLinePaint.setStrokeWidth(3);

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
		hLinePaint.setStyle(Style.STROKE);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Skips all drawing when there are no x labels, as in the state init leaves.
		if (xDate.size() > 0) {
			// 表格宽度
			int rWidth = this.getWidth();
			// 表格高度
			int rHeight = this.getHeight() - dp2px(50);

			// With six labels hPerHeight is realRHeight/5, e.g. 500 gives 100 px rows, row k
			// sitting at 10dp + k*100.
			int realRHeight = rHeight - dp2px(5);

			// 绘制Y轴
			int hPerHeight = realRHeight / (ySteps.length - 1);

			hLinePaint.setTextAlign(Align.CENTER);
			titlePaint.setTextSize(sp2px(10));// 设置刻度文字大小
			titlePaint.setAntiAlias(true);
			titlePaint.setStyle(Style.FILL);
			titlePaint.setColor(Color.BLACK);
			if (showLine) {

				PathEffect effects = new DashPathEffect(new float[] { 5, 5 },1);
				hLinePaint.setPathEffect(effects);
				// Dashed lines mark rows 1 to 5; the solid baseline below sits at row 6 plus 1dp,
				// where bars end.
				for (int i = 0; i < ySteps.length - 1; i++) {
					Path path = new Path();
					path.moveTo(dp2px(36), dp2px(10) + (i + 1) * hPerHeight);
					path.lineTo(rWidth - dp2px(26), dp2px(10) + (i + 1) * hPerHeight);
					canvas.drawPath(path, hLinePaint);
				}
				canvas.drawLine(dp2px(34), dp2px(10) + ySteps.length * hPerHeight + dp2px(1), rWidth-dp2px(26), dp2px(10)+ ySteps.length*hPerHeight +dp2px(1), xLinePaint);

				titlePaint.setTextAlign(Align.LEFT);	
				for (int i = 0; i < ySteps.length; i++) {// 画Y轴的刻度文字
					
					canvas.drawText(ySteps[i], dp2px(6),
							dp2px(13) + (i + 1) * hPerHeight, titlePaint);
				}
			}

			// 绘制X轴
			int xAxisLength = rWidth - dp2px(30);

			// Example: width 1080 at density 2 gives (1080-60)/8 = 127 px per column.
			step = xAxisLength / 8;
			paint.setAntiAlias(true);
			paint.setStyle(Style.FILL);
			paint.setTextSize(sp2px(10));// 设置图底下的x轴刻度文字大小

			paint.setColor(Color.parseColor(paintColor));

			titlePaint.setTextAlign(Align.RIGHT);

			for (int i = 0; i < xDate.size(); i++) {
				// Runs on the first draw only: the last column's label is forced to TRUE, then
				// touches decide.
				if (lastIndexIsGreen && i == progress.size()-1) {
					topText[i] = (TRUE);
					lastIndexIsGreen = false;
				}
				if (topText[i] == (TRUE)) {
					titlePaint.setColor(Color.parseColor(paintColor));
				} else {
					titlePaint.setColor(Color.BLACK);
				}
				int x;
				// Labels containing 周一 are drawn 2dp further left than the others.
				if (xDate.get(i).contains("周一")) {
					x = dp2px(34) + step * (i+1);
				}else{
					x = dp2px(36) + step * (i+1);
				}
				canvas.drawText(xDate.get(i), x, ySteps.length
						* hPerHeight+dp2px(22), titlePaint);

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
					// Reset every pass because the white strip below leaves this paint white.
					paint.setColor(Color.parseColor(paintColor));
					rect.left = step * (i+1) + dp2px(15);
					rect.right = dp2px(33) + step * (i+1);

					// Example: realRHeight 500, hPerHeight 100, value 50, maxY 100 gives rh 350,
					// so the bar spans 10dp+350 to 10dp+600; value 0 gives zero height.
					int rh = (int) (realRHeight - realRHeight
							* (progressNum / maxY) + hPerHeight);
					rect.top = dp2px(10)
							+ rh;

					rect.bottom = dp2px(10) + ySteps.length
							* hPerHeight;

					canvas.drawBitmap(bitmap, null, rect, paint);
					// 柱子够高时在顶部画一条白线
					if (rect.bottom - rect.top >dp2px(3)) {
						// Reuses rect as a 1dp white strip just under the bar top.
						rect.top = dp2px(11) +rh;
						rect.bottom = dp2px(12) +rh;
						paint.setColor(Color.WHITE);
						canvas.drawRect(rect, paint);
					}

					// Same first-draw rule for the value caption of the last bar.
					if (i == progress.size()-1 && showLastIndex) {
						topText[i] = (TRUE);
						showLastIndex = false;
					}
					if (topText[i] == (TRUE)) {
						// Without grid lines the count with its suffix sits 3dp above rh and the
						// second caption 7dp below; with them only the number, 0 shown as "0", at
						// rh+7dp.
						if (! showLine) {
							canvas.drawText(showWatchNum(progressNum) + "人",step * (i+1)+dp2px(24),
									rh-dp2px(3), paintTextTop);
							canvas.drawText("学习",step * (i+1)+dp2px(24),
									rh+dp2px(7), paintTextTop);
						}else{
							canvas.drawText((progressNum>0?showWatchNum(progressNum)+"":"0"), step * (i+1)+dp2px(24),rh+dp2px(7),
									paintTextTop);
						}

					}
					
				}
			}

		}

	}
	private String showWatchNum(int num) {
		// Groups thousands, e.g. 12345 becomes "12,345".
		DecimalFormat df = new DecimalFormat("#,###");
		return df.format(num);
	}
	
	private int dp2px(int dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Adds 0.5 to round to nearest, e.g. 5dp at density 1.5 gives 8 px.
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
			// Hit band for column i is 13dp to 30dp past step*(i+1), close to the bar drawn from
			// 15dp to 33dp.
			if (getX > dp2px(13) + step * (i + 1)
					&& getX  < dp2px(30)+ step * (i+ 1)) {
				// Selection is exclusive: the tapped column becomes TRUE and every other column is
				// cleared.
				topText[i] = (TRUE);
				for (int j = 0; j < progress.size(); j++) {
					if (i != j) {
						topText[j] = 0;
					}
				}
				// invalidate only works on the UI thread; elsewhere postInvalidate queues the
				// redraw.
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
