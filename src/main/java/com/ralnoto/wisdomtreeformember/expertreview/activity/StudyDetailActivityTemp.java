/*
 * Shows a fixed four-bar chart in a histogram view, loads a remote image into ivCourseBg, and
 * finishes the screen on the back control or the back key. onCreate inflates the layout, binds the
 * two annotated views, and hands three lists to setStudyProgressData2. That method forwards them
 * to a StudyDetailUtils helper and asks the chart to redraw. onDestroy passes the same two bound
 * views to ViewUtil for release.
 */
package com.ralnoto.wisdomtreeformember.expertreview.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.expertreview.widget.HistogramViewXYLine;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailUtils;

import java.util.ArrayList;

import org.xutils.x;

public class StudyDetailActivityTemp extends BaseActivity {
    @BindView(R.id.hvSelectCourseNum)
    HistogramViewXYLine hvSelectCourseNum;
    @BindView(R.id.iv_course_bg)
    ImageView ivCourseBg;

    private StudyDetailUtils sdUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_detail_layout_temp);
        // This must follow setContentView, because binding looks the views up in the inflated
        // layout; before it, both fields are null.
        ButterKnife.bind(this); // 绑定注解
        x.image().bind(ivCourseBg, "http://images.example/course/cover.png");
        sdUtils = new StudyDetailUtils();
        // The three lists are kept in step by index, so label i, value i and maxList entry i
        // describe the same bar. maxList repeats each value as text, for example 200f and "200".
        ArrayList<String> list = new ArrayList<>();
        list.add("2014秋冬");
        list.add("2015春夏");
        list.add("2016春夏");
        list.add("2017春夏");
        ArrayList<Float> mylist = new ArrayList<>();
        mylist.add(200f);
        mylist.add(231f);
        mylist.add(171f);
        mylist.add(316f);
        ArrayList<String> maxList = new ArrayList<>();
        maxList.add("200");
        maxList.add("231");
        maxList.add("171");
        maxList.add("316");
        setStudyProgressData2(hvSelectCourseNum
                , list
                , mylist
                , R.drawable.zhuxingtu_lititle_blue
                , 0, maxList);

        findViewById(R.id.rl_backBtn_single).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 折线柱形图
     */
    private void setStudyProgressData2(HistogramViewXYLine histogram,
                                       ArrayList<String> dateTime, ArrayList<Float> scrore, int bitMapId, int lineTpge,
                                       ArrayList<String> maxList) {
        // A fixed hex colour string and lineTpge 0 are passed through unchanged; invalidate then
        // schedules a redraw with the data just handed over.
        sdUtils.initZhuXingPicXY2(histogram, dateTime, scrore, bitMapId, "#10B8FA", lineTpge, maxList);
        // 刷新一下
        histogram.invalidate();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MemberApplication.getInstance().kill(this);
        ViewUtil init = ViewUtil.init();
        init.releaseObject(hvSelectCourseNum,ivCourseBg);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean retValue;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            // After finishing, returning false reports the back key as unhandled; any other key
            // goes to the default handling.
            retValue = false;
        } else {
            retValue = super.onKeyUp(keyCode, event);
        }
        return retValue;
    }
}
