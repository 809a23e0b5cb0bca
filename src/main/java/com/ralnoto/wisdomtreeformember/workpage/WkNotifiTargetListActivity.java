/*
 * Lets the user pick who a notice goes to and returns that choice to the calling activity as a
 * result. On create it binds views and asks the server for the list of target types with tag 1.
 * handleMessage parses that list into cJson and writes the first four titles into the four rows.
 * Tapping one of the first three rows returns that entry's type and title with result codes 1001
 * to 1003. The course row instead opens a course picker and forwards its reply with result code
 * 1004.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.bean.NoticeTarge;
import com.baidu.mobstat.StatService;

/**
 * 功能：通知对象选择
 */

public class WkNotifiTargetListActivity extends BaseActivity {

    @BindView(R.id.rl_all_teacher_student)
    RelativeLayout rlAllTeacherStudent;
    @BindView(R.id.rl_all_student)
    RelativeLayout rlAllStudent;
    @BindView(R.id.rl_all_teacher)
    RelativeLayout rlAllTeacher;
    @BindView(R.id.rl_course)
    RelativeLayout rlCourse;
    @BindView(R.id.tv_all_teacher_student)
    TextView tv_all_teacher_student;
    @BindView(R.id.tv_all_student)
    TextView tv_all_student;
    @BindView(R.id.tv_all_teacher)
    TextView tv_all_teacher;
    @BindView(R.id.tv_course)
    TextView tv_course;
    /**
     * Parsed target list from the server. It stays null until the response is handled, and
     * onViewClicked relies on that to ignore the list-based rows until then.
     */
    NoticeTarge cJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_notifi_list);
        ButterKnife.bind(this);
        initData();
        initView();
        initLisener();
    }

    private void initData() {
        UrlUtilWorkPage utilWorkPage = UrlUtilWorkPage.init();
        // The request carries tag 1, and handleMessage below only parses messages whose what is 1.
        utilWorkPage.getPushNoticeType(handler, 1);
    }

    private void initView() {

    }

    private void initLisener() {


    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // arg1 is set to -1 so the failure toast below is skipped for this message. Any other
            // message that arrives with arg1 == 1 shows the toast.
            msg.arg1 = -1;
            cJson = gson.fromJson(msg.obj.toString(), NoticeTarge.class);
            if (cJson != null && cJson.getRt() != null) {
                // Positions are fixed: 0 is everyone, 1 is all students, 2 is all teachers and 3
                // is the course row. The rt list must hold at least four entries in that order.
                tv_all_teacher_student.setText(cJson.getRt().get(0).getTitle());
                tv_all_student.setText(cJson.getRt().get(1).getTitle());
                tv_all_teacher.setText(cJson.getRt().get(2).getTitle());
                tv_course.setText(cJson.getRt().get(3).getTitle());
            }
        }
        if (msg.arg1 == 1) {
            showToast("获取通知列表失败请刷新列表");
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        //推广统计
        StatService.onPageStart(this, "通知对象选择页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        //推广统计
        StatService.onPageEnd(this, "通知对象选择页面");
    }

    @OnClick({R.id.back, R.id.rl_all_teacher_student, R.id.rl_all_student, R.id.rl_all_teacher, R.id.rl_course})
    public void onViewClicked(View view) {
        // Back and the course row work at any time because they do not read cJson. The three
        // list-based rows do nothing until cJson and its rt list are loaded.
        if (view.getId() != R.id.back && view.getId() != R.id.rl_course && (cJson == null || cJson.getRt() == null)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_all_teacher_student:
                Intent intent1 = new Intent();
                // type is sent back as a String (for example 2 becomes "2"), because the caller
                // reads it with getStringExtra.
                intent1.putExtra("type", "" + cJson.getRt().get(0).getType());
                intent1.putExtra("name", cJson.getRt().get(0).getTitle());
                setResult(1001, intent1);
                finish();
                break;
            case R.id.rl_all_student:
                Intent intent2 = new Intent();
                intent2.putExtra("type", "" + cJson.getRt().get(1).getType());
                intent2.putExtra("name", cJson.getRt().get(1).getTitle());
                setResult(1002, intent2);
                finish();
                break;
            case R.id.rl_all_teacher:
                Intent intent3 = new Intent();
                intent3.putExtra("type", "" + cJson.getRt().get(2).getType());
                intent3.putExtra("name", cJson.getRt().get(2).getTitle());
                setResult(1003, intent3);
                finish();
                break;
            case R.id.rl_course:
                Intent intent = new Intent(this, WkSelectCourseActivity.class);
                // Request code 200 is what onActivityResult checks to recognise the course
                // picker's reply.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == 2001) {
                if (data != null) {
                    // The picker's Intent is passed on unchanged, so the caller reads its
                    // courseName and recruitId extras directly. Nothing is returned if the picker
                    // sends result 2001 without data.
                    setResult(1004, data);
                    finish();
                }
            }
        }
    }
}
