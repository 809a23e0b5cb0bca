/*
 * Runs the search screen: before a search it shows a hot-search list and the user's search history
 * as tappable tags, and after one it shows a single course card and a pageable video list. A term
 * arrives from the keyboard's search action, a history tag or a hot-search row, and each path sets
 * searchString and isLoadMore before handing the request to the presenter. The presenter is given
 * this activity as its FindSearchView, and those callbacks refill the lists behind the adapters.
 * They also switch between the suggestion, result and no-result layouts.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseDetialActivity;
import com.ralnoto.wisdomtreeformember.customs.findsearch.adapter.HotSearchAdapter;
import com.ralnoto.wisdomtreeformember.customs.findsearch.adapter.SearchCourseAdapter;
import com.ralnoto.wisdomtreeformember.customs.findsearch.adapter.SearchVideoAdapter;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.HotSearchBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchVideoBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.presenter.FindPresenterImpl;
import com.ralnoto.wisdomtreeformember.customs.findsearch.presenter.IFindPresenter;
import com.ralnoto.wisdomtreeformember.customs.findsearch.util.FindSearchView;
import com.ralnoto.wisdomtreeformember.customs.findsearch.widget.FlowLayout;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现----搜索页面
 */
public class FindSearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, FindSearchView {

private ImageView mFindSearchClear;
/**
 * History terms as last delivered by mySearchInfo; unlike tem_list it is never reordered when a
 * term is searched again.
 */
private List<String> data_list;
/**
 * Working order of the history tags; tag taps and repeated keyboard searches move a term to index
 * 0 so this list keeps matching the order of the views in mTagFlowLayout.
 */
private List<String> tem_list;
private boolean isSame;//判断搜索词是否已在我的搜索中
private List<HotSearchBean.HotSearchInfo> hotSearchList;
private List<SearchVideoBean.SearchVideoInfo> searchVideoList;
/**
 * Only its first item feeds the course card; the whole list is handed to SearchAllCourseActivity.
 */
private List<SearchCourseBean.SearchCourseInfo> searchCourseList;
/**
 * Current search term, used for video paging, the adapters and the all-courses screen; the clear
 * button sets it to null.
 */
private String searchString;
private HotSearchAdapter hotSearchAdapter;
private SearchVideoAdapter searchVideoAdapter;

private LinearLayout mSearchCourseLayout;
private LinearLayout mySearchLayout;
private TextView mClearMySearch;
private ListView mPersonListView;
/**
 * Holds one tag view per history term, kept in the same order as tem_list.
 */
private FlowLayout mTagFlowLayout;
private LinearLayout mNoSearchLayout;
private MyListView mVideoLiseView;
private LinearLayout mSearchResult;
private LinearLayout mCourseLayout;
private LinearLayout mNoSearchInfoLayout;

private EditText mSearchEdit;
private ImageView mCourseImage;
private TextView mCourseName;
private TextView mTeacherName;
private TextView mStudyCount;
private TextView mGoAllCourse;
private IFindPresenter mFindPresenter;
/**
 * True for searches typed or picked from history, false for a hot-search pick; it is passed on so
 * SearchAllCourseActivity knows whether it may page more courses.
 */
private boolean isLoadMore;
/**
 * True until the first mySearchInfo call: while true, addTextView appends tags and mySearchInfo
 * builds them; afterwards new tags go to the front.
 */
private boolean isFirstLoadHis = true;
private InputMethodManager imm;

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_search);

            // Order matters: initView sets adapters and calls the presenter, and both are created
            // in initDate.
            initDate();
            initView();
            }

