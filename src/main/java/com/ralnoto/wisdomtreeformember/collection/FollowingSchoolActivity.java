/*
 * Shows the user's followed schools or followed teachers in one pull-to-refresh list; onCreate
 * fixes the mode by whether a followingteacher extra was passed. Network calls made through
 * DynamicUrl reply to the shared handler with a what code. Codes 57 and 59 reload the school or
 * teacher list, 58 and 60 carry unfollow results, and 61 carries school details used to open a
 * school screen. Every handled message ends by updating the count header, notifying the adapter of
 * the active mode and ending the refresh. Leaving through back() hands the possibly shortened list
 * back to the caller as the activity result.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.OnRecycleViewItemClick;
import com.ralnoto.wisdomtreeformember.customs.activity.OperationSchoolWebActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.SchoolHomeActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.TeacherActivity;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicUrl;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowEntity;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingTeacher;
import com.ralnoto.wisdomtreeformember.customs.prerenter.MainSchoolHomesEntity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.DeviceUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.LinkedList;

public class FollowingSchoolActivity extends BaseActivity implements View.OnClickListener,OnRecycleViewItemClick{

    @BindView(R.id.lv_followings)
    MyListView lv_shools;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    private FollowingAdapter adapter;
    private UserShared sp;
    private ArrayList<FollowingSchool> data;
    /**
     * The data position of the last delete tap, read from the button's tag.
     */
    private int pRemove;
    /**
     * Items whose unfollow request is in flight, kept in tap order. Each reply or failure for code
     * 58 or 60 polls one item, so replies are matched first in, first out.
     */
    private LinkedList<FollowingSchool> pendingSchools = new LinkedList<>();
    private LinkedList<FollowingTeacher.RtEntity> pendingTeachers = new LinkedList<>();
    private String version;
    /**
     * Recommended school ids from UserShared, set only in school mode and read by isOperaSchool.
     */
    private String[] ids;
    private TextView typeAndNum;
    private FollowingTeacherAdapter teacherAdapter;
    private ArrayList<FollowingTeacher.RtEntity> followings_tea;
    /**
     * Set once in onCreate; every later branch uses it to pick the list, the adapter and the
     * request codes.
     */
    boolean isTeacherType=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following_school);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        // Schools passed in are copied into data; with no extra, the list starts empty.
        ArrayList<FollowingSchool> followings = (ArrayList<FollowingSchool>) getIntent().getSerializableExtra("followings");
        if(followings!=null){
            data.addAll(followings);
        }
        followings_tea = (ArrayList<FollowingTeacher.RtEntity>) getIntent().getSerializableExtra("followingteacher");
        if(followings_tea!=null){
            isTeacherType = true;
            tv_title.setText("教师");
        }else {
            isTeacherType = false;
            // The stored ids are split on commas, so "12,34" gives the array ["12", "34"].
            ids = new UserShared(this).getRecommendschoolIds().split(",");
        }
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
        View headView = View.inflate(this, R.layout.head_collect, null);
        typeAndNum = (TextView) headView.findViewById(R.id.typeAndNum);
        // The header holds the total count and sits above the rows in the ListView.
        lv_shools.addHeaderView(headView);
        if(isTeacherType){
            teacherAdapter = new FollowingTeacherAdapter(this, followings_tea, this, this);
            lv_shools.setAdapter(teacherAdapter);
        }else {
            adapter = new FollowingAdapter(this, data, this, this);
            lv_shools.setAdapter(adapter);
        }

        sp = new UserShared(this);
        version=new DeviceUtil().getAppVersionName(this);
        // Pull-to-refresh reloads the list for the current mode; the reply comes back to
        // handleMessage as 59 for teachers or 57 for schools.
        lv_shools.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
            @Override
            public void onRefresh(MyListView listView) {
                if(isTeacherType) {
                    DynamicUrl.init().getFavoriteTeachers(handler, sp.getId(), 59);
                }else {
                    DynamicUrl.init().getFavoriteSchools(handler, sp.getId(), 57);
                }
            }
        });
        setFollowingNum();
    }

    /**
     * Writes the count into the header, as 共N位 for teachers or 共N所 for schools. With zero items it
     * shows the no-data text and hides the list instead.
     */
    private void setFollowingNum() {
        if(isTeacherType){
            if(followings_tea.size()<=0){
                tv_nodata.setVisibility(View.VISIBLE);
                lv_shools.setVisibility(View.GONE);
            }else {
                typeAndNum.setText("共"+followings_tea.size()+"位");
            }
        }else {
            if(data.size()<=0){
                tv_nodata.setVisibility(View.VISIBLE);
                lv_shools.setVisibility(View.GONE);
            }else {
                typeAndNum.setText("共"+data.size()+"所");
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what==57){
            msg.arg1=-1;
            MainSchoolHomesEntity dJson = GsonUtils.fromJsonType((String) msg.obj, MainSchoolHomesEntity.class);
            // The list is cleared before filling, so a missing or empty result shows none.
            data.clear();
            if(dJson.rt!=null&&dJson.rt.size()>0){
                data.addAll(dJson.rt);
            }
        }else if(msg.what==58){
            msg.arg1=-1;
            FollowEntity dJson = GsonUtils.fromJsonType((String) msg.obj, FollowEntity.class);
            // Replies come in the order of the taps, so this one is for the oldest school still
            // waiting.
            FollowingSchool removed = pendingSchools.poll();
            // A school unfollow counts as done when rt parses to a number of zero or more. The
            // item is then dropped, a "following" broadcast is sent and a toast is shown.
            if(!TextUtils.isEmpty(dJson.rt)&&Integer.parseInt(dJson.rt)>=0){
                data.remove(removed);
                sendBroadcast(new Intent("following"));
                showToast("取消关注");
            }
        }else if(msg.what==59){
            msg.arg1=-1;
            FollowingTeacher dJson = GsonUtils.fromJsonType((String) msg.obj, FollowingTeacher.class);
            // A reply without rt leaves the teacher list unchanged.
            if(dJson.rt!=null){
                followings_tea.clear();
                followings_tea.addAll(dJson.rt);
            }
        }else if(msg.what == 60){
            msg.arg1 = -1;
            FollowEntity dJson = GsonUtils.fromJsonType((String) msg.obj, FollowEntity.class);
            FollowingTeacher.RtEntity removed = pendingTeachers.poll();
            // A teacher unfollow counts as done only when rt is the string true.
            if(dJson.rt.equals("true")){
                followings_tea.remove(removed);
                showToast("取消关注");
            }
        }else if(msg.what==61){
            msg.arg1=-1;
            OperaSchoolEntity dJson = GsonUtils.fromJsonType((String) msg.obj,OperaSchoolEntity.class);
            // School details open SchoolHomeActivity when the school id is among the recommended
            // ids, and OperationSchoolWebActivity otherwise. Both screens use request code 123, so
            // returning from either triggers a reload.
            if(dJson.rt!=null){
                Bundle bundle=new Bundle();
                bundle.putSerializable("FollowingSchool",dJson.rt);
                if (isOperaSchool(dJson.rt.schoolId)){//判断是否是运营学校，
                    Intent intent = new Intent(this, SchoolHomeActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 123);
                }else{
                    Intent intent = new Intent(this, OperationSchoolWebActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 123);
                }
            }
        }else if(msg.arg1==58){// 取消关注学校失败
            pendingSchools.poll();
        }else if(msg.arg1==60){// 取消关注老师失败
            pendingTeachers.poll();
        }
        // Runs after every message, including ones that match no branch, so the header, the rows
        // and the refresh state follow the latest data.
        setFollowingNum();
        if(isTeacherType){
            teacherAdapter.notifyDataSetChanged();
        }else {
            adapter.notifyDataSetChanged();
        }
        lv_shools.onRefreshComplete();//刷新数据结束
        return super.handleMessage(msg);
    }

    /**
     * Does a linear search of ids with TextUtils.equals, and no ids means false. With ids ["12",
     * "34"], the id "34" gives true and "56" gives false.
     */
    private boolean isOperaSchool(String id) {
        boolean bl=false;
        if(ids==null||ids.length==0) return bl;
        for(String operaid:ids){
            if(TextUtils.equals(id,operaid)){
                return true;
            }
        }
        return  bl;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rl_backBlack){
            back();
        }else if(v.getId()==R.id.delete_btn){
            if(isTeacherType){
                // The tag is the data position; the teacher is queued before the request is sent
                // so it can be matched when code 60 returns.
                pRemove = (int) v.getTag();
                pendingTeachers.add(followings_tea.get(pRemove));
                DynamicUrl.init().getUnFollowTeacher(handler, sp.getId(), followings_tea.get(pRemove).teacherId, 60);
                teacherAdapter.notifyDataSetChanged();
            }else {
                pRemove = (int) v.getTag();
                pendingSchools.add(data.get(pRemove));
                DynamicUrl.init().getUnFollowSchool(handler, sp.getId(), data.get(pRemove).schoolId, 58);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(int group, int position) {
        if(isTeacherType){
            FollowingTeacher.RtEntity school = followings_tea.get(position);
            Intent intent = new Intent(this,TeacherActivity.class);
            intent.putExtra("teacherUuid",school.teacherUuid);
            startActivityForResult(intent, 123);
        }else {
            FollowingSchool school = data.get(position);
            DynamicUrl.init().getSchoolInfoV2(handler, sp.getUUID(), version, school.schoolId, 61);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any screen started with request code 123 reloads the current list, so
        // changes made there show up here.
        if(requestCode==123){
            if(isTeacherType){
                DynamicUrl.init().getFavoriteTeachers(handler, sp.getId(), 59);
            }else {
                DynamicUrl.init().getFavoriteSchools(handler, sp.getId(), 57);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stores the result and finishes the activity before the default handling
        // runs.
        if(KeyEvent.KEYCODE_BACK==keyCode){
           back();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Result code 1012 carries the teacher list under followteacher, and 1011 carries the school
     * list under follow, both as Serializable extras.
     */
    private void back(){
        if(isTeacherType){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("followteacher",followings_tea);
            intent.putExtras(bundle);
            setResult(1012,intent);
        }else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("follow",data);
            intent.putExtras(bundle);
            setResult(1011,intent);
        }
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "关注学校列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this,  "关注学校列表页面");
    }

}
