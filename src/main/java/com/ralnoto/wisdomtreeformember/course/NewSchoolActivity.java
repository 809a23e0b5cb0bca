/*
 * Shows a school's courses in two tabs, pre-selected and actually selected, beneath a collapsing
 * header that holds the school's cover image, crest, name and term. onCreate builds the two
 * fragments and the tab adapter, wires the views, then requests the school brief. The Handler
 * parses the reply into PrepareActualNum, fills the header and the count-bearing tab titles, and
 * ends any pull-to-refresh. The sort panel maps each option to a code from 0 to 6, kept in
 * sortType and applied to the active tab's fragment, and again to each fragment when its tab is
 * selected. selectType tracks the active tab and decides which fragment is sorted and which
 * per-tab flag drives the sort button. That button shows only while the app bar is not expanded,
 * and pull-to-refresh works only while it is.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseFragment;
import com.ralnoto.wisdomtreeformember.course.adapter.TypePageAdapter;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.PrepareActualNum;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class NewSchoolActivity extends AppCompatActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    private UserShared sp;
    private Gson gson;
    private List<String> stringList;
    private TabLayout mRecyclerTabLayout;
    private CollapsingToolbarLayout mToolbarLayout;
    private ViewPager mIndicatorContentVP;
    private TypePageAdapter mTypeAdapter;
    private List<MyBaseFragment> mBaseFragments;
    private FragmentManager manager;
    private PrepareSelectFragment fragmentPrepare;
    private ActualSelectFragment fragmentActual;
    private View sortLayout;
    /**
     * Active tab: "actual_select_btn" means the second tab, and any other value, including null
     * from a missing intent extra, is treated as the first.
     */
    private String selectType;
    // 顶部背景
    private ImageView iv_top_bg;
    // 学校头像
    private ImageView school_logo;
    // 学校名称
    private TextView tv_school_name;
    // 开课学期
    private TextView tv_term_name;
    private TextView default_sort;
    private TextView select_school_low2hight;
    private TextView select_school_hight2low;
    private TextView select_nums_low2hight;
    private TextView select_nums_hight2low;
    // 推荐度从高到低
    private TextView recommand_num_hight2low;
    // 推荐度从低到高
    private TextView recommand_num_low2hight;
    /**
     * Option currently drawn as selected; sortData compares against it to skip repeat clicks and
     * to recolor the previous choice.
     */
    private TextView clickTxt;
    private View sort_btn_prepare;
    private AppBarLayout appbarlayout;
    private SwipeRefreshLayout refresh_layout_sn;
    /**
     * Last sort code chosen; stays -1 until any option is clicked, and that -1 is what tab
     * switches hand to the fragments before then.
     */
    private int sortType = -1;
    private Toolbar toolbar;
    /**
     * True in every app bar state except EXPANDED; showBtn requires it before the sort button can
     * appear.
     */
    private boolean isCollapsed;
    /**
     * Last sort-button wish reported for each tab, kept so it can be reapplied when the tab or the
     * app bar state changes.
     */
    private boolean isShowPrepareShowSort;
    private boolean isShowActualShowSort;
    private TextView toolbar_title;
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread constructing the
     * activity, and its callbacks can touch views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a what of 1 is parsed, reading msg.obj's toString() as PrepareActualNum JSON;
            // any other message goes straight to stopping the spinner.
            if (msg.what==1){
                PrepareActualNum paJson=gson.fromJson(msg.obj.toString(), PrepareActualNum.class);
                // A reply without rt leaves the header and tab titles unchanged.
                if (paJson.getRt()!=null){
                    // This is the same list object handed to TypePageAdapter in initData, so it is
                    // cleared and refilled in place before notifyDataSetChanged; counts of 12 and
                    // 5 give the titles 预选课程12 and 实选课程5.
                    stringList.clear();
                    stringList.add("预选课程"+paJson.getRt().getPrepare());
                    stringList.add("实选课程"+paJson.getRt().getActual());
                    x.image().bind(iv_top_bg, paJson.getRt().getCoverPicture());
                    ViewUtil.init().showCircleImage(paJson.getRt().getCrestImage(), school_logo);
                    setToolBarLayout(paJson.getRt().getSchoolName());
                    tv_term_name.setText(paJson.getRt().getTermDisplay());
                    mTypeAdapter.notifyDataSetChanged();
                }
            }
            // Outside the what check, so any reply, with or without data, ends a pull-to-refresh
            // started in onRefresh.
            refresh_layout_sn.setRefreshing(false);
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newshool_layout);
        // initData must come first because initView attaches mTypeAdapter and getBrief reads sp,
        // both created there; getBrief comes last because its reply writes into views found in
        // initView.
        initData();
        initView();
        getBrief();
    }

    public void getBrief(){
        CourseUrl.getBrief(handler,sp.getTermId(),sp.getSchoolId(),1);
    }

    public void initData() {
        selectType=(String)getIntent().getSerializableExtra("SelectType");
        stringList = new ArrayList<>();
        stringList.add("预选课程");
        stringList.add("实选课程");
        sp = new UserShared(this);
        gson = new Gson();
        mBaseFragments = new ArrayList<>();
        fragmentPrepare = new PrepareSelectFragment();
        fragmentActual = new ActualSelectFragment();
        mBaseFragments.add(fragmentPrepare);
        mBaseFragments.add(fragmentActual);
        manager = getSupportFragmentManager();
        // Titles and fragments go in the same order, so position 0 is the prepare tab and position
        // 1 the actual tab, matching the positions in onTabSelected.
        mTypeAdapter = new TypePageAdapter(manager, stringList, mBaseFragments);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        mToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        iv_top_bg = (ImageView) findViewById(R.id.iv_top_bg);
        school_logo = (ImageView) findViewById(R.id.school_logo);
        tv_school_name = (TextView) findViewById(R.id.tv_school_name);
        tv_term_name = (TextView) findViewById(R.id.tv_term_name);
        mIndicatorContentVP = (ViewPager) findViewById(R.id.viewpager);
        mRecyclerTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        appbarlayout =(AppBarLayout) findViewById(R.id.appbarlayout);
        refresh_layout_sn = (SwipeRefreshLayout) findViewById(R.id.refresh_layout_sn);
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        findViewById(R.id.rl_backBtn).setOnClickListener(this);
        sort_btn_prepare = findViewById(R.id.sort_btn_prepare);
        sort_btn_prepare.setOnClickListener(this);
        findViewById(R.id.ll_sort_bg).setBackgroundColor(Color.WHITE);
        default_sort = (TextView) findViewById(R.id.default_sort);
        default_sort.setOnClickListener(this);
        // default_sort starts as the selected option, so clicking it before any other choice sets
        // sortType to 0 without re-sorting.
        clickTxt = default_sort;
        findViewById(R.id.ll_person).setVisibility(View.VISIBLE);
        recommand_num_hight2low = (TextView) findViewById(R.id.recommand_num_hight2low);
        recommand_num_hight2low.setOnClickListener(this);
        recommand_num_low2hight = (TextView) findViewById(R.id.recommand_num_low2hight);
        recommand_num_low2hight.setOnClickListener(this);
        select_school_low2hight = (TextView) findViewById(R.id.select_school_low2hight);
        select_school_low2hight.setOnClickListener(this);
        select_school_hight2low = (TextView) findViewById(R.id.select_school_hight2low);
        select_school_hight2low.setOnClickListener(this);
        select_nums_low2hight = (TextView) findViewById(R.id.select_nums_low2hight);
        select_nums_low2hight.setOnClickListener(this);
        select_nums_hight2low = (TextView) findViewById(R.id.select_nums_hight2low);
        select_nums_hight2low.setOnClickListener(this);
        sortLayout = findViewById(R.id.sortLayout);
        sortLayout.setOnClickListener(this);
        mIndicatorContentVP.setAdapter(mTypeAdapter);
        // 设置指示器模式
        mRecyclerTabLayout.setTabMode(TabLayout.MODE_FIXED);//固定模式，让tab都即时显示
        mRecyclerTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // 设置指示器和ViewPager显示同步
        mRecyclerTabLayout.setupWithViewPager(mIndicatorContentVP);
        mRecyclerTabLayout.setBackgroundColor(Color.WHITE);
        mRecyclerTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black6), Color.parseColor("#00d1c1"));
        // A tap sets selectType, pages the ViewPager, reapplies the last sortType to the newly
        // shown fragment and restores that tab's sort-button wish; the other fragment is not
        // re-sorted until its own tab is selected.
        mRecyclerTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mIndicatorContentVP.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        selectType = "prepare_select_btn";
                        fragmentPrepare.sortData(sortType);
                        showBtn(isShowPrepareShowSort);
                        break;
                    case 1:
                        selectType = "actual_select_btn";
                        fragmentActual.sortData(sortType);
                        showBtn(isShowActualShowSort);
                        break;
                    default:
                        break;
                }

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // EXPANDED enables pull-to-refresh and hides the sort button; COLLAPSED and every other
        // state disable refresh and show the button according to the active tab's stored flag.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    isCollapsed = false;
                    refresh_layout_sn.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    isCollapsed = true;
                    refresh_layout_sn.setEnabled(false);
                } else {
                    isCollapsed = true;
                    refresh_layout_sn.setEnabled(false);
                }
                if (isCollapsed) {
                    if (!TextUtils.equals("actual_select_btn", selectType)) {
                        showBtn(isShowPrepareShowSort);
                    } else {
                        showBtn(isShowActualShowSort);
                    }
                } else {
                    // isCollapsed is false on this branch, so the button is always hidden.
                    showBtn(isCollapsed);
                }
            }
        });
        if (TextUtils.equals("actual_select_btn", selectType)){
            mIndicatorContentVP.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        // Codes: default_sort 0, select_school_low2hight 1, select_school_hight2low 2,
        // select_nums_low2hight 3, select_nums_hight2low 4, recommand_num_hight2low 5,
        // recommand_num_low2hight 6.
        switch (v.getId()) {
            case R.id.default_sort:
                sortData(0, default_sort);
                break;
            case R.id.recommand_num_hight2low:
                sortData(5, recommand_num_hight2low);
                break;
            case R.id.recommand_num_low2hight:
                sortData(6, recommand_num_low2hight);
                break;
            case R.id.rl_backBtn:
                finish();
                break;
            case R.id.select_nums_hight2low:
                sortData(4, select_nums_hight2low);
                break;
            case R.id.select_nums_low2hight:
                sortData(3, select_nums_low2hight);
                break;
            case R.id.select_school_hight2low:
                sortData(2, select_school_hight2low);
                break;
            case R.id.select_school_low2hight:
                sortData(1, select_school_low2hight);
                break;
            // A tap on sortLayout that does not land on an option closes the panel;
            // sort_btn_prepare opens it.
            case R.id.sortLayout:
                sortLayout.setVisibility(View.GONE);
                break;
            case R.id.sort_btn_prepare:
                sortLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes on key down, and the event is still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 记录排序方式并在选中项变化时让当前页面重新排序
     * @param type 排序方式
     * @param tv_sort 被点击的排序选项
     */
    private void sortData(int type, TextView tv_sort) {
        // sortType is stored even on a repeat click, and the panel closes in both cases.
        sortType = type;
        sortLayout.setVisibility(View.GONE);
        if (clickTxt == tv_sort) {
            return;
        } else {
            clickTxt.setTextColor(Color.parseColor("#666666"));
            clickTxt = tv_sort;
            clickTxt.setTextColor(Color.parseColor("#00d1c1"));
            // Only the active tab's fragment is sorted now; picking select_nums_hight2low on the
            // first tab sets sortType 4 and sorts fragmentPrepare, and a later switch to the
            // second tab calls fragmentActual.sortData(4).
            if (TextUtils.equals("actual_select_btn", selectType)) {
                fragmentActual.sortData(type);
            } else {
                fragmentPrepare.sortData(type);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the header and both tab lists; the spinner is stopped by handler when the brief
        // reply arrives, not by the fragment loads.
        CourseUrl.getBrief(handler,sp.getTermId(),sp.getSchoolId(),1);
        fragmentActual.getActualSelect();
        fragmentPrepare.getPrepareSelect();
    }

    protected void setToolbar(Toolbar toolbar) {
        // 使用 toolbar 代替 actionBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back_black);
        // The navigation icon finishes the activity, the same as rl_backBtn.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setToolBarLayout(String newsTitle) {
        // The school name goes into the collapsing toolbar title, with one color for the expanded
        // header and another for the collapsed bar.
        mToolbarLayout.setTitle(newsTitle);
        // 通过CollapsingToolbarLayout修改字体颜色
        mToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.white));//设置还没收缩时状态下字体颜色
        mToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.black4a4a4a) );//设置收缩后Toolbar上字体的颜色
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtil.init().releaseObject(new Object[]{mToolbarLayout, mRecyclerTabLayout, mIndicatorContentVP, mBaseFragments, manager,
                mTypeAdapter, fragmentPrepare, fragmentActual, sortLayout, gson, sp, stringList,
                selectType,iv_top_bg, school_logo,tv_school_name,tv_term_name, default_sort,
                select_school_low2hight,select_school_hight2low, select_nums_low2hight,
                select_nums_hight2low, clickTxt, appbarlayout, refresh_layout_sn, toolbar,
                recommand_num_hight2low, recommand_num_low2hight});
    }

    public void prepareShowSort(boolean showBtn) {
        // Applied at once only when the first tab is active; otherwise it waits for a tab switch
        // or an app bar state change.
        isShowPrepareShowSort = showBtn;
        if (!TextUtils.equals("actual_select_btn", selectType)) {
            showBtn(showBtn);
        }
    }

    public void actualShowSort(boolean showBtn) {
        // Applied at once only when the second tab is active; otherwise it waits for a tab switch
        // or an app bar state change.
        isShowActualShowSort = showBtn;
        if (TextUtils.equals("actual_select_btn", selectType)) {
            showBtn(showBtn);
        }
    }

    private void showBtn(boolean showBtn) {
        // Visible only when both the flag and isCollapsed are true; showBtn(true) with the app bar
        // expanded still hides it, and the next non-EXPANDED state shows it.
        if (showBtn) {
            if (isCollapsed) {
                sort_btn_prepare.setVisibility(View.VISIBLE);
            } else {
                sort_btn_prepare.setVisibility(View.GONE);
            }
        } else {
            sort_btn_prepare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page label as onPause so StatService pairs the start and end of this page.
        StatService.onPageStart(this, "学校预选实选课程页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "学校预选实选课程页面");
    }
}
