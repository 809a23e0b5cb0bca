/*
 * Lets a user search courses, schools and teachers by keyword and add found courses to a shopping
 * cart. The list view shows the stored search history until a search is submitted, then switches
 * to a result adapter fed from the shared data list; clearing the box switches it back. Searches,
 * cart adds and cart refreshes are sent with the activity's handler, and handleMessage parses each
 * reply by its what code: search results, 2 for an add, 4 for already-selected courses, 5 for the
 * cart size. History is kept newest-first in memory and in a per-user database table, and the
 * oldest entry is evicted when a new search arrives while twenty are held.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.adapter.SearchAdapter;
import com.ralnoto.wisdomtreeformember.course.adapter.SearchCourseAdapter;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.url.SearchAllUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.CourseSearch;
import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.ralnoto.wisdomtreeformember.course.vo.ResultCArNum;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.course.vo.SearchCourseResult;
import com.ralnoto.wisdomtreeformember.course.vo.SearchExportCourse;
import com.ralnoto.wisdomtreeformember.course.vo.SelectCourseListEnterty;
import com.ralnoto.wisdomtreeformember.course.vo.TeacherCourseInfo;
import com.ralnoto.wisdomtreeformember.dao.DBCourseSearch;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.AnimUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.studydetail.LiveCourseItemPack;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity is its own listener for clicks, list item clicks, text changes, the keyboard search
 * action and list touches, so all user input reaches the methods below; the result adapter is also
 * given this activity as a listener.
 */
public class SelectCourseActivity extends MyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,TextWatcher, TextView.OnEditorActionListener, View.OnTouchListener {

    // 控件
    private ImageView iv_clear = null;
    private EditText et_search = null;
    private TextView tv_tip = null;
    private TextView tv_delete = null;

    /**
     * Carries a header view (search box, tip and delete link) at position 0, so each adapter
     * position is one greater than the matching index in data or dataHistory.
     */
    private ListView lv_search = null;
    // 适配器
    private SearchAdapter lv_adapter = null;
    private SearchCourseAdapter lv_adapterMore = null;

