/*
 * Search screen for one school's home content. The user types a keyword or taps a history entry,
 * and the activity queries the server by schoolId and keyword, then shows the matching teachers,
 * live or replay videos and courses in one list, or a no-data panel when nothing matches. Search
 * keys are stored per user id in DBShoolHomeSearch and mirrored in hisList, which backs the
 * history RecyclerView. Server replies arrive as Messages in handleMessage, told apart by `what`:
 * the request calls shown pass 1 for search results, 2 for live line data and 4 for single-video
 * replay data. onCreate must bind the views before initData runs, and initData must run before
 * initView.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.course.introduce.Video;
import com.ralnoto.wisdomtreeformember.customs.adapter.SchoolHomeSearchAdapter;
import com.ralnoto.wisdomtreeformember.customs.adapter.SchoolHomeSearchListAdapter;
import com.ralnoto.wisdomtreeformember.customs.bean.LinesDto;
import com.ralnoto.wisdomtreeformember.customs.bean.SchoolHomeSearchDto;
import com.ralnoto.wisdomtreeformember.customs.bean.SearchKey;
import com.ralnoto.wisdomtreeformember.customs.bean.TeacherCourseDto;
import com.ralnoto.wisdomtreeformember.customs.bean.TeacherDto;
import com.ralnoto.wisdomtreeformember.customs.bean.TeacherLiveDto;
import com.ralnoto.wisdomtreeformember.dao.DBShoolHomeSearch;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewPlayBackListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/*校园之家搜索*/
public class SchoolHomeSearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    /**
     * History adapter over hisList. Every change to hisList is followed by notifyDataSetChanged so
     * the rows stay in step.
     */
    private SchoolHomeSearchAdapter adapter;
    /**
     * Starts as an empty SearchData so the result adapter has something to hold. It is replaced by
     * the server's rt object on each search reply.
     */
    private SchoolHomeSearchDto.SearchData data;
    /**
     * Search history with the most recently searched key at the head (addFirst). Searches from the
     * editor keep it at five entries or fewer.
     */
    private LinkedList<SearchKey> hisList;
    private DBShoolHomeSearch dbShoolHomeSearch;
    /**
     * Supplies the user id that owns each stored SearchKey and that filters findAll.
     */
    private UserShared sp;
    /**
     * Last searched text, handed to the result adapter together with each new result set.
     */
    private String keyWord;
    private String schoolId;
    private SchoolHomeSearchListAdapter lvAdapter;
    /**
     * Live course object reused for every live tap. It is filled in onClick and then completed
     * from the message 2 reply before playback.
     */
    private LiveCourseInfo.LiveCourse temLPB;
    /**
     * Prefix for the replay share link. onClick appends the video id, followed by the URI-encoded
     * name and cover picture.
     */
    private String shareUrl = "http://b2cpush.example/b2cpush/liveShare/videoLiveShare?videoId=";
    /**
     * Set only in the single-video replay branch of onClick. Read when message 3 or 4 arrives.
     */
    private LiveCourseInfo1.LiveCourse temLiveInfo;
    /**
     * List sent to NewPlayBackListActivity as "replayList". onClick rebuilds it so that it holds
     * only model1.
     */
    private ArrayList<PlayModel> models;
    private PlayModel model1;
    /**
     * Staging holder for the parts of a multi-video replay. Its infos are copied into model1, and
     * model2 itself is never put in models.
     */
    private PlayModel model2;

    //<editor-fold desc="声明控件 Views">
    @BindView(R.id.ll_history)
    LinearLayout ll_history;

    @BindView(R.id.clearBtn)
    TextView clearBtn;

    @BindView(R.id.search_edit)
    EditText search_edit;

    @BindView(R.id.find_search_clear)
    ImageView find_search_clear;

    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;

    @BindView(R.id.lv_search)
    MyListView lv_search;

    @BindView(R.id.noData)
    RelativeLayout noData;
    //</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_home_search);
        // Views must be bound first, because initData hides ll_history.
        ButterKnife.bind(this);
        // initData creates hisList and data, which initView passes to the adapters, so this order
        // matters.
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        search_edit.setOnEditorActionListener(this);
        search_edit.addTextChangedListener(this);
        findViewById(R.id.search_cancel).setOnClickListener(this);
        findViewById(R.id.clearBtn).setOnClickListener(this);
        findViewById(R.id.find_search_clear).setOnClickListener(this);
    }


    private void initView() {
        // The activity is passed as the click listener, so taps on history rows and result rows
        // arrive in onClick with their object in the view tag.
        adapter = new SchoolHomeSearchAdapter(0, hisList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvHistory.setLayoutManager(linearLayoutManager);
        rvHistory.setAdapter(adapter);

        lvAdapter = new SchoolHomeSearchListAdapter(this, data, this);
        lv_search.setAdapter(lvAdapter);

        CommonTool.showInputMethod(getApplicationContext(), search_edit);
    }

    private void initData() {
        schoolId = getIntent().getStringExtra("schoolId");
        sp = new UserShared(this);
        dbShoolHomeSearch = new DBShoolHomeSearch(this);
        hisList = new LinkedList<>();

        // Reversed when there are two or more keys, so that the list runs in the opposite order of
        // findAll, in line with the addFirst insertions later.
        List<SearchKey> keyList = dbShoolHomeSearch.findAll(sp.getId());
        if (keyList != null && keyList.size() > 0) {
            hisList.addAll(keyList);
        } else {
            // With no stored keys the history panel starts hidden.
            ll_history.setVisibility(View.GONE);
        }
        if (hisList.size() > 1) {
            Collections.reverse(hisList);
        }
        data = new SchoolHomeSearchDto.SearchData();
        temLPB = new LiveCourseInfo.LiveCourse();
        models = new ArrayList<PlayModel>();
        model1 = new PlayModel();
        model2 = new PlayModel();
        // The infos lists are created once and then cleared and refilled on each replay tap.
        models.add(model1);
        model1.videoInfos = new ArrayList<PlayModel.VideoInfo>();
        model2.videoInfos = new ArrayList<PlayModel.VideoInfo>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            // Hides the panel, clears the stored keys with dropSearchKey, then empties the
            // in-memory list so the adapter shows no rows.
            case R.id.clearBtn:
                ll_history.setVisibility(View.GONE);
                dbShoolHomeSearch.dropSearchKey();
                hisList.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.find_search_clear:
                // Setting empty text triggers afterTextChanged, which hides this clear icon. The
                // history panel returns only if it has entries.
                search_edit.setText("");
                if (hisList.size() > 0) {
                    ll_history.setVisibility(View.VISIBLE);
                }
                lv_search.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                search_edit.setFocusable(true);
                search_edit.requestFocus();
                search_edit.findFocus();
                showOrDisappear(search_edit, true);
                break;
            case R.id.search_word:
                // A history row carries its key string as the tag.
                String his = (String) v.getTag();
                search_edit.setText(his);
                search_edit.setSelection(his.length());
                ll_history.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                lv_search.setVisibility(View.GONE);
                showOrDisappear(search_edit, false);

                // Runs a search with the same remove-then-prepend steps as onEditorAction, but
                // without the five-entry check. For example, tapping "b" in [a,b,c] gives [b,a,c].
                keyWord = his;
                CollectionUrlUtil.init().getContentListByKeyword(schoolId, his, handler, 1);
                updateSearchLog(keyWord);
                SearchKey item = new SearchKey();
                item.setUserId(sp.getId());
                item.setHistoryKey(keyWord);
                dbShoolHomeSearch.addSearchKey(item);
                hisList.addFirst(item);
                adapter.notifyDataSetChanged();
                break;
            case R.id.teacher_item:
                TeacherDto tDto = (TeacherDto) v.getTag();
                Bundle b = new Bundle();
                b.putString("teacherUuid", tDto.teacherUuid);
                openFor(TeacherActivity.class, b);
                break;
            case R.id.live_item:
                TeacherLiveDto tlDto = (TeacherLiveDto) v.getTag();
                //判断是直播还是回放
                if (TimeUtils.getInstance().timeToThisTime(tlDto.endTime)) {
                    if (tlDto.videoInfoRmiList == null || tlDto.videoInfoRmiList.size() == 0) {
                        showToast("回放视频生成中");
                    } else {
                        models.clear();
                        model1.videoInfos.clear();
                        model2.videoInfos.clear();
                        // With one video, no list activity is opened: the replay details are
                        // filled in and the video URL is requested, and handleMessage case 4
                        // starts the player.
                        if (tlDto.videoInfoRmiList.size() == 1) {
                            temLiveInfo = new LiveCourseInfo1.LiveCourse();
                            temLiveInfo.liveName = tlDto.videoName;
                            temLiveInfo.shareTitle = tlDto.videoName;
                            temLiveInfo.img = tlDto.coverPic;
                            // videoId must parse as an int, or parseInt throws
                            // NumberFormatException.
                            temLiveInfo.liveId = Integer.parseInt(tlDto.videoInfoRmiList.get(0).videoId);
                            temLiveInfo.duration = (tlDto.videoInfoRmiList.get(0).videoSize);
                            temLiveInfo.shareContent = "来自" + tlDto.speaker;
                            temLiveInfo.shareUrl = shareUrl + tlDto.videoInfoRmiList.get(0).videoId + "&videoName=" +
                                    Uri.encode(tlDto.videoName) + "&picUrl=" + Uri.encode(tlDto.coverPic);
                            UrilUtilIntroduce.init().initVideoUrl(handler, tlDto.videoInfoRmiList.get(0).videoId.trim(), 4);
                        } else {
                            for (int j = 0; j < tlDto.videoInfoRmiList.size(); j++) {
                                Video wonderVideo = tlDto.videoInfoRmiList.get(j);
                                PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                                info.videoId = wonderVideo.videoId + "";
                                // videoSize must be a decimal integer string, for the same
                                // parseInt reason.
                                info.videoDuration = Integer.parseInt(wonderVideo.videoSize);
                                info.watchCount = tlDto.watchCount + "";
                                info.logoPic = tlDto.coverPic;
                                // Part titles are the video name plus a 1-based index. For
                                // example, "Math" with three videos gives "Math1", "Math2" and
                                // "Math3".
                                info.title = (tlDto.videoName + (j + 1));
                                info.speakerName = tlDto.speaker;
                                model2.videoInfos.add(info);
                            }
                            // The parts are copied into model1, which becomes the only entry of
                            // models and is opened at index 0.
                            model1.videoInfos.addAll(0, model2.videoInfos);
                            models.clear();
                            models.add(model1);
                            if (models != null && models.size() > 0) {
                                Intent intent = new Intent();
                                intent.putExtra("replayList", models);
                                intent.putExtra("playIndex", 0);
                                intent.putExtra("getAnyTimeVieo", true);
                                intent.setClass(this, NewPlayBackListActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    // The live id must parse as an int. The remaining live fields come from the
                    // reply to the request below, which passes 2 as its reply code.
                    temLPB.liveId = Integer.parseInt(tlDto.liveId);
                    temLPB.liveTime = tlDto.startTime;
                    temLPB.livePlanEndTime = tlDto.endTime;
                    temLPB.speakerName = tlDto.speaker;
                    temLPB.liveName = tlDto.videoName;
                    temLPB.logoPic = tlDto.coverPic;
                    temLPB.introduce = tlDto.introduction;
                    //请求大小码率和bear地址
                    RequestInter.getLineListAndBear(handler, new UserShared(this).getId(), tlDto.liveId, 1, "", 2);
                }
                break;
            case R.id.course_item:
                TeacherCourseDto tcDto = (TeacherCourseDto) v.getTag();
                Bundle bt = new Bundle();
                bt.putSerializable("Course", tcDto);
                openFor(CourseActivity.class, bt);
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
        // Whitespace-only text counts as empty. The clear icon is hidden and focus returns to the
        // field so the user can type again.
        if (TextUtils.isEmpty(search_edit.getText().toString().trim())) {
            find_search_clear.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            //获取焦点
            search_edit.setFocusable(true);
            search_edit.setFocusableInTouchMode(true);
            search_edit.requestFocus();
            search_edit.findFocus();
        } else {
            find_search_clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs a search on the IME search action or on the Enter key.
     * Returns false in every case, so the default editor handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            String search = search_edit.getText().toString().trim();
            if (TextUtils.isEmpty(search)) {
                showToast("未输入任何内容");
            } else {
                SearchKey item = new SearchKey();
                item.setUserId(sp.getId());
                item.setHistoryKey(search);

                updateSearchLog(search);

                // Eviction happens only at exactly five entries, after any duplicate has been
                // removed. For example, [a,b,c,d,e] plus "f" drops e to give [f,a,b,c,d], while
                // "c" gives [c,a,b,d,e] with nothing evicted.
                if (hisList.size() == 5) {
                    dbShoolHomeSearch.deleteSearchKey(hisList.get(hisList.size() - 1).getHistoryKey());
                    hisList.removeLast();
                }
                dbShoolHomeSearch.addSearchKey(item);
                hisList.addFirst(item);
                adapter.notifyDataSetChanged();
                showOrDisappear(search_edit, false);
                ll_history.setVisibility(View.GONE);
                keyWord = search;
                CollectionUrlUtil.init().getContentListByKeyword(schoolId, search, handler, 1);
            }
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // Setting arg1 to -1 keeps the check at the end of this method from treating this
            // message as a failure.
            msg.arg1 = -1;
            SchoolHomeSearchDto shsJson = gson.fromJson(msg.obj.toString(), SchoolHomeSearchDto.class);
            if (shsJson.rt != null) {
                data = shsJson.rt;

                // "No data" only when all three lists are null or empty. If rt is null, the views
                // are left as they were.
                if ((data.liveDto2List == null || data.liveDto2List.size() <= 0) &&
                        (data.teacherDtoList == null || data.teacherDtoList.size() <= 0)
                        && (data.courseDtoList == null || data.courseDtoList.size() <= 0)) {
                    noData.setVisibility(View.VISIBLE);
                    lv_search.setVisibility(View.GONE);
                    ll_history.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.GONE);
                    lv_search.setVisibility(View.VISIBLE);
                    lvAdapter.notifyDataChanged(data, keyWord);
                }
            }
        } else if (msg.what == 2) {
            BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
            if (sJson != null && sJson.getRt() != null) {
                temLPB.advanceJoinTime = sJson.getRt().getAdvanceJoinTime();
                // An empty bear value defaults to 1 and an empty interval defaults to 0.
                // Non-numeric text makes parseInt throw.
                temLPB.liveBear = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBear()) ? "1" : sJson.getRt().getLiveBear());
                temLPB.liveBaerTimeInterval = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBaerTimeInterval()) ? "0" : sJson.getRt().getLiveBaerTimeInterval());
                temLPB.initLive = (sJson.getRt().getInitLive());
                // Reads getInitLive() a second time for its uuid, so a reply without initLive
                // fails here.
                temLPB.uuid = sJson.getRt().getInitLive().uuid;
                temLPB.isSchoolHome="isSchoolHome";
                LiveVideoUtil.init().toPlayLiveCourse(temLPB, this);
            } else {
                showToast("回放视频生成中");
            }
        } else if (msg.what == 3) {
            // Same handling as case 4, except that arg1 is left unchanged, so the failure check
            // below can still run for this message.
            LinesDto lineJson = gson.fromJson(msg.obj.toString(), LinesDto.class);
            if (lineJson != null && lineJson.rt != null) {
                temLiveInfo.initLive = lineJson.rt;
                LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo, this);
            } else {
                showToast("回放视频生成中");
            }
        } else if (msg.what == 4) {
            msg.arg1 = -1;
            LinesDto lineJson = gson.fromJson(msg.obj.toString(), LinesDto.class);
            if (lineJson != null && lineJson.rt != null) {
                temLiveInfo.initLive = lineJson.rt;
                LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo, this);
            } else {
                showToast("回放视频生成中");
            }
        }

        // Runs after the case handling. arg1 equal to 1 marks a failed request, which shows a
        // toast and the no-data panel.
        if (msg.arg1 == 1) {
            showToast("网络请求失败");
            noData.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
        }
        return super.handleMessage(msg);
    }

    /**
     * Removes the first history entry equal to search, both from the database and from hisList, so
     * that the caller can re-add it at the head. The loop breaks right after the removal because
     * len is stale and later indices have shifted.
     */
    private void updateSearchLog(String search) {
        int len = hisList.size();
        for (int i = 0; i < len; i++) {
            if (search.equals(hisList.get(i).getHistoryKey())) {
                dbShoolHomeSearch.deleteSearchKey(search);
                hisList.remove(i);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Baidu statistics timing for this page. It is paired with onPageEnd in onPause
        // under the same page name.
        StatService.onPageStart(this,"学校主页搜索页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"学校主页搜索页面");
    }
}