private void initView() {

        findViewById(R.id.search_cancel).setOnClickListener(this);
        mFindSearchClear = (ImageView) findViewById(R.id.find_search_clear);
        mFindSearchClear.setOnClickListener(this);
        mFindSearchClear.setVisibility(View.GONE);
        mySearchLayout = (LinearLayout) findViewById(R.id.my_search_layout);
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
        mSearchEdit.addTextChangedListener(this);
        mSearchEdit.setOnEditorActionListener(this);

        mClearMySearch = (TextView) findViewById(R.id.clearMySearch);
        mClearMySearch.setOnClickListener(this);
        mPersonListView = (ListView) findViewById(R.id.personListView);
        // Hot rows map straight to hotSearchList indices; a pick loads by the entry's hotId rather
        // than by text, turns off course paging and leaves the edit box unchanged.
        mPersonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (hotSearchList != null) {
        isLoadMore = false;
        HotSearchBean.HotSearchInfo hotSearchInfo = hotSearchList.get(position);
        if (hotSearchInfo != null) {
        searchString = hotSearchInfo.hotTitle;
        mFindPresenter.loadHotSearchInfo(hotSearchInfo.hotId);
        }
        showOrDisappear(mSearchEdit, false);
        }
        }
        });
        mPersonListView.setAdapter(hotSearchAdapter);
        mNoSearchLayout = (LinearLayout) findViewById(R.id.no_search_layout);
        mNoSearchLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.course_type_info).setVisibility(View.VISIBLE);
        mCourseImage = (ImageView) findViewById(R.id.course_image);
        mCourseName = (TextView) findViewById(R.id.course_name);
        mTeacherName = (TextView) findViewById(R.id.teacher_name);
        mStudyCount = (TextView) findViewById(R.id.study_count);
        mGoAllCourse = (TextView) findViewById(R.id.go_all_course);
        findViewById(R.id.go_all_course_layout).setOnClickListener(this);
        findViewById(R.id.search_course_arrow).setVisibility(View.GONE);

        mVideoLiseView = (MyListView) findViewById(R.id.video_liseView);
        mVideoLiseView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is not backed by the list, so row n maps to item n-1; the size check keeps n-1 in
        // range, e.g. with 3 videos only rows 1 to 3 open a course.
        if (searchVideoList != null && searchVideoList.size() != 0 && position != 0 && searchVideoList.size() >= position) {
        SearchVideoBean.SearchVideoInfo videoInfo = searchVideoList.get(position - 1);
        if (videoInfo != null) {
        Intent intent = new Intent(FindSearchActivity.this, NewMainCourseDetialActivity.class);
        // from is 1 here and 0 for course taps; only this path sends the video id, name and
        // serial.
        intent.putExtra("from", 1);
        intent.putExtra("courseId", videoInfo.courseId);
        intent.putExtra("videoId", videoInfo.videoId);
        intent.putExtra("videoName", videoInfo.videoName);
        intent.putExtra("videoSerial", videoInfo.serial);
        startActivity(intent);
        }
        }
        }
        });
        mVideoLiseView.setOnListViewFootClickListener(new InterfaceUtil.OnListViewFootClickListener() {
@Override
public void onFootClick(MyListView mListView) {
        // A footer tap pages with the stored term, not the box text, so it keeps paging the last
        // search even after the box was edited.
        mFindPresenter.loadMoreVideo(searchString);
        }
        });
        mVideoLiseView.setAdapter(searchVideoAdapter);

        mSearchResult = (LinearLayout) findViewById(R.id.search_result);
        mNoSearchInfoLayout = (LinearLayout) findViewById(R.id.no_search_info_layout);
        mSearchCourseLayout = (LinearLayout) findViewById(R.id.search_course_layout);

        mCourseLayout = (LinearLayout) findViewById(R.id.searchCourseLayout);
        mCourseLayout.setOnClickListener(this);

        // The screen starts on the suggestion view: results hidden, the no-search layout shown.
        mSearchResult.setVisibility(View.GONE);
        setGridViewDate();
        mFindPresenter.loadEveryOneSearch();

            CommonTool.showInputMethod(getApplicationContext(), mSearchEdit);
            }

/**
 * Builds the lists and hands these same list objects to the adapters, which is why later callbacks
 * clear and refill them instead of assigning new lists.
 */
private void initDate(){
        hotSearchList = new ArrayList<HotSearchBean.HotSearchInfo>();
        searchVideoList = new ArrayList<SearchVideoBean.SearchVideoInfo>();
        searchCourseList = new ArrayList<SearchCourseBean.SearchCourseInfo>();
        data_list = new ArrayList<String>();
        tem_list = new ArrayList<String>();
        mFindPresenter = new FindPresenterImpl(this, this);
        hotSearchAdapter = new HotSearchAdapter(this, hotSearchList);
        searchVideoAdapter = new SearchVideoAdapter(this, searchVideoList);
        }


