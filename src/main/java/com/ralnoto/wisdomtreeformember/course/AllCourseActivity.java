/*
 * Shows a paged, filterable list of courses and lets the user add courses to a cart. Each network
 * call goes through CourseUrl or urlUtil with the activity's handler and a request code that comes
 * back as msg.what in handleMessage: 1 is a page of courses, 2 an add-to-cart reply, 3 a removal
 * reply, 4 the map of already selected courses, and 6 the filter menu. onCreate and onRefresh
 * first ask for the selected-course map, and that reply then loads page 1, so every page is marked
 * against a fresh map; a cart broadcast only re-marks the courses already loaded. Three popups
 * (category, province, subject) and a sort panel edit shared id lists and sortBy, which
 * getNewFilterCourse sends as comma-joined strings. Province and subject choices are provisional
 * until confirmed and are rolled back in changeFillterUINew when a popup closes any other way.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.adapter.AllcourseQuickAdapter;
import com.ralnoto.wisdomtreeformember.course.adapter.FillterAdapter;
import com.ralnoto.wisdomtreeformember.course.adapter.FilterCategroyAdapter;
import com.ralnoto.wisdomtreeformember.course.adapter.FilterRigthAdapter;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.Courses;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.ralnoto.wisdomtreeformember.course.vo.NewAllCourseFillterDto;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.course.vo.SelectCourseListEnterty;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.MeasureListView;
import com.ralnoto.wisdomtreeformember.widget.NoSlipGridView;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AllCourseActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_all_course)
    RecyclerView rv_all_course;
    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    /**
     * Rows shown by adapterRv. handleMessage clears it when page 1 arrives, and its size decides
     * whether the empty-list view v_kongbai is shown.
     */
    private ArrayList<Course> data;
    /**
     * Selected-course map from the what-4 reply. It is replaced on each such reply and passed to
     * Add2CarUtil.isCourseCanSelect to mark incoming and loaded courses.
     */
    private HashMap<String, Integer> map;
    private AllcourseQuickAdapter adapterRv;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout sortLayout;
    private RelativeLayout mFileRl;
    private TextView default_sort;
    private TextView select_school_low2hight;
    private TextView select_school_hight2low;
    private TextView select_nums_low2hight;
    private TextView select_nums_hight2low;
    private TextView clickTxt;
    private TextView v_kongbai;
    private View sort_btn;
    private UserShared sp;
    private BroadcastReceiver carChangeReceiver;
    /**
     * Sends the add-to-cart request, whose reply arrives as what 2.
     */
    private UrlUtilCourse urlUtil;
    /**
     * Course from the most recent add-to-cart tap. The what-3 branch of handleMessage writes its
     * cart flag.
     */
    private Course courseSel;
    /**
     * FIFO of courses whose add-to-cart reply has not arrived yet. The what-2 branch and the arg1
     * == 2 failure branch each poll one entry, so the queue stays in step with the replies.
     */
    private LinkedList<Course> pendingAdds = new LinkedList<>();
    private Unbinder unbinder;
    private int sortBy = -1;//0:默认 1:学校数量：低-->高 2：学校数量：高-->低 3：报名人数： 低-->高   4：报名人数：高-->低
    private int pageSize = 20;//页面条数
    /**
     * One-based page sent with every list request. The load-more listener increments it, and
     * onRefresh and setSelectFillterStuasAndSaveData reset it to 1, which makes the next page
     * reply replace the list instead of appending.
     */
    private int pageNum = 1;

    /*更新条件*/
    private CustomPopWindow mCategroy_popWindow;
    private CustomPopWindow mProvince_popWindow;
    private CustomPopWindow mSubject_popWindow;
    private FilterCategroyAdapter mCategroy_Adapter_left; // 分类
    private FilterRigthAdapter mCategroy_Adapter_rigth;
    private FillterAdapter mProvince_Adapter; // 省份
    private FillterAdapter mSubject_Adapter; // 科目
    /**
     * Set by the cart broadcast receiver so that the next what-4 reply only re-marks the loaded
     * rows instead of reloading page 1. That branch resets it.
     */
    private boolean changeStatus = false;
    private List<FilterBean> mCategroyParentData = new ArrayList<>(); //父类数据
    private List<FilterBean> mCategroyChildSelectData = new ArrayList<>(); // 自选课程
    private List<FilterBean> mCategroyChildRecommendData = new ArrayList<>(); // 推荐课程
    private List<FilterBean> mProvinceData = new ArrayList<>(); //省份数据
    private List<FilterBean> mSubjectData = new ArrayList<>(); //科目数据
    /**
     * Parent category row clicked last. Clicking a different row clears both the parent and the
     * child category id lists before the new choice is saved.
     */
    private int lastSelectPosition = -1; //最后一次父类选中的数据
    private ArrayList<String> mSubjectIds_List = new ArrayList<>();// 筛选科目 ID
    private ArrayList<String> mProvinceIds_List = new ArrayList<>();// 筛选省份ID
    /*end 更新条件*/
    private ArrayList<String> mParentCategroyIds_List = new ArrayList<>(); // 筛选课程类别父类ID
    private ArrayList<String> mChlidCategroyIds_List = new ArrayList<>(); // 筛选课程类别子类ID
    private List<FilterBean> childFilterList = new ArrayList<>(); //筛选数据
    /**
     * Parent row used by changeFillterUINew(1) to label the category tab with the parent's name.
     */
    private int clickCategroyParentposithon = -1; //点击的课程类别父类
    /**
     * Code of the clicked parent row. getCurrentList switches on it: "1" gives the self-chosen
     * child list, "2" the recommended one, and anything else falls back to the self-chosen list.
     */
    private String clickCourseCode;
    private View verticalLine;
    private View view_bottomline;
    private ListView child_lv;
    private LinearLayout ly_Srue;

    @BindView(R.id.tv_fl)
    TextView tv_fl;
    @BindView(R.id.tv_sf)
    TextView tv_sf;
    @BindView(R.id.tv_sf_set)
    TextView tv_sf_set;
    @BindView(R.id.tv_xk)
    TextView tv_xk;
    @BindView(R.id.rl_fl)
    RelativeLayout rl_fl;
    @BindView(R.id.rl_sf)
    RelativeLayout rl_sf;
    @BindView(R.id.rl_xk)
    RelativeLayout rl_xk;
    @BindView(R.id.pop_underline)
    View pop_underline;
    @BindView(R.id.view_pop_cover)
    View view_pop_cover;
    View categroyCourseView;
    View courseFilterPop;
    View courseSubjectFilterPop;
    /**
     * Becomes true when the province popup is confirmed or "no limit" is tapped.
     * changeFillterUINew(2) reads it on dismiss to choose between keeping and reverting the
     * changes, and then resets it.
     */
    boolean isSelectProvinceSure = false;
    /**
     * Province codes whose mark changed since the popup opened. Cleared on confirm, on "no limit", and on
     * close.
     */
    private ArrayList<String> mRecordClickProvinceCodes_List = new ArrayList<>();// 点击的省份code信息
    /**
     * Subject counterpart of isSelectProvinceSure, read and reset by changeFillterUINew(3).
     */
    boolean isSelectSubjectSure = false;
    /**
     * Subject codes whose mark changed since the popup opened. Cleared the same way as the province codes.
     */
    private ArrayList<String> mRecordClickSubjectCodes_List = new ArrayList<>();// 点击的科目code信息

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields after setContentView. initData and initView use
        // those fields, so this order must hold.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_course_layout);
        unbinder = ButterKnife.bind(this);
        initData();

        initView();

        // Asks for the user's already selected courses (code 4). An empty school id is sent as
        // "-1". The reply fills map and then loads the first page of courses.
        CourseUrl.listSelectedCourse(handler, sp.getTermId(), TextUtils.isEmpty(sp.getSchoolId()) ? "-1" : sp.getSchoolId(), sp.getId(), 4);
        // Asks once for the filter menu (code 6). Its reply appends to the category, province and
        // subject lists.
        CourseUrl.getNewAllCourseFilterMenu(handler, 6);
        carChangeReceiver = new BroadcastReceiver() {
            // A cart change only refreshes the selected-course map. Setting changeStatus first
            // makes the what-4 reply re-mark the loaded rows instead of resetting to page 1.
            @Override
            public void onReceive(Context context, Intent intent) {
                changeStatus = true;
                CourseUrl.listSelectedCourse(handler, sp.getTermId(), TextUtils.isEmpty(sp.getSchoolId()) ? "-1" : sp.getSchoolId(), sp.getId(), 4);
            }
        };
        // Registered under the same "car_changed" name this activity broadcasts after a successful
        // add or removal, so its own cart changes also reach this receiver. onDestroy unregisters
        // it.
        Action.setRecommandChangedReceiver(this, carChangeReceiver, "car_changed");


    }

    private void initData() {
        sp = new UserShared(this);
        urlUtil = new UrlUtilCourse();
        data = new ArrayList<>();
        map = new HashMap<>();
        // The adapter receives data and the activity as click listener. Taps on a row or its
        // select button therefore arrive in onClick, with the Course in the view's tag.
        adapterRv = new AllcourseQuickAdapter(data, this, this);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_all_course.setLayoutManager(linearLayoutManager);
        rv_all_course.setAdapter(adapterRv);

    }

    private void initView() {
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
        sort_btn = findViewById(R.id.sort_btn);
        sort_btn.setOnClickListener(this);
        sortLayout = (RelativeLayout) findViewById(R.id.rl_sort);
        sortLayout.setOnClickListener(this);
        mFileRl = (RelativeLayout) findViewById(R.id.mFileRl);
        v_kongbai = (TextView) findViewById(R.id.v_kongbai);

        default_sort = (TextView) findViewById(R.id.default_sort);
        default_sort.setOnClickListener(this);
        // The default sort option starts as the highlighted one. sortData compares new taps
        // against clickTxt and recolors both.
        clickTxt = default_sort;

        select_school_low2hight = (TextView) findViewById(R.id.select_school_low2hight);
        select_school_low2hight.setOnClickListener(this);
        select_school_hight2low = (TextView) findViewById(R.id.select_school_hight2low);
        select_school_hight2low.setOnClickListener(this);

        select_nums_low2hight = (TextView) findViewById(R.id.select_nums_low2hight);
        select_nums_low2hight.setOnClickListener(this);
        select_nums_hight2low = (TextView) findViewById(R.id.select_nums_hight2low);
        select_nums_hight2low.setOnClickListener(this);

        findViewById(R.id.ll_sort_bg).setBackgroundColor(Color.WHITE);
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);

        // Each popup's content view is inflated once and reused every time its popup is rebuilt.
        // Province and subject share a layout but get separate instances, so each keeps its own
        // grid and adapter.
        categroyCourseView = View.inflate(this, R.layout.categroy_course_filter_layout, null);
        courseFilterPop = View.inflate(this, R.layout.course_filter_layout, null);
        courseSubjectFilterPop = View.inflate(this, R.layout.course_filter_layout, null);
        rl_fl.setOnClickListener(this);
        rl_sf.setOnClickListener(this);
        rl_xk.setOnClickListener(this);
    }

    // 显示课程分类popwindow
    private void initCategroyPup() {
        handleCategroyListView(categroyCourseView);
        // A new popup is built on every tab tap, full width and WRAP_CONTENT (-2) high, and
        // anchored below pop_underline. Its dismiss listener restores the tab arrow and updates
        // the tab label.
        mCategroy_popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(categroyCourseView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, -2)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changeFillterUINew(1);
                    }
                })
                .create().showAsDropDown(pop_underline, 0, 0);
    }

    // 显示省份popwindow
    private void initProvincePup() {
        handleProvinceListView(courseFilterPop);
        // Same construction as the category popup. On dismiss, changeFillterUINew(2) either keeps
        // or reverts the province changes, depending on isSelectProvinceSure.
        mProvince_popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(courseFilterPop)
                .size(WindowManager.LayoutParams.MATCH_PARENT, -2)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changeFillterUINew(2);
                    }
                })
                .create().showAsDropDown(pop_underline, 0, 0);
    }

    // 显示科目popwindow
    private void initSubjectPup() {
        handleSubjectListView(courseSubjectFilterPop);
        // Same construction for subjects. On dismiss, changeFillterUINew(3) keeps or reverts the
        // subject changes.
        mSubject_popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(courseSubjectFilterPop)
                .size(WindowManager.LayoutParams.MATCH_PARENT, -2)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changeFillterUINew(3);
                    }
                })
                .create().showAsDropDown(pop_underline, 0, 0);
    }

    /**
     * Wires the two-column category picker: parent rows on one side, and the child rows of the
     * chosen parent with a confirm bar on the other. Child rows are shown only for parent
     * positions 1 and 2 (see perfromChildView).
     */
    private void handleCategroyListView(View contentView) {
        contentView.setBackgroundColor(Color.parseColor("#ffffff"));
        MeasureListView parent_lv = contentView.findViewById(R.id.parent_lv);
        child_lv = contentView.findViewById(R.id.child_lv);
        child_lv.setBackgroundColor(Color.parseColor("#ffffff"));
        ly_Srue = contentView.findViewById(R.id.ly_srue);
        ly_Srue.setBackgroundColor(Color.parseColor("#ffffff"));
        verticalLine = contentView.findViewById(R.id.vertical_line);
        view_bottomline = contentView.findViewById(R.id.view_bottomline);
        TextView srue = contentView.findViewById(R.id.srue);
        srue.setOnClickListener(new View.OnClickListener() {
            // Confirm closes the popup and requests page 1 with the child choices made so far. The
            // selection calls have already reset pageNum to 1.
            @Override
            public void onClick(View v) {
                mCategroy_popWindow.onDismiss();
                getNewFilterCourse();
            }
        });
        mCategroy_Adapter_rigth = new FilterRigthAdapter(this, mCategroyParentData, true);
        parent_lv.setAdapter(mCategroy_Adapter_rigth);
        parent_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Parent rows are single-choice, and the selection call sends the list request itself
            // (isRequest is true). The child list shown next is picked by the clicked row's code.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lastSelectPosition != position) {
                    mParentCategroyIds_List.clear();
                    mChlidCategroyIds_List.clear();
                }
                lastSelectPosition = position;
                setSelectFillterStuasAndSaveData(mCategroyParentData, position, mParentCategroyIds_List, true,true); // 重置子类选中状态
                clickCategroyParentposithon = position;
                clickCourseCode = mCategroyParentData.get(position).getCode(); // 获取点击的类型code
                perfromChildView(position);
                mCategroy_Adapter_rigth.notifyDataSetChanged();
            }
        });
        child_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Child rows are multi-choice and send no request until confirm. Position 0 is "no
            // limit": it clears the child ids, so it closes the popup and loads at once.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectFillterStuasAndSaveData(getCurrentList(), position, mChlidCategroyIds_List, false,false); // 重置子类选中状态
                mCategroy_Adapter_left.notifyDataSetChanged();
                if(position == 0){
                    mCategroy_popWindow.onDismiss();
                    getNewFilterCourse();
                }
            }
        });
    }

    /**
     * For parent positions 1 and 2, copies the matching child list into childFilterList and shows
     * it with a new adapter. Because addAll copies references, marks later set through
     * getCurrentList() show in this adapter. Any other position has no child choices, so the popup
     * closes right away; the parent click has already sent the request.
     */
    public void perfromChildView(int position) {
        if (position == 2 || position == 1) {
            childFilterList.clear();
            childFilterList.addAll(getCurrentList());
            mCategroy_Adapter_left = new FilterCategroyAdapter(this, childFilterList);
            child_lv.setAdapter(mCategroy_Adapter_left);
            ly_Srue.setVisibility(View.VISIBLE);
            verticalLine.setVisibility(View.VISIBLE);
            view_bottomline.setVisibility(View.GONE);
        } else {
            ly_Srue.setVisibility(View.GONE);
            mCategroy_popWindow.onDismiss();
            verticalLine.setVisibility(View.GONE);
            view_bottomline.setVisibility(View.VISIBLE);
            if (mCategroy_Adapter_left != null)
                mCategroy_Adapter_left.setEmptyData();
        }
    }

    private void handleProvinceListView(View contentView) {
        contentView.setBackgroundColor(Color.parseColor("#ffffff"));
        NoSlipGridView gv_Province = contentView.findViewById(R.id.noslipgridview);
        TextView srue = contentView.findViewById(R.id.srue);
        // Confirm clears the record of changed codes, so nothing is reverted. The flag is set
        // before closing so that changeFillterUINew(2), which runs on dismiss, keeps the choices.
        srue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecordClickProvinceCodes_List.clear();
                isSelectProvinceSure = true;
                mProvince_popWindow.onDismiss();
                getNewFilterCourse();
            }
        });
        mProvince_Adapter = new FillterAdapter(this, mProvinceData);
        gv_Province.setAdapter(mProvince_Adapter);
        gv_Province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "No limit" resets every mark and clears the province ids. It acts as a confirm,
                // so it closes and loads immediately.
                if (position == 0) {
                    isSelectProvinceSure = true;
                    mRecordClickProvinceCodes_List.clear();
                    setSelectFillterStuasAndSaveData(mProvinceData, position, mProvinceIds_List, false,false); // 重置子类选中状态
                    mProvince_popWindow.onDismiss();
                    getNewFilterCourse();
                } else {
                    // The mark is read before the toggle because setSelectFillterStuasAndSaveData
                    // may refuse to unmark the last choice. Only a real change is recorded. The
                    // code is taken out of the record if present and added otherwise, so tapping a
                    // province twice leaves nothing to revert.
                    String before = mProvinceData.get(position).getIsselect();
                    setSelectFillterStuasAndSaveData(mProvinceData, position, mProvinceIds_List, false,false); // 重置子类选中状态
                    if (!before.equals(mProvinceData.get(position).getIsselect()) && !mRecordClickProvinceCodes_List.remove(mProvinceData.get(position).getCode())) {
                        mRecordClickProvinceCodes_List.add(mProvinceData.get(position).getCode());
                    }
                    mProvince_Adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void handleSubjectListView(View contentView) {
        contentView.setBackgroundColor(Color.parseColor("#ffffff"));
        NoSlipGridView gv_Subject = contentView.findViewById(R.id.noslipgridview);
        TextView srue = contentView.findViewById(R.id.srue);
        // Same as the province confirm: clear the record, flag as confirmed, close and load.
        srue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecordClickSubjectCodes_List.clear();
                isSelectSubjectSure = true;
                mSubject_popWindow.onDismiss();
                getNewFilterCourse();
            }
        });
        mSubject_Adapter = new FillterAdapter(this, mSubjectData);
        gv_Subject.setAdapter(mSubject_Adapter);
        gv_Subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subject "no limit" works like the province one: it resets marks and ids, then
                // closes and loads.
                if (position == 0) {
                    isSelectSubjectSure = true;
                    mRecordClickSubjectCodes_List.clear();
                    setSelectFillterStuasAndSaveData(mSubjectData, position, mSubjectIds_List, false,false); // 重置子类选中状态
                    mSubject_popWindow.onDismiss();
                    getNewFilterCourse();
                } else {
                    // Records a subject code only when its mark really changed, toggling it in and
                    // out of the record the same way as for provinces.
                    String before = mSubjectData.get(position).getIsselect();
                    setSelectFillterStuasAndSaveData(mSubjectData, position, mSubjectIds_List, false,false); // 重置子类选中状态
                    if (!before.equals(mSubjectData.get(position).getIsselect()) && !mRecordClickSubjectCodes_List.remove(mSubjectData.get(position).getCode())) {
                        mRecordClickSubjectCodes_List.add(mSubjectData.get(position).getCode());
                    }
                    mSubject_Adapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * 设置过滤选中状态  并保存相关数据
     *
     * @param list 要设置的数据容器   父类 || 子类
     * @param position 根据此距离设置相关数据选中状态
     * @param ids  用来保存非全选的ID信息
     * @param isCannotselectMore 是否不能多选  ture: 不能多选
     */
    public void setSelectFillterStuasAndSaveData(List<FilterBean> list,
                                                 int position, ArrayList<String> ids,boolean isCannotselectMore,boolean isRequest) {
        // Single choice: only the clicked row is marked and ids holds just its code. Example:
        // clicking row 2 of four leaves the marks 1,1,2,1 and ids as [code of row 2].
        if(isCannotselectMore){
            ids.clear();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setIsselect("2");
                    ids.add(list.get(position).getCode());
                } else {
                    list.get(i).setIsselect("1");
                }
            }
        }else{
            // Multi-choice, position 0 ("no limit"): it is the only marked row and ids is emptied,
            // which the id getters send as "-1".
            if (position == 0) {
                ids.clear();
                for (int i = 0, size = list.size(); i < size; i++) {
                    if (i == 0) { //不限 默认被选中
                        list.get(0).setIsselect("2");
                    } else { //其余都不被选中
                        list.get(i).setIsselect("1");
                    }
                }
            } else {
                // Marking a row unmarks "no limit", because the two cannot be chosen together.
                if (list.get(position).getIsselect().equals("1")) {
                    if (list.get(0).getIsselect().equals("2")) {
                        list.get(0).setIsselect("1");
                    }
                    list.get(position).setIsselect("2");
                    ids.add(list.get(position).getCode());
                } else {
                    // Unmarking happens only while at least two rows are marked, so the last
                    // choice can't be removed by tapping it again. Example: with A and B marked,
                    // tapping A gives ids [B]; tapping B then counts 1 and changes nothing.
                    int selectNum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsselect().equals("2")) {
                            selectNum++;
                        }
                    }
                    if (selectNum >= 2) {
                        list.get(position).setIsselect("1");
                        ids.remove(list.get(position).getCode());
                    }
                }

            }
        }

        // Any change of filter restarts paging, so the next page reply replaces the list.
        pageNum = 1;
        if(isRequest){
            getNewFilterCourse();
        }
    }

    /**
     * Sends the current filters, page and sortBy, which is -1 until a sort option is picked. The
     * reply arrives as what 1.
     */
    public void getNewFilterCourse() {
        CourseUrl.NewfilterAllCourse(handler,getCategroyParentIds(), getCategroyChildIds(),
                getProvinceIds(), getSubjectIds(), pageNum, pageSize, sortBy, 1);
    }

    /**
     * Joins the ids with commas, for example ["3","7"] gives "3,7". An empty list is sent as "-1",
     * meaning no filter. The three getters below follow the same rule.
     */
    public String getCategroyParentIds() {
        StringBuffer proIds = new StringBuffer();
        for (int i = 0; i < mParentCategroyIds_List.size(); i++) {
            if (i != 0) proIds.append(",");
            proIds.append(mParentCategroyIds_List.get(i));
        }
        return mParentCategroyIds_List.size() == 0 ? "-1" : proIds.toString();
    }

    /**
     * Child category ids, joined the same way; "-1" when none are chosen.
     */
    public String getCategroyChildIds() {
        StringBuffer proIds = new StringBuffer();
        for (int i = 0; i < mChlidCategroyIds_List.size(); i++) {
            if (i != 0) proIds.append(",");
            proIds.append(mChlidCategroyIds_List.get(i));
        }
        return mChlidCategroyIds_List.size() == 0 ? "-1" : proIds.toString();
    }

    /**
     * Province ids, joined the same way. Empty after "no limit", so "-1" is sent.
     */
    public String getProvinceIds() {
        StringBuffer proIds = new StringBuffer();
        for (int i = 0; i < mProvinceIds_List.size(); i++) {
            if (i != 0) proIds.append(",");
            proIds.append(mProvinceIds_List.get(i));
        }
        return mProvinceIds_List.size() == 0 ? "-1" : proIds.toString();
    }

    /**
     * Subject ids, joined the same way; "-1" when none are chosen.
     */
    public String getSubjectIds() {
        StringBuffer proIds = new StringBuffer();
        for (int i = 0; i < mSubjectIds_List.size(); i++) {
            if (i != 0) proIds.append(",");
            proIds.append(mSubjectIds_List.get(i));
        }
        return mSubjectIds_List.size() == 0 ? "-1" : proIds.toString();
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {// 获取数据成功
            // Each handled reply sets arg1 to -1 so the failure checks at the end of this method
            // don't fire for it.
            msg.arg1 = -1;
            Courses cJson = gson.fromJson(msg.obj.toString(), Courses.class);
            // On page 1 the old rows are dropped before the new ones are appended.
            if (pageNum == 1) {
                data.clear();
                adapterRv.addData(data);
            }
            if (cJson != null && cJson.rt != null && cJson.rt.size() > 0) {
                List<Course> tem = new ArrayList<>();
                // Incoming courses are marked against the selected-course map before they are
                // shown.
                tem.addAll(Add2CarUtil.isCourseCanSelect(cJson.rt, map));
                adapterRv.addData(tem);
                adapterRv.loadMoreComplete();
                // The listener is set again after each non-empty page. Every load-more request
                // asks for the next page with the same filters and sort. An empty page ends
                // loading with loadMoreEnd.
                adapterRv.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNum = pageNum + 1;
                        getNewFilterCourse();
                    }
                });
            } else {
                adapterRv.loadMoreEnd();
            }
            if (data.size() <= 0) {
                v_kongbai.setVisibility(View.VISIBLE);
            } else {
                v_kongbai.setVisibility(View.GONE);
            }
        } else if (msg.what == 2) {// 添加到购物车
            msg.arg1 = -1;
            ResultEnterty dJson = gson.fromJson(msg.obj.toString(), ResultEnterty.class);
            // The oldest waiting course is polled before the result is checked, so a failed reply
            // also uses up its entry and the queue stays aligned.
            Course added = pendingAdds.poll();
            if (dJson != null && dJson.rt == 1) {
                showToast("课程已加至购物车，记得去\"购物车\"提交哦！");
                // Replies come in the order of the taps, so this one is for the oldest course
                // still waiting. The broadcast also reaches this activity's own receiver, which
                // refreshes the selected-course map.
                added.isSelectCart = "1";
                Action.sendRecommandChangedBroadcast(this, "car_changed");
            } else {
                showToast("添加购物车失败请稍后重试");
            }
        } else if (msg.what == 3) {// 移出购物车
            msg.arg1 = -1;
            // Removal replies carry a boolean rt, parsed into the ResultDel class below. The flag
            // is written on courseSel, the course from the most recent select tap.
            ResultDel dJson = gson.fromJson(msg.obj.toString(), ResultDel.class);
            if (dJson != null && dJson.rt) {
                showToast("删除成功！");
                courseSel.isSelectCart = "0";
                Action.sendRecommandChangedBroadcast(this, "car_changed");
            } else {
                showToast("移除失败请稍后重试");
            }
        } else if (msg.what == 4) {//查询已选择的课程
            msg.arg1 = -1;
            SelectCourseListEnterty sclJson = gson.fromJson(msg.obj.toString(), SelectCourseListEnterty.class);
            // The map is replaced, not merged, so courses no longer in the selection lose their
            // mark.
            map.clear();
            if (sclJson != null && sclJson.rt != null && sclJson.rt.size() > 0) {
                map.putAll(sclJson.rt);
            }
            // After a cart broadcast only the loaded rows are re-marked. Otherwise this reply
            // comes from onCreate or onRefresh, and page 1 is loaded with the current filters and
            // sort.
            if (changeStatus) {
                changeStatus = false;
                Add2CarUtil.isCourseCanSelect(data, map);
                //修改当前列表中数据
            } else {
                getNewFilterCourse();
            }
        } else if (msg.what == 6) { //筛选条件

            NewAllCourseFillterDto aJson = gson.fromJson(msg.obj.toString(), NewAllCourseFillterDto.class);
            // The menu lists are appended, and this request is sent only from onCreate. The first
            // entry of each list is marked "2" as the default "no limit" choice.
            if (aJson.getRt() != null) {
                if (aJson.getRt().getAttribute() != null && aJson.getRt().getAttribute().size() > 0) {
                    mCategroyParentData.addAll(aJson.getRt().getAttribute());
                    mCategroyParentData.get(0).setIsselect("2");
                }

                if (aJson.getRt().getSelect() != null) {
                    if (aJson.getRt().getSelect().getClassify() != null && aJson.getRt().getSelect().getClassify().size() > 0) {
                        mCategroyChildSelectData.addAll(aJson.getRt().getSelect().getClassify());
                        mCategroyChildSelectData.get(0).setIsselect("2");
                    }
                }

                if (aJson.getRt().getRecommend() != null) {
                    if (aJson.getRt().getRecommend().getClassify() != null && aJson.getRt().getRecommend().getClassify().size() > 0) {
                        mCategroyChildRecommendData.addAll(aJson.getRt().getRecommend().getClassify());
                        mCategroyChildRecommendData.get(0).setIsselect("2");
                    }
                }
                if (aJson.getRt().getProvince() != null && aJson.getRt().getProvince().size() > 0) {
                    mProvinceData.addAll(aJson.getRt().getProvince());
                    mProvinceData.get(0).setIsselect("2");
                }
                if (aJson.getRt().getCategory() != null && aJson.getRt().getCategory().size() > 0) {
                    mSubjectData.addAll(aJson.getRt().getCategory());
                    mSubjectData.get(0).setIsselect("2");
                }
            }
        }
        // These branches are reached only when no success branch reset arg1. A failed add polls
        // pendingAdds so that later replies still match their courses. A failed selected-course
        // query (4) still loads the list, without fresh cart marks.
        if (msg.arg1 == 1) {
            showToast("获取课程失败请刷新列表");
        } else if (msg.arg1 == 2) {
            pendingAdds.poll();
            showToast("添加购物车失败请稍后重试");
        } else if (msg.arg1 == 3) {
            showToast("移除失败请稍后重试");
        } else if (msg.arg1 == 4) {
            getNewFilterCourse();
        }
        // Runs for every message, so the list redraws and the pull-to-refresh spinner stops after
        // any reply.
        if (adapterRv != null) adapterRv.notifyDataSetChanged();
        if (refresh_layout_sn != null) refresh_layout_sn.setRefreshing(false);
        return super.handleMessage(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops queued replies so that none is handled after the views are unbound and released.
        handler.removeCallbacksAndMessages(null);
        ViewUtil.init().releaseObject(rv_all_course, refresh_layout_sn, data, map, adapterRv, sortLayout, sp, urlUtil, courseSel, default_sort, select_school_low2hight, select_school_hight2low, select_nums_low2hight, select_nums_hight2low, clickTxt, v_kongbai, mFileRl, mProvince_Adapter, mCategroy_Adapter_rigth, mCategroy_Adapter_left, mSubjectIds_List, mProvinceIds_List, mParentCategroyIds_List, mChlidCategroyIds_List, childFilterList, mSubject_Adapter);

        unregisterReceiver(carChangeReceiver);
    }

    /**
     * Shows the cover view and points the tab's arrow up while its popup is open.
     * changeFillterUINew undoes both on dismiss.
     */
    public void selectTab(int index) {
        view_pop_cover.setVisibility(View.VISIBLE);

        switch (index) {
            case 1:
                tv_fl.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.aoorw_up), null);
                break;
            case 2:
                tv_sf.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.aoorw_up), null);
                break;
            case 3:
                tv_xk.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.aoorw_up), null);
                break;
        }
    }

    /**
     * Resolves the child category list for the clicked parent code. The local variable shadows the
     * field of the same name only inside this method.
     */
    public List<FilterBean> getCurrentList() {
        List<FilterBean> mCategroyChildSelectData;
        switch (clickCourseCode) {
            case "1":
                mCategroyChildSelectData = this.mCategroyChildSelectData;
                break;
            case "2":
                mCategroyChildSelectData = this.mCategroyChildRecommendData;
                break;
            default:
                mCategroyChildSelectData = this.mCategroyChildSelectData;
                break;
        }
        return mCategroyChildSelectData;
    }

    /**
     * Runs from the popups' dismiss listeners: hides the cover, resets the arrow and updates the
     * tab label from the saved ids.
     */
    public void changeFillterUINew(int index) {
        view_pop_cover.setVisibility(View.GONE);
        switch (index) {
            case 1:
                tv_fl.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_blank), null);
                // Label rules: two or more child ids show "分类(n)", for example ["5","9"] gives
                // "分类(2)". One child id shows that child's name, or the parent's name if it is
                // "-1". No child ids but a parent id shows the parent's name, unless that id is
                // "-1".
                if (mChlidCategroyIds_List.size() != 0) {
                    if (mChlidCategroyIds_List.size() >= 2) { // 子类选中的数量达到两个以上
                        tv_fl.setTextColor(getResources().getColor(R.color.green00));
                        tv_fl.setText("分类" + "(" + mChlidCategroyIds_List.size() + ")");
                    } else if (mChlidCategroyIds_List.size() == 1) { // 子类选中的只有一个
                        if (!mChlidCategroyIds_List.get(0).equals("-1")) {
                            String mcourseCode = mChlidCategroyIds_List.get(0);
                            for (int i = 0; i < getCurrentList().size(); i++) {
                                String code = getCurrentList().get(i).getCode();
                                String name = getCurrentList().get(i).getName();
                                if (mcourseCode.equals(code)) {
                                    tv_fl.setText(name);
                                    break;
                                }
                            }
                        } else {
                            tv_fl.setText(mCategroyParentData.get(clickCategroyParentposithon).getName());
                        }
                        tv_fl.setTextColor(getResources().getColor(R.color.green00));
                    }

                } else if (mChlidCategroyIds_List.size() == 0 && mParentCategroyIds_List.size() > 0) { // 子类没有选中的 且 父类有选中的
                    if (!mParentCategroyIds_List.get(0).equals("-1")) {
                        tv_fl.setText(mCategroyParentData.get(clickCategroyParentposithon).getName());
                        tv_fl.setTextColor(getResources().getColor(R.color.green00));
                    } else {
                        tv_fl.setText("分类");
                        tv_fl.setTextColor(getResources().getColor(R.color.black4a));
                    }
                }
                break;
            case 2:
                tv_sf.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_blank), null);
                // Closed without confirming: every choice changed during this opening is flipped
                // back in the marks and the ids. "No limit" is marked again if no real choice remains, and
                // the tab label is left as it was.
                if (!isSelectProvinceSure) {
                    // 检查选中情况
                    isSelectProvinceSure = false;
                    // Worked example: opened with ids [A]; B is tapped (ids [A,B], record [B]),
                    // then A (ids [B], record [B,A]). On close, the marks of B and A are flipped
                    // back, B is removed from the ids and A is added again, giving [A].
                    for (int i = 0; i < mProvinceData.size(); i++) {
                        if (mRecordClickProvinceCodes_List.contains(mProvinceData.get(i).getCode())) { // 如果点击的省份数据里面包含
                            mProvinceData.get(i).setIsselect("2".equals(mProvinceData.get(i).getIsselect()) ? "1" : "2");
                        }
                    }
                    for (String code : mRecordClickProvinceCodes_List) {
                        if (!mProvinceIds_List.remove(code)) { // 如果选中省份数据里面包含
                            mProvinceIds_List.add(code);
                        }
                    }
                    // If no real choice remains after the rollback, "no limit" is marked again so
                    // that one row stays marked.
                    if ((mProvinceData != null && mProvinceIds_List.size() == 0 || mProvinceIds_List.size() == 1 && mProvinceIds_List.get(0).equals("-1"))
                            && mProvinceData.size() > 0) {
                        mProvinceData.get(0).setIsselect("2");
                    }

                    mProvince_Adapter.notifyDataSetChanged();
                    mRecordClickProvinceCodes_List.clear();
                    // Returning here skips the label update. isSelectProvinceSure is already
                    // false.
                    return;
                }

                // Confirmed: two or more provinces show "省份(n)", one shows its name, and none
                // shows the plain label.
                if (mProvinceIds_List.size() >= 2) { // 子类选中的数量达到两个以上
                    tv_sf.setTextColor(getResources().getColor(R.color.green00));
                    tv_sf.setText("省份" + "(" + mProvinceIds_List.size() + ")");
                } else if (mProvinceIds_List.size() == 1) { // 子类选中的只有一个
                    String mCourseCode = mProvinceIds_List.get(0);
                    for (int i = 0; i < mProvinceData.size(); i++) {
                        if (mProvinceData.get(i).getCode().equals(mCourseCode)) {
                            tv_sf.setText(mProvinceData.get(i).getName());
                            tv_sf.setTextColor(getResources().getColor(R.color.green00));
                            break;
                        }
                    }
                } else { // 不限
                    tv_sf.setText("省份");
                    tv_sf.setTextColor(getResources().getColor(R.color.black4a));
                }
                // Cleared so that the next close without confirming is treated as a rollback.
                isSelectProvinceSure = false;
                break;
            case 3:
                tv_xk.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_blank), null);
                if (!isSelectSubjectSure) {
                    // 检查选中情况
                    isSelectSubjectSure = false;
                    // Subject rollback: recorded codes have their marks and id membership flipped
                    // back, exactly as for provinces.
                    for (int i = 0; i < mSubjectData.size(); i++) {
                        if (mRecordClickSubjectCodes_List.contains(mSubjectData.get(i).getCode())) { // 如果点击的科目数据里面包含
                            mSubjectData.get(i).setIsselect("2".equals(mSubjectData.get(i).getIsselect()) ? "1" : "2");
                        }
                    }
                    for (String code : mRecordClickSubjectCodes_List) {
                        if (!mSubjectIds_List.remove(code)) { // 如果选中科目数据里面包含
                            mSubjectIds_List.add(code);
                        }
                    }
                    // If the rollback leaves no subject chosen, "no limit" is marked again.
                    if ((mSubjectData != null && mSubjectIds_List.size() == 0 || mSubjectIds_List.size() == 1 && mSubjectIds_List.get(0).equals("-1"))
                            && mSubjectData.size() > 0) {
                        mSubjectData.get(0).setIsselect("2");
                    }

                    mSubject_Adapter.notifyDataSetChanged();
                    mRecordClickSubjectCodes_List.clear();
                    return;
                }

                // Confirmed subjects: two or more show "学科(n)", one shows its name, and none shows
                // the plain label.
                if (mSubjectIds_List.size() >= 2) { // 子类选中的数量达到两个以上
                    tv_xk.setTextColor(getResources().getColor(R.color.green00));
                    tv_xk.setText("学科" + "(" + mSubjectIds_List.size() + ")");
                } else if (mSubjectIds_List.size() == 1) { // 子类选中的只有一个
                    String mCourseCode = mSubjectIds_List.get(0);
                    for (int i = 0; i < mSubjectData.size(); i++) {
                        if (mSubjectData.get(i).getCode().equals(mCourseCode)) {
                            tv_xk.setText(mSubjectData.get(i).getName());
                            tv_xk.setTextColor(getResources().getColor(R.color.green00));
                            break;
                        }
                    }
                } else { // 不限
                    tv_xk.setText("学科");
                    tv_xk.setTextColor(getResources().getColor(R.color.black4a));
                }
                // Reset so that the next dismiss without confirming reverts again.
                isSelectSubjectSure = false;
                break;
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_backBlack:// 返回
                finish();
                break;
            case R.id.default_sort:// 默认排序
                sortData(0, default_sort);
                break;
            case R.id.rl_select_btn:// 选择课程，添加到购物车
                // courseSel keeps this course for the what-3 branch. The tap does nothing when the
                // cart check fails or the course's cart flag is not "0".
                courseSel = (Course) v.getTag();
                // Sends the request only when Add2CarUtil allows it and the course is not yet in
                // the cart ("0"). The course waits in pendingAdds for its reply.
                if (Add2CarUtil.canAdd2Car(this, sp, courseSel) && TextUtils.equals(courseSel.isSelectCart, "0")) {
                    pendingAdds.add(courseSel);
                    urlUtil.add2Shopcart(handler, TextUtils.isEmpty(sp.getSchoolId()) ? "-1" : sp.getSchoolId(), sp.getTermId(), sp.getId(), courseSel.courseId, "", false, 2);
                }
                break;
            case R.id.sort_btn:// 排序按钮
                sortLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_sort:// 关闭排序界面
                sortLayout.setVisibility(View.GONE);
                break;
            case R.id.select_school_low2hight:// 排序---》学校数量：低-》高
                sortData(1, select_school_low2hight);
                break;
            case R.id.select_school_hight2low:// 排序---》学校数量：高-》低
                sortData(2, select_school_hight2low);
                break;
            case R.id.select_nums_low2hight:// 排序---》报名人数： 低-》高   {1:学校数量：低-->高 2：学校数量：高-->低 3：报名人数： 低-->高   4：报名人数：高-->低}
                sortData(3, select_nums_low2hight);
                break;
            case R.id.select_nums_hight2low:// 排序---》报名人数：高-》低
                sortData(4, select_nums_hight2low);
                break;
            case R.id.rl_fl:// 点击分类
                // The popup is built and shown before selectTab switches the arrow and cover.
                // Province and subject below follow the same order.
                initCategroyPup();
                selectTab(1);

                break;
            case R.id.rl_sf:// 点击省份
                initProvincePup();
                selectTab(2);
                break;
            case R.id.rl_xk:// 点击学科
                initSubjectPup();
                selectTab(3);
                break;
            case R.id.item_famous_school://点击课程条目
                // A course with a courseHomeH5 value opens in ShowNetPageActivity; otherwise the
                // native detail page opens. Both receive the course as the "Course" extra.
                Course course = (Course) v.getTag();
                Intent it;
                if (TextUtils.isEmpty(course.courseHomeH5)) {
                    it = new Intent(this, CourseDetailActivity.class);
                } else {
                    it = new Intent(this, ShowNetPageActivity.class);
                }
                it.putExtra("Course", course);
                startActivity(it);
                break;
        }
    }

    /*设置选中条件的view颜色并讲相关数据存储*/
    private void sortData(int type, TextView tv_sort) {
        // Tapping the option that is already active only closes the panel.
        sortLayout.setVisibility(View.GONE);
        if (clickTxt != tv_sort) {
            clickTxt.setTextColor(Color.parseColor("#666666"));
            clickTxt = tv_sort;
            clickTxt.setTextColor(Color.parseColor("#00d1c1"));
            // onRefresh only asks for the selected-course map. The list request is sent later from
            // that reply in handleMessage, after sortBy has been set below, so it carries the new
            // sort.
            onRefresh();
            sortBy = type;
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 is reloaded through the selected-course query, whose what-4 reply requests the
        // list unless a cart broadcast has set changeStatus.
        pageNum = 1;
        CourseUrl.listSelectedCourse(handler, sp.getTermId(), TextUtils.isEmpty(sp.getSchoolId()) ? "-1" : sp.getSchoolId(), sp.getId(), 4);
    }

    public int getScollYDistance() {
        // Estimates the vertical scroll offset on the assumption that every row is as tall as the
        // first visible one. Example: position 3, row height 200 and top -50 give 3*200+50 = 650.
        // It returns 10 when no row view is found.
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 10;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing in Baidu Mobile Stat. onPause ends it with the same page name, so the
        // two names must stay equal.
        StatService.onPageStart(this, "全部课程页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "全部课程页面");
    }

    /**
     * Gson target for the removal reply (what 3); rt is true when the course was removed.
     */
    public class ResultDel {
        public boolean rt;
    }
}
