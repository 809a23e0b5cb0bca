/*
 * Shows news items in tabs, one page per category passed in the "dynamicTypes" extra, except the
 * category named "树下活动". onCreate runs four steps in order: initData reads the extras,
 * initFragments builds the page lists, initView binds the pager, tabs and share panel, and
 * getAllCollectIds asks for the user's collected ids. The reply arrives in the handler, which
 * refills the same collectIds list object that was handed to each fragment. Each fragment gets
 * this activity as its ShareListner, so a share from any page goes through shareDynamic to the
 * shared share panel.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.adapter.SimpleFragmentPagerAdapter;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicUrl;
import com.ralnoto.wisdomtreeformember.customs.base.ShareListner;
import com.ralnoto.wisdomtreeformember.customs.bean.CollectIdEnterty;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicTypeInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 新鲜事
 */
public class FreshEventActivity extends FragmentActivity implements ShareListner, View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private SimpleFragmentPagerAdapter mPagerAdapter;
    /**
     * Titles, badge counts and fragments are parallel lists: index i in each belongs to tab i.
     */
    private List<String> mPageTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<Integer> mBadgeCountList = new ArrayList<>();
    /**
     * Text view of the tab that is highlighted now; set first by setUpTabBadge and then moved by
     * onPageSelected.
     */
    private TextView selectTxt;
    private int green00;
    private int gray999;
    private int count = 0;
    private Share2OtherUtil share2OtherUtil;
    /**
     * Last item a fragment asked to share; it feeds the share buttons.
     */
    private Dynamic shareDynamic;
    private View shareView;
    private LinearLayout llShareBtns;
    private DynamicUrl dynamicUrl;
    private UserShared sp;
    private ArrayList<DynamicTypeInfo> dynamicTypes;
    /**
     * Starts as the list from the extras and is later cleared and refilled in place by the
     * handler, never replaced.
     */
    private ArrayList<Integer> collectIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh_layout);

        // Order matters: initFragments iterates dynamicTypes, so initData must run first, and
        // initView needs the fragments and share2OtherUtil that initFragments creates.
        initData();
        initFragments();
        initView();
        getAllCollectIds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-stat start and end use the same label, so the two calls are paired.
        StatService.onPageStart(this, "新鲜事页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "新鲜事页面");
    }


    private void initData() {

        //请求回来的动态类型集合
        dynamicTypes = (ArrayList<DynamicTypeInfo>) getIntent().getSerializableExtra("dynamicTypes");
        collectIds = (ArrayList<Integer>) getIntent().getSerializableExtra("collectIds");
    }

    private void initFragments() {
        // Example: types A, "树下活动", B give two tabs, titles [A, B], badges [0, 0], and two
        // fragments.
        for (int i = 0; i < dynamicTypes.size(); i++) {
            if (!TextUtils.equals(dynamicTypes.get(i).getCategoryName(), "树下活动")) {
                mPageTitleList.add(dynamicTypes.get(i).getCategoryName());
                mBadgeCountList.add(0);
                DynamicPageFragment f = DynamicPageFragment.getInstance(dynamicTypes.get(i).getCategoryName());
                // Passes the category id, the collectIds list and this activity as the share
                // callback.
                f.setPageType(dynamicTypes.get(i).getId(), collectIds, this);
                mFragmentList.add(f);
            }
        }


        // Colours are read once here for the selected (green) and unselected (gray) tab text.
        green00 = this.getResources().getColor(R.color.green00);
        gray999 = this.getResources().getColor(R.color.gray999);
        share2OtherUtil = new Share2OtherUtil();
        dynamicUrl = DynamicUrl.init();
        sp = new UserShared(this);
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Depends on selectTxt already being set by setUpTabBadge; the old tab goes gray
                // before selectTxt moves to the new tab.
                selectTxt.setTextColor(gray999);
                selectTxt = (TextView) mTabLayout.getTabAt(position).getCustomView().findViewById(R.id.textview);
                selectTxt.setTextColor(green00);
                // Opening a page hides its tab badge; the custom view comes from setUpTabBadge.
                View bv = mTabLayout.getTabAt(position).getCustomView().findViewById(R.id.badgeview_target);
                if (bv.getVisibility() == View.VISIBLE) {
                    bv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps every page alive: 5 types give a limit of 5, and 1 or 2 types give 3. The size
        // still counts the skipped "树下活动" category.
        mViewPager.setOffscreenPageLimit(dynamicTypes.size() > 2 ? dynamicTypes.size() : 3);

        shareView = findViewById(R.id.share);
        // The share view is bound before any fragment can call shareDynamic.
        share2OtherUtil.setCommonView(shareView, this);
        mPagerAdapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager(), mFragmentList, mPageTitleList, mBadgeCountList);
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter titles, so setUpTabBadge must come
        // after it to replace them with custom views.
        mTabLayout.setupWithViewPager(mViewPager);
        setUpTabBadge();
        //返回按钮监听
        findViewById(R.id.rl_backBlack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setUpTabBadge() {
        for (int i = 0; i < mFragmentList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            // A view can have only one parent, so an existing custom view is detached before the
            // tab gets a new one.
            if (customView != null) {
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }
            tab.setCustomView(mPagerAdapter.getTabItemView(i));
            // Tab 0 starts highlighted because the pager opens on page 0; this also gives
            // onPageSelected a first selectTxt to reset.
            if (i == 0) {
                selectTxt = (TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.textview);
                selectTxt.setTextColor(green00);
            }
        }
    }


    @Override
    public void shareDynamic(Dynamic dynamicDto) {
        // Keeps the item and passes its title image URL, H5 URL, title and subtitle to the share
        // buttons.
        shareDynamic = dynamicDto;
        share2OtherUtil.setOnclickShareBtn(shareDynamic.getTitleImgUrl(), shareDynamic.getH5Url(), shareDynamic.getTitle(), shareDynamic.getSubtitle());
    }


    /**
     * what 1 carries the collected-ids JSON as msg.obj; the handler is bound to the thread that
     * built the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The list is emptied first, so a null or empty rt leaves it empty rather than
                // stale.
                collectIds.clear();
                CollectIdEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), CollectIdEnterty.class);
                if (cJson.rt != null && cJson.rt.size() > 0) collectIds.addAll(cJson.rt);
            }
        }
    };


    public void getAllCollectIds() {
        // The last argument is the message code, 1, which the handler checks; the user id comes
        // from UserShared.
        dynamicUrl.getAllUserCollectDynamicId(handler, sp.getId(), 1);
    }

    @Override
    public void onClick(View v) {

    }
}
