/*
 * Draws an animated bar chart with grey grid lines, one bitmap bar and one x-axis label per entry,
 * and a value label over the selected bar. Callers supply data through one of the initData
 * overloads, and onDraw lays bars out in equal slots across the width. Each draw posts this view
 * as a Runnable, and run raises the shared animHeight and invalidates, so bars and labels rise
 * from the baseline until animMaxHeight is reached. Touches select a bar through the shared
 * topText flags, which decide whose value label is drawn.
 */
package com.ralnoto.wisdomtreeformember.expertreview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistogramViewXYLine extends View implements Runnable{

	private String[] ySteps;
	private ArrayList<String> xDate;
	private Paint xLinePaint, hLinePaint,  titlePaint, paint, paintTextTop;
	private int step;
	private ArrayList<Integer> progress = new ArrayList<Integer>();
	private ArrayList<String> progress1 = new ArrayList<String>();
	private int[] topText;
	private Bitmap bitmap, bitmapOnline;
	private float maxY;
	/**
	 * Height in pixels at which the rise animation stops; run clamps animHeight to it.
	 */
	private int animMaxHeight = dp2px(180);
	private Handler handler = new Handler();
	private final int TRUE = 1;
	private int mPosition;
	private String paintColor = "#000000";
	/**
	 * Both flags are reset by initData so the next draw marks the last bar as selected once.
	 */
	private boolean showLastIndex = true, astIndexIsGreen = true;
	private int currentHeight;
	private String txtStr = "";
	private float percentage;
	private DecimalFormat df = new DecimalFormat("#.0");
	private int textHeight;

	public HistogramViewXYLine(Context context) {
		super(context);
		init();
	}
	public HistogramViewXYLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Stores the chart data, decodes the bar bitmap and colours xLinePaint; progress1 keeps its
	 * previous contents, and onDraw reads progress1 for labels and, when maxY is 10 or less, for
	 * bar values.
	 */
	public void initData(String[] ySteps, ArrayList<String> xDate, ArrayList<Integer> progress, int[] topText, int imgId,
			String paintColor, float maxY){

		this.ySteps = ySteps;
		this.xDate = xDate;
		this.progress = progress;

		this.topText = topText;
		this.paintColor = paintColor;
		this.maxY = maxY;

		bitmap = BitmapFactory.decodeResource(getResources(), imgId);
		xLinePaint.setColor(Color.parseColor(paintColor));
		xLinePaint.setStrokeWidth(3);
		showLastIndex = true;
		astIndexIsGreen = true;
	}

	/**
	 * Same as the shorter overload, but also sets the mode in mPosition and the string values in
	 * progress1; modes 2 and 5 append a percent sign to labels, and mode 5 draws negative entries
	 * as full-height bars with the online bitmap and no label.
	 */
	public void initData(String[] ySteps, ArrayList<String> xDate, ArrayList<Integer> progress, int[] topText, int imgId,
			String paintColor, float maxY, int position, ArrayList<String> progress1){
		
		this.ySteps = ySteps;
		this.xDate = xDate;
		this.progress = progress;
		this.progress1 = progress1;

		this.topText = topText;
		this.paintColor = paintColor;
		this.maxY = maxY;

		bitmap = BitmapFactory.decodeResource(getResources(), imgId);

		xLinePaint.setColor(Color.parseColor(paintColor));
		xLinePaint.setStrokeWidth(3);

		mPosition = position;
		showLastIndex = true;
		astIndexIsGreen = true;
	}

	/**
	 * Empty defaults let the constructors finish before initData is called; the online bitmap is
	 * decoded once here because both overloads rely on it.
	 */
	private void init(){
		ySteps = new String[]{};
		xDate = new ArrayList<>();
		topText = new int[]{};
		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();
		paintTextTop = new Paint();
		hLinePaint.setColor(Color.LTGRAY);
		bitmapOnline = BitmapFactory.decodeResource(getResources(), R.drawable.only_online);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bottom 70dp is kept free for the x-axis labels.
		int width = getWidth(), height = getHeight() - dp2px(70);
		int leftHeight = height - dp2px(5);
		// Vertical spacing of the grid; with four y steps and 300px left, each band is 100px.
		int hPerHeight = leftHeight / (ySteps.length - 1);

		// 画横线
		hLinePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setTextSize(sp2px(14));
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setColor(Color.BLACK);
		hLinePaint.setStrokeWidth(1);
		int i;
		for (i = 0; i < 5; i++) {
			// Grid lines start 10dp below the top, which is the same top margin the bars use.
			canvas.drawLine(0, dp2px(10) + (i + 1) * hPerHeight, width, dp2px(10) + (i + 1) * hPerHeight, hLinePaint);
		}
		hLinePaint.setStrokeWidth(3);

		// Baseline, drawn 1dp below the bar bottoms so the bars sit on it.
		canvas.drawLine(0, dp2px(10) + ySteps.length * hPerHeight+dp2px(1), width, dp2px(10) + ySteps.length * hPerHeight+dp2px(1), hLinePaint);

		// 画柱状图
		if(xDate.size() != 0){
			// Each entry gets an equal horizontal slot; an empty xDate keeps the previous step.
			step = width / xDate.size();
		}
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(sp2px(10));
		paint.setColor(Color.parseColor(paintColor));

		paintTextTop.setTextAlign(Paint.Align.CENTER);
		paintTextTop.setTextSize(sp2px(16));
		paintTextTop.setColor(Color.parseColor(paintColor));
		paintTextTop.setAntiAlias(true);
		paintTextTop.setStyle(Paint.Style.FILL);

		// Offset that centres a 30dp bar in its slot: with a 200px slot and a 60px bar, start is
		// 70.
		int start = (step - dp2px(30)) / 2;

		// Schedules run, which invalidates again until the animation finishes, so drawing repeats
		// as a loop.
		handler.postDelayed(this, 1);

		if(progress != null){
			if(progress.size() > 0){
				for (i = 0; i < progress.size(); i++) {
					float value = 0;
					// The bar height comes from maxY for negative mode-5 entries, from the parsed
					// progress1 string when maxY is 10 or less, and otherwise from the integer
					// progress value.
					if(mPosition == 5 && (progress.get(i) < 0)){
						value = maxY;
					}else if(maxY <= 10){
						if(!TextUtils.isEmpty(progress1.get(i))){
							value = Float.parseFloat(progress1.get(i));
						}
					}else{
						value = progress.get(i) ;
					}
					Rect rect = new Rect();
					// With exactly four entries, bars use a fixed 20dp to 50dp span in each slot
					// instead of being centred.
					if(progress.size() != 4){
						rect.left =  step * i + start;
						rect.right = dp2px(30) + step * i + start;
					}else{
						rect.left =  step * i + dp2px(20);
						rect.right = dp2px(50) + step * i ;
					}
					// 柱顶位置（不含上边距）
					int valueTop = (int) (leftHeight - (leftHeight * (value / maxY)) + hPerHeight);
					currentHeight = dp2px(10) + valueTop;
					// The top follows the animated height from the baseline but never rises above
					// the bar's final top, so each bar stops growing at its own value.
					if (dp2px(10) + ySteps.length * hPerHeight - animHeight <=
							currentHeight) {
						rect.top = currentHeight;
					} else {
						rect.top = dp2px(10) + ySteps.length * hPerHeight - animHeight;
					}
					rect.bottom = dp2px(10) +  ySteps.length *  hPerHeight;
					if(mPosition == 5 && (progress.get(i) < 0)){
						canvas.drawBitmap(bitmapOnline, null, rect, paint);
					}else{
						canvas.drawBitmap(bitmap, null, rect, paint);
					}
					// 画柱状图上的数值
					if(i == progress.size() - 1 && showLastIndex){
						topText[i] = TRUE;
						showLastIndex = false;
					}

					if (topText[i] == TRUE) {
						// The label rises with the animation; percentage is the share of
						// rect.bottom above it, with integer division, so a label at 300 with a
						// bottom of 600 gives 50.
						textHeight = dp2px(2) + ySteps.length * hPerHeight - animHeight;
						percentage = (100 - textHeight * 100 / rect.bottom);
						String label = i < progress1.size() ? progress1.get(i) : "";
						// Once the rising label reaches the final bar top, or there is no label
						// text, the final text is shown at the bar top.
						if(textHeight <= valueTop || TextUtils.isEmpty(label)){
							textHeight = Math.max(textHeight, valueTop);
							if(mPosition == 2 || mPosition == 5){
								txtStr = label + "%";
							}else{
								txtStr = label ;
							}
						}else{
							if(mPosition == 2 || mPosition == 5){
								// While rising, the shown number counts up: a label "1,280" at 50
								// percent reads "640.0%"; commas are stripped before parsing.
								txtStr = df.format(Float.parseFloat(label.replace(",", "")) * (percentage / 100)) + "%" ;
							}else{
								txtStr = df.format(Float.parseFloat(label.replace(",", "")) * (percentage / 100)) ;
							}
						}
						if(mPosition == 5 && (progress.get(i) < 0)){
							txtStr = "";
						}
						if(progress.size() != 4){
							canvas.drawText(txtStr, step * i + start + dp2px(15), 
									textHeight, paintTextTop);
						}else{
							canvas.drawText(txtStr, step * i + dp2px(35), 
									textHeight, paintTextTop);
						}
						// titlePaint is set here so that only the selected bar's x label is drawn
						// in the chart colour and the others in translucent black.
						titlePaint.setColor(Color.parseColor(paintColor));
					}else{
						titlePaint.setColor(Color.parseColor("#45000000"));
					}

					// Runs once after initData, again marking the last bar as selected.
					if(astIndexIsGreen && i==  progress.size() - 1){//判断图 是否设置最后为绿色
						topText[i] = TRUE;
						astIndexIsGreen = false;
					}

					if(progress.size() != 4){
						// The x label is centred under the bar, 15dp being half the bar width.
						canvas.drawText(xDate.get(i), step * i + start + dp2px(15), 
								ySteps.length * hPerHeight + dp2px(26), titlePaint);
					}else{
						canvas.drawText(xDate.get(i), dp2px(35) +  step * i , 
								ySteps.length * hPerHeight + dp2px(26), titlePaint);
					}

				}
			}
		}
	}

	@Override
	public void run() {
		// Each tick raises the bar tops by two pixels; invalidating only below the maximum ends
		// the draw and post loop once it is reached.
		animHeight += 2;//每次增加两个像素
		if (animHeight >= animMaxHeight) {
			animHeight = animMaxHeight;
		} else {
			invalidate();
		}
	}

	/**
	 * Groups thousands, so 1234567 becomes "1,234,567".
	 */
	private String showWatchNum(int num) {
		DecimalFormat df = new DecimalFormat("#,###");

		return df.format(num) ;
	}

	/**
	 * Shared by run, which raises it, and onDraw, which reads it; initData leaves it unchanged.
	 */
	private int animHeight = 0;

	/**
	 * Converts dp to pixels rounded to the nearest pixel: 10dp at density 2.625 gives (int) 26.75,
	 * so 26.
	 */
	private int dp2px(int dipValue) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	private int sp2px(int spValue) {
		float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x =  (int) event.getX();
		int start = (step - dp2px(30)) / 2;
		for (int i = 0; i < progress.size(); i++) {
			if(progress.size() != 4){
				if (x > step * i + start && x < dp2px(30) + step * i + start) {
					setOnclickPosition(i);
				}
			}else{
				if (x > step * i + dp2px(20) && x < dp2px(50) + step * i) {
					setOnclickPosition(i);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Marks only bar i as selected; topText needs at least as many entries as progress. The redraw
	 * call is chosen by thread, because invalidate must run on the main thread.
	 */
	private void setOnclickPosition(int i) {
		topText[i] = TRUE;
		for (int j = 0; j < progress.size(); j++) {
			if (i != j) {
				topText[j] = 0;
			}
		}
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}
}
