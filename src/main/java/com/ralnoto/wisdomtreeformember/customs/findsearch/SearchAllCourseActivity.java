/*
 * Lists every matching course for a term handed over by FindSearchActivity, starting from the
 * courses that screen already fetched. initDate reads the extras and builds the adapter around the
 * received list, and initView binds it and decides whether the footer may load more. A footer tap
 * asks the presenter for the next page of the same term. The presenter answers through the
 * AllCourseView callbacks, which append to the shared list and switch the footer state, and
 * tapping a row opens that course's detail screen.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseDetialActivity;
import com.ralnoto.wisdomtreeformember.customs.findsearch.adapter.SearchCourseAdapter;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.presenter.AllCoursePresenterImpl;
import com.ralnoto.wisdomtreeformember.customs.findsearch.presenter.IAllCoursePresenter;
import com.ralnoto.wisdomtreeformember.customs.findsearch.util.AllCourseView;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyListView;

import java.util.List;

/**
 * 发现---搜索更多课程页面
 */
public class SearchAllCourseActivity extends BaseActivity implements AdapterView.OnItemClickListener, AllCourseView {

private MyListView mCourseListView;
private SearchCourseAdapter searchCourseAdapter;
/**
 * The list from the intent, also held by the adapter, so loadSuccess appends to it in place.
 */
private List<SearchCourseBean.SearchCourseInfo> searchCourses;
private IAllCoursePresenter mAllCoursePresenter;
/**
 * Copied from the caller; false disables paging from the start.
 */
private boolean isLoadMore;
private String searchString;
private  TextView mTitleTv;

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_course);
            // initDate must run first: initView binds the adapter and reads isLoadMore and
            // searchCourses set there.
            initDate();
            initView();
    }

private void initView() {
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        finish();
        }
        });
        mTitleTv = (TextView) findViewById(R.id.titleTv);
        mTitleTv.setText("更多课程");
        findViewById(R.id.noCourseLayout).setVisibility(View.GONE);
        mCourseListView = (MyListView) findViewById(R.id.courseListView);
        mCourseListView.setOnItemClickListener(this);
        mCourseListView.setOnListViewFootClickListener(new InterfaceUtil.OnListViewFootClickListener() {
@Override
public void onFootClick(MyListView mListView) {
        mAllCoursePresenter.loadMoreCourse(searchString);
        }
        });
        mCourseListView.setAdapter(searchCourseAdapter);


        // Paging is offered only if the caller allowed it and at least 20 courses arrived; e.g. 12
        // courses with isLoadMore true still end the list with onLoadFinal.
        if (!isLoadMore) {
        mCourseListView.onLoadFinal();
        } else {
        if (searchCourses != null && searchCourses.size() >= 20) {
        mCourseListView.onLoadComplete();
        } else {
        mCourseListView.onLoadFinal();
        }

        }
        }

private void initDate() {
        searchString = getIntent().getStringExtra("searchString");
        isLoadMore = getIntent().getBooleanExtra("isLoadMore", false);
        // The extra is the course list FindSearchActivity put in as a Serializable.
        searchCourses = (List<SearchCourseBean.SearchCourseInfo>) getIntent().getSerializableExtra("searchCourseList");
        searchCourseAdapter = new SearchCourseAdapter(this, searchCourses, searchString);
        mAllCoursePresenter = new AllCoursePresenterImpl(this, this);
        }

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is not backed by the list, so row n opens course n-1 and the size check keeps that
        // index in range.
        if (searchCourses != null && searchCourses.size() != 0 && position != 0 && searchCourses.size() >= position) {
        SearchCourseBean.SearchCourseInfo searchCourseInfo = searchCourses.get(position - 1);
        if (searchCourseInfo != null) {
        Intent intent = new Intent(SearchAllCourseActivity.this, NewMainCourseDetialActivity.class);
        intent.putExtra("from", 0);
        intent.putExtra("courseId", searchCourseInfo.courseId);
        intent.putExtra("courseName", searchCourseInfo.courseName);
        startActivity(intent);
        }
        }
        }


/**********************************************************
 ******************AllCourseView实现类********************
 **********************************************************/

@Override
public void showMessage(String info) {
        if (!TextUtils.isEmpty(info)) {
        cancelToast(-1);
        showToast(info);
        }
        }

@Override
public void loadSuccess(List<SearchCourseBean.SearchCourseInfo> courseInfoList) {
        // New pages are appended after earlier ones; a null page changes nothing.
        if (courseInfoList != null) {
        searchCourses.addAll(courseInfoList);
        if (searchCourseAdapter != null) {
        searchCourseAdapter.notifyDataSetChanged();
        }
        }

        }

@Override
public void isLoadMoreVideo(boolean isLoadMore) {

        // false ends paging through onLoadFinal; true lets the footer ask for another page.
        if (!isLoadMore) {
        mCourseListView.onLoadFinal();
        } else {
        mCourseListView.onLoadComplete();
        }
        }

}
