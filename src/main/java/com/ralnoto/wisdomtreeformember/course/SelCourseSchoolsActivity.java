/*
 * Lists the schools that have picked a course, taken as a serializable list from the launching
 * intent, under a header showing the school count. A header note appears only when the intent
 * flags export courses and the user is an inner or outside exporter. A scroll callback shows a
 * divider once the list has moved past the header. Both the back key and the back button close the
 * page with a slide animation.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.adapter.SelCourseSchoolAdapter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseEnterty;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ListViewCallBack;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ThreadPoolUtils;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/***
 * 选课学校页面
 */
public class SelCourseSchoolsActivity extends MyBaseActivity implements View.OnClickListener, ListViewCallBack{
    private MyListView lvSel;
    private List<CourseEnterty.SchoolInfo> schools;
    private SelCourseSchoolAdapter adapter;
    private UserShared sp;
    private View line;
    private TextView note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selcourse_school_activity);
        findView();
        initData();
        setListener();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void findView() {
        lvSel = (MyListView) findViewById(R.id.lv_selcourse_school);
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sp = new UserShared(this);
        schools = new ArrayList<>();
        schools.clear();
        Intent intent = getIntent();
        // The list from the intent replaces the empty one; the extra may be absent, and the count
        // below shows "0所" in that case.
        schools= (List<CourseEnterty.SchoolInfo>) intent.getSerializableExtra("schools");
        View v = View.inflate(this, R.layout.layout_detail_secondpage_heard, null);
        TextView tvType = (TextView) v.findViewById(R.id.page_type);
        note = (TextView) v.findViewById(R.id.tv_tongji_note);
        if (intent.getBooleanExtra("isHasExportCourse", false) && (sp.getWhetherIsInnerExport() || sp.getWhetherIsOutsideExport()))
            note.setVisibility(View.VISIBLE);
        // line first points at the header's divider but is reassigned below to the activity's own
        // divider, which the scroll callback toggles.
        line = v.findViewById(R.id.v_line_head);
        TextView count = (TextView) v.findViewById(R.id.count);
        count.setVisibility(View.VISIBLE);
        tvType.setText("已选学校");
        // Scroll events are reported to scrollingCallBack, which drives the divider.
        lvSel.setScrollingCallBackListenr(this, true);
        lvSel.addHeaderView(v);
        adapter = new SelCourseSchoolAdapter(this, schools);
        lvSel.setAdapter(adapter);
        line = findViewById(R.id.line);
        // For example, three schools show "3所".
        if (schools != null && schools.size() > 0)
            count.setText(schools.size()+"所");
        else
            count.setText("0所");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面时长
        StatService.onPageStart(this, "已选课程的学校页面");
        // Posts message 1 from a pool thread; handleMessage does nothing for it beyond passing it
        // to the base class.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                SelCourseSchoolsActivity.this.hand.sendEmptyMessage(1);
            }
        });
    }

    @Override
    protected void setListener() {
    }


    @Override
    protected void releaseMemory() {
        schools = null;
        lvSel = null;
        adapter = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same exit as the back button: finish, then play the slide animation.
            finish();
            overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void scrollingCallBack(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With the header scrolled off, the first visible child is a school row. Once its top is
        // more than 26 pixels above the list, for example a top of -30, the divider shows; it
        // hides again when the row is within 26 pixels.
        if (firstVisibleItem == 1) {
            View hv = lvSel.getChildAt(0);
            if (view != null)
                if (-hv.getTop() > 26)
                    line.setVisibility(View.VISIBLE);
                else
                    line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_backBlack) {
            finish();
            overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        //结束统计页面时长
        StatService.onPageEnd(this, "已选课程的学校页面");
    }
}