/**
 * Fills the card from the first course only; num is the total shown on the all-courses link, e.g.
 * num 7 gives 全部7门课程. An empty list leaves the card untouched.
 */
private void setCourseInfo(int num){
        if (searchCourseList != null && searchCourseList.size() > 0){
        SearchCourseBean.SearchCourseInfo courseInfo = searchCourseList.get(0);
        if (courseInfo != null) {
        // Glide is skipped once the activity is finishing, and the try keeps a failing load
        // request from ending the method before the text fields are filled.
        if (!isFinishing()) {
        try {
        Glide.with(this).load(courseInfo.courseImg)
        .asBitmap()
        .centerCrop()
        .placeholder(R.drawable.default_react)
        .error(R.drawable.default_react)
        .into(mCourseImage);
        } catch (Exception e) {
        e.printStackTrace();
        }
        }
        // After the clear button searchString is null, so highlight gets an empty term instead.
        searchString = searchString == null ? "" : searchString;

        //给课程布局添加课程信息
        mCourseLayout.setTag(courseInfo);
        if (courseInfo.courseName != null){
            // 高亮显示搜索词
            mCourseName.setText(Html.fromHtml(SearchCourseAdapter.highlight(courseInfo.courseName, searchString, "#03c37d")));
        }else{
            mCourseName.setText("");
        }
        // Speaker and school are joined by two tabs, each null part becoming empty, e.g. a null
        // speaker with school X gives two tabs followed by X.
        mTeacherName.setText(new StringBuilder().append(courseInfo.speakerName == null ? "" : courseInfo.speakerName).append("\t\t").append(courseInfo.schoolName == null ? "" : courseInfo.schoolName).toString());
        mStudyCount.setText("已有" + courseInfo.countUser + "人学习");
        mGoAllCourse.setText("全部" + num + "门课程");
        }
        }
        }

private void setGridViewDate() {
        // The layout is looked up before asking the presenter for history, since mySearchInfo adds
        // tags to it.
        mTagFlowLayout = (FlowLayout) findViewById(R.id.mTagFlowLayout);
        mFindPresenter.handleMySearcher(false);
        }


/**
 * Adds one history tag: at the end during the first history build, so tags follow the delivered
 * order, otherwise at the front.
 */
private void addTextView(String search) {
        View view = View.inflate(this, R.layout.item_gridview_search_my, null);
final TextView tv = (TextView) view.findViewById(R.id.search_info);
        tv.setText(search);
        view.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
// Re-searching a tag moves both its view and its term to the front, keeping tem_list in tag order;
// the term is also written into the box with the cursor at its end.
final TextView tv = (TextView) v.findViewById(R.id.search_info);
        searchString = tv.getText().toString();
        mSearchEdit.setText(searchString);
        if (!TextUtils.isEmpty(searchString)) {
        mSearchEdit.setSelection(searchString.length());
        }
        isLoadMore = true;
        mFindPresenter.goSearch(searchString);
        mTagFlowLayout.removeView(v);
        tem_list.remove(searchString);
        mTagFlowLayout.addView(v, 0);
        tem_list.add(0, searchString);

        }
        });

        if (isFirstLoadHis){
        mTagFlowLayout.addView(view);
        }else{
        mTagFlowLayout.addView(view, 0);  //加在首位,这样最新的搜索就在最前面了
        }

        }


/**********************************************************
 *********************监听EditText输入监听********************************
 **********************************************************/
@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

@Override
public void afterTextChanged(Editable s) {

        // Emptying the box, by typing or by the clear button, drops both result lists and returns
        // to the suggestion view; typed text only reveals the clear button, since searches run
        // from the keyboard action, a tag or a hot row.
        if (TextUtils.isEmpty(s.toString())) {
        if (searchVideoList != null) {
        searchVideoList.clear();
        }
        if (searchCourseList != null) {
        searchCourseList.clear();
        }
        mNoSearchInfoLayout.setVisibility(View.GONE);
        mFindSearchClear.setVisibility(View.GONE);
        mSearchResult.setVisibility(View.GONE);
        mNoSearchLayout.setVisibility(View.VISIBLE);
        } else {
        mFindSearchClear.setVisibility(View.VISIBLE);
        }

        }

