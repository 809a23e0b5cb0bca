/*
 * Displays a Histogram filled with five fixed values, each paired by index with a label and a
 * colour; the trailing numeric and boolean arguments are passed to SetHistogram unchanged.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.app.Activity;
import android.os.Bundle;

import com.ralnoto.wisdomtreeformember.R;

public class ZhuxingtuActivity extends Activity {
	Histogram histogram;
	int[] nums;
	String[] names;
	int[] colors;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuxingtu);
		histogram =(Histogram)findViewById(R.id.imageId);
		
	
		nums = new int[]{55,24,64,35,100};
		colors = new int[]{
				0xff0000ff, 0xffffff00, 0xffabcdef,
				0xff00ff00, 0xffff0000};
		names = new String[]{"A","B","C","D","E"};
		histogram.SetHistogram(nums, names, colors, 2,1,1000,100,80,10,false);
	}

}
