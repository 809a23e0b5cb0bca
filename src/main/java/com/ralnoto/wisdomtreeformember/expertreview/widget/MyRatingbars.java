/*
 * Draws a rating row: for each of ratingNum cells it draws a grey background and covers it with
 * the full bitmap, except that the last cell shows a partial image when rating is not equal to
 * ratingNum. The imgId given to initData picks both the full bitmap and the blue, orange or purple
 * set of three partial images. When ratingNum is zero, a single grey cell is drawn. onMeasure
 * sizes the view to the row when a dimension is wrap_content.
 */
package com.ralnoto.wisdomtreeformember.expertreview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoto.wisdomtreeformember.R;

public class MyRatingbars extends View {


	private float rating = 0;
	private Bitmap bitmapBg, bitmap;
	private Paint orangePaint, greyPaint;
	private int ratingNum = 10;
	/**
	 * Partial images for each colour, ordered from the smallest fill to the largest.
	 */
	private int[] ratingBlue = new int[]{R.drawable.rating_blue1, R.drawable.rating_blue2, R.drawable.rating_blue3};
	private int[] ratingOrange = new int[]{R.drawable.rating_orange1, R.drawable.rating_orange2, R.drawable.rating_orange3};
	private int[] ratingPurple = new int[]{R.drawable.rating_purple1, R.drawable.rating_purple2, R.drawable.rating_purple3};
	/**
	 * Assigned only when imgId is one of the three colour drawables; the partial-cell path reads
	 * it.
	 */
	private int[] ratings;

	public MyRatingbars(Context context) {
		super(context);
		init();
	}

	public MyRatingbars(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * ratingNum is the number of cells to draw, so it is expected to be rating rounded up, for
	 * example 4 for 3.5.
	 */
	public void initData(float rating, int ratingNum, int imgId) {
		this.rating = rating;
		this.ratingNum = ratingNum;
		
		if(imgId == R.drawable.rating_blue){
			ratings = ratingBlue;
		}else if(imgId == R.drawable.rating_orange){
			ratings = ratingOrange;
		}else if(imgId == R.drawable.rating_purple){
			ratings = ratingPurple;
		}

		//解析图片 
		bitmap = BitmapFactory.decodeResource(getResources(), imgId);
	}


	private void init() {
		//解析图片 
		bitmapBg = BitmapFactory.decodeResource(getResources(), R.drawable.rating_grey);
		greyPaint = new Paint();
		greyPaint.setAntiAlias(true);
		greyPaint.setStyle(Paint.Style.FILL);
		greyPaint.setColor(Color.parseColor("#e4e4e4"));

		orangePaint = new Paint();
		orangePaint.setAntiAlias(true);
		orangePaint.setStyle(Paint.Style.FILL);
		orangePaint.setColor(Color.parseColor("#FB965C"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);


		// Cells are 9dp wide at an 8dp pitch, so neighbours overlap by 1dp.
		int width = dp2px(8);

		if(ratingNum == 0){
			Rect rBg = new Rect();
			rBg.left = 0;
			rBg.right = dp2px(9);
			rBg.top = dp2px(2);
			rBg.bottom = dp2px(15) ;
			canvas.drawBitmap(bitmapBg, null, rBg, greyPaint);
		}else{
			for (int i = 0; i < ratingNum; i++) {
				Rect rBg = new Rect();
				rBg.left =  width * i + dp2px(2);
				rBg.right = dp2px(11) + width * i ;
				rBg.top = dp2px(2);
				rBg.bottom = dp2px(15) ;
				canvas.drawBitmap(bitmapBg, null, rBg, greyPaint);

				Rect rect = new Rect();
				rect.left =  width * i + dp2px(2);  
				rect.right = dp2px(11) + width * i ; 
				rect.top = dp2px(2);  
				rect.bottom = dp2px(15) ; 
				if(i == ratingNum - 1 && rating != ratingNum){
					// Tenths of rating past the last full cell, truncated: rating 3.5 with
					// ratingNum 4 gives 35 - 30 = 5, and 3.25 gives 2.5, which truncates to 2.
					int n = (int) ((10 * rating) - ((ratingNum -1 ) * 10f));
					// Fractions of 1 to 3 tenths use the first image, 4 to 6 the second and 7 or
					// more the third; 0 or less leaves only the grey background.
					if(n > 0 && n <= 3){
						//解析图片 
						canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), ratings[0]), null, rect, orangePaint);
					}else if(n >= 4 && n <= 6 ){
						//解析图片 
						canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), ratings[1]), null, rect, orangePaint);
					}else if(n >= 7){
						//解析图片 
						canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), ratings[2]), null, rect, orangePaint);
					}
				}else{
					//解析图片 
					canvas.drawBitmap(bitmap, null, rect, orangePaint);
				}

			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// One spare cell is added, and two cells are used when ratingNum is zero, so 5 cells ask
		// for 54dp and none ask for 18dp.
		int mWidth = (ratingNum == 0 ? 2 : ratingNum + 1) * dp2px(9);
		int mHeight = dp2px(15);


		// When neither dimension is wrap_content, the size from the super call stays.
		if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT  
				&& getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {  
			setMeasuredDimension(mWidth, mHeight);  
		} else if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {  
			setMeasuredDimension(mWidth, heightSize);  
		} else if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {  
			setMeasuredDimension(widthSize, mHeight);  
		}  
	}

	private int dp2px(int dipValue) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

}
