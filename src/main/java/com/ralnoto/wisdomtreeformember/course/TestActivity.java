/*
 * Shows how a course's score is made up. initData requests the score rule for the courseId extra.
 * handleMessage parses each share from the reply, fills the list with one colored row per part and
 * hands the same values to the SectorView chart. Page timing is reported to StatService from
 * onResume and onPause.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.adapter.TestAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Test;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ScoreRuleInfo;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.UrlUtilCourseDetail;
import com.ralnoto.wisdomtreeformember.util.OnScrollTopListener;
import com.ralnoto.wisdomtreeformember.widget.MoveScrollView;
import com.ralnoto.wisdomtreeformember.widget.NoScrollListView;
import com.ralnoto.wisdomtreeformember.widget.SectorView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:考核方式
 * <p>
 */
@SuppressLint("ResourceAsColor")
public class TestActivity extends MyBaseActivity implements View.OnClickListener, OnScrollTopListener {

	private View line = null;// 线
	private SectorView sector = null;// 环形图
	private MoveScrollView test_sv = null;// 滚动条
	private NoScrollListView lv_test = null;// 列表
	private TestAdapter adapter = null;// 适配器
	private List<Test> data = null;// 数据集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		findView(); // 找控件
		initData();// 初始化数据
		setListener(); // 设置监听
	}

	@Override
	protected void findView() {
		findViewById(R.id.rl_backBlack).setOnClickListener(this);
		test_sv = (MoveScrollView) findViewById(R.id.test_sv);
		line = findViewById(R.id.test_line);
		lv_test = (NoScrollListView) findViewById(R.id.test_tests);// 列表
		sector = (SectorView) findViewById(R.id.test_sector);// 饼图
	}

	@Override
	protected void initData() {
		// The caller's courseId extra is sent as it is; the reply comes back with msg.what 1.
		String courseId = (String) getIntent().getSerializableExtra("courseId");
		UrlUtilCourseDetail.init().getScoreRuleInfo(hand, courseId, 1);
	}

	@Override
	protected void setListener() {
		test_sv.setToplistener(this);
	}

	/**
	 * 回退消息
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 回退
			// The back key returns result 564 and is consumed; the on-screen back button below
			// finishes without a result code.
			setResult(564); // 返回上一个界面
			finish();
			overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);
			return true;
		}
		// Only back is consumed here; other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages with no body are answered false without reaching the base handler.
		if (msg.obj != null) {
			if (msg.what == 1) {

				// 获取考核方式信息
				ScoreRuleJson ruleJson = gson.fromJson(msg.obj.toString(), ScoreRuleJson.class);
				// Each share stays 0 when its field is empty or rt is absent; a non-numeric string
				// makes Float.parseFloat throw.
				float totalScore = 0;// 总成绩
				float onlineScore = 0;// 进度
				float chapterTest = 0;// 考试
				float meetCourseScore = 0;// 面授
				float finalExamScore = 0;// 期末
				float bbsScore = 0;// 论坛
				if (ruleJson.rt != null) {
					ScoreRuleInfo scoreRuleInfo = ruleJson.rt;
					if (scoreRuleInfo != null) {
						if (!TextUtils.isEmpty(scoreRuleInfo.totalScore)) {
							totalScore = Float.parseFloat(scoreRuleInfo.totalScore);
						}
						if (!TextUtils.isEmpty(scoreRuleInfo.progressScoreShare)) {
							onlineScore = Float.parseFloat(scoreRuleInfo.progressScoreShare);
						}
						if (!TextUtils.isEmpty(scoreRuleInfo.meetCourseScoreShare)) {
							meetCourseScore = Float.parseFloat(scoreRuleInfo.meetCourseScoreShare);
						}
						if (!TextUtils.isEmpty(scoreRuleInfo.chapterExamScoreShare)) {
							chapterTest = Float.parseFloat(scoreRuleInfo.chapterExamScoreShare);
						}
						if (!TextUtils.isEmpty(scoreRuleInfo.finalExamScoreShare)) {
							finalExamScore = Float.parseFloat(scoreRuleInfo.finalExamScoreShare);
						}
						if (!TextUtils.isEmpty(scoreRuleInfo.bbsScore)) {
							bbsScore = Float.parseFloat(scoreRuleInfo.bbsScore);
						}
					}
				}
				// 成绩，名字，颜色
				data = new ArrayList<Test>();
				// Row order fixes each part's color: index i here matches colors[i] below and the
				// argument order of setPercentage.
				for (int i = 0; i < 5; i++) {
					Test item = new Test();
					if (i == 0) { // 线上进度
						item.name = "学习进度成绩";
						item.percentage = onlineScore;
					} else if (i == 1) { // 考试
						item.name = "章节测试成绩";
						item.percentage = chapterTest;
					} else if (i == 2) { // 面授
						item.name = "见面课成绩";
						item.percentage = meetCourseScore;
					} else if (i == 3) { // 期末
						item.name = "期末成绩";
						item.percentage = finalExamScore;
					} else { // 论坛
						item.name = "论坛成绩";
						item.percentage = bbsScore;
					}
					data.add(item); // 加入数据
				}
				// Colors in row order: progress green, chapter test red, meet course orange, final
				// exam blue, forum purple.
				int[] colors = { R.color.green, R.color.red, R.color.orange, R.color.blue, R.color.purple };
				// Sum of the four main shares without the forum score; the adapter gets it as its
				// base.
				float totleScoreNoBBS = onlineScore + meetCourseScore + chapterTest + finalExamScore;
				adapter = new TestAdapter(getApplicationContext(), data, colors, totleScoreNoBBS);// 创建适配器
				lv_test.setAdapter(adapter); // 设置适配器
				sector.setColor(R.color.green, R.color.red, R.color.orange, R.color.blue, R.color.purple); // 设置颜色
				// When the four main parts already reach 100, the forum slice is drawn as 0,
				// though its list row keeps its value. Example: 40+20+10+30 = 100, so a forum
				// score of 5 shows in the list but not in the chart.
				if (totleScoreNoBBS >= 100) { // 如果底部已经100%了
					bbsScore = 0;
				}
				// totalScore is cut to an int, for example 99.5 becomes 99.
				sector.setPercentage(onlineScore, chapterTest, meetCourseScore, finalExamScore, bbsScore, (int) totalScore);// 设置成绩
				lv_test.setFocusable(false);

			}
			return super.handleMessage(msg);
		}
		return false;
	}

	@Override
	protected void releaseMemory() {
		line = null;
		sector = null;
		test_sv = null;
		adapter = null;
		data = null;
		lv_test = null;
	}

	@Override
	public void onScrollTop(int top) {
		// The divider line shows once the scroll view leaves the top.
		if (top > 0) {
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}
	}

	// 点击返回按钮关闭
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_backBlack) {
			finish();
			overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// onPause uses the same page name, so each page start has a matching end.
		StatService.onPageStart(this, "考核方式页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "考核方式页面");
	}
	
	// 考试规则json
	class ScoreRuleJson {
		/**
		 * Gson target: the reply's rt object maps onto ScoreRuleInfo.
		 */
		public ScoreRuleInfo rt;
	}

}
