/*
 * Lets the user search a locally cached list of courses by name and hands the tapped course back
 * to the screen that opened it. initData fills allInfoList from cached JSON and builds the adapter
 * over acInfoList before initView wires the views, so the filter and the adapter share one list
 * instance. The keyboard search key and pull-to-refresh both run refreshCollections, which refills
 * acInfoList with matches and toggles the empty-result view. Tapping a row sets result 101
 * carrying that course and finishes.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.AllCourseInfo;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

public class SearchCanWatchAllCourseActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private EditText searchContent;
    private TextView cancel;
    /**
     * Filtered results shown by the list. The adapter holds this same instance, so it is only
     * cleared and refilled, never replaced.
     */
    private ArrayList<AllCourseInfo.CourseInfo> acInfoList;
    private ArrayList<AllCourseInfo.CourseInfo> allInfoList; // 所有能看课程list
    private MyListView lvCanWatchAllCourse;
    private CanWatchAllCourseAdapter adapter;//能看课程的适配器
    private LinearLayout collectionNone;
    private View clean_ev; // 删除图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_canwatchall_course);
        // initData must run before initView, because initView hands the already-built adapter to
        // the list.
        initData();
        initView();
    }

    private void initData() {
        acInfoList = new ArrayList<>();
        allInfoList = new ArrayList<>();
        adapter = new CanWatchAllCourseAdapter(acInfoList, this);
        // Cached JSON for all viewable courses. When it is absent or its rt list is empty,
        // allInfoList stays empty and every search shows the empty-result view.
        String cacJson = ConfigUtil.init(this).getString("config_temp", "key_CanWatchAllCourse");
        CanWatchAllCourseJson cwaJson = gson.fromJson(cacJson, CanWatchAllCourseJson.class);
        if (cwaJson != null && cwaJson.rt != null && cwaJson.rt.size() > 0) {
            allInfoList.clear();
            allInfoList.addAll(cwaJson.rt);
        }
    }

    private void initView() {
        searchContent = (EditText) findViewById(R.id.et_searchContent); //搜索内容
        searchContent.setOnClickListener(this);
        searchContent.addTextChangedListener(this);
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    refreshCollections();
                    return true;
                }
                return false;
            }
        });

        clean_ev = findViewById(R.id.v_clean_ev);
        clean_ev.setVisibility(View.GONE);
        clean_ev.setOnClickListener(this);

        cancel = (TextView) findViewById(R.id.tv_cancel); //取消
        cancel.setOnClickListener(this);

        collectionNone = (LinearLayout) findViewById(R.id.collectionNone); //无搜索结果的展示框
        //视频课程
        lvCanWatchAllCourse = (MyListView) findViewById(R.id.lv); //搜索列表的控件
        lvCanWatchAllCourse.setHeadBackground(getResources().getColor(R.color.dynamic_background));
        lvCanWatchAllCourse.setAdapter(adapter);
        lvCanWatchAllCourse.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
            @Override
            public void onRefresh(MyListView myListView) {
                // Filtering is local and synchronous, so the refresh indicator is closed at once
                // and the current text is applied again.
                if (lvCanWatchAllCourse != null) {
                    lvCanWatchAllCourse.onRefreshComplete();
                }
                refreshCollections();
            }
        });
        lvCanWatchAllCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not a data row, so position n maps to acInfoList index n-1. With
                // three results, positions 1 to 3 open items 0 to 2 and anything else is ignored.
                if (position < 1 || position - 1 > acInfoList.size() - 1) {
                    return;
                }
                AllCourseInfo.CourseInfo courseInfo = acInfoList.get(position - 1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the course from the result extras under this key, together with
                // result code 101.
                bundle.putSerializable("观摩课程", courseInfo); // 观摩课程
                intent.putExtras(bundle);
                setResult(101, intent);
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing only toggles the clear icon, visible while the field holds text; results change
        // only on search or refresh.
        String content = s.toString();
        if (TextUtils.isEmpty(content)) {
            clean_ev.setVisibility(View.GONE);
        } else {
            clean_ev.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCollections() {
        String name = searchContent.getText().toString().trim();
        // With an empty or whitespace-only query the previous results are left as they are and
        // only the empty-result view is updated. Matching is a case-sensitive substring test on
        // courseName, so "math" matches "Applied math" but not "Math".
        if (!TextUtils.isEmpty(name)) {
            acInfoList.clear();
            for(AllCourseInfo.CourseInfo courseInfo : allInfoList) {
                if (courseInfo.courseName.contains(name)) {
                    acInfoList.add(courseInfo);
                }
            }
            adapter.notifyDataSetChanged();
        }
        if (acInfoList.size() == 0) {
            collectionNone.setVisibility(View.VISIBLE);
        } else {
            collectionNone.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchContent, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(searchContent.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();

        } else if (v.getId() == R.id.v_clean_ev) {
            // Clearing the text triggers afterTextChanged, which hides this icon again; the shown
            // results stay as they were.
            searchContent.setText("");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {

        }
        return super.handleMessage(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same label so the statistics service pairs them into
        // one page visit.
        StatService.onPageStart(this, "搜索能看所有章节列表的课程页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "搜索能看所有章节列表的课程页面");
    }
}
