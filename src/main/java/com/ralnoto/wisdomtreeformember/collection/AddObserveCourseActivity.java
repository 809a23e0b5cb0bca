/*
 * Screen for adding courses to a member's observation list. It shows today as the start date and a
 * default end date, lets the user pick courses on a search screen and adjust the end date in a
 * picker, then posts the selection to the server. Picked courses come back through
 * onActivityResult into selData, which addCourses renders and onTitleClick turns into an id string
 * for the save request. The save reply arrives in handleMessage, which returns selData to the
 * caller with result code 0x234 and closes the screen. observeDays is fixed in initData and bounds
 * both the default end date and the picker check.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.my.AddSearchActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.DoubleDatePickerDialog;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

/**
 *添加观摩课程
 */
public class AddObserveCourseActivity extends BaseActivity implements View.OnClickListener,OnTitleClickListener {
    /**
     * Maximum days per observation, 180 or 30, set once in initData and used for the label, the
     * default end date and the picker limit.
     */
    private int observeDays;
    private MyTitleView tv_title = null;
    /**
     * Courses chosen on the search screen; replaced wholesale in onActivityResult and sent back to
     * the caller after saving.
     */
    private ArrayList<Course> selData = new ArrayList<Course>();
    private LinearLayout ll_courses;
    private TextView tv_days;
    /**
     * Existing observation records passed in by the caller under the intent extra read in
     * initData.
     */
    private ArrayList<ObserveCourseInfo> ocList;
    private Course courseInfoObserve;
    /**
     * Default end date as yyyy-MM-dd text, observeDays days after today; restored when a picked
     * date is too late.
     */
    private String dataAfter30Days;
    private String currentDataTime;
    private TextView tv_startTime,tv_endTime;
    private TextView tvObserveCourseName;
    private ObserveCourseInfo ocInfo;
    /**
     * Year, month and day strings of the end date currently shown, kept in step with tv_endTime so
     * the picker opens on it; the month is 1-based here and lowered by one when passed to the
     * picker.
     */
    private String[] yyMMdds;
    private TimeUtils timeUtils;
    private String observeIds;// 已经在观摩中的课程
    /**
     * Id of the member being observed for, read from the intent and forwarded to both the search
     * screen and the save request.
     */
    private String userIdVIP;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addobserve_layout);
        // initView must run first because initData writes into the text views it looks up.
        initView();
        initData();
    }

    private void initView() {
        tv_title = (MyTitleView) findViewById(R.id.add_title);
        findViewById(R.id.rl_sel_courseName).setOnClickListener(this);
        findViewById(R.id.rl_endTime).setOnClickListener(this);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        tv_days = (TextView) findViewById(R.id.tv_days);
        tvObserveCourseName = (TextView) findViewById(R.id.tv_observeCourseName);
        tv_endTime.setOnClickListener(this);
        ll_courses = (LinearLayout) findViewById(R.id.ll_courses);
    }
    private void initData(){
        Intent intent = getIntent();
        ocList  = (ArrayList<ObserveCourseInfo>) intent.getSerializableExtra("观摩课程列表");
        //观摩VIP的userId
        userIdVIP = intent.getStringExtra("userIdVIP");
        timeUtils = TimeUtils.getInstance();
        // Today's date text, shown as the fixed start date and used as the base for the
        // day-difference checks in the picker.
        currentDataTime = TimeUtils.getCurrentTimeWithStr(false);
        tv_startTime.setText(currentDataTime);

        // Users whose stored position equals this literal get 180 days; everyone else, including
        // an unset position, gets 30.
        if(TextUtils.equals("电销",new UserShared(this).getPositions())){
            observeDays = 180;
        }else {
            observeDays = 30;
        }
        tv_days.setText("最多允许观摩5门课程，每门课程一次最多观摩"+observeDays+"天");
        dataAfter30Days = TimeUtils.getDataAfterDays(observeDays);
        // Splitting the yyyy-MM-dd text gives three parts, for example the year, "03" and "05",
        // which the picker parses.
        yyMMdds = dataAfter30Days.split("-");
        tv_endTime.setText(dataAfter30Days);
        tv_title.setTitleClickListener(this);
        tv_title.setTitle("新增观摩课程");
        tv_title.setTitleMoreText("保存");
        tv_title.setTitleBackPic(R.drawable.close_black);

    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 11){
            msg.arg1 = -1;
            if(!TextUtils.isEmpty(msg.obj.toString())) {
                AddResualt addResualt = gson.fromJson(msg.obj.toString(),AddResualt.class);
                if(TextUtils.equals(addResualt.resultCode,"0")){
                    Intent intent = new Intent();
                    intent.putExtra("course",ocInfo);
                    setResult(0x234, intent);
                    finish();
                }else{
                    if(TextUtils.equals(addResualt.resultCode,"-3")){
                        showToast("同一课程不能重复观摩！");
                    }else if(TextUtils.equals(addResualt.resultCode,"-2")){
                        showToast("最多只允许观摩五门不同的课程");
                    }else{
                        showToast("添加失败");
                    }
                }
            }
        }else if(msg.what == 12){
            // Setting arg1 to -1 keeps the network-error toast below from firing for a reply
            // handled here.
            msg.arg1 = -1;
            AddResualt addResualt = gson.fromJson(msg.obj.toString(),AddResualt.class);
            // Only status -1 shows a failure toast; any other result still returns selData and
            // closes the screen.
            if(!TextUtils.equals(addResualt.status,"200")){
                if(TextUtils.equals(addResualt.status,"-1")){
                    showToast("保存失败");
                }
            }
            Intent intent = new Intent();
            intent.putExtra("course",selData);
            setResult(0x234, intent);
            finish();
        } else if (msg.what == MyBaseUtil.not200){
            msg.arg1 = -1;
            showToast("保存失败");
            Intent intent = new Intent();
            intent.putExtra("course",selData);
            setResult(0x234, intent);
            finish();
            return false;
        }
        // Handled branches reset arg1 to -1, so this toast fires only for other message types that
        // carry request code 11 or 12 in arg1.
        if(msg.arg1 == 11 || msg.arg1 ==12){
            showToast("网络异常保存失败");
        }
        return super.handleMessage(msg);
    }

    /**
     * 监听
     * **/
    @Override
    public void onClick(View v) {
        // Passes the current selection so the search screen can show it; the picked list comes
        // back in onActivityResult.
        if (v.getId() == R.id.rl_sel_courseName) {//跳到搜索页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("userIdVIP",userIdVIP);
            bundle.putSerializable("selData",selData);
            openFor(AddSearchActivity.class,bundle);
        } else if (v.getId() == R.id.tv_endTime) {//截止时间
            // The picker opens on the date held in yyMMdds; its month argument is zero-based,
            // hence the minus one.
            new DoubleDatePickerDialog(this,3,
                    new DoubleDatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker startDatePicker,
                                              int selYear, int selMonthOfYear, int selDayOfMonth) {
                            // The picker's month is zero-based: index 2 becomes 3 and is padded to
                            // "03", and day 5 becomes "05", giving yyyy-03-05 text in the same
                            // form as currentDataTime.
                            int i = selMonthOfYear+1;
                            String currentSelTime = selYear + "-" + (i < 10 ? "0" + i : i)
                                    + "-"
                                    + (selDayOfMonth < 10 ? "0" + selDayOfMonth : selDayOfMonth);
                            try {
                                // An end date from 0 to observeDays days after today is accepted
                                // (0 to 30 for 30). A later date falls back to the default end
                                // date.
                                if(timeUtils.daysBetween(currentDataTime, currentSelTime)>observeDays){
                                    showToast("每门课程一次最多能观摩"+observeDays+"天");
                                    tv_endTime.setText(dataAfter30Days);
                                    yyMMdds = dataAfter30Days.split("-");
                                }else if(timeUtils.daysBetween(currentDataTime, currentSelTime)<0){
                                    showToast("结束时间不能早于今天");
                                    tv_endTime.setText(currentDataTime);
                                    yyMMdds = currentDataTime.split("-");
                                }else{
                                    tv_endTime.setText(currentSelTime);
                                    // Keeping yyMMdds in step means the next picker opens on the
                                    // accepted date.
                                    yyMMdds = currentSelTime.split("-");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }, Integer.parseInt(yyMMdds[0]),
                    Integer.parseInt(yyMMdds[1]) - 1, Integer
                    .parseInt(yyMMdds[2]),true).show();
        }

    }


    /**
     * 监测同一课程在一个观摩时间段内不能重复观摩
     * **/
    private boolean checkObserveTime(ObserveCourseInfo ocInfo){
        for (ObserveCourseInfo oc : ocList) {
            if(oc.courseInfo!=null){
                if(TextUtils.equals(oc.courseInfo.courseId,ocInfo.courseInfo.courseId)){
                    if((timeUtils.compareTime(ocInfo.startTime,oc.endTime)<=0)&&(timeUtils.compareTime(ocInfo.endTime,oc.startTime)>=0)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 收集在观摩中的课程id
     * **/
    private boolean checkObservesNum(ArrayList<ObserveCourseInfo> ocInfo){

        observeIds = "";
        for (ObserveCourseInfo oc : ocInfo) {
            if("1".equals(oc.watchStatus)&&oc.courseInfo!=null){
                if(!observeIds.contains(oc.courseInfo.courseId)){
                    observeIds += oc.courseInfo.courseId+",";
                }

            }
        }
        return false;
    }

    /**
     * 添加选择的课程布局
     * */
    private void addCourses(ArrayList<Course> selData){
        // Clearing first makes this a full redraw of selData, so repeated results do not stack
        // rows.
        ll_courses.removeAllViews();
        for(int i = 0;i<selData.size();i++){
            View v = View.inflate(this, R.layout.oberve_course_name_layout, null);
            TextView tv_observe_name = (TextView) v.findViewById(R.id.tv_observe_name);
            tv_observe_name.setText(selData.get(i).courseName);
            ll_courses.addView(v);
        }
    }


    /**
     * 获取返回的值
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the 0x234 result is handled; the selection is cleared before reading, so an empty
        // or missing list leaves no courses shown.
        if (resultCode == 0x234) {
            selData.clear();
            if(data!=null){
                ArrayList<Course> selData1 = (ArrayList<Course>) data.getSerializableExtra("观摩课程");
                if(selData1!=null&&selData1.size()>0){
                    selData.addAll(selData1);
                }
            }

            addCourses(selData);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selData = null;
        ll_courses = null;
        tv_days = null;
        ocList = null;
        yyMMdds = null;
        dataAfter30Days = null;
        currentDataTime = null;
        timeUtils = null;
        observeIds = null;
        userIdVIP = null;
    }


    @Override
    public void onTitleClick(View v) {
        // Back closes without a result; any other title click is treated as the save action.
        if(v.getId()==R.id.title_back){
            finish();
        }else{
            if(selData!=null&&selData.size()>0){
                // Ids are joined with a trailing comma, so courses a and b give "a,b,".
                String courseIds = "";
                for(int i = 0; i < selData.size(); i++){
                    courseIds+=selData.get(i).courseId+",";
                }
                // Start and end are read from the text views, so the last accepted picker date is
                // what gets saved; the reply returns to handleMessage with what 12.
                CollectionUrlUtil.init().saveObserveCourses(getUserId_2(), userIdVIP, tv_startTime.getText().toString(), tv_endTime.getText().toString(), courseIds, handler,12);
            }else{
                showToast("请选择课程");
            }
        }
    }

    /**
     * Gson target for server replies; status is checked on the what-12 path and resultCode on the
     * what-11 path.
     */
    class AddResualt{
        String status;
        String resultCode;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Baidu page timing; onPause ends the same page name, so each visible span is
        // counted once.
        StatService.onPageStart(this,"添加观摩课程页面");
    }
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"添加观摩课程页面");
    }


}
