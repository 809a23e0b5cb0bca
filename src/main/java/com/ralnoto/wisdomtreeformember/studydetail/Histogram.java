/*
 * Custom View that draws bar charts on a Canvas from an int array, with parallel arrays of colours
 * and optional label names. SetHistogram stores the data and layout values and derives scale from
 * them. onDraw then picks one of three routines by type: horizontal bars, vertical bars with axes,
 * or a two-value ratio bar. Each routine can optionally start a one-second scale animation on the
 * whole view.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class Histogram extends View{

	/**
	 * 数据存储
	 */
	private int[] nums;
	/**
	 * Parallel to nums: colors[i] fills bar i, so it needs at least as many entries as nums.
	 */
	private int[] colors;
	
	/**
	 * Parallel to nums as labels. It is only read when wheretext selects a text mode, and the
	 * overload with three arguments leaves it null.
	 */
	private String[] names;
	
	/**
	 * 设置最大的数
	 */
	private int max=0;
	
	/**
	 * 设置是横的还是竖的
	 */
	private int type;
	
	/**
	 * 统一标尺，实际存储=length/max。
	 */
	private int scale;
	
	/**
	 * 是否显示数据
	 */
	private int wheretext;
	
	/**
	 * 最常的长，或者是最宽的
	 */
	private int maxlong;
	
	/**
	 * 定义每个方块的宽度
	 */
	private int width;
	
	/**
	 * 定义长宽之间的距离
	 */
	private int kong;
	
	/**
	 * 是否具有动画
	 */
	private boolean useAnimation;
	
	/**
	 * 定义创建者
	 */
	private Context context;
	
	/**
	 * Set to this in every constructor.
	 */
	private Histogram self;
	
	/**
	 * Each of the three constructors passes its arguments to View and keeps the Context.
	 */
	public Histogram(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		this.context=context;
		self=this;
	}

	public Histogram(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context=context;
		self=this;
	}
	
	public Histogram(Context context) {

		super(context);
		this.context=context;
		self=this;
	}
	
	public void setNames(String[] names) {
		this.names = names;
	}
	
	public void setMax(int max) {
		this.max = max;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setWheretext(int wheretext) {
		this.wheretext = wheretext;
	}
	
	public void setMaxlong(int maxlong) {
		this.maxlong = maxlong;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public void setKong(int kong) {
		this.kong = kong;
	}
	
	public void setUseAnimation(boolean useAnimation) {
		this.useAnimation = useAnimation;
	}
	
	/**
	 * The only place scale is computed, as integer maxlong / max. Calling setMax or setMaxlong
	 * alone leaves scale unchanged. Example: maxlong 800 and max 100 give scale 8, so a value of
	 * 50 is drawn 400 px long. Integer division drops any remainder, so maxlong 850 with max 100
	 * still gives 8.
	 */
	public void SetHistogram(int[] nums,String[] names,int[] colors,int type,int wheretext,int maxlong,int max,int width,int kong,boolean useAnimation){
		this.colors=colors;
		this.names=names;
		this.nums=nums;
		this.type=type;
		this.wheretext=wheretext;
		this.maxlong=maxlong;
		this.max=max;
		this.scale=maxlong/max;
		this.width=width;
		this.kong=kong;
		this.useAnimation=useAnimation;
	}
	
	/**
	 * Fills in defaults: no names, wheretext 0 (no text), maxlong 800, max 100 (so scale 8), bar
	 * width 50, gap 0 and no animation.
	 */
	public void SetHistogram(int[] nums,int[] colors,int type){
		SetHistogram(nums, null,colors, type,0 , 800, 100, 50,0, false);
	}
	
	/**
	 * Defaults type to 1, which selects horizontal bars in onDraw.
	 */
	public void SetHistogram(int[] nums,int[] colors){
		SetHistogram(nums,colors,1);
	}
	
	/**
	 * type 1 draws horizontal bars, type 2 draws vertical bars, and any other value draws the
	 * two-value ratio bar. A new anti-aliased Paint is created on every draw.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p=new Paint(Paint.ANTI_ALIAS_FLAG);
		switch (type) {
		case 1:
			DrawHeng(canvas, p);
			break;
		case 2:
			DrawShu(canvas, p);
			break;
		default:
			DrawBiLi(canvas, p);
			break;
		}
	}
	
	/**
	 * Uses only nums[0] and nums[1]. It reorders values, colours and names so that index 0 holds
	 * the larger value; on a tie the second entry comes first. It then draws a full-length bar in
	 * the larger value's colour and the smaller bar over it from the left.
	 */
	private void DrawBiLi(Canvas canvas,Paint p){
		//判断哪个长一些
		int i1=0,i2=1;
		if (nums[0]>nums[1]) {
			i1=0;
			i2=1;
		}else {
			i1=1;
			i2=0;
		}
		int[] nums = {this.nums[i1],this.nums[i2]};
		int[] colors = {this.colors[i1],this.colors[i2]};
		String[] names = this.names == null ? null : new String[]{this.names[i1],this.names[i2]};
		// Ratio of larger to smaller. Example: nums {30, 60} reorder to {60, 30}, so bili is 2
		// and, with maxlong 800, the smaller bar is drawn 400 px long over the 800 px bar.
		float bili=(0.0f+nums[0])/(0.0f+nums[1]);
		switch (wheretext) {
		case 1:
			p.setColor(colors[0]);
			canvas.drawRect(0.0f, 0.0f, maxlong, width, p);
			p.setColor(colors[1]);
			canvas.drawRect(0.0f, 0.0f, maxlong/bili, width, p);
			p.setColor(Color.WHITE);
			// Text is white and width - 10 px tall, so each label sits inside the bar. The first
			// label starts 10 px from the left, and the second starts 10 px past the end of the
			// smaller bar.
			p.setTextSize(width-10);
			p.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(names[0], 10, width, p);
			canvas.drawText(names[1], maxlong/bili+10, width, p);
			if (useAnimation)setAnimationHeng();
			break;

		default:
			p.setColor(colors[0]);
			canvas.drawRect(0.0f, 0.0f, maxlong, width, p);
			p.setColor(colors[1]);
			canvas.drawRect(0.0f, 0.0f, maxlong/bili, width, p);
			if (useAnimation)setAnimationHeng();
			break;
		}
	}
	
	/**
	 * The x axis runs along y = maxlong, from x 30 to nums.length*(width+kong)+150, with a 30 px
	 * arrowhead at its end. The y axis runs up x = 30 to the top, with an arrowhead there. Both
	 * modes draw the same axes and bars; wheretext 1 also adds labels.
	 */
	private void DrawShu(Canvas canvas,Paint p){
		switch (wheretext) {
		case 1:
			p.setStrokeWidth(5);
			p.setColor(Color.BLACK);
			canvas.drawLine(30, maxlong, nums.length*(width+kong)+150, maxlong, p);
			canvas.drawLine(nums.length*(width+kong)+150, maxlong, nums.length*(width+kong)+120, maxlong-30, p);
			canvas.drawLine(nums.length*(width+kong)+150, maxlong, nums.length*(width+kong)+120, maxlong+30, p);
			canvas.drawLine(30, maxlong, 30, 0, p);
			canvas.drawLine(30, 0, 0, 30, p);
			canvas.drawLine(30, 0, 60, 30, p);
			for (int i = 0; i < nums.length; i++) {
				p.setColor(colors[i]);
				// Bar i spans x from kong+60+(kong+width)*i for width px and rises scale*nums[i]
				// above the axis. Example: kong 10, width 50, i 2 gives x 190 to 240; with value
				// 50 and scale 8 its top is maxlong-400.
				canvas.drawRect(kong+60+(kong+width)*i, maxlong-scale*nums[i], kong+60+(kong+width)*i+width, maxlong, p);
				p.setColor(Color.BLACK);
				p.setTextSize(width-10);
				p.setTextAlign(Paint.Align.LEFT);
				// Labels sit below the axis at baseline maxlong+width and start a quarter
				// bar-width in from (width+kong)*i+60. Unlike the bar, this position does not add
				// the leading kong.
				canvas.drawText(names[i], (width+kong)*i+60+width/4, maxlong+width, p);
			}
			if (useAnimation)setAnimationShu();
			break;

		default:
			p.setStrokeWidth(5);
			p.setColor(Color.BLACK);
			canvas.drawLine(30, maxlong, nums.length*(width+kong)+150, maxlong, p);
			canvas.drawLine(nums.length*(width+kong)+150, maxlong, nums.length*(width+kong)+120, maxlong-30, p);
			canvas.drawLine(nums.length*(width+kong)+150, maxlong, nums.length*(width+kong)+120, maxlong+30, p);
			canvas.drawLine(30, maxlong, 30, 0, p);
			canvas.drawLine(30, 0, 0, 30, p);
			canvas.drawLine(30, 0, 60, 30, p);
			for (int i = 0; i < nums.length; i++) {
				p.setColor(colors[i]);
				canvas.drawRect(kong+60+(kong+width)*i, maxlong-scale*nums[i], kong+60+(kong+width)*i+width, maxlong, p);
			}
			if (useAnimation)setAnimationShu();
			break;
		}
	}
	
	/**
	 * Row i spans y from i*width+kong to (i+1)*width, so kong is a gap at the top of each row.
	 * Bars grow to the right by nums[i]*scale px. setAnimation is called inside each loop, and
	 * every call replaces the view's animation, so only the one from the last pass stays.
	 */
	private void DrawHeng(Canvas canvas,Paint p){
		switch (wheretext) {
		case 1:
			for (int i = 0; i < nums.length; i++) {
				p.setColor(Color.BLACK);
				p.setTextSize(width-10);
				p.setTextAlign(Paint.Align.RIGHT);
				// In mode 1 names are right-aligned so they end at x 80, and bars start at x 100,
				// leaving a 20 px gap.
				canvas.drawText(names[i], 1*80, width*(i+1), p);
				p.setColor(colors[i]);
				canvas.drawRect(1*100, (i)*width+kong, nums[i]*scale+1*100 , (i)*width+width, p);
				if (useAnimation)setAnimationHeng();
			}
			break;
			
		case 2:
			for (int i = 0; i < nums.length; i++) {
				p.setColor(colors[i]);
				canvas.drawRect(0, (i)*width+kong, nums[i]*scale, (i)*width+width, p);
				p.setColor(Color.BLACK);
				p.setTextSize(width-10);
				p.setTextAlign(Paint.Align.LEFT);
				// In mode 2 bars start at x 0 and each label is placed 20 px past the end of its
				// bar.
				canvas.drawText(names[i], +20+nums[i]*scale, width*(i+1), p);
				if (useAnimation)setAnimationHeng();
			}
			break;
		default:
			for (int i = 0; i < nums.length; i++) {
				p.setColor(colors[i]);
				canvas.drawRect(0, (i)*width+kong, nums[i]*scale, (i)*width+width, p);
				if (useAnimation)setAnimationHeng();
			}
			break;
		}
	}
	
	/**
	 * Scales the whole view along X from 0 to full over 1000 ms, pivoting on its left edge, so the
	 * bars appear to grow rightward.
	 */
	private void setAnimationHeng(){ //横向伸展动画
		ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f,1.0f, 1.0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f);
		sa.setDuration(1000);
		this.setAnimation(sa);
		sa.startNow();
    }

	/**
	 * Scales the whole view along Y from 0 to full over 1000 ms, with the pivot at its top-left
	 * corner.
	 */
	private void setAnimationShu(){ //纵向伸展动画
		ScaleAnimation sa = new ScaleAnimation(1.0f,1.0f,0.0f,1.0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f);
		sa.setDuration(1000);
		this.setAnimation(sa);
		sa.startNow();
	}
}
