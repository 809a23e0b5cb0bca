/*
 * Shows the courses of one category and lets a member open, collect or pick a course for the
 * school's recommendation list. The list comes either prebuilt from the launching intent or from a
 * search request. The search reply returns through handleMessage, which also receives the
 * recommendation list, the pick result and the collect results, each told apart by msg.what. The
 * shared data list and the adapter are updated in place on every path. selectPosition and
 * collectPosition remember which row a pending request belongs to, so the reply can mark that row.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.course.adapter.CoursesAdapter;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.url.SearchCourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.CourseAddOrDelete;
import com.ralnoto.wisdomtreeformember.course.vo.Courses;
import com.ralnoto.wisdomtreeformember.course.vo.CoursesType;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.Recommands;
import com.ralnoto.wisdomtreeformember.my.UserInfoActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseSelectListener;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.ralnoto.wisdomtreeformember.widget.ScrollListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 按课程分类搜索页面
 */
public class SearchTypeCoursesActivity extends MyBaseActivity implements OnTitleClickListener,OnCourseCollectListener,
        OnCourseSelectListener,OnWhichItemClickListener{
    private MyTitleView tv_title = null;
    private TextView tv_name = null;
    private TextView tv_num = null;
    private ScrollListView lv_course = null;
    private CoursesAdapter adapter = null;
    /**
     * Rows are indexed by the positions the adapter callbacks pass in, and this same list is
     * handed to adapter.update after each change.
     */
    private List<Course> data = null;
    private UserShared usp = null;
    private RecommandUtil recommandUtil = null;//推荐单
    /**
     * Row of the last pick request; the msg.what 9 reply reads it to mark that course as selected.
     */
    private int selectPosition = 0;
    int pageType=1;
    private String cType = null;
    private CollectionUrlUtil collectionUrlUtil;//收藏地址util
    /**
     * Row of the last collect or uncollect request; the 98 and 99 replies check that it is still
     * within 0..data.size()-1 before touching the row.
     */
    private int collectPosition;
    private CollectedUtil collectedUtil;//收藏缓存管理util
    private CoursesType courseType;
    private BroadcastReceiver changeReceiver;
    /**
     * Count of recommendation entries, set from the msg.what 3 reply and recounted on a title
     * click.
     */
    private int recommandNum = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_type);
        findView();
        initData();
        setListener();
        // A "collection_course" broadcast only redraws the rows. Any other registered action
        // re-runs the recommendation check, except for user types 1 and 2, which are left
        // unchanged.
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals("collection_course",intent.getAction())) {
                    adapter.notifyDataSetChanged();
                } else {
                    if (usp.getType() == 1 || usp.getType() == 2) {

                    } else
                        checkCourseIsSel(data);
                }
            }
        };
        // The one receiver is registered for both actions, so onReceive tells them apart by the
        // action string.
        Action.setRecommandChangedReceiver(this, changeReceiver , "recommand_list_changed");
        Action.setRecommandChangedReceiver(this, changeReceiver , "collection_course");
    }
    @Override
    protected void findView() {
        tv_title = (MyTitleView) findViewById(R.id.type_title);
        tv_name = (TextView) findViewById(R.id.type_name);
        tv_num = (TextView) findViewById(R.id.type_num);
        lv_course = (ScrollListView) findViewById(R.id.type_courses);
        findHead();
    }

    /**
     * Inflates the header holding the category name and course count and adds it above the list.
     * tv_name and tv_num are repointed at the header's views, so the texts set later appear in the
     * header.
     */
    private void findHead() {
        View v = View.inflate(getApplicationContext(), R.layout.head_search_type, null);
        tv_name=(TextView) v.findViewById(R.id.type_name);
        tv_num=(TextView) v.findViewById(R.id.type_num);
        lv_course.addHeaderView(v);
    }

    @Override
    protected void initData() {
        tv_title.setTitleBackPic(R.drawable.back_black);
        data = new ArrayList<Course>();
        usp = new UserShared(this);
        recommandUtil = new RecommandUtil(this, usp);
        collectedUtil = new CollectedUtil(usp.getId(), gson, this);
        collectionUrlUtil = CollectionUrlUtil.init();
        Bundle bun = getIntent().getExtras();
        // There are two ways in. A parcelled "courses" entry carries the category name and its
        // full list, so the count shows at once; for example, 12 courses gives "共12门课程". Otherwise
        // the "type" string is both shown and sent as a search, whose result comes back as
        // msg.what 1.
        if (bun != null){
            if (bun.containsKey("courses")){
                courseType = bun.getParcelable("courses");
                tv_name.setText(courseType.pushType);
                data.addAll(courseType.courseList);
                tv_num.setText("共"+data.size()+"门课程");
            } else{
                tv_name.setText(bun.getString("type"));
                cType = bun.getString("type");
                SearchCourseUrl.getSearchCourseResult(hand, cType);
            }
        }
        adapter = new CoursesAdapter(getApplicationContext(), data);
        // Only user type 3 with a nonzero permission sees the recommendation state; everyone else
        // gets an empty title tip.
        if (usp.getType() == 3 && usp.getPermission() > 0)
            checkCourseIsSel(data);
        else tv_title.setTitleTip("");
        lv_course.setAdapter(adapter);
    }

    /**
     * 判断该课程是否已选
     */
    private void checkCourseIsSel(List<Course> data){
        // Loads the current recommendation list through recommandUtil and shows its size as the
        // title tip for users with a permission. recommandUtil then marks each course in data that
        // is already on the list, and the adapter redraws.
        ArrayList<Recommand> rs = recommandUtil.getRecommandsFrom("", gson, this);
        if (usp.getPermission() > 0)
            tv_title.setTitleTip(""+rs.size());
        recommandUtil.checkCourseRecommanded(data);
        adapter.update(data);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Replies are parsed only when they carry a body and the shared gson exists; the message
        // then always goes on to the base class.
        if (msg.obj != null && gson != null) {
            switch (msg.what) {
                case  1:
                    // Search reply: results are appended to the existing rows rather than
                    // replacing them. The count text and the recommendation marks are refreshed,
                    // and the select tip is requested with reply code 3.
                    Courses cs = gson.fromJson(msg.obj.toString(), Courses.class);
                    if (cs.rt != null) {
                        data.addAll(cs.rt);
                        tv_num.setText("共"+data.size()+"门课程");
                        if (usp.getType() == 3 && usp.getPermission() > 0)
                            checkCourseIsSel(data);
                        else tv_title.setTitleTip("");
                        CourseUrl.getSelectTip(hand , usp.getId() ,usp.getTermId() ,usp.getSchoolId() ,
                                "0" , (usp.getPermission() == 3 ) , 3);
                        adapter.update(data);
                    }
                    break;
                case 3:
                    // Recommendation-list reply: the raw JSON is cached in config under a key
                    // built from the user id and term id. recommandUtil is fed the same text, so
                    // checkCourseIsSel sees the new list.
                    Recommands rs = gson.fromJson(msg.obj.toString(), Recommands.class);
                    ConfigUtil.init(this).setString("config_temp", "key_Recommands" + usp.getId() + usp.getTermId(), msg.obj.toString());
                    if (rs.rt != null){
                        recommandNum = rs.rt.size();
                        recommandUtil.getRecommandsFrom(msg.obj.toString(), gson, this);
                        if (usp.getType() == 3 && usp.getPermission() > 0)
                            checkCourseIsSel(data);
                        else tv_title.setTitleTip("");
                    }

                    msg.arg1 = -1;
                    break;
                /****************加入推荐单***************/
                case 9:
                    CourseAddOrDelete ad = gson.fromJson(msg.obj.toString(), CourseAddOrDelete.class);
                    // An rt above zero means the course was added. The toast depends on
                    // permission: 1 or 2 wait for school review, and 3 must confirm in the list.
                    // The row at selectPosition is then marked selected and the select tip is
                    // requested again. An rt of -3 means an application is pending or already
                    // approved. Anything else, including a null rt, is reported as failure.
                    if (ad.rt != null && ad.rt > 0){
                        if (usp.getPermission() == 1 || usp.getPermission() == 2)
                            toast("该课程已提交到学校,请静候审核！");
                        else if (usp.getPermission() == 3)
                            toast("课程已选,记得去\"推荐单\"审核确认哦!");
                        data.get(selectPosition).setHasSelected(true);
                        adapter.update(data);
                        CourseUrl.getSelectTip(hand , usp.getId() ,usp.getTermId() ,usp.getSchoolId() ,
                                "0" , (usp.getPermission() == 3 ) , 3);
                    } else if (ad.rt != null && ad.rt == -3){
                        toast("该课程正在申请中或已申请并通过!");
                    }  else{
                        toast("选课失败，请稍后再试");
                    }
                    // Runs after every pick reply, whether it succeeded or not.
                    recommandUtil.updateLocle();
                    break;
                /****************加入收藏***************/
                case 99:
                    // onCourseCollect already flipped the row flag; this sets it again, redraws,
                    // and broadcasts "collection_course" so listeners, including this activity's
                    // receiver, refresh.
                    if (collectPosition > -1 && collectPosition <= data.size() - 1) {
                        data.get(collectPosition).isCollected = true;
                        adapter.update(data);
                        toast("收藏成功！");
                        Action.sendCollectionChangeBroadcast(this, "collection_course");
                    }
                    msg.arg1 = -1;
                    break;
                /****************取消收藏***************/
                case 98:
                    // Mirrors the 99 reply but clears the flag; a collectPosition outside the list
                    // is ignored.
                    if (collectPosition > -1 && collectPosition <= data.size() - 1) {
                        data.get(collectPosition).isCollected = false;
                        adapter.update(data);
                        toast("已取消收藏");
                        Action.sendCollectionChangeBroadcast(this, "collection_course");
                    }
                    msg.arg1 = -1;
                    break;
            }
        }
        switch (msg.arg1) {
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void setListener() {
        tv_title.setTitleClickListener(this);
        // Must run after initData, because the adapter being wired is created there.
        adapter.setCollectListener(this);
        adapter.setSelectListener(this);
        adapter.setCourseListener(this);
    }
    @Override
    protected void releaseMemory() {
        tv_name = null;
        tv_num = null;
        tv_title = null;
        lv_course = null;
        adapter = null;
        data = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTitleClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                // Any title view other than back opens the recommendation list. With no entries,
                // the empty page is opened labelled "推荐单". Permission 3 opens the manager page,
                // and other permissions open the teacher page.
                ArrayList<Recommand> rsNum = recommandUtil.getRecommandsNum("", gson, this);
                recommandNum = rsNum.size();
                if (recommandNum<=0){
                    Bundle bund=new Bundle();
                    bund.putString("PAGETYPE","推荐单");
                    openFor(RecommandEmptyActivity.class, bund);
                }else if (usp.getPermission() == 3)
                    openFor(RecommandManagerActivity.class);
                else
                    openFor(RecommandTeacherActivity.class);
                break;
        }
    }

    @Override
    public void onCourseCollect(int group, int position) {
        // The flag is flipped before the request so the row changes at once; the reply, code 98
        // for delete and 99 for add, confirms it through collectPosition.
        collectPosition = position;
        Course course = data.get(position);
        if (course.isCollected) {
            course.isCollected = false;
            collectionUrlUtil.deleteCollected(usp.getId(), course.courseId,  "2", hand, 98);
        } else{
            course.isCollected = true;
            collectionUrlUtil.addCollected(usp.getId(), 2, course.courseId, hand, 99);
        }
    }

    @Override
    public void onCourseSelect(int type ,int position) {
        selectPosition = position;
        Course course = data.get(selectPosition);
        // Checks run in order and the first match wins. A course closed for picking shows its own
        // message. User types 1 and 2 are refused with their role name, and permission 0 is
        // refused. An incomplete profile opens a dialog, and an already picked course is refused.
        // Only then is the add request sent, with reply code 9.
        if (course.canSelect == 0){
            toast(course.msg);
        } else if (usp.getType() == 1 || usp.getType() == 2)
        toast("对不起,学苑"+(usp.getType() == 1?"服务管理员":"服务工程师")+"无选课权限！");
        else if (usp.getPermission() == 0)
            toast("对不起,你没有选课权限！");
        else if (!usp.checkDeptNameAndPosition())
            notCompleteInfo();
        else {
        if (course.hasSelected)
            toast("该课程您已选择或学校已审核通过,无需重复选课!");
        else
            CourseUrl.addCourse(hand , usp.getTermId(),  course.recruitId + "" , usp.getSchoolId() , usp.getId(),course.courseId,9);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent it) {
        super.onActivityResult(requestCode, resultCode, it);
        // Returning from a started screen re-runs the recommendation marks for eligible users.
        if (usp.getType() == 3 && usp.getPermission() > 0) {
            checkCourseIsSel(data);
            adapter.update(data);
        } else tv_title.setTitleTip("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate.
        if (changeReceiver != null)
            unregisterReceiver(changeReceiver);
    }

    private void notCompleteInfo(){
        // The dialog's OK button opens the user info page so the profile can be completed. It is
        // shown only while the activity is not finishing, because showing a dialog on a finishing
        // activity can fail.
        MyAlertDialog md=new MyAlertDialog.Builder(this)
                .setMessage("选课需要完善您的个人信息!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openFor(UserInfoActivity.class);
                    }
                }).create();
        if(!isFinishing()){
            md.show();
        }

    }

    /**
     * 跳转课程详情页面
     * @param position
     */
    @Override
    public void onWhichItemClick(int position) {
        Bundle bun = new Bundle();
        // Courses without an H5 home page open the native detail screen, and the others open the
        // web page screen; both receive the course under the "Course" key.
        bun.putSerializable("Course", data.get(position));
        if (TextUtils.isEmpty(data.get(position).courseHomeH5))
            open(CourseDetailActivity.class, bun);
        else
            open(ShowNetPageActivity.class, bun);
    }
    @Override
    public void onResume() {
        super.onResume();
        //统计页面时长
        StatService.onPageStart(this, "按课程分类的搜索的页面");
    }
    @Override
    public void onPause() {
        super.onPause();
        //结束统计页面时长
        StatService.onPageEnd(this, "按课程分类的搜索的页面");
    }
}
