/*
 * Shows how many dynamics, schools, teachers and courses the user has collected, and opens the
 * matching list screen when a row is tapped. getData sends four requests with what codes 55, 57,
 * 58 and 59. handleMessage parses each reply, refills the matching list and sets its counter text.
 * getData runs again on swipe refresh and when a screen opened through openFor returns a result
 * code equal to its request code. Each message also stops the swipe-refresh spinner.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.CollectDynamiActivity;
import com.ralnoto.wisdomtreeformember.collection.CollectServerInfo;
import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.collection.FollowingSchoolActivity;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicUrl;
import com.ralnoto.wisdomtreeformember.customs.bean.CollectIdEnterty;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingTeacher;
import com.ralnoto.wisdomtreeformember.customs.prerenter.MainSchoolHomesEntity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.my.vo.CollectNumInfo;
import com.ralnoto.wisdomtreeformember.my.vo.Collected;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class CollectedActivity extends MyBaseActivity implements View.OnClickListener, OnTitleClickListener, SwipeRefreshLayout.OnRefreshListener {
    private MyTitleView tv_title = null;
    private List<Collected> data = null;
    @BindView(R.id.dynamic_num)
    TextView dynamic_num;
    @BindView(R.id.school_num)
    TextView school_num;
    @BindView(R.id.teacher_num)
    TextView teacher_num;
    @BindView(R.id.course_num)
    TextView course_num;
    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;

    /**
     * These lists are filled by handleMessage. The school, teacher and course lists are passed as
     * extras to the detail screens in onClick.
     */
    private ArrayList<Integer> dyLists;
    private ArrayList<CollectServerInfo.CollectedInfo> cLists;
    private ArrayList<FollowingSchool> fsLists;
    private ArrayList<FollowingTeacher.RtEntity> terLists;
    private UserShared sp;
    private CollectedUtil collectedUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collected);
        ButterKnife.bind(this);
        findView();
        initData();
        setListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Back finishes the activity and is also passed on to the base handler.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 55){//获取收藏的所有动态id
            CollectIdEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), CollectIdEnterty.class);
            // Cleared before refilling so a repeated request does not double the count. A missing
            // or empty rt shows 0.
            dyLists.clear();
            if(cJson.rt != null && cJson.rt.size() > 0){
                dyLists.addAll(cJson.rt);
            }
            dynamic_num.setText(dyLists.size()+"条");
        }else if(msg.what == 56){//获取各模块收藏数量
            CollectNumInfo info = GsonUtils.fromJson(msg.obj.toString(), CollectNumInfo.class);
        }else if(msg.what == 57){
            msg.arg1 = -1;
            MainSchoolHomesEntity dJson = GsonUtils.fromJsonType((String) msg.obj,MainSchoolHomesEntity.class);
            // The list is cleared before filling, so a missing or empty rt shows 0.
            fsLists.clear();
            if(dJson.rt != null && dJson.rt.size() > 0){
                fsLists.addAll(dJson.rt);
            }
            school_num.setText(fsLists.size()+"所");
        }else if(msg.what == 58){
            msg.arg1 = -1;
            FollowingTeacher dJson = GsonUtils.fromJsonType((String) msg.obj,FollowingTeacher.class);
            // Same rule as schools: a missing or empty rt shows 0.
            terLists.clear();
            if(dJson.rt != null && dJson.rt.size() > 0){
                terLists.addAll(dJson.rt);
            }
            teacher_num.setText(terLists.size()+"位");
        }else if(msg.what == 59){
            msg.arg1 = -1;
            // bizIds already added, each followed by a comma, used to drop duplicates. For bizIds
            // 4, 4, 14: ids becomes "4,", the second 4 is skipped, and ",4," does not contain
            // ",14,", so two courses are kept.
            String ids="";
            if(null != msg.obj){
                CollectServerInfo courses = gson.fromJson(msg.obj.toString(), CollectServerInfo.class);
                cLists.clear();
                if (null != courses.rt && courses.rt.size() > 0) {

                        for (int i = 0; i < courses.rt.size(); i++) {
                            CollectServerInfo.CollectedInfo info = courses.rt.get(i);
                            // Each course object that is present is tagged with collectionType 2
                            // before being listed.
                            if (info.object != null) {
                                info.object.collectionType = 2;
                            }
                            if(!("," + ids).contains("," + info.bizId + ",")){//记录id并去掉重复的课程
                                cLists.add(info);
                                ids += info.bizId + ",";
                            }
                        }

                }
            }
            // When msg.obj is null, cLists is not cleared, so the previous count stays.
            course_num.setText(cLists.size()+"门");
        }
        // The spinner is stopped after any message, whether or not its what code is handled above.
        refresh_layout_sn.setRefreshing(false);
        return super.handleMessage(msg);
    }

    @Override
    protected void findView() {
        tv_title = (MyTitleView) findViewById(R.id.collected_title);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        dyLists = new ArrayList<>();
        cLists = new ArrayList<>();
        fsLists = new ArrayList<>();
        terLists = new ArrayList<>();
        sp = new UserShared(this);
        collectedUtil = new CollectedUtil(sp.getId(),gson,this);
        getData();
        tv_title.setTitle("收藏");
    }
    private void getData(){
        DynamicUrl.init().getAllUserCollectDynamicId(hand, sp.getId(), 55);//动态
        DynamicUrl.init().getFavoriteSchools(hand,sp.getId(),57);//学校
        DynamicUrl.init().getFavoriteTeachers(hand,sp.getId(),58);//老师
        CollectionUrlUtil.init().listFavoriteCourseByUser(sp.getId(),hand, 59); //课程
    }
    @Override
    protected void setListener() {
        tv_title.setTitleClickListener(this);
        refresh_layout_sn.setColorSchemeColors(getResources().getColor( R.color.green00));
        refresh_layout_sn.setOnRefreshListener(this);
    }

    @Override
    protected void releaseMemory() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the dynamic, school or teacher screen returns a result code equal to
        // its request code.
        if((requestCode == 1010 && resultCode ==  1010) || (requestCode == 1011 && resultCode ==  1011) || (requestCode == 1012 && resultCode ==  1012)){
            getData();
        }
    }

    @Override
    public void onTitleClick(View v) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "收藏分类页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "收藏分类页面");
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * ButterKnife binds these four rows to this method.
     */
    @OnClick({R.id.rl_course,R.id.rl_teacher,R.id.rl_school,R.id.rl_dynamic})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_teacher) {//老师
            Bundle b = new Bundle();
            b.putSerializable("followingteacher",terLists);
            openFor(FollowingSchoolActivity.class,b, 1012);
        }else if (view.getId() == R.id.rl_school) {//学校
            Bundle b = new Bundle();
            b.putSerializable("followings",fsLists);
            openFor(FollowingSchoolActivity.class,b, 1011);
        } else if (view.getId() == R.id.rl_dynamic){//动态
            openFor(CollectDynamiActivity.class,null,1010);
        }else if (view.getId() == R.id.rl_course){//课程
            Bundle b = new Bundle();
            b.putString("type","课程");
            b.putSerializable("collectList",cLists);
            openThenKill(CollectedDetailActivity.class,b,true);
        }
    }
}