@Override
protected void showOrDisappear(View view, boolean isShow) {
        // The input method service is fetched once and cached; isShow chooses between showing the
        // keyboard for view and hiding it from view's window.
        if (imm == null){
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (isShow){
        imm.showSoftInput(view, 0);
        }else {
        imm.hideSoftInputFromWindow(view.getWindowToken(),
        InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }


        }

@Override
public void onClick(View v) {
        if (v.getId() == R.id.search_cancel) {

        showOrDisappear(mSearchEdit, false);
        finish();
        } else if (v.getId() == R.id.find_search_clear) {
        searchString = null;
        // Setting empty text also fires afterTextChanged, which clears the result lists before the
        // layouts are switched here.
        mSearchEdit.setText("");
        mNoSearchLayout.setVisibility(View.VISIBLE);
        mSearchResult.setVisibility(View.GONE);
        } else if (v.getId() == R.id.go_all_course_layout) {
        Intent intent = new Intent(FindSearchActivity.this, SearchAllCourseActivity.class);
        // The cast holds because searchCourseList is the ArrayList made in initDate and is only
        // cleared and refilled.
        intent.putExtra("searchCourseList", (Serializable) searchCourseList);
        intent.putExtra("isLoadMore", isLoadMore);
        intent.putExtra("searchString", searchString);
        startActivity(intent);
        } else if (v.getId() == R.id.clearMySearch) {
        mFindPresenter.handleMySearcher(true);
        } else if (v.getId() == R.id.searchCourseLayout) {
        SearchCourseBean.SearchCourseInfo courseInfo = null;
        try {
        // The tag is set by setCourseInfo; the guarded cast leaves courseInfo null, and no screen
        // opens, when no course has been shown yet.
        courseInfo = (SearchCourseBean.SearchCourseInfo) v.getTag();
        } catch (Exception e) {
        e.printStackTrace();
        }
        if (courseInfo != null) {
        Intent intent = new Intent(FindSearchActivity.this, NewMainCourseDetialActivity.class);
        intent.putExtra("courseId", courseInfo.courseId);
        intent.putExtra("coverPictureUrl", courseInfo.courseImg);
        intent.putExtra("from", 0);
        intent.putExtra("courseName", courseInfo.courseName);
        startActivity(intent);
        }
        }
        }


/**********************************************************
 ******************监听EditText软件盘上搜索按钮*********************
 **********************************************************/
@Override
public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false so default handling still runs; a blank term is
        // consumed with true but starts no search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        String input = mSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
        return true;
        }
        searchString = input;
        isLoadMore = true;
        mFindPresenter.goSearch(searchString);
        isSame = false;
        // A repeated term is moved to the front and the tags rebuilt; the loop breaks right after
        // changing tem_list, so it never keeps walking the list it just altered.
        for (int j = 0; j < tem_list.size(); j++) {
        String search = tem_list.get(j);
        if (TextUtils.equals(search, searchString)) {
        tem_list.remove(searchString);
        tem_list.add(0, searchString);
        // The rebuild inserts each tag at index 0 once history has loaded, so it walks tem_list
        // backwards and the tags follow tem_list order. For example, [a,b,c] searched with b
        // becomes tem_list [b,a,c] and tags b,a,c.
        mTagFlowLayout.removeAllViews();
        for (int i = tem_list.size() - 1; i >= 0; i--) {
        addTextView(tem_list.get(i));
        }
        isSame = true;
        break;
        }
        }
        // A new term only gets a tag, placed at the front once history has loaded.
        if (!isSame) {
        isSame = false;
        addTextView(searchString);
        }
        showOrDisappear(mSearchEdit, false);
        return true;
        }
        return false;
        }


/**********************************************************
 ******************FindSearchView实现类********************
 **********************************************************/

@Override
public void isShowProgress(boolean isShow) {

        }

@Override
public void showMessage(String info) {
        // Empty messages are ignored; otherwise cancelToast runs before the new toast is shown.
        if (!TextUtils.isEmpty(info)){
        cancelToast(-1);
        showToast(info);
        }


        }

