/*
 * Draws a row of ratingNum copies of the bitmap chosen in initData and sizes itself to that row
 * when its layout size is wrap_content. The stored rating does not affect drawing, and the bitmap
 * is set only by initData.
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

public class MyRatingbarRect extends View {


	private float rating = 0;
	private Bitmap bitmap;
	private Paint orangePaint;
	private int ratingNum = 10;

	public MyRatingbarRect(Context context) {
		super(context);
		init();
	}

	public MyRatingbarRect(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void initData(float rating, int ratingNum, int imgId) {
		this.rating = rating;
		this.ratingNum = ratingNum;

		//解析图片 
		bitmap = BitmapFactory.decodeResource(getResources(), imgId);
	}


	private void init() {
		orangePaint = new Paint();
		orangePaint.setAntiAlias(true);
		orangePaint.setStyle(Paint.Style.FILL);
		orangePaint.setColor(Color.parseColor("#FB965C"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Images are 18dp wide at a 16dp pitch, so neighbours overlap by 2dp, starting 10dp from
		// the left.
		int width = dp2px(16);

		for (int i = 0; i < ratingNum; i++) {

			Rect rect = new Rect();
			rect.left =  width * i + dp2px(10);  
			rect.right =  dp2px(28) + width * i ;
			rect.top = dp2px(2);  
			rect.bottom = dp2px(18) ; 
			//在画布上按照给定的大小绘制图片   
			canvas.drawBitmap(bitmap, null, rect, orangePaint);  

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call gives a default size, which stays in place when neither dimension is
		// wrap_content.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// One spare 16dp step is added, so 5 images ask for 96dp of width.
		int mWidth = (ratingNum + 1) * dp2px(16);
		int mHeight = dp2px(20);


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
