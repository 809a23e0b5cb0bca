/*
 * Lets the user search universities by keyword, keeps a per-user search history and shows paged
 * results in a two-column grid. initData reads the stored history, a comma-joined string in the
 * config_system store, into mAL_keys, and initView wraps that list in the history adapter and sets
 * up the result adapter. Pressing the keyboard's search action moves the keyword to the front of
 * the history, saves it, and asks the presenter for page 1. performUniversityUI then replaces or
 * appends results, and its load-more listener asks for the next page with the same keyword.
 * pageNum and isReFresh carry the paging state between these calls.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.SearchUniHistroyAdapter;
import com.ralnoto.wisdomtreeformember.adapter.SelectiveCoursePresentationAdapter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.SearchUniversityEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.SearchUniversityContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.SearchUniversityPresenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.workpage.WrokPageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

/**
 * Besides being the presenter's view, the fragment is the click listener for the history header's
 * clear button and the ButterKnife-bound buttons, and it is passed to the result adapter.
 */
public class SearchUniversityFragment extends BaseFrameFragment<SearchUniversityPresenter,SearchUniversityEngineImpl> implements SearchUniversityContract.View,View.OnClickListener{

    /**
     * Header row of the history list; holds the clear-all button and is hidden when the history is
     * cleared.
     */
    private View mHistoryHeadView;
    //搜索输入框
    @BindView(R.id.et_searchContent)
    EditText etSearchContent;
    //清除editText的内容
    @BindView(R.id.v_clean_ev)
    View vCleanEv;
    //取消
    @BindView(R.id.tv_cancel)
    ImageView tvCancel;
    //顶部
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    //搜索结果列表
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    //搜索历史的列表
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.collectionNone)
    LinearLayout collectionNone;
    private SearchUniHistroyAdapter mHistroyAdapter;
    private String mHistoryStr;
    /**
     * Search history with the most recent keyword first; it backs the history adapter and is
     * saved, joined by commas, after every change.
     */
    private List<String> mAL_keys;
    /**
     * Keyword of the current search, reused for every later page request.
     */
    private String lable;
    private ConfigUtil configUtil;

    private UserShared sp;
    private String mUserId;
    private SelectiveCoursePresentationAdapter mAdapter;
    /**
     * Result rows for the page just received; rebuilt on each call to performUniversityUI.
     */
    private List<CousePresentaItemPack<AllUniversityCourseReportData>> mAdapterItems;
    /**
     * Non-null entries of the page just received.
     */
    private List<AllUniversityCourseReportData> CourseReportDatamList;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_university);
        // Binding needs the content view set just above; onCreateView binds again against the root
        // view the base class returns.
        ButterKnife.bind(this,getContentView());
        Log.d(TAG, "onCreate: ");
    }


    @Override
    public void initData() {
        sp=new UserShared(getActivity());
        // The user id is part of the storage key, so each user keeps a separate history. Example:
        // id 42 reads key_SearchUniversityHistory42.
        mUserId = sp.getId();
        configUtil = ConfigUtil.init(getActivity());
        //获取历史数据
        mHistoryStr = configUtil.getString(("config_system"),("key_SearchUniversityHistory" + mUserId),"");
        mAL_keys = new ArrayList<>();
        mAL_keys.clear();
        // An empty stored string gives an empty list instead of one blank entry; otherwise "b,a,c"
        // becomes [b, a, c].
        if(!TextUtils.isEmpty(mHistoryStr)){
            String[] historyArray =  mHistoryStr.split(",");
            for (String hInfo : historyArray) {
                mAL_keys.add(hInfo);
            }
        }
    }

    /**
     * Uses mAL_keys from initData, because the history adapter wraps that same list and shows
     * later edits to it after notifyDataSetChanged.
     */
    @Override
    public void initView() {
        //**********************************历史

        mHistroyAdapter = new SearchUniHistroyAdapter(mAL_keys);
        mHistoryHeadView = View.inflate(getActivity(), R.layout.head_history,null);
        mHistoryHeadView.findViewById(R.id.clear_all).setOnClickListener(this);
        mHistroyAdapter.addHeaderView(mHistoryHeadView);
        // rvHistory gets its layout manager and adapter only when history exists at setup time.
        if (mAL_keys.size() > 0) {
            rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvHistory.setHasFixedSize(true);
            rvHistory.setAdapter(mHistroyAdapter);
            rvHistory.setVisibility(View.VISIBLE);
        }

        //**********************************结果列表


        mAdapter = new SelectiveCoursePresentationAdapter(null, getActivity(), ViewUtil.init(),this,false);
        // Results appear two per row.
        GridLayoutManager mGridLyMgr = new GridLayoutManager(getActivity(), 2);
        rvContent.setLayoutManager(mGridLyMgr);
        rvContent.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        //**********************************历史
        /**
         * 根据输入内容显示或隐藏清除按钮
         */
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text; clearing through it runs
                // this again and hides it.
                if (TextUtils.isEmpty(s.toString())) {
                    vCleanEv.setVisibility(View.GONE);
                } else {
                    vCleanEv.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the keyboard's search action is handled, and for it true is returned even on blank
        // input, so the action is consumed; every other action returns false.
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                String input = etSearchContent.getText().toString().trim();
                // Blank or whitespace-only input just empties the field and sends no request.
                if (TextUtils.isEmpty(input)){
                    etSearchContent.setText("");
                    //为空的时候应该不让其搜索
                }else {
                    lable = input;
                    //收键盘
                    hideKeyboard();
                    //如果列表中含有该词条，先进行删除，再添加到列表首位
                    if (mAL_keys.contains(lable)){
                        int removePos = -1;
                        for (int i = 0;i < mAL_keys.size();i ++){
                            if (TextUtils.equals(lable,mAL_keys.get(i))){
                                removePos = i;
                                break;
                            }
                        }
                        mAL_keys.remove(removePos);
                    }
                    updateLacle(lable);
                    if (mAL_keys.size() <= 0){
                        mHistoryHeadView.setVisibility(View.GONE);
                    }else {
                        mHistoryHeadView.setVisibility(View.VISIBLE);
                    }
                    //请求数据
                    mPresenter.attachView(SearchUniversityFragment.this);
                    pageNum = 1;
                    isReFresh = true;
                    mPresenter.getContentData(sp.getId(),sp.getAnalysisTermId(),lable, pageNum, pageSize);
                }
                isSearch = true;
            }
            return isSearch;
        });

        // Tapping a history entry moves it to the front of the list and the stored string, then
        // fills the search box with it; no request goes out until the search action is pressed.
        mHistroyAdapter.setOnItemClickListener((adapter, view, position) -> {
            //获取点击的条目
            String historyInfo = mAL_keys.get(position);
            //在列表中删除该条目，并进行缓存的更新
            mAL_keys.remove(position);
            updateLacle(historyInfo);
            //文本框补全历史记录
            etSearchContent.setText(historyInfo);
        });
    }

    /**
     * The annotation routes v_clean_ev and tv_cancel through the generated binding; clear_all is
     * wired by hand in initView.
     */
    @OnClick({R.id.v_clean_ev, R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Empties the history in memory and in storage, then hides the header and the no-data
            // view.
            case R.id.clear_all:
                mAL_keys.clear();
                mHistroyAdapter.notifyDataSetChanged();
                configUtil.setString("config_system", "key_SearchUniversityHistory" + mUserId, "");
                mHistoryHeadView.setVisibility(View.GONE);
                collectionNone.setVisibility(View.GONE);
                break;

            case R.id.v_clean_ev:
                etSearchContent.setText("");
                break;
            // Closes the host activity, not only this fragment.
            case R.id.tv_cancel:
                getActivity().finish();
                break;

            //跳转到学校详情
            case R.id.drawer_layout:
                AllUniversityCourseReportData data = (AllUniversityCourseReportData) view.getTag();
                if (data != null){
                    Intent schoolIntent = new Intent(getActivity(),StudyDetailSchoolActivity.class);
                    //保存学校Id
                    sp.setSchoolIdReport(data.getSchoolId());
                    //保存学期id
                    sp.setTermIdReport(sp.getAnalysisTermId());
                    startActivity(schoolIntent);
                }
                break;
            //跳转到工作页面
            case R.id.img_to_workpage:
                AllUniversityCourseReportData mData = (AllUniversityCourseReportData) view.getTag();
                if (mData != null){
                    Intent intent = new Intent(getActivity(),WrokPageActivity.class);
                    intent.putExtra("schoolId",mData.getSchoolId());
                    getActivity().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏软件盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearchContent, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    /**
     * @param type 更新搜索记录
     */
    private void updateLacle(String type){
        //将该条内容，添加到List头部，更新历史记录，然后进行显示
        mAL_keys.add(0,type);
        String keysStr = "";
        for (int i = 0;i < mAL_keys.size();i ++){
            if (i < mAL_keys.size() - 1){
                keysStr = keysStr + mAL_keys.get(i) + ",";
            }else {
                keysStr = keysStr + mAL_keys.get(i);
            }
        }
        mHistroyAdapter.notifyDataSetChanged();
        configUtil.setString(("config_system"),("key_SearchUniversityHistory" +mUserId), keysStr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }


    /**
     * Handles one page of search results. If the first page of a search is empty, the no-data view
     * appears; otherwise paging is ended.
     */
    @Override
    public void performUniversityUI(List<AllUniversityCourseReportData> dataList) {
        // When the first page of a search is empty, the early return leaves isReFresh true.
        if (dataList == null || dataList.size() == 0){
            // An empty first page of a search (a new keyword) shows the no-data view; an empty
            // later page just ends paging.
            if(isReFresh){
                collectionNone.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
                rvContent.setVisibility(View.GONE);
            }else{
                // Ending paging is posted to rvContent's queue instead of being called in this
                // pass.
                rvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.loadMoreEnd();
                    }
                });
            }
            return;
        }else {
            collectionNone.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
        }

        mAdapterItems = new ArrayList<>();

        //去除无用的数据
        CourseReportDatamList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) != null) {
                CourseReportDatamList.add(dataList.get(i));
            }
        }

        for (AllUniversityCourseReportData data: CourseReportDatamList){
            mAdapterItems.add(new CousePresentaItemPack<>(data,SelectiveCoursePresentationAdapter.TYPE_PRESENTATION_ITEM));
        }
        // The first page of a search replaces the adapter data and clears isReFresh; later pages
        // are appended. Example: keyword x requests page 1 with pageSize 8 and sets it, then a
        // load-more requests page 2 and appends it.
        if (isReFresh){
            mAdapter.setNewData(mAdapterItems);
            isReFresh = false;
        }else {
            mAdapter.addData(mAdapterItems);
        }

        mAdapter.loadMoreComplete();
        // The listener is set again for each page; each load-more request raises pageNum by one
        // and asks for that page with the same keyword and page size.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum ++;
                mPresenter.getContentData(sp.getId(),sp.getAnalysisTermId(),lable, pageNum, pageSize);
            }
        });
    }

    int mCurrentItemIndex = 0;

    /**
     * Page last requested; each new search resets it to 1 and each load-more raises it by one.
     */
    int pageNum = 1;
    /**
     * Number of rows asked for per page.
     */
    int pageSize = 8;

    /**
     * True from a new search until its first non-empty page arrives; it picks between replacing
     * and appending results, and between the no-data view and ending paging.
     */
    boolean isReFresh = false;
}
