/*
 * Lets the user pick courses to observe, up to five per user counting ones already being observed,
 * from a searchable list of courses anyone can watch. initData reads the pending selection and
 * user id from the intent and the stored observed IDs from UserShared, computes the free slots,
 * and requests the course list. handleMessage answers that request by filling data and marking
 * each course as already observed (2) or pending (1). Typing filters data into searchData, which
 * the list then shows; clicks toggle courses in and out of selData against canSelNum. Only the
 * close button returns selData to the caller.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.Courses;
import com.ralnoto.wisdomtreeformember.my.adapter.AddObserveAdapter;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class AddSearchActivity extends MyBaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener,
        TextView.OnEditorActionListener,
        TextWatcher,
        InterfaceUtil.OnListViewRefreshListener{
    private EditText et_search = null;
    private ImageView iv_clear = null;
    private MyListView lv_course = null;
    private TextView iv_close = null;
    private TextView tv_tip = null;
    private TextView tv_can_select_num = null;//可选多少门课程
    /**
     * All watchable courses from the last response. Whenever searchData is empty, the list, item
     * clicks and refreshes all work on this list.
     */
    private List<Course> data = null;
    /**
     * The current filtered subset. It holds the same Course objects as data, so a flag set through
     * one list shows in the other.
     */
    private List<Course> searchData = null;
    private AddObserveAdapter adapter = null;
    private LinearLayout ll_cover, ll_discover;
    private TextView tv_inputsearch;//搜索显示输入文字
    private String userIdVIP;                   //上一界面传过来的userId
    /**
     * Pending courses, passed back to the caller when the close button is tapped.
     */
    private ArrayList<Course> selData;          //待添加课程
    /**
     * Free slots: 5 minus stored observed courses minus pending ones. It goes up or down by one on
     * each toggle in onItemClick.
     */
    private int canSelNum;                      //可选课数量
    /**
     * Comma-separated IDs already observed for userIdVIP, read from UserShared.
     */
    private String courseIds;                    //已添加课程的ID
    private InputMethodManager imm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_observe);

        findView();
        initData();
        setListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setResult, so a selection made here is dropped. Only the close
        // button in onClick hands selData back.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Whatever the message, the pull-to-refresh indicator is completed below. It is also
        // completed when parsing is skipped.
        if (null != msg.obj && null != gson) {
            switch (msg.what) {
                case 5://搜索页所有可以观摩的课程
                    Courses so = gson.fromJson(msg.obj.toString(), Courses.class);
                    if (null != so.rt) {
                        data.clear();
                        // selectedStr is rebuilt from selData so that courses picked in this
                        // session stay marked after a refresh. For example, pending ids 12 and 34
                        // give "12,34,".
                        selectedStr = "";
                        for (int j = 0; j < selData.size(); j++) {
                            selectedStr += selData.get(j).courseId + ",";
                        }
                        int len = so.rt.size();
                        for (int i = 0; i < len; i++) {
                            if (so.rt.get(i).canAllWatch == 1) {
                                // Both sides are wrapped in commas so only whole IDs match. With
                                // courseIds "12,34", id 1 searches ",1," in ",12,34," and does not
                                // match.
                                if(!TextUtils.isEmpty(courseIds) && ("," + courseIds + ",").contains("," + so.rt.get(i).courseId + ",")){//已添加过的为2
                                    so.rt.get(i).isSelectObserve = 2;
                                }
                                // selectedStr already ends in a comma, so only a leading one is
                                // added. This check runs after the observed check, so a course in
                                // both lists ends up as 1.
                                if(!TextUtils.isEmpty(selectedStr) && ("," + selectedStr).contains("," + so.rt.get(i).courseId + ",")){//选中的为1
                                    so.rt.get(i).isSelectObserve = 1;
                                }
                                data.add(so.rt.get(i));
                            }
                        }
                        // If a search is active, the adapter keeps showing searchData. The
                        // refreshed data appears once the search is cleared.
                        if (searchData.size() == 0) {
                            adapter.update(data);
                        }
                    }
                    msg.arg1 = -1;
                    break;
            }
        }
        if(lv_course!= null){
            lv_course.onRefreshComplete();
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void findView() {
        et_search = findViewById(R.id.add_observe_search);
        iv_clear = findViewById(R.id.add_observe_delete);
        findViewById(R.id.iv_close_page).setOnClickListener(this);
        RelativeLayout add_observe_bg = findViewById(R.id.add_observe_bg);
        add_observe_bg.setOnClickListener(this);
        lv_course = findViewById(R.id.add_observe_items);
        // Touching the list hides the keyboard and brings the cover back. Returning false lets
        // scrolling and item clicks go on.
        lv_course.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hindKeyBorad(view);
                return false;
            }
        });//隐藏搜索框
        iv_close = findViewById(R.id.add_observe_close);
        tv_tip = findViewById(R.id.add_observe_empty);
        tv_can_select_num = findViewById(R.id.tv_can_select_num);
        ll_cover = findViewById(R.id.ll_cover);
        tv_inputsearch = findViewById(R.id.tv_inputsearch);
        // The cover starts out visible. Tapping it swaps in ll_discover with the edit field and
        // opens the keyboard.
        ll_cover.setVisibility(View.VISIBLE);
        ll_cover.setOnClickListener(this);
        ll_discover = findViewById(R.id.ll_discover);
    }

    @Override
    protected void initData() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        data = new ArrayList<>();
        searchData = new ArrayList<>();
        selData = new ArrayList<>();
        // Also the key under which UserShared stores this user's observed course IDs.
        userIdVIP = (String) getIntent().getSerializableExtra("userIdVIP");
        ArrayList<Course> selectedData = (ArrayList<Course>) getIntent().getSerializableExtra("selData");
        if(null != selectedData && selectedData.size()>0){
            selData.clear();
            selData.addAll(selectedData);
            for(int i=0;i<selData.size();i++){
                selectedStr += selData.get(i).courseId + ",";//控制选中刷新
            }
        }
        UserShared us = new UserShared(this);
        courseIds = us.getOberserId(userIdVIP);
        // Example: stored "7,8" with one pending course gives 5 - 2 - 1 = 2. With nothing stored,
        // ids stays an empty array and onItemClick sees a length of 0.
        if(!TextUtils.isEmpty(courseIds)){
            ids = courseIds.split(",");
            canSelNum = 5 - ids.length - selData.size();
            tv_can_select_num.setText(setSelectNum(canSelNum,this));
        }else{
            canSelNum = 5 - selData.size();
            tv_can_select_num.setText(setSelectNum(canSelNum,this));
        }
        adapter = new AddObserveAdapter(getApplicationContext(), data, this);
        lv_course.setAdapter(adapter);
        // The response comes back as what 5 in handleMessage. onRefresh sends the same request.
        CollectionUrlUtil.init().getAllCanWatchallCourse(hand, 5);
        lv_course.setHeadBackground(0xFFFFFFFF);
    }
    //************可选门数字变色*****************/
    public SpannableString setSelectNum(int num, Context ctx) {
        SpannableString ss = new SpannableString("可选 " + num +  " 门");

        ss.setSpan(new TextAppearanceSpan(ctx, R.style.txtsize_20), 3, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
    @Override
    protected void setListener() {
        lv_course.setOnItemClickListener(this);
        iv_clear.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        et_search.setOnEditorActionListener(this);
        et_search.addTextChangedListener(this);
        lv_course.setOnListViewRefreshListener(this);
    }

    @Override
    protected void releaseMemory() {
        et_search = null;
        iv_clear = null;
        iv_close = null;
        lv_course = null;
        data = null;
        searchData = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is ignored, so i - 1 indexes whichever list the adapter is showing. That is
        // searchData while it has entries, otherwise data.
        if (i >= 1) {
            Course course;
            if (searchData.size() <= 0) {
                course = data.get(i - 1);
            } else {
                course = searchData.get(i - 1);
            }
            // Courses already being observed cannot be toggled.
            if(course.isSelectObserve == 2){
                toast("该课程正处于观摩状态中，无需重复添加！");
                return;
            }
            if (course.isSelectObserve == 1) {
                course.isSelectObserve = 0;
                // The pending entry is found by courseId rather than by reference, and only the
                // first match is removed.
                for(int j = 0; j < selData.size();j++){
                    if(TextUtils.equals(selData.get(j).courseId,course.courseId)){
                        selData.remove(j);
                        break;
                    }
                }
                tv_can_select_num.setText(setSelectNum(++canSelNum,this));
            } else {
                // When no slots are left, the message gives how many stored courses are being
                // observed. For example, with 3 stored ids the user can add at most 5 - 3 = 2.
                if(canSelNum <=0){
                    if(ids.length >0){
                        toast("最多同时观摩5门课程，该用户有"+ids.length+"门课程观摩中，本次最多添加"+(5-ids.length)+"门！");
                    }else{
                        toast("最多同时观摩5门课程，本次最多添加5门！");
                    }
                    return;
                }
                course.isSelectObserve = 1;
                selData.add(course);
                tv_can_select_num.setText(setSelectNum(--canSelNum,this));
            }
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onClick(View view) {
        // The close button returns selData under the key "观摩课程" with result code 564. The
        // page-close button finishes without a result.
        if (view.getId() == R.id.add_observe_close) {
            Intent i = new Intent();
            Bundle bun = new Bundle();
            bun.putSerializable("观摩课程", selData);
            i.putExtras(bun);
            setResult(564, i);
            finish();
        } else if(view.getId() == R.id.iv_close_page){
            finish();
        }else if (view.getId() == R.id.add_observe_bg) {
            hindKeyBorad(view);
        } else if (view.getId() == R.id.ll_cover) {
            ll_cover.setVisibility(View.GONE);
            ll_discover.setVisibility(View.VISIBLE);
            et_search.requestFocus();
            showKeyboard(et_search);
        } else {
            et_search.setText("");
            tv_inputsearch.setText("搜索课程");//字体颜色和默认一致
            tv_inputsearch.setTextColor(0xFFFFFFFF);
            hindKeyBorad(view);
        }
    }

    public void showKeyboard(View view) {//请求键盘
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);

    }
    /**
     * Hides the search panel again, shows the cover, and closes the keyboard for the given view's
     * window.
     */
    private void hindKeyBorad(View view) {//隐藏键盘
        ll_discover.setVisibility(View.GONE);
        ll_cover.setVisibility(View.VISIBLE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the IME search action starts a search, and only for non-blank text. Input that is
        // only whitespace is cleared instead.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String search = et_search.getText().toString().trim();
            if (!TextUtils.isEmpty(search)) {
                // Posting to hand runs the filter after the current event, on the handler's
                // thread.
                hand.post(change);
            } else {
                et_search.setText("");
            }
        }
        return false;
    }

    private Runnable change = new Runnable() {
        @Override
        public void run() {
            search();
            updateView();
        }
    };

    /**
     * 按关键字从全部课程中筛选课程
     */
    private void search() {
        searchData.clear();
        String search = et_search.getText().toString().trim();
        int len = data.size();
        for (int i = 0; i < len; i++) {
            // Plain substring match, case-sensitive. Callers only post change with a non-blank
            // query.
            if (data.get(i).courseName.contains(search)) {
                searchData.add(data.get(i));
            }
        }
    }

    /**
     * 刷新界面
     */
    private void updateView() {
        // An empty result shows the tip and also switches the adapter to the empty list.
        if (searchData.size() == 0) {
            tv_tip.setText("没有搜索到你想要的内容");
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        adapter.update(searchData);
    }

    /**
     * Starts as an empty array so that ids.length is 0 when no observed IDs are stored.
     */
    private String[] ids = new String[0];
    /**
     * Comma-terminated pending IDs, matched by wrapping in handleMessage.
     */
    private String selectedStr ="";

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the query copies flags from searchData back onto data by courseId, skipping
        // observed items. It then shows data and empties searchData, so clicks index into data
        // again.
        if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
            iv_clear.setVisibility(View.GONE);
            for(int i=0;i<data.size();i++){
                for(int j=0;j<searchData.size();j++){
                    if(searchData.get(j).isSelectObserve != 2) { //已添加的课程不回写
                        if (TextUtils.equals(data.get(i).courseId, searchData.get(j).courseId)) {
                            data.get(i).isSelectObserve = searchData.get(j).isSelectObserve;
                        }
                    }
                }
            }
            adapter.update(data);
            tv_tip.setVisibility(View.GONE);
            searchData.clear();
        } else {
            // Mirrors the query onto the cover label in green while the cover is shown.
            tv_inputsearch.setText(et_search.getText().toString().trim());
            tv_inputsearch.setTextColor(getResources().getColor(R.color.green00));
            iv_clear.setVisibility(View.VISIBLE);
            // Every non-empty edit runs the filter again through change.
            hand.post(change);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    // 下拉刷新
    @Override
    public void onRefresh(MyListView listView) {
        CollectionUrlUtil.init().getAllCanWatchallCourse(hand, 5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name.
        StatService.onPageStart(this, "搜索观摩课程页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "搜索观摩课程页面");
    }
}
