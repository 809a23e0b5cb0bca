/*
 * Search screen for live courses. Text typed in the header search box asks the presenter for
 * matching course names, which replace the saved history in rvHistory. Picking a name fetches that
 * course's content, which performLiveUI shows grouped by term in rvContent. Tapping an item opens
 * the live or replay player, with a confirmation dialog first for network type 2. History is kept
 * newest first in mAL_keys and saved through ConfigUtil as a comma-joined string under a key per
 * user. The header view holding the search box is moved between the two adapters, so only the
 * visible list carries it.
 */
package com.ralnoto.wisdomtreeformember.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.SearchHistoryLiveNameAdapter;
import com.ralnoto.wisdomtreeformember.adapter.SearchLiveCourseNameAdapter;
import com.ralnoto.wisdomtreeformember.adapter.ShowSearchLiveAdapter;
import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.live.vo.LiveCourseName;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameActivity;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.SearchLiveEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.SearchLiveContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.SearchLivePresenter;
import com.ralnoto.wisdomtreeformember.my.vo.ReplayVideoEnterty;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.player.LivePlayerActivity;
import com.ralnoto.wisdomtreeformember.player.RePlayerActivity;
import com.ralnoto.wisdomtreeformember.studydetail.LiveCourseItemPack;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.MoudleTransformation;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchLiveActivity extends BaseFrameActivity<SearchLivePresenter, SearchLiveEngineImpl> implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener, OnTitleClickListener, SearchLiveContract.View, ShowSearchLiveAdapter.OnselectLiveListener {

    @BindView(R.id.search_title)
    MyTitleView searchTitle;
    @BindView(R.id.search_bg)
    LinearLayout searchBg;
    /**
     * The search box sits in the header view that findHead inflates, not in the activity layout,
     * so ButterKnife does not bind it.
     */
    EditText mEtSearch;
    private ImageView mIvclear;
    private TextView mtvTip, mTvDelete;

    @BindView(R.id.search_line)
    View searchLine;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Search history with the newest entry at index 0. Callers remove an existing copy before
     * updateLacle re-adds it, so entries stay unique.
     */
    private List<String> mAL_keys;
    private ConfigUtil configUtil;
    private SearchHistoryLiveNameAdapter mHistoryAdapter;
    private String mHistoryStr;
    private String mUserId;

    private View mRvHeadView;
    private CollectedUtil collectedUtil;
    private LiveCourseInfo1.LiveCourse toPlayInfo;
    private UserShared sp;
    /**
     * Becomes true when the first course-name results arrive and never goes back to false. From
     * then on, a tap in rvHistory is treated as picking a course name rather than a history entry.
     */
    boolean isSearch = false;
    /**
     * Latest course-name results; their order matches the rows that performCourseNameUI puts into
     * mHistoryAdapter.
     */
    List<LiveCourseName> mCourseNameList;
    private SearchLiveCourseNameAdapter courseNameAdapter;
    private ShowSearchLiveAdapter liveAdapter;
    /**
     * A flat row list in which term titles (type 1024) are followed by their course items (type
     * 768).
     */
    private List<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>> mContentList;

    @Override
    public int doGetLayoutResId() {
        return R.layout.activity_live_search;
    }

    @Override
    public void initView() {
        // mAL_keys is read here but created in initData, so this depends on initData having run
        // first.
        super.initView();
        // Must come before the adapter is built, because the header view and the tip and delete
        // views are created here.
        findHead();
        mHistoryAdapter = new SearchHistoryLiveNameAdapter(mAL_keys);
        mHistoryAdapter.addHeaderView(mRvHeadView);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setHasFixedSize(true);
        rvHistory.setAdapter(mHistoryAdapter);
        // The history caption and the delete-all button show only when there is saved history.
        if (mAL_keys.size() > 0) {
            mtvTip.setText("搜索历史");
        } else {
            mtvTip.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        sp = new UserShared(this);
        collectedUtil = new CollectedUtil(sp.getId(), new Gson(), this);
        mUserId = sp.getId();
        configUtil = ConfigUtil.init(this);
        // The key joins a fixed prefix with the user id, so each user keeps a separate history.
        // The empty default means no history.
        mHistoryStr = configUtil.getString("config_system", "key_SearchLiveNameHistory" + mUserId, "");
        mAL_keys = new ArrayList<>();
        mAL_keys.clear();
        if (!TextUtils.isEmpty(mHistoryStr)) {
            // For example, "b,a,c" loads as [b, a, c], keeping the saved newest-first order.
            String[] hs = mHistoryStr.split(",");
            for (String hInfo : hs) {
                mAL_keys.add(hInfo);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        searchTitle.setTitleClickListener(this);
        mEtSearch.addTextChangedListener(this);
        mEtSearch.setOnEditorActionListener(this);
        mIvclear.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Two modes share one list: course-name results after a search has started, saved
                // history before that.
                if (isSearch && mCourseNameList != null) {
                    String liveName = mCourseNameList.get(position).getCourseName();
                    // The watcher is detached while the text is set, so this programmatic change
                    // does not start a new name query or add another history entry.
                    mEtSearch.removeTextChangedListener(SearchLiveActivity.this);
                    mEtSearch.setText(liveName);
                    mEtSearch.addTextChangedListener(SearchLiveActivity.this);
                    mIvclear.setVisibility(View.VISIBLE);
                    // Removing first and then re-adding at the front moves the chosen name to the
                    // top without creating a duplicate.
                    mAL_keys.remove(liveName);
                    updateLacle(liveName);
                    mEtSearch.clearFocus();
                    // Fetches the course content by its recruit id; the result comes back through
                    // performLiveUI.
                    mPresenter.getContentData(mCourseNameList.get(position).getRecruitId(), sp.getId());
                } else {
                    // Trace with [a, b, c] and a tap on b: removing it gives [a, c] and
                    // updateLacle makes [b, a, c]. setText then fires afterTextChanged, which
                    // finds b at 0, removes it and re-adds it, so the list ends as [b, a, c] again
                    // and a name query is sent.
                    String historyInfo = mAL_keys.get(position);
                    mAL_keys.remove(position);
                    updateLacle(historyInfo);
                    mEtSearch.setText(historyInfo);
                }
            }
        });
    }

    /**
     * 头部控件初始化
     */
    private void findHead() {
        mRvHeadView = View.inflate(getApplicationContext(), R.layout.head_search_course, null);
        mEtSearch = (EditText) mRvHeadView.findViewById(R.id.search);
        mEtSearch.setHint("搜索直播");
        mIvclear = (ImageView) mRvHeadView.findViewById(R.id.search_clear);
        mtvTip = (TextView) mRvHeadView.findViewById(R.id.search_tip);
        mTvDelete = (TextView) mRvHeadView.findViewById(R.id.search_delete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                mEtSearch.setText("");
                break;
            case R.id.search_delete:
                // Clears the list in memory and the saved string, and hides the caption and delete
                // button that describe it.
                mAL_keys.clear();
                mHistoryAdapter.notifyDataSetChanged();
                configUtil.setString("config_system", "key_SearchLiveNameHistory" + mUserId, "");
                mtvTip.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onTitleClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text returns focus to the box, hides the clear icon and sends no query.
        if (TextUtils.isEmpty(s.toString())) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            mIvclear.setVisibility(View.GONE);
        } else {
            mIvclear.setVisibility(View.VISIBLE);
            // The view is attached again before each request, so the presenter always has this
            // screen as its target.
            mPresenter.attachView(this);
            mPresenter.getRequestliveNameData(s.toString());
            // Each change is recorded as history, so typing "a" and then "ab" stores both, giving
            // [ab, a, ...].
            if (mAL_keys.contains(s.toString())) {
                int rp=-1;
                for (int i = 0; i < mAL_keys.size(); i++) {
                    if (TextUtils.equals(s.toString(), mAL_keys.get(i))) {
                        rp=i;
                        break;
                    }
                }
                // contains has already confirmed a match, so rp is a valid index here.
                mAL_keys.remove(rp);
            }
            updateLacle(s.toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the search action, consuming it. Other editor actions return false
        // and get the default handling.
        boolean z = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String lable = mEtSearch.getText().toString().trim();
            // The text is trimmed, so input made only of spaces is cleared instead of saved.
            if (TextUtils.isEmpty(lable)) {
                mEtSearch.setText("");
                z = true;
            } else {
                hideKeyboard();
                // Moves the submitted term to the front of the history. The name query itself was
                // already sent by afterTextChanged.
                if (mAL_keys.contains(lable)) {
                    int rp=-1;
                    for (int i = 0; i < mAL_keys.size(); i++) {
                        if (TextUtils.equals(lable, mAL_keys.get(i))) {
                            rp=i;
                            break;
                        }
                    }
                    mAL_keys.remove(rp);
                }
                updateLacle(lable);
                z = true;
            }
        }
        return z;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    private void updateLacle(String historyInfo) {
        // Prepends the entry and then saves the whole list.
        mAL_keys.add(0, historyInfo);
        String hs = "";
        // Joins the list without a trailing comma, so [b, a, c] becomes "b,a,c". The list is never
        // empty here because an entry was just added.
        for (int i = 0; i < mAL_keys.size(); i++) {
            if (i < mAL_keys.size() - 1) {
                hs += mAL_keys.get(i) + ",";
            } else {
                hs += mAL_keys.get(i);
            }
        }
        mHistoryAdapter.notifyDataSetChanged();
        configUtil.setString("config_system", "key_SearchLiveNameHistory" + mUserId, hs);
    }

    @Override
    public void performCourseNameUI(List<LiveCourseName> dataList) {
        mCourseNameList = dataList;
        isSearch = true;
        // Names are copied in the same order, so a row position indexes mCourseNameList directly.
        ArrayList<String> mNameList = new ArrayList<>();
        for (LiveCourseName name : dataList) {
            mNameList.add(name.getCourseName());
        }
        rvContent.setVisibility(View.GONE);
        // A view can have only one parent, so the header is taken off whichever adapter holds it
        // before being added here again.
        if (mHistoryAdapter != null && mHistoryAdapter.getHeaderLayout() != null) {
            mHistoryAdapter.removeHeaderView(mRvHeadView);
        }
        if (liveAdapter != null && liveAdapter.getHeaderLayout() != null) {
            liveAdapter.removeHeaderView(mRvHeadView);
        }
        mtvTip.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.GONE);
        rvHistory.setVisibility(View.VISIBLE);
        mHistoryAdapter.addHeaderView(mRvHeadView);

        // The course names replace the history rows in the same adapter.
        mHistoryAdapter.setNewData(mNameList);
        // An empty result still shows the header, with a not-found tip in place of the caption.
        if (dataList == null || dataList.size() == 0) {
            mtvTip.setVisibility(View.VISIBLE);
            mtvTip.setText("没有找到您想找的直播课程。");
        }
    }

    @Override
    public void performLiveUI(SearchLiveCourseInfo dataList) {
        // No terms at all leaves the current lists in place and only shows the not-found tip.
        if (dataList == null || dataList.getRt().size() == 0) {
            mtvTip.setVisibility(View.VISIBLE);
            mtvTip.setText("没有找到您想找的直播课程。");
            return;
        }
        if (mHistoryAdapter != null && mHistoryAdapter.getHeaderLayout() != null) {
            mHistoryAdapter.removeHeaderView(mRvHeadView);

        }
        // Hides the name list so rvContent is the only list on screen.
        rvHistory.setVisibility(View.GONE);
        mContentList = new ArrayList<>();
        int num = 0;
        for (SearchLiveCourseInfo.RtEntity rt : dataList.getRt()) {
            // Terms with an empty list are skipped. A null
            // course returns before anything is shown.
            if (rt.getList() == null || rt.getList().size() == 0)
                continue;
            // 1024 为学期标题项，768 为课程内容项
            mContentList.add(new LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>(1024, rt.getTermName()));
            for (SearchLiveCourseInfo.RtEntity.ListEntity courseEntity : rt.getList()) {
                if (courseEntity != null) {
                    mContentList.add(new LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>(768, courseEntity));
                    // Only course items are counted, not term titles: two terms with 3 and 2
                    // courses give 7 rows and a count of 5.
                    num++;
                } else {
                    return;
                }
            }
        }
        mtvTip.setVisibility(View.VISIBLE);
        mtvTip.setText(num + "条搜索结果");
        if (liveAdapter != null && liveAdapter.getHeaderLayout() != null) {
            liveAdapter.removeHeaderView(mRvHeadView);
        }
        // A new adapter is built for each result set, and the header is moved onto it so the
        // search box stays above the results.
        liveAdapter = new ShowSearchLiveAdapter(mContentList);
        liveAdapter.setCourseListener(this);
        liveAdapter.addHeaderView(mRvHeadView);
        rvContent.setVisibility(View.VISIBLE);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setHasFixedSize(true);
        rvContent.setAdapter(liveAdapter);
    }

    @Override
    public void performLiveCourse(ReplayVideoEnterty data) {
        if (data == null)
            return;

        toPlayInfo = new LiveCourseInfo1.LiveCourse();
        // Playback needs at least one video; otherwise a message says transcoding is still in
        // progress.
        toPlayInfo.videos = MoudleTransformation.getVideos2(data);
        if (toPlayInfo.videos != null && toPlayInfo.videos.size() > 0) {
            // NetUtil type 2 shows a confirmation dialog before playing; any other type plays at
            // once.
            if (NetUtil.init().getNetType(this) == 2) {
                showReplayDialog(toPlayInfo);
            } else {
                go2PlayLive(toPlayInfo);
            }
        } else {
            Toast.makeText(this, "视频转码中请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClickForSeeBefore(SearchLiveCourseInfo.RtEntity.ListEntity entity) {
        if (entity != null) {
            // The live id is sent as a string, and the replay data comes back through
            // performLiveCourse.
            mPresenter.getLiveCourseById("" + entity.getLiveId());
        }
    }

    @Override
    public void onItemClickForNullUrl() {
        Toast.makeText(this, "视频转码中", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClickForSeeLvie(int position) {
        // The playable list is rebuilt from mContentList on every tap, and the adapter position is
        // used to index it.
        ArrayList<LiveCourseInfo1.LiveCourse> liveCourses = MoudleTransformation.liveDto2LiveCourses1(mContentList, collectedUtil);
        if (NetUtil.init().getNetType(this) == 2) {
            showPlayDialog(liveCourses.get(position));
        } else {
            jump2PlayVideo(liveCourses.get(position));
        }
    }

    @Override
    public void onItemClickForLiveNotStart() {
        Toast.makeText(this, "该直播尚未开始!", Toast.LENGTH_SHORT).show();
    }

    public void go2PlayLive(LiveCourseInfo1.LiveCourse rInfo) {

        // Opens the replay player with the course passed as a Serializable extra under
        // "RePlayInfo".
        Intent intent = new Intent();
        intent.setClass(this, RePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RePlayInfo", rInfo);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    private void showReplayDialog(final LiveCourseInfo1.LiveCourse rInfo) {
        MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("当前不是WIFI网络环境，是否继续观看视频？")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        go2PlayLive(rInfo);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        videoPlayDialog.show();
    }

    private void jump2PlayVideo(LiveCourseInfo1.LiveCourse liveCourse) {

        Intent intent = new Intent();
        // Opens the live player with the course under "LiveCourse" and a "VideoSource" marker.
        intent.setClass(this, LivePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveCourse", liveCourse);
        intent.putExtras(bundle);
        intent.putExtra("VideoSource", "直播");
        startActivity(intent);
    }

    private void showPlayDialog(final LiveCourseInfo1.LiveCourse liveCourse) {
        MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("当前不是WIFI网络环境，是否继续观看直播？")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        jump2PlayVideo(liveCourse);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        videoPlayDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are paired under the same page name, so the statistics SDK can time each
        // visit to this screen.
        StatService.onPageStart(this, "搜索直播页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "搜索直播页面");
    }
}
