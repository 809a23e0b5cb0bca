/*
 * Shows a fixed explanation page with a title, four text blocks and a close button. When the
 * launching intent's "title" extra is exactly "见面课", initView fills the title and the four blocks
 * with text on how average attendance and average score for that course type are worked out and
 * when the figures update. Any other title, or none, leaves the layout's own text. ButterKnife
 * binds the views in onCreate, and initView and initListener dereference them, so both must run
 * after that binding.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseActivity;

public class StudyDetailsNotesActivity extends BaseActivity {

    @BindView(R.id.select_top)
    LinearLayout selectTop;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.iv_close_page)
    ImageView ivClosePage;
    @BindView(R.id.select_bottom)
    LinearLayout selectBottom;
    @BindView(R.id.add_observe_bg)
    RelativeLayout addObserveBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public int doGetLayoutResId() {
        return R.layout.activity_studydetails_notes;
    }

    @Override
    public void initView() {
        super.initView();
        String titleStr = getIntent().getStringExtra("title");
        // The null check comes first, so a missing extra skips the text setup without throwing.
        if (titleStr != null && titleStr.equals("见面课")) {
            tvTitle.setText(titleStr);
            text1.setText("“平均出勤率”指本校全部课程已结束的见面课学生的出勤情况。");
            text2.setText("见面课“平均得分”指本校全部课程已结束的见面课学生的得分情况。");
            text3.setText("如学校选择见面课“统一组织”学习，本校教师需要手动录入见面课的考勤分和见面课得分，教师一旦录入数据后，数据会自动更新。");
            text4.setText("如学校选择见面课由学生“自行观看”见面课直播/回看，学生需要按时完成见面课学习，学习完成后，数据会自动更新。");
        }
    }

    @Override
    public void initData() {
        super.initData();

    }


    @Override
    public void initListener() {

        // The close icon's listener is the only one set, and tapping it finishes the activity.
        ivClosePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
