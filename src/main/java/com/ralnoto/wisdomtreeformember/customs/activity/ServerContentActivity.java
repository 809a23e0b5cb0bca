/*
 * Shows help content as five swipeable tabs, each a ServerContentFragment bound to its own list of
 * QuestionInfo items. onCreate builds the fragments and the tab strip, then requests the content
 * list with handler as the reply target. When the reply arrives, handler parses the JSON and sorts
 * each item by its questionSort category into the tab lists. It then asks every fragment's adapter
 * to redraw. The same list instances handed to the fragments in onCreate are the ones refilled;
 * they are never replaced.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseUtil;
import com.ralnoto.wisdomtreeformember.customs.adapter.ServerContentAdapter;
import com.ralnoto.wisdomtreeformember.customs.bean.QuestionInfo;
import com.ralnoto.wisdomtreeformember.customs.view.ServerContentFragment;
import com.ralnoto.wisdomtreeformember.help.HelpResponse;
import com.ralnoto.wisdomtreeformember.my.UrlUtilMy;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.baidu.mobstat.StatService;
import com.peldevo.refreshlibrary.view.tab.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 服务内容页面
 */

public class ServerContentActivity extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_sever_content)
    ViewPager vp_server_content;
    private ArrayList<Fragment> mFragments;
    private ServerContentAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * Message id sent with the list request; handleMessage parses only replies whose what equals
     * it.
     */
    private final int code1 = 1;
    /**
     * Every parsed item is appended here, including items whose category matches no tab.
     */
    private ArrayList<QuestionInfo> questionItems = new ArrayList<>();
    private ArrayList<QuestionInfo> courseIntroduction = new ArrayList<>();
    private ArrayList<QuestionInfo> teachingMethod = new ArrayList<>();
    private ArrayList<QuestionInfo> teachingOrganization = new ArrayList<>();
    private ArrayList<QuestionInfo> moocPractice = new ArrayList<>();
    private ArrayList<QuestionInfo> questions = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_content_layout);
        unbinder = ButterKnife.bind(this);
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
        mFragments = new ArrayList<>();
        // Fragments are added in tab order: course introduction, teaching method, teaching
        // organization, MOOC practice, common questions. Each receives its list while the list is
        // still empty.
        ServerContentFragment courseIntroduceF = ServerContentFragment.getInstance();
        courseIntroduceF.setData(courseIntroduction);
        mFragments.add(courseIntroduceF);
        ServerContentFragment teachingMethodF = ServerContentFragment.getInstance();
        teachingMethodF.setData(teachingMethod);
        mFragments.add(teachingMethodF);
        ServerContentFragment teachingOrganizationF = ServerContentFragment.getInstance();
        teachingOrganizationF.setData(teachingOrganization);
        mFragments.add(teachingOrganizationF);
        ServerContentFragment moocPracticeF = ServerContentFragment.getInstance();
        moocPracticeF.setData(moocPractice);
        mFragments.add(moocPracticeF);
        ServerContentFragment questionsF = ServerContentFragment.getInstance();
        questionsF.setData(questions);
        mFragments.add(questionsF);
        mAdapter = new ServerContentAdapter(getSupportFragmentManager(), mFragments);
        vp_server_content.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(vp_server_content);
        // The request is sent last, after every fragment holds its list, so a reply always finds
        // the tab lists in place.
        UrlUtilMy.init().getServerContentList(handler, code1);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == code1){
                // All lists are emptied before parsing, so a repeated reply replaces the earlier
                // content instead of appending to it.
                courseIntroduction.clear();
                teachingMethod.clear();
                teachingOrganization.clear();
                moocPractice.clear();
                questions.clear();
                questionItems.clear();
                HelpResponse helpR = BaseUtil.init().initGson().fromJson(msg.obj.toString(), HelpResponse.class);
                // A null response, a null rt or an empty rt leaves every tab empty.
                if(helpR != null && helpR.rt != null && helpR.rt.size() > 0){
                    for(int i = 0;i<helpR.rt.size();i++){
                        QuestionInfo qi = helpR.rt.get(i);
                        // Each item lands in at most one tab. For example, an item with
                        // questionSort 常见问题 (common questions) goes to questions, while one with
                        // an unknown category goes to no tab.
                        if("课程介绍".equals(helpR.rt.get(i).questionSort)){
                            courseIntroduction.add(qi);
                        }else if("教学方法".equals(helpR.rt.get(i).questionSort)){
                            teachingMethod.add(qi);
                        }else if("教学组织".equals(helpR.rt.get(i).questionSort)){
                            teachingOrganization.add(qi);
                        }else if("参考案例".equals(helpR.rt.get(i).questionSort) || "慕课实践".equals(helpR.rt.get(i).questionSort)){
                            moocPractice.add(qi);
                        }else if("常见问题".equals(helpR.rt.get(i).questionSort)){
                            questions.add(qi);
                        }
                        questionItems.add(qi);
                    }
                }
            }
            // This refresh runs for every message, not only code1 replies; fragments whose adapter
            // is still null are skipped.
            for (Fragment f : mFragments) {
                if (((ServerContentFragment) f).adapter != null) ((ServerContentFragment) f).adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.rl_backBlack){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so the pager and tab strip fields are null afterwards.
        unbinder.unbind();
        ViewUtil.init().releaseObject(questionItems,courseIntroduction,teachingMethod,teachingOrganization,moocPractice,questions,mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name for page statistics.
        StatService.onPageStart(this, "服务内容页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "服务内容页面");
    }
}