@Override
public void mySearchInfo(List<String> list) {
        // A non-empty history refreshes both lists but builds tags only on the first call; a null
        // or empty one clears lists and tags and hides the history section.
        if (list != null && !list.isEmpty()) {

        if (data_list != null) {
        data_list.clear();
        data_list.addAll(list);
        tem_list.clear();
        tem_list.addAll(list);
        if (isFirstLoadHis) {
        mTagFlowLayout.removeAllViews();
        for (int i = 0; i < data_list.size(); i++) {
        addTextView(data_list.get(i));
        }
        }
        }
        mySearchLayout.setVisibility(View.VISIBLE);
        } else {
        if (data_list != null) {
        data_list.clear();
        tem_list.clear();
        }
        mTagFlowLayout.removeAllViews();
        mySearchLayout.setVisibility(View.GONE);
        }
        // Later addTextView calls insert at the front from here on, whichever branch ran.
        isFirstLoadHis = false;

        }

@Override
public void loadHotSearchSuccess(List<HotSearchBean.HotSearchInfo> HotSearchInfo) {
        // Cleared in place because hotSearchAdapter holds this list; a null or empty result leaves
        // no rows.
        if (hotSearchList != null) {
        hotSearchList.clear();
        } else {
        hotSearchList = new ArrayList<HotSearchBean.HotSearchInfo>();
        }
        if (HotSearchInfo != null && !HotSearchInfo.isEmpty()) {
        hotSearchList.addAll(HotSearchInfo);
        }
        if (hotSearchAdapter != null) {
        hotSearchAdapter.notifyDataSetChanged();
        }

        }


@Override
public void noSearchInfo() {
        // Both the no-result message and the suggestion view are shown while results stay hidden.
        mSearchResult.setVisibility(View.GONE);
        mNoSearchInfoLayout.setVisibility(View.VISIBLE);
        mNoSearchLayout.setVisibility(View.VISIBLE);

        }

@Override
public void showSearchInfo() {
        mNoSearchInfoLayout.setVisibility(View.GONE);
        mSearchResult.setVisibility(View.VISIBLE);
        mNoSearchLayout.setVisibility(View.GONE);

        }

@Override
public void showSearchVideo(boolean isMore, List<SearchVideoBean.SearchVideoInfo> videoList) {
        // isMore false replaces the videos, true appends a page; the adapter gets the current term
        // before redrawing.
        if (!isMore) {
        searchVideoList.clear();
        }
        searchVideoList.addAll(videoList);
        if (searchVideoAdapter != null) {
        searchVideoAdapter.setSearchString(searchString);
        searchVideoAdapter.notifyDataSetChanged();
        }
        }

@Override
public void isLoadMoreVideo(boolean isMore) {
        // true lets the footer offer another page through onLoadComplete; false calls onLoadFinal.
        if (isMore) {
        mVideoLiseView.onLoadComplete();
        } else {
        mVideoLiseView.onLoadFinal();
        }

        }

@Override
public void noSearchVideo() {
        searchVideoList.clear();
        if (searchVideoAdapter != null) {
        searchVideoAdapter.notifyDataSetChanged();
        }
        }

@Override
public void noSearchCourse() {
        mSearchCourseLayout.setVisibility(View.GONE);
        }

@Override
public void showSearchCourse(List<SearchCourseBean.SearchCourseInfo> list, int num) {
        // The list is refilled before setCourseInfo reads its first item, and the card is made
        // visible only after it is filled.
        searchCourseList.clear();
        searchCourseList.addAll(list);
        setCourseInfo(num);
        mSearchCourseLayout.setVisibility(View.VISIBLE);

        }

@Override
public void backView() {
        // With results showing, back returns to the suggestion view; otherwise the screen closes
        // with the close animation.
        if (mSearchResult != null && mSearchResult.getVisibility() == View.VISIBLE) {
        mSearchResult.setVisibility(View.GONE);
        mNoSearchLayout.setVisibility(View.VISIBLE);
        } else {
        finish();
        overridePendingTransition(0, R.anim.activity_close);
        }
        }

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to the presenter instead of the default finish; returning true consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        mFindPresenter.backView();
        return true;
        }
        return super.onKeyDown(keyCode, event);
        }


@Override
public void onResume() {
        super.onResume();
            // The same page label is used in onPause so the statistics service can pair the start
            // and end of the visit.
            StatService.onPageStart(this, "搜索2C课程页面");
        }

@Override
public void onPause() {
        super.onPause();
            StatService.onPageEnd(this, "搜索2C课程页面");
        }
}