    /**
     * Flattened result rows for the result adapter: each section is a title row followed by its
     * items, and the list is cleared and rebuilt on each search reply.
     */
    private List<LiveCourseItemPack> data = null;
    // 搜索历史
    private LinkedList<CourseSearch> dataHistory = null;
    // 数据库操作类
    private DBCourseSearch db_serachHistory = null;
    // 是否歷史/取消
    private boolean isChange = false;
    private ColorDrawable diver = null;
    private BroadcastReceiver changeReceiver;//购物车数量变化广播接收器
    private TextView tv_cartnum;
    private ImageView iv_car;//购物车图标
    private UrlUtilCourse urlUtil;
    private RelativeLayout rl_car_btn;
    /**
     * Only the most recently tapped course; replies are matched through pendingAdds, not through
     * this field.
     */
    private Course courseSel;//正在添加的课程
    /**
     * Courses whose add-to-cart request was sent but not yet answered; each what 2 reply removes
     * the head, and so does a message still carrying arg1 2 after the switch, so the queue moves
     * on once per reply.
     */
    private LinkedList<Course> pendingAdds = new LinkedList<>();
    private AnimUtil animUtil;
    private UserShared sp;
    /**
     * Courses from the latest search reply, kept so they can be checked again against map when the
     * selected-course reply (what 4) arrives after the search.
     */
    private List<Course> mOldData;
    /**
     * Selected-course data from the what 4 reply, replaced as a whole on each reply and passed
     * with mOldData to Add2CarUtil.isCourseCanSelect.
     */
    private HashMap<String, Integer> map;
    /**
     * Count shown on the cart badge; set from the what 5 reply and raised by one after each
     * successful add, so it stays current until the next refresh.
     */
    private int recommandNum = 0;
    /**
     * True while the result adapter is on the list; onItemClick then reads taps as result rows
     * instead of history rows.
     */
    private boolean isSearch = false;
    // 是否是搜索专栏课程
    boolean isSearchExpertCourse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course);
        // findView runs before initData because initData uses lv_search, rl_car_btn and tv_tip,
        // and the header must be on the list before an adapter is set.
        findView();
        initData();
        setListener();
        //广播接收器 用以刷新购物车数据
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, android.content.Intent intent) {
                getData();
            }
        };
        Action.setRecommandChangedReceiver(this, changeReceiver, "car_changed");
    }
    // 查找控件
    protected void findView() {
        lv_search = (ListView) findViewById(R.id.search_result);
        iv_car = (ImageView) findViewById(R.id.iv_car);
        tv_cartnum = (TextView) findViewById(R.id.tv_cartnum);
        rl_car_btn = (RelativeLayout) findViewById(R.id.rl_car_btn);
        rl_car_btn.setOnClickListener(this);
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
        findHead();
    }

    // 找到首部布局并显示
    private void findHead() {
        View v = View.inflate(getApplicationContext(), R.layout.head_search_course, null);
        et_search = ((EditText) v.findViewById(R.id.search));
        iv_clear = ((ImageView) v.findViewById(R.id.search_clear));
        tv_tip = ((TextView) v.findViewById(R.id.search_tip));
        tv_delete = ((TextView) v.findViewById(R.id.search_delete));
        // Added before initData sets any adapter, which older Android versions require for header
        // views.
        lv_search.addHeaderView(v);
        CommonTool.showInputMethod(getApplicationContext(), et_search);
    }

    @Override
    protected void initData() {
        // Chooses between the general search and the expert-course search, which use different
        // requests and reply types.
        isSearchExpertCourse = getIntent().getBooleanExtra("isSearchExpertCourse", false);
        sp = new UserShared(this);
        dataHistory = new LinkedList<CourseSearch>();
        data = new ArrayList<>();
        map = new HashMap<>();
        animUtil=new AnimUtil();
        urlUtil=new UrlUtilCourse();
        db_serachHistory = new DBCourseSearch(getApplicationContext());
        // History loads only when the user id is non-empty; after the single reverse below,
        // onEditorAction adds at the front and evicts from the end, so the end is treated as
        // oldest.
        if(!TextUtils.isEmpty(sp.getId()))
            dataHistory.addAll(db_serachHistory.findAll(sp.getId()));
        // 记录倒序
        Collections.reverse(dataHistory);
        // 先搜索和历史的列表
        lv_adapter = new SearchAdapter(getApplicationContext(), dataHistory);
        lv_search.setAdapter(lv_adapter);
        // 搜索后内容的列表
        lv_adapterMore = new SearchCourseAdapter(data, this,this,isSearchExpertCourse);
        // Only users of type 3 with a positive permission see the cart button or trigger cart
        // requests; everyone else gets it hidden.
        if (sp.getType()==3&&sp.getPermission() > 0) {
            getData();
            rl_car_btn.setVisibility(View.VISIBLE);
        }else{
            rl_car_btn.setVisibility(View.GONE);
        }

        tv_tip.setText("搜索历史");
        if (dataHistory.size() == 0) {
            tv_tip.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }
        diver = new ColorDrawable(getResources().getColor(R.color.line));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A reply with no body, or one arriving before gson exists, skips parsing but still
        // reaches the arg1 check and the adapter refresh below.
        if (msg.obj != null &&gson!=null) {
            switch (msg.what) {
                case SearchAllUrl.SEARCH_SUCCESS://搜索结果
                    SearchCourseResult cs =gson.fromJson(msg.obj.toString(),SearchCourseResult.class);
                    // Set before the null check, so a reply without rt leaves mOldData null and
                    // later what 4 replies check nothing.
                    mOldData = cs.getRt() != null ? cs.getRt().getCourses() : null;
                    if(cs.getRt()!=null) {
                        data.clear();
                        initAdapterData(cs);
                        // Qualifying users get each result course checked against the
                        // selected-course map; other users get the badge hidden.
                        if (sp.getType() == 3 && sp.getPermission() > 0) {
                            if (mOldData != null)
                                Add2CarUtil.isCourseCanSelect(mOldData , map);
                        } else {
                            setCarNum(0);
                        }
                        isSearch = true;
                        // Switching to the result adapter here is what takes the list off the
                        // history view.
                        lv_search.setAdapter(lv_adapterMore);
                    }
                    // Worked example: 3 courses, 1 school and no teachers give at least six rows,
                    // counting title rows, yet the tip reads "4条搜索结果", because only entries are
                    // counted. If data is empty the not-found text is shown instead.
                    int dataSize = 0;// 数据条数
                    if(data.size()==0){
                        tv_tip.setText(("没有找到您想要的课程"));
                    }else {
                        if (cs.getRt() != null && cs.getRt().getCourses()!= null) dataSize += cs.getRt().getCourses().size();
                    }
                    if (cs.getRt() != null && cs.getRt().getSchools()!= null) dataSize += cs.getRt().getSchools().size();
                    if (cs.getRt() != null && cs.getRt().getTeachers()!= null) dataSize += cs.getRt().getTeachers().size();
                    if (data.size() != 0) tv_tip.setText((dataSize + "条搜索结果"));
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_delete.setVisibility(View.GONE);
                    // isChange true blocks history taps in onItemClick until the box is cleared
                    // again.
                    isChange = true;
                    break;
                case 2://加入购物车结果
                    // Set to -1 so the failure check after the switch does not poll the queue a
                    // second time for this reply.
                    msg.arg1 = -1;
                    ResultEnterty dJson =gson.fromJson(msg.obj.toString(),ResultEnterty.class);
                    // Polled before the result is checked, so a rejected add leaves the queue too.
                    Course added = pendingAdds.poll();
                    if (dJson != null && dJson.rt ==1) {
                        toast("课程已加至购物车，记得去\"购物车\"提交哦！");
                        // Marking the course as in the cart blocks a second add, because onClick
                        // requires isSelectCart to be "0". Replies come in the order of the taps,
                        // so this one is for the oldest course still waiting.
                        added.isSelectCart = "1";
                        recommandNum++;
                        setCarNum(recommandNum);
                        // The receiver registered in onCreate listens under the same name and
                        // refetches cart data.
                        Action.sendRecommandChangedBroadcast(this, "car_changed");
                    } else {
                        toast("添加购物车失败请稍后重试");
                    }
                    break;
                case 4://获取已选课程 判断能否加入购物车
                    msg.arg1 = -1;
                    SelectCourseListEnterty sclJson = gson.fromJson(msg.obj.toString(),SelectCourseListEnterty.class);
                    // Cleared first so courses dropped since the last reply do not linger; a
                    // missing or empty rt leaves the map empty.
                    map.clear();
                    if (sclJson != null && sclJson.rt != null&&sclJson.rt.size() > 0)  map.putAll(sclJson.rt);
                    // Checks the current results again, since this reply can arrive after the
                    // search reply.
                    if (mOldData != null)   Add2CarUtil.isCourseCanSelect(mOldData, map);
                    msg.arg1 = -1;
                    break;
                case 5://获取购物车数量
                    msg.arg1 = -1;
                    ResultCArNum rJson = gson.fromJson(msg.obj.toString(), ResultCArNum.class);
                    // The server count replaces the local count, undoing any drift from local
                    // increments.
                    recommandNum = rJson.rt;
                    setCarNum(recommandNum);
                    break;
                    // Expert-course results form a single "相关课程" section of plain course rows,
                    // with no running or term split, and the count shown is simply the number of
                    // courses.
                    case SearchAllUrl.SEARCH_SUCCESS2://搜索结果
                        SearchExportCourse searchExportCourse = gson.fromJson(msg.obj.toString(), SearchExportCourse.class);
                        mOldData = searchExportCourse.getRt();
                        if (searchExportCourse.getRt() != null) {
                            data.clear();
                            List<Course> courses = searchExportCourse.getRt();
                            if (courses != null && courses.size() != 0) {
                                data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_TITLE, "相关课程"));
                                for (int i = 0; i < courses.size(); i++) {
                                    data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_COURSE, searchExportCourse.getRt().get(i)));
                                }
                            }
                            if (sp.getType() == 3 && sp.getPermission() > 0) {
                                if (mOldData != null)
                                    Add2CarUtil.isCourseCanSelect(mOldData, map);
                            } else {
                                setCarNum(0);
                            }
                            isSearch = true;
                            lv_search.setAdapter(lv_adapterMore);
                        }
                        int size = 0;// 数据条数
                        if (data.size() == 0) {
                            tv_tip.setText(("没有找到您想要的课程"));
                        } else {
                            if (searchExportCourse.getRt() != null) size = searchExportCourse.getRt().size();
                        }
                        if (data.size() != 0) tv_tip.setText((size + "条搜索结果"));
                        tv_tip.setVisibility(View.VISIBLE);
                        tv_delete.setVisibility(View.GONE);
                        isChange = true;
                        break;
            }
        }
        // Cases 2, 4 and 5 reset arg1, so this only fires for messages that kept arg1 2, such as a
        // reply with no body, keeping pendingAdds in step with replies.
        if (msg.arg1 == 2) pendingAdds.poll();// 加入购物车失败
        // The switch has only a default branch, so every message ends with a result-adapter
        // refresh and the base handler.
        switch (msg.arg1) {
            default:
                if(lv_adapterMore != null)
                {
                    lv_adapterMore.notifyDataSetChanged();
                }
                return super.handleMessage(msg);
        }
    }
    /**
     * 初始化课程adapter数据
     * @param result
     */
    public void initAdapterData(SearchCourseResult result){
        // Called only after handleMessage has checked getRt() for null; it appends to data, which
        // the caller has already cleared.
        List<Course> courses = result.getRt().getCourses();
        if (courses != null && courses.size() != 0) {
            //课程分类
            List<Course> coursesNotrun =new ArrayList<>();//不运行课程
            List<Course> coursestrun =new ArrayList<>();//可选课程
            for (int i = 0; i < courses.size(); i++) {
                // A course counts as selectable only when isRunning is 1 and its termId equals the
                // user's current term; every other course goes to the not-running section.
                if (courses.get(i).isRunning==1&& TextUtils.equals(courses.get(i).termId, sp.getTermId())) {
                    coursestrun.add(courses.get(i));
                } else {
                    coursesNotrun.add(courses.get(i));
                }
            }
            //可选课程
            if(coursestrun.size()>0) {
                // The term text loses "选课" before the suffix is added, so a term of "春季选课" gives
                // the titles "春季可选课程" and "春季不运行课程".
                data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_TITLE, sp.getSelectCourseTerm().replace("选课","")+"可选课程"));
                for (int i = 0; i < coursestrun.size(); i++) {
                    data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_COURSE, coursestrun.get(i)));
                }
            }
            //不运行课程
            if(coursesNotrun.size()>0) {
                data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_TITLE, sp.getSelectCourseTerm().replace("选课","")+"不运行课程"));
                for (int i = 0; i < coursesNotrun.size(); i++) {
                    data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_COURSE_NOT_RUN, coursesNotrun.get(i)));
                }
            }
        }
        // Sections always come in the order selectable, not running, schools, teachers, and an
        // empty or null list adds no title row.
        List<FamousSchoolInfo.ListEntity> schools = result.getRt().getSchools();
        if (schools != null && schools.size() != 0) {
            data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_TITLE, "相关学校"));
            for (int i = 0; i < schools.size(); i++) {
                data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_SCHOOL, result.getRt().getSchools().get(i)));
            }
        }
        List<TeacherCourseInfo.TeacherInfo> teachers = result.getRt().getTeachers();
        if (teachers != null && teachers.size() != 0) {
            data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_TITLE, "相关教师"));
            for (int i = 0; i < teachers.size(); i++) {
                data.add(new LiveCourseItemPack(SearchCourseAdapter.TYPE_TEACHER, result.getRt().getTeachers().get(i)));
            }
        }
    }
    private void setCarNum(int num){
        // Zero or less hides the badge; above 99 the text size drops from 11 to 9, so 120 is drawn
        // smaller than 99.
        if(num<=0) {
            tv_cartnum.setVisibility(View.GONE);
        }else{
            if(num>99)tv_cartnum.setTextSize(9);
            else tv_cartnum.setTextSize(11);
            tv_cartnum.setVisibility(View.VISIBLE);
            tv_cartnum.setText(num + "");
        }
    }
    private void getData(){
            // Sends two requests whose replies come back as what 4 and what 5; a missing school id
            // is sent as "-1".
            CourseUrl.listSelectedCourse(hand, sp.getTermId(), TextUtils.isEmpty(sp.getSchoolId())?"-1":sp.getSchoolId(), sp.getId(), 4);
            CourseUrl.getShopcartSize(hand, sp.getTermId(), TextUtils.isEmpty(sp.getSchoolId())?"-1":sp.getSchoolId(), sp.getId(), 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent it) {
        super.onActivityResult(requestCode, resultCode, it);
        // Runs for any request code; the cart page and the course pages are both opened with 101,
        // so returning from either refreshes the cart data.
        if (sp.getType()==3&&sp.getPermission() > 0) {
            getData();
        }else{
            setCarNum(0);
        }
    }

    // 设置监听
    protected void setListener() {
        iv_clear.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        lv_search.setOnItemClickListener(this);
        et_search.addTextChangedListener(this);
        et_search.setOnEditorActionListener(this);
        // The touch listener lets any touch on the list run onTouch before scrolling or clicks.
        lv_search.setOnTouchListener(this);
        lv_search.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_backBlack:// 返回
                finish();
                break;
            case R.id.rl_car_btn://跳转购物车
                startActivityForResult(new Intent(this, CarActivity.class), 101);
                break;
            case R.id.rl_select_btn://加入购物车逻辑
                // The course comes from the tapped view's tag, set by the adapter.
                courseSel =  (Course) v.getTag();
                // Queued before the request is sent, so the reply always finds its course at the
                // head; a course whose isSelectCart is not "0" is ignored.
                if(Add2CarUtil.canAdd2Car(this,sp, courseSel)&&TextUtils.equals(courseSel.isSelectCart,"0")){
                    pendingAdds.add(courseSel);
                    urlUtil.add2Shopcart(hand, TextUtils.isEmpty(sp.getSchoolId())?"-1":sp.getSchoolId(), sp.getTermId(), sp.getId(), courseSel.courseId, "", false, 2);
                    // Animates from the tapped button toward the cart icon.
                    animUtil.setAnimat(v, iv_car, rl_car_btn);
                }

                break;
            case R.id.search_delete:// 删除历史记录
                // The in-memory list is cleared only when the database drop reports success, so
                // the screen never hides history the table still holds.
                if (db_serachHistory.dropCourseSearch()) {// 数据库删除成功
                    dataHistory.clear();
                    lv_adapter.update(dataHistory);
                    tv_tip.setVisibility(View.GONE);
                    tv_delete.setVisibility(View.GONE);
                }
                break;
            case R.id.item_search:
                Course c= (Course) v.getTag();
                    Bundle bun=new Bundle();
                    bun.putSerializable("Course",c);
                bun.putBoolean("isSearchExpertCourse", isSearchExpertCourse);
                // Courses with no H5 home page open the native detail page; others open the web
                // page activity. Both use request 101, so onActivityResult refreshes the cart
                // afterwards.
                if (TextUtils.isEmpty(c.courseHomeH5)) {
                    openFor(CourseDetailActivity.class, bun, 101);
                } else {
                    openFor(ShowNetPageActivity.class, bun, 101);
                }
                                break;
            case R.id.ry_teacher_main:
                break;
            case R.id.main_ry:
                break;
            // Handles every other id, including the clear icon, which has no case of its own; the
            // empty text then triggers afterTextChanged, which brings the history back.
            default: // 清除
                et_search.setText("");
                isChange = false;
                isSearch = false;
                break;
        }
    }

    // 点击事件
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The index is arg2 - 1 because of the header row. Only rows of type 2 and 3 open a page
        // here; other row types do nothing.
        if(isSearch && data.size() > 0){
            int type = data.get(arg2 - 1).getItemType();
            if(type == 2)
            {

                FamousSchoolInfo.ListEntity famousSchoolInfo = (FamousSchoolInfo.ListEntity) data.get(arg2 - 1).getData();
                Intent it1 = new Intent(SelectCourseActivity.this, FamousSchoolActivity.class);
                it1.putExtra("famousSchoolInfo", famousSchoolInfo);
                startActivity(it1);
            }
            else if(type == 3)
            {
                TeacherCourseInfo.TeacherInfo info = (TeacherCourseInfo.TeacherInfo) data.get(arg2 - 1).getData();
                if(info!=null) {
                    Intent intent = new Intent(SelectCourseActivity.this, FamousTeacherActivity.class);
                    intent.putExtra("categoryEntity", info);
                    startActivity(intent);
                }
            }
            return;
        }

        // History taps are handled only while no search result is shown (isChange false). The
        // chosen entry's text is searched again, but unlike onEditorAction the history list is not
        // reordered.
        if(arg2 <= dataHistory.size() + 2 && !isChange)
        {
            et_search.setText(dataHistory.get(arg2-1).getName());
            et_search.setSelection(et_search.getText().toString().length());
            if (isSearchExpertCourse) {
                SearchAllUrl.getSearchExportCourse(hand, et_search.getText().toString(), sp.getId(), sp.getWhetherIsInnerExport());
            } else {
                SearchAllUrl.getSearchResult(hand, et_search.getText().toString());
            }
            tv_delete.setVisibility(View.GONE);
        }


    }
    // 完成动作
    @Override
    public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
        // Fires on the keyboard's search action or a physical Enter key-down; returning false
        // leaves the editor's default handling in place.
        if (arg1 == EditorInfo.IME_ACTION_SEARCH || (arg2 != null && arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER && arg2.getAction() == KeyEvent.ACTION_DOWN)) { // 回车
            String search = et_search.getText().toString().trim();
            if (TextUtils.isEmpty(search)) {
                toast("课程名称不能为空");
            } else {
                CourseSearch item = new CourseSearch();
                item.setUserId(sp.getId());
                item.setName(search);
                // Removes any equal entry first, so a repeated search moves to the front instead
                // of being listed twice.
                updateSearchLog(search);
                // Example: with 20 distinct entries, the last one is deleted from the table and
                // the list before the new one is added, keeping 20; if the term was already
                // present it has been dropped to 19, so nothing is evicted.
                if (dataHistory.size() == 20) {// 达到20个历史记录则删除最旧的
                    db_serachHistory.deleteCourseSearch(dataHistory.get(dataHistory.size()-1).getName());
                    dataHistory.removeLast();
                }
                db_serachHistory.addCourseSearch(item);
                dataHistory.addFirst(item);
                lv_adapter.update(dataHistory);
                tv_tip.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                showOrDisappear(et_search, false);
                if (isSearchExpertCourse) {
                    SearchAllUrl.getSearchExportCourse(hand, search, sp.getId(), sp.getWhetherIsInnerExport());
                } else {
                    SearchAllUrl.getSearchResult(hand, search);
                }
            }
        }
        return false;
    }

    // 文本改变前
    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    // 文本改变后
    @Override
    public void afterTextChanged(Editable arg0) {
        // Whitespace-only text counts as empty. Both flags are reset so taps go to history rows
        // again, and focus is requested so typing can continue.
        if (TextUtils.isEmpty(et_search.getText().toString().trim())) {// 编辑框没有内容
            iv_clear.setVisibility(View.GONE);
            lv_adapter.update(dataHistory);
            lv_search.setAdapter(lv_adapter);
            lv_search.setDivider(null);
            tv_tip.setText("搜索历史");
            tv_delete.setVisibility(View.VISIBLE);
            isChange = false;
            isSearch = false;
            et_search.setFocusable(true);  
            et_search.setFocusableInTouchMode(true);  
            et_search.requestFocus();  
            et_search.findFocus();  
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the list in order and removes only the first entry with the same name, from both the
     * table and the list; the delete link hidden here is shown again by onEditorAction.
     */
    private void updateSearchLog(String search) {
        tv_delete.setVisibility(View.GONE);
        int len = dataHistory.size();
        for(int i=0; i<len; i++) // 搜索记录中有该记录则删除旧的
        {
            if(search.equals(dataHistory.get(i).getName()))
            {
                db_serachHistory.deleteCourseSearch(search);
                dataHistory.remove(i);
                break;
            }
        }
    }

    @Override
    protected void releaseMemory() {
        tv_delete = null;
        tv_tip = null;
        iv_clear = null;
        et_search = null;
        lv_adapter = null;
        lv_adapterMore = null;
        lv_search = null;
        data = null;
        dataHistory = null;
        db_serachHistory = null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes messages still queued on the handler, so replies arriving after destruction
        // never reach handleMessage and the released views.
        if (hand != null) {
            hand.removeCallbacksAndMessages(null);
        }
        if(changeReceiver!=null)
            unregisterReceiver(changeReceiver);
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Returns false so the list still scrolls and delivers item clicks after the call.
        showOrDisappear(lv_search, false);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面统计
        StatService.onPageStart(this,"关键字搜索课程页面" );
    }
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"关键字搜索课程页面" );
    }
}
