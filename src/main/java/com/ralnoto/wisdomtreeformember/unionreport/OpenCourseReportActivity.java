/*
 * Shows one union's open-course report for a term. onCreate reads termId and unionId from the
 * launching intent, and getData sends six requests through UrlUnionUtil with codes 1 to 6, which
 * handleMessage matches against msg.what. Each response is parsed with gson and fills its own
 * block of text, ring views and progress bars, and any handled message stops the pull-to-refresh
 * spinner. Response 6 stores the filter options in allFilterType, which onClick needs before it
 * opens OpenCourseActivity for a section; until then a tap only asks for them again. Scrolling
 * fades in a white top bar.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.bean.AllFilterType;
import com.ralnoto.wisdomtreeformember.unionreport.bean.CcSchDto;
import com.ralnoto.wisdomtreeformember.unionreport.bean.UnionDetailDto;
import com.ralnoto.wisdomtreeformember.unionreport.urlunion.UrlUnionUtil;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.ralnoto.wisdomtreeformember.unionreport.widget.CircleView;
import com.ralnoto.wisdomtreeformember.unionreport.widget.DoubleCircleView;
import com.ralnoto.wisdomtreeformember.widget.MyScrollView;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

/**
 * 开放课程报告页面
 */
public class OpenCourseReportActivity extends BaseActivity  implements View.OnClickListener , SwipeRefreshLayout.OnRefreshListener, MyScrollView.ScrollChanged  {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    @BindView(R.id.tv_outer_share)
    TextView tv_outer_share;
    @BindView(R.id.circle_view)
    CircleView circle_view;
    @BindView(R.id.tv_inner_union)
    TextView tv_inner_union;
    @BindView(R.id.tv_outer_union)
    TextView tv_outer_union;
    @BindView(R.id.tv_xkxs)
    TextView tv_xkxs;
    @BindView(R.id.progress_inner)
    ProgressBar progress_inner;
    @BindView(R.id.progress_outer)
    ProgressBar progress_outer;
    @BindView(R.id.tv_inner_num)
    TextView tv_inner_num;
    @BindView(R.id.tv_outer_num)
    TextView tv_outer_num;
    @BindView(R.id.tv_running_inner)
    TextView tv_running_inner;
    @BindView(R.id.tv_open_school_num)
    TextView tv_open_school_num;
    @BindView(R.id.tv_teacher_num)
    TextView tv_teacher_num;
    @BindView(R.id.tv_student_num)
    TextView tv_student_num;
    @BindView(R.id.tv_inner_school)
    TextView tv_inner_school;
    @BindView(R.id.tv_creatcourse_school)
    TextView tv_creatcourse_school;
    @BindView(R.id.circle_view_create)
    DoubleCircleView circle_view_create;
    @BindView(R.id.tv_regist_teacher)
    TextView tv_regist_teacher;
    @BindView(R.id.tv_creatcourse_teacher)
    TextView tv_creatcourse_teacher;
    @BindView(R.id.circle_view_teacher)
    DoubleCircleView circle_view_teacher;
    @BindView(R.id.tv_resuorce_num)
    TextView tv_resuorce_num;
    @BindView(R.id.tv_shipin)
    TextView tv_shipin;
    @BindView(R.id.tv_qita)
    TextView tv_qita;
    @BindView(R.id.tv_xiti)
    TextView tv_xiti;
    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    /**
     * Read from intent extras in onCreate, sent with every request and put in the bundle for the
     * detail page.
     */
    private String termId;
    private String unionId;
    /**
     * Stays null until response 6 is parsed; onClick will not open a detail page without it and
     * its rt.
     */
    private AllFilterType allFilterType;
    /**
     * Ring colours: yellow marks in-union counts and green out-of-union counts on circle_view;
     * green, white and yellow or blue are passed to the two DoubleCircleViews.
     */
    private int greenC = Color.parseColor("#00D1C1");
    private int yellowC = Color.parseColor("#FFAE0D");
    private int whiteC = Color.parseColor("#ffffff");
    private int blueC = Color.parseColor("#4FA5E1");

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    private ViewUtil viewUtil;
    /**
     * Scroll offset in pixels (46dp) below which the top bar is hidden.
     */
    private int h=DensityUtil.dip2px(46);
    /**
     * Scroll distance (180dp) at which the top bar reaches full opacity; at density 3 this is 540
     * px.
     */
    private int h1=DensityUtil.dip2px(180);
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_report);
        ButterKnife.bind(this);
        myScrollView.setIsNotMoveWhenTop(true);
        myScrollView.setIsNotMoveWhenBotton(true);
        // Routes scroll events to onScrollChanged, which drives the fade of rl_top.
        myScrollView.setOnScrollChanged(this);
        viewUtil=new ViewUtil();
        termId = getIntent().getStringExtra("termId");
        unionId = getIntent().getStringExtra("unionId");
        // The first load starts before the refresh listener is set; onRefresh later repeats the
        // same six requests.
        getData();
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeColors(getResources().getColor(R.color.green));
    }

    /**
     * The six requests are independent; each response branch updates only its own block, so the
     * order in which they return does not change what is shown.
     */
    private void getData() {
        //跨校共享课程 公开课程汇总
        UrlUnionUtil.getShareCourse(handler,unionId,termId,1);
        //校内运行课程
        UrlUnionUtil.getTurnCourse(handler,unionId,termId,2);
        //学校建课汇总
        UrlUnionUtil.getCCSchool(handler,unionId,termId,3);
        //教师建课汇总
        UrlUnionUtil.getCCTeacher(handler,unionId,termId,4);
        //资源汇总
        UrlUnionUtil.getCCData(handler,unionId,termId,5);
        //筛选条件
        UrlUnionUtil.getCondition(handler,6);

    }

    @OnClick({R.id.backBtn,R.id.backBtn1,R.id.kxgxkc_btn,R.id.xnyxkc_btn,R.id.xxjkhz_btn,R.id.jsjkhz_btn,R.id.zyhz_btn})
    @Override
    public void onClick(View v) {


        // Both back buttons close the page whether or not the filters have loaded.
        if(v.getId() == R.id.backBtn||v.getId() == R.id.backBtn1){
            finish();
        }else {
            // Both allFilterType and its rt must be present; otherwise the tap does nothing but
            // request the filters again with code 6, so a later tap can go through.
            if (allFilterType!=null&&allFilterType.rt != null) {
                if (v.getId() == R.id.kxgxkc_btn) {
                    toDetailPage("跨校共享课程", null, allFilterType.rt.sortType_Share);
                } else if (v.getId() == R.id.xnyxkc_btn) {
                    // The internal running-course and teacher summaries open with no filter lists.
                    toDetailPage("校内运行课程", null, null);
                } else if (v.getId() == R.id.xxjkhz_btn) {
                    toDetailPage("学校建课汇总", null, allFilterType.rt.sortType_SchoolCC);
                } else if (v.getId() == R.id.jsjkhz_btn) {
                    toDetailPage("教师建课汇总", null, null);
                } else if (v.getId() == R.id.zyhz_btn) {
                    // The resource summary passes its course types as filters1 and its source
                    // types as filters2.
                    toDetailPage("资源汇总", allFilterType.rt.courseType_CCData, allFilterType.rt.sourceType_CCData);
                }
            }else {
                UrlUnionUtil.getCondition(handler,6);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each branch parses msg.obj.toString() into a DTO and leaves the views unchanged when rt
        // is null.
        if(msg.what==1){
            UnionDetailDto unionDetailDto=gson.fromJson(msg.obj.toString(),UnionDetailDto.class);
            if(unionDetailDto.rt!=null){
                tv_outer_share.setText(OpenHelper.getSpannableString(this, unionDetailDto.rt.shareCourseNum+"", "", R.style.size32, 1000000));
                tv_select_num.setText(OpenHelper.getSpannableString(this, unionDetailDto.rt.allSelectCourseSchools+"", "", R.style.size20, 1000000));

                // One text size is shared by both school counts so they match, chosen from the
                // larger one: in 1200 and out 300 gives 1200 > 999, so size24 for both; in 50 and
                // out 80 gives size32. On a tie the out count is tested, which is the same number.
                int tSize;
                if(unionDetailDto.rt.inUnionSchoolNum>unionDetailDto.rt.outUnionSchoolNum){
                    tSize=unionDetailDto.rt.inUnionSchoolNum>999 ? R.style.size24:R.style.size32;
                }else {
                    tSize=unionDetailDto.rt.outUnionSchoolNum>999 ? R.style.size24:R.style.size32;
                }

                tv_inner_union.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.inUnionSchoolNum+"","所",tSize,1000000));
                tv_outer_union.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.outUnionSchoolNum+"","所",tSize,1000000));
                // circle_view takes counts and colours as parallel lists: index 0 is the in-union
                // count in yellow, index 1 the out-of-union count in green.
                ArrayList<Integer> nums=new ArrayList<>();
                nums.add(unionDetailDto.rt.inUnionSchoolNum);
                nums.add(unionDetailDto.rt.outUnionSchoolNum);
                ArrayList<Integer> colores=new ArrayList<>();
                colores.add(yellowC);
                colores.add(greenC);
                circle_view.setViewNumAndColore(nums,colores);

                tv_xkxs.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.allSelectStudentsNum+"","人次",R.style.size20,1000000));
                tv_inner_num.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.inUnionStudentsNum+"","人次",R.style.size20,1000000));
                tv_outer_num.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.outUnionStudentsNum+"","人次",R.style.size20,1000000));

                // Both bars share a maximum width of two fifths of the screen; a 1080 px screen
                // gives pWidth 432.
                int pWidth=(MemberApplication.sWidth)*2/5;
                // The inner bar width is inUnionStudentsNum / allSelectStudentsNum of pWidth,
                // multiplied as long before dividing so large counts cannot overflow int: 300 of
                // 1200 with pWidth 432 gives 108. A label whose text is 9 characters long takes 20
                // px off the bar.
                android.view.ViewGroup.LayoutParams layoutParams1=progress_inner.getLayoutParams();
                // 没有选课人次时避免整数除零
                layoutParams1.width= unionDetailDto.rt.allSelectStudentsNum==0 ? 0
                        : (int) ((long) unionDetailDto.rt.inUnionStudentsNum*pWidth/ unionDetailDto.rt.allSelectStudentsNum) - (tv_inner_num.length()==9 ? 20:0);
                // Clamp so an inner count above the total cannot push the bar past pWidth.
                if(layoutParams1.width>pWidth){
                    layoutParams1.width=pWidth;
                }
                progress_inner.setLayoutParams(layoutParams1);
                android.view.ViewGroup.LayoutParams layoutParams2=progress_outer.getLayoutParams();
                // The outer bar uses the same ratio computed in float: 900 of 1200 with pWidth 432
                // gives 324, less 20 px for a 9-character label, then the same clamp.
                layoutParams2.width=(int) (( unionDetailDto.rt.outUnionStudentsNum/ (float) unionDetailDto.rt.allSelectStudentsNum)*pWidth - (tv_outer_num.length()==9 ? 20:0));
                if(layoutParams2.width>pWidth){
                    layoutParams2.width=pWidth;
                }
                progress_outer.setLayoutParams(layoutParams2);
            }
        }else if(msg.what==2){
            UnionDetailDto unionDetailDto=gson.fromJson(msg.obj.toString(),UnionDetailDto.class);
            if(unionDetailDto.rt!=null){
                // The running-course count is shown as plain text, with no unit or styled span.
                tv_running_inner.setText(unionDetailDto.rt.ccCount+"");
                tv_open_school_num.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.ccSch+"","所",R.style.size24,10000));
                tv_teacher_num.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.teaCount+"","人",R.style.size24,10000));
                tv_student_num.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.totalSelectStu+"","次",R.style.size24,10000));

            }
        }else if(msg.what==3){
            CcSchDto unionDetailDto=gson.fromJson(msg.obj.toString(),CcSchDto.class);
            if(unionDetailDto.rt!=null){
                tv_inner_school.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.schNum+"","",R.style.size24,1000000));
                tv_creatcourse_school.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.ccSch+"","",R.style.size24,1000000));
                int[] colores={greenC,whiteC,yellowC};
                // Ring value is the percentage of schools that created courses: 30 of 120 gives 30
                // * 100 / 120 = 25.0.
                circle_view_create.setViewNumAndColore((float) unionDetailDto.rt.ccSch*100/unionDetailDto.rt.schNum,colores);
            }
        }else if(msg.what==4){
            CcSchDto unionDetailDto=gson.fromJson(msg.obj.toString(),CcSchDto.class);
            if(unionDetailDto.rt!=null){
                tv_regist_teacher.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.regesterTea+"","",R.style.size24,1000000));
                tv_creatcourse_teacher.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.ccTea+"","",R.style.size24,1000000));
                int[] colores={greenC,whiteC,blueC};
                // Same percentage for teachers: 45 course-creating teachers of 300 registered
                // gives 15.0.
                circle_view_teacher.setViewNumAndColore( (float) unionDetailDto.rt.ccTea*100/(unionDetailDto.rt.regesterTea),colores);
            }
        }else if(msg.what==5){
            CcSchDto unionDetailDto=gson.fromJson(msg.obj.toString(),CcSchDto.class);
            if(unionDetailDto.rt!=null){
                tv_resuorce_num.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.dataTotal+"","个",R.style.size32,1000000000));
                tv_shipin.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.videoCount+"","个",R.style.size20,1000000));
                tv_qita.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.dataCount+"","个",R.style.size20,1000000));
                tv_xiti.setText(OpenHelper.getSpannableString(this,unionDetailDto.rt.questionCount+"","道",R.style.size20,1000000));
            }
        }else if(msg.what==6){
            // Stored without checking rt; onClick checks rt before it uses the filters.
            allFilterType=gson.fromJson(msg.obj.toString(),AllFilterType.class);
        }
        // Runs after every message, including code 6 and unmatched codes, so the first response
        // handled ends the refresh spinner even while other requests are still pending.
        refresh_layout_sn.setRefreshing(false);
        return super.handleMessage(msg);
    }

    /**
     * A null filter list leaves its key out of the bundle rather than storing null; page_type
     * carries the section title that was tapped.
     */
    private void toDetailPage(String type,ArrayList<ScreenForStudy.RtEntity.CourseEntity> filters1,ArrayList<ScreenForStudy.RtEntity.CourseEntity> filters2) {
        Bundle b=new Bundle();
        b.putString("page_type",type);
        b.putString("termId",termId);
        b.putString("unionId",unionId);
        if(filters2!=null){
            b.putSerializable("filters2",filters2);
        }
        if(filters1!=null){
            b.putSerializable("filters1",filters1);
        }
        open(OpenCourseActivity.class,b);
    }


    @Override
    public void onRefresh() {
        getData();
    }


    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
        // Under h the bar is hidden and its alpha set to 0 through viewUtil. From h on it is
        // white, with alpha scrollY / h1 capped at 1: with h1 at 540 px, scrollY 270 gives 0.5 and
        // 600 gives 1.
        if(scrollY<h){
            rl_top.setVisibility(View.GONE);
            viewUtil.setViewAlph(0,rl_top);
        }else {
            rl_top.setVisibility(View.VISIBLE);
            float n=(float)scrollY/h1;
            if(n>1){
                n=1;
            }
            rl_top.setBackgroundColor(0xffffffff);
            rl_top.setAlpha(n);
        }
    }
}
