/*
 * Shows a teacher's profile and the courses they teach as a stack of swipeable cards, built from
 * the TeacherInfo passed in the launching Intent. onCreate fills one shared course list with the
 * teacher's courses followed by two profile cards, binds it to a single adapter, and hands the
 * same list to the swipe callback. A chain of network requests then fetches course descriptions
 * one at a time: each reply arrives in handleMessage, is stored on the course at curPosition, and
 * triggers the request for the next index. Each bind sets the page background and the position
 * counter.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.TeacherCourseInfo;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.widget.CardConfig;
import com.ralnoto.wisdomtreeformember.widget.OverLayCardLayoutManager;
import com.ralnoto.wisdomtreeformember.widget.SwipCallback;
import com.baidu.mobstat.StatService;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.xutils.x;

public class FamousTeacherActivity extends BaseActivity {

    CommonAdapter<Course> mAdapter;

    RecyclerView mRv;

    /**
     * Shared by the adapter and SwipCallback; holds the courses ahead of two profile entries whose
     * position fields are 1 and 0.
     */
    private ArrayList<Course> courses = new ArrayList<>();
    private ImageView page_bg;
    private TextView tv_current_position;
    private TextView tv_total_page;
    private TeacherCourseInfo.TeacherInfo teacherInfo;
    private UrlUtilCourse urlUtil;
    private ViewUtil viewUtil;
    /**
     * Index into courses of the one description request in flight; only handleMessage advances it,
     * after storing the reply.
     */
    private int curPosition = 0;//当前获取课程简介的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_card);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(new OverLayCardLayoutManager());
        page_bg = (ImageView) findViewById(R.id.page_bg);
        tv_current_position = (TextView) findViewById(R.id.tv_current_position);
        tv_total_page = (TextView) findViewById(R.id.tv_total_page);
        findViewById(R.id.rl_backBlack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        urlUtil = new UrlUtilCourse();
        viewUtil = ViewUtil.init();
        // Read without a null check, so the launching Intent must carry a TeacherInfo under
        // "categoryEntity".
        teacherInfo = (TeacherCourseInfo.TeacherInfo) getIntent().getSerializableExtra("categoryEntity");
        if (teacherInfo.getCourseList() != null && teacherInfo.getCourseList().size() > 0) {
            for (int i = 0; i < teacherInfo.getCourseList().size(); i++) {
                Course c = teacherInfo.getCourseList().get(i);
                // Course positions start at 2 because 0 and 1 are kept for the two profile cards;
                // with three courses the list ends up with positions 4, 3, 2, 1, 0.
                c.position = i + 2;
                courses.add(0, c);//因为布局是z轴的原因，所以展示顺序和添加顺序是相反的
            }
        }

        Course tInfo1 = new Course();
        tInfo1.position = 1;
        courses.add(tInfo1);//老师简介也是一个有效的item

        Course tInfo0 = new Course();
        tInfo0.position = 0;
        courses.add(tInfo0);//老师简介也是一个有效的item

        // Only the first request starts here; the rest are chained from handleMessage.
        getRecommendWords();//获取课程介绍语
        // Counted after the two profile cards are appended, so three courses show "/5".
        tv_total_page.setText("/" + courses.size());
        mRv.setAdapter(mAdapter = new CommonAdapter<Course>(this, courses, R.layout.teacher_type1_layout) {
            @Override
            public void convert(ViewHolder holder, Course tInfo) {
                // The card type comes from the position field, not the adapter index, so the order
                // in the list does not affect which layout is shown.
                if (tInfo.position == 0) {//老师基本资料
                    holder.getView(R.id.item_type1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_type2).setVisibility(View.GONE);
                    holder.getView(R.id.item_type3).setVisibility(View.GONE);
                    x.image().bind((ImageView) holder.getView(R.id.iv_teacher), teacherInfo.getBackground1());
                    x.image().bind(page_bg, teacherInfo.getBackground1());
                    holder.setText(R.id.tv_posisional, teacherInfo.getTeacherDuty());
                    holder.setText(R.id.tv_teacher_name, teacherInfo.getTeacherName());
                    holder.setText(R.id.tv_teacher_summary, teacherInfo.getTeacherDesc());
                    holder.setText(R.id.tv_school_name, teacherInfo.getTeacherSchoolName());
                } else if (tInfo.position == 1) {//老师其他资料
                    holder.getView(R.id.item_type2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_type1).setVisibility(View.GONE);
                    holder.getView(R.id.item_type3).setVisibility(View.GONE);
                    x.image().bind((ImageView) holder.getView(R.id.iv_teacher), teacherInfo.getBackground2());
                    x.image().bind(page_bg, teacherInfo.getBackground2());
                    // Each optional field is shown only when non-empty; otherwise both its label
                    // and its value are hidden.
                    if (!TextUtils.isEmpty(teacherInfo.getTeacherMark())) {
                        holder.setText(R.id.tv_position, teacherInfo.getTeacherMark());
                    } else {
                        holder.getView(R.id.tv_zhiwu).setVisibility(View.GONE);
                        holder.getView(R.id.tv_position).setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(teacherInfo.getPresocialOffice())) {
                        holder.setText(R.id.tv_society_position, teacherInfo.getPresocialOffice());
                    } else {
                        holder.getView(R.id.tv_shrz).setVisibility(View.GONE);
                        holder.getView(R.id.tv_society_position).setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(teacherInfo.getTeacherSuccess())) {
                        holder.setText(R.id.tv_achievement, teacherInfo.getTeacherSuccess());
                    } else {
                        holder.getView(R.id.tv_xscj).setVisibility(View.GONE);
                        holder.getView(R.id.tv_achievement).setVisibility(View.GONE);
                    }
                } else {//老师所授课程
                    holder.getView(R.id.item_type3).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_type1).setVisibility(View.GONE);
                    holder.getView(R.id.item_type2).setVisibility(View.GONE);
                    holder.setText(R.id.tv_course_name, "《" + tInfo.courseName + "》");
                    // A credit value without a decimal point gets ".0" appended, so "2" shows as
                    // "2.0" and "2.5" is kept.
                    holder.setText(R.id.tv_scoreandhourse, (tInfo.creditHour.contains(".") ? tInfo.creditHour : tInfo.creditHour + ".0") + "学分 " + tInfo.classHour + "学时");
                    holder.setText(R.id.tv_student_count, showWatchNum("" + tInfo.studentCount));
                    holder.setText(R.id.tv_import_count, showWatchNum("" + tInfo.importCount));
                    holder.setText(R.id.tv_course_des, tInfo.recommendWord);
                    x.image().bind((ImageView) holder.getView(R.id.iv_course_img), tInfo.courseImage);
                    x.image().bind(page_bg, tInfo.courseImage);
                    // The listener reads the course from the view tag rather than from tInfo, so a
                    // recycled view opens whichever course was bound last.
                    holder.getView(R.id.tv_main_page_btn).setTag(tInfo);
                    holder.getView(R.id.rl_couse_bg).setBackgroundColor(Color.WHITE);
                    holder.getView(R.id.tv_main_page_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Course c = (Course) v.getTag();
                            Intent it;
                            // Courses with an H5 home page open ShowNetPageActivity and the rest
                            // open CourseDetailActivity; both receive the course under "Course".
                            if (TextUtils.isEmpty(c.courseHomeH5)) {
                                it = new Intent(FamousTeacherActivity.this, CourseDetailActivity.class);
                            } else {
                                it = new Intent(FamousTeacherActivity.this, ShowNetPageActivity.class);
                            }
                            it.putExtra("Course", c);
                            startActivity(it);
                        }
                    });
                }
                // Shows position plus one, so the first profile card reads "1"; the text follows
                // the most recently bound card.
                tv_current_position.setText("" + (tInfo.position + 1));
            }
        });
        CardConfig.initConfig(this);
        // The callback receives the same list and adapter instances that the RecyclerView uses.
        ItemTouchHelper.Callback callback = new SwipCallback(mRv, mAdapter, courses);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRv);
    }

    /**
     * Does nothing unless at least one course exists besides the two profile cards. The chain ends
     * once curPosition reaches the list size.
     */
    private void getRecommendWords() {
        if (courses.size() > 2) {//老师简介是一个有效的个体
            if (curPosition < courses.size())
                urlUtil.getCourseRecommendWord(handler, courses.get(curPosition).courseId, 1);
        }
    }

    private String rStr;

    @Override
    public boolean handleMessage(Message msg) {
        // The adapter is refreshed and the next request sent even when rt is empty, so one empty
        // reply does not stop the chain.
        if (msg.what == 1) {//获取课程简介
            msg.arg1 = -1;
            ResultRecommend rJson = gson.fromJson(msg.obj.toString(), ResultRecommend.class);
            if (!TextUtils.isEmpty(rJson.rt)) {
                // HTML is stripped first, then the two entities left in the text are replaced with
                // a space and a double quote.
                rStr = viewUtil.getTextFromHtml(rJson.rt);
                rStr = rStr.replace("&nbsp;", " ");
                rStr = rStr.replace("&quot;", "\"");
                courses.get(curPosition).recommendWord = rStr;
            }
            mAdapter.notifyDataSetChanged();
            curPosition++;
            getRecommendWords();//继续获取下一个简介
        }
        return super.handleMessage(msg);
    }

    /**
     * Text that is not a number, and any value of zero or less, becomes "0". Values from 1 to 999
     * are returned unchanged. From 1000 up they are grouped in thousands, so "12345" becomes
     * "12,345" in a comma-grouping locale.
     */
    private String showWatchNum(String num) {
        int n = 0;
        try {
            n = Integer.parseInt(num);
        } catch (Exception e) {
        }
        if (n <= 0) num = "0";
        else if (n >= 1000) {
            DecimalFormat df = new DecimalFormat("#,###");
            num = df.format(n);
        }
        return num;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so that each visit is measured
        // as a start and an end.
        StatService.onPageStart(this, "名师详情页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "名师详情页面");
    }

    /**
     * Target of the Gson parse in handleMessage; rt carries the HTML description text.
     */
    class ResultRecommend {
        public String rt;
    }

}
