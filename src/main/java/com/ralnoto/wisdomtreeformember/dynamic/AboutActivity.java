/*
 * Shows a static about screen from a layout. The back button closes it, and each visible period is
 * reported to StatService as a page start and end.
 */
package com.ralnoto.wisdomtreeformember.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.baidu.mobstat.StatService;

/**
 * 关于智慧树
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private TextView infoText;
private String s="智慧树是全球知名的学分课程服务平台，隶属于示例公司，实现\"以学生为中心\"的在线自主学习讨论、跨校大课堂直播互动、学分认证及学位支持，帮助政府、联盟、学校达成优质课程资源共享。\n" +
        "\n" +
        "目前，智慧树的会员已囊括近200 所大学，包括百强大学中的八十所；覆盖近三百万大学生；正在帮助以甲大学、乙大学为首的数百所高校进行教学方法改革、教学质量提升。\n" +
        "名校名师名课，线上线下结合，教学高品质，值得您信赖。";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_widomtree);
        initDate();
        initView();
        
    }

	private void initView() {
		
		findViewById(R.id.backBtn).setOnClickListener(this);
		
	}

	private void initDate() {
	
	}
	@Override
	public void onClick(View v) {
		// Only the back button is given this listener, so any click here finishes the activity.
		finish();
	}
	@Override
	public void onResume() {
		super.onResume();
		// The same page name is used in onResume and onPause, so each visible period is reported
		// as one matching start and end.
		StatService.onPageStart(this, "关于智慧树页面");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "关于智慧树页面");
	}
   
}
