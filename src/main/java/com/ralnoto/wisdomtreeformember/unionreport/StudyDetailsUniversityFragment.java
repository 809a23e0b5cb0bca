/*
 * Shows a paged two-column grid of per-university course report cards for the signed-in user and
 * the analysis term, both read from UserShared, and loads the data through StudyDetailPresenter. A
 * header row opens a pop-up grid of filter categories, and a floating button opens a pop-up sort
 * list. Each sort choice, filter tap or refresh resets mPageNum to 1 and raises one of the flags
 * isSort, isFillter or isReFresh, so that performCourseUI replaces the list instead of appending
 * to it. Every request sends the current ordeoType and the filter codes that getTeacherIds joins
 * from mListTeacherIds. Taps on cards reach onClick and are routed by view id, with the card's
 * data taken from the view tag.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.FillterGridAdapter;
import com.ralnoto.wisdomtreeformember.adapter.SelectiveCoursePresentationAdapter;
import com.ralnoto.wisdomtreeformember.adapter.SortAdapter;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.StudyDetailContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.StudyDetailPresenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;
import com.ralnoto.wisdomtreeformember.studydetail.CousePresentaItemPack;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailSchoolActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.ralnoto.wisdomtreeformember.widget.NoSlipGridView;
import com.ralnoto.wisdomtreeformember.workpage.WrokPageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class StudyDetailsUniversityFragment extends BaseFragment implements StudyDetailContract.View, View.OnClickListener {


    /**
     * Kept in a field because the sort list's item listener must dismiss this pop-up after a
     * choice is made.
     */
    private CustomPopWindow mListPopWindow;
    private ImageView mImgSortBtn;
    private ImageView mImgSelect;
    private TextView mTvFillterName;
    private LinearLayout mLyFillter;
    private View mRvHeadView;
    private RelativeLayout mainMyfragment;
    private StudyDetailPresenter presenter;
    private RecyclerView mContentRV;
    private GridLayoutManager mGridLyMgr;
    private SelectiveCoursePresentationAdapter mAdapter;
    private UserShared sp;
    private int ordeoType = -1; // 排序方式 -1 默认 1 选课人次降序 2 选课人次升序 3 选课课程数降序 4 选课课程数升序
    private List<String> mListTeacherIds = new ArrayList<>(); // 点击选中的老师集合
    private List<FilterBean> mStringList;
    private List<FillterNameInfo.RtEntity.CategoryEntity> mFillterNameList;
    FillterGridAdapter mTeacherAdapter;
    private List<AllUniversityCourseReportData> CourseReportDatamList;
    /**
     * Stays null until the first non-empty page has been wrapped, so performCourseUI can tell
     * "never loaded" apart from "no more pages".
     */
    private List<CousePresentaItemPack<AllUniversityCourseReportData>> mAdapterItems;

    /**
     * Each flag marks that the next result starts a new list; performCourseUI clears all three
     * once that result has been applied.
     */
    boolean isFillter = false;
    boolean isReFresh = false;
    boolean isSort = false;
    int mPageSize = 20;
    int mPageNum = 1;
    /**
     * Index of the sort row that mockData marks as selected; it is reset to 0 by reFreshData.
     */
    int mClickItemPositon = 0;
    /**
     * Row positions line up with the ordeoType codes, except that position 0 is sent as -1.
     */
    private String names[] = {"默认排序", "选课人次从高到低", "选课人次从低到高", "选课课程数从高到低", "选课课程数从低到高"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs before initView because initGradienRecView reads sp to build the first
        // request.
        View v = View.inflate(getActivity(), R.layout.fragment_study_report_university, null);
        ButterKnife.bind(this, v);
        initData();
        initView(v);
        return v;
    }

    public void initData() {
        sp = new UserShared(getActivity());

    }

    public void initView(View v) {
        mRvHeadView = View.inflate(getContext(), R.layout.head_fillter, null);
        // The header is 35dp tall with a 10dp top margin, converted to pixels for the current
        // screen density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 35));
        layoutParams.setMargins(0, DisplayUtils.dp2px(getActivity(), 10), 0, 0);
        mRvHeadView.setLayoutParams(layoutParams);
        mLyFillter = (LinearLayout) mRvHeadView.findViewById(R.id.ly_fillter);
        mImgSelect = (ImageView) mRvHeadView.findViewById(R.id.img_select);
        mTvFillterName = (TextView) mRvHeadView.findViewById(R.id.tv_fillter_name);
        mLyFillter.setVisibility(View.VISIBLE);
        mLyFillter.setOnClickListener(this);
        mContentRV = (RecyclerView) v.findViewById(R.id.recyclerview);
        mainMyfragment = (RelativeLayout) v.findViewById(R.id.main_myfragment);
        mImgSortBtn = (ImageView) v.findViewById(R.id.img_sort_btn);
        mImgSortBtn.setOnClickListener(this);
        //初始化卡片列表
        initGradienRecView();
    }

    public void initGradienRecView() {
        presenter = new StudyDetailPresenter();
        presenter.attachView(this);
        presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), ordeoType + "");
        presenter.getProvinceFillterMeau(sp.getId(), sp.getAnalysisTermId());
        // The adapter starts with no data. The fragment is handed in as its listener, and the
        // drawer_layout and img_to_workpage cases in onClick are registered nowhere else here.
        mAdapter = new SelectiveCoursePresentationAdapter(null, getActivity(), ViewUtil.init(), this, true);
        mAdapter.addHeaderView(mRvHeadView);// 给recyclerview添加头布局
        // Cards are laid out two per row.
        mGridLyMgr = new GridLayoutManager(getActivity(), 2);
        mContentRV.setLayoutManager(mGridLyMgr);
        mContentRV.setAdapter(mAdapter);
        mContentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The header sits at adapter position 0, so the sort button appears once the fifth
                // card (position 5) has scrolled into view, and it hides again when the user
                // scrolls back above that point.
                if (mGridLyMgr.findLastVisibleItemPosition() >= 5) {
                    mImgSortBtn.setVisibility(View.VISIBLE);
                } else {
                    mImgSortBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drawer_layout:
                // The tag holds the card's data item; when it is null the tap does nothing.
                AllUniversityCourseReportData mData = (AllUniversityCourseReportData) v.getTag();
                if (mData != null) {
                    Intent intent = new Intent(getActivity(), StudyDetailSchoolActivity.class);
                    // The school and term are handed to the next screen through UserShared, while
                    // the work page gets its school id as the "schoolId" intent extra.
                    sp.setSchoolIdReport(mData.getSchoolId());
                    sp.setTermIdReport(sp.getAnalysisTermId());
                    startActivity(intent);
                }

                break;
            case R.id.img_to_workpage:
                AllUniversityCourseReportData workData = (AllUniversityCourseReportData) v.getTag();
                if (workData != null) {
                    Intent workIntent = new Intent(getActivity(), WrokPageActivity.class);
                    workIntent.putExtra("schoolId", workData.getSchoolId());
                    getActivity().startActivity(workIntent);
                }

                break;
            case R.id.ly_fillter: // 打开筛选菜单
                // The filter pop-up opens 100 ms later on the list's message queue. The arrow and
                // green text set below are restored by changedFillterUis when that pop-up is
                // dismissed.
                mContentRV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPup();
                    }
                }, 100);
                mImgSelect.setBackgroundResource(R.drawable.arrow_drop_up);
                mTvFillterName.setTextColor(getResources().getColor(R.color.green00));
                break;

            case R.id.img_sort_btn: // 排序浮动按钮
                initPop(mainMyfragment, names);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new sort pop-up on every tap, with its rows rebuilt from names and the current
     * selection; it dims the screen to 70% and is anchored to the bottom of parentView.
     */
    public void initPop(View parentView, String[] name) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_eliteschool_pop, null);
        handleListView(contentView, name);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        //显示PopupWindow
        if (Build.BRAND.contains("OPPO") || Build.BRAND.contains("HONOR")) {
            mListPopWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, DensityUtil.dip2px(42));
        } else {
            mListPopWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
        contentView.setBackgroundColor(Color.WHITE);
    }

    public void handleListView(View contentView, String[] name) {
        // This must run before the adapter is built, because it replaces mStringList.
        mockData(name);
        ListView mLySort = (ListView) contentView.findViewById(R.id.lv_sort);
        SortAdapter mSortAdapter = new SortAdapter(getActivity(), mStringList);
        mLySort.setAdapter(mSortAdapter);
        mLySort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mClickItemPositon = position;
                isSort = true; // 已点击排序功能
                mPageNum = 1;
                // Position 0 maps to -1 and every other position maps to itself; for example, row
                // 3 gives ordeoType 3, which is course count descending.
                ordeoType = position == 0 ? -1 : position;
                // This sends the same value as ordeoType, starting again from page 1 with the
                // current filter codes kept.
                presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), position == 0 ? "-1" : position + "");
                mListPopWindow.dissmiss();
            }
        });
    }

    @Override
    public void onUIError() {

    }

    @Override
    public void performCourseUI(List<AllUniversityCourseReportData> listBaseEntity) {
        // A null or empty page either ends load-more, or calls onUIError when no page has ever
        // been wrapped. If a refresh, filter or sort caused the request, the grid is emptied; for
        // example, a filter with no matches shows the toast and leaves an empty list.
        if (listBaseEntity == null || listBaseEntity.size() == 0) {
            if (mAdapterItems == null) {
                onUIError();
            } else {
                mContentRV.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.loadMoreEnd();
                    }
                });
            }
            if (isFillter) {
                Toast.makeText(getActivity(), "没有筛选数据", Toast.LENGTH_SHORT).show();
            }
            if (isReFresh || isFillter || isSort) {
                mAdapter.setNewData(new ArrayList<CousePresentaItemPack<AllUniversityCourseReportData>>());
                isReFresh = false;
                isFillter = false;
                isSort = false;
            }
            return;
        }
        //1.对数据进行封装，去掉空数据
        CourseReportDatamList = new ArrayList<>();
        for (int i = 0; i < listBaseEntity.size(); i++) {
            if (listBaseEntity.get(i) != null) {
                CourseReportDatamList.add(listBaseEntity.get(i));
            }
        }
        if (CourseReportDatamList.size() == 0) {
            mContentRV.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
            return;
        }
        //2.从封装好的数据中封装多个item
        mAdapterItems = new ArrayList<>();
        for (int i = 0; i < CourseReportDatamList.size(); i++) {
            if (CourseReportDatamList.get(i) != null) {
                // Every card is wrapped with the same presentation item type.
                mAdapterItems.add(new CousePresentaItemPack(CourseReportDatamList.get(i), SelectiveCoursePresentationAdapter.TYPE_PRESENTATION_ITEM));
            }

        }
        //3.将此数据添加到适配器中
        if (isReFresh || isFillter || isSort) {
            mAdapter.setNewData(mAdapterItems);
            isReFresh = false;
            isFillter = false;
            isSort = false;
        } else {
            mAdapter.addData(mAdapterItems);
        }

        // The listener is reattached on every page. Each request for more bumps mPageNum and keeps
        // the current sort and filter codes.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), ordeoType + "");
            }
        });
        // Marks this page as finished so the adapter can ask for the next one.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onCompleted() {

    }

    /**
     * 筛选的省份信息回调
     */
    @Override
    public void performFillterNameUI(List<FillterNameInfo.RtEntity.CategoryEntity> entity) {
        // A null result is turned into an empty list, so the filter pop-up still gets a list to
        // show.
        mFillterNameList = entity;
        if (mFillterNameList == null) {
            mFillterNameList = new ArrayList<>();
        }
    }

    /**
     * Resets the sort to the default and its highlighted row to 0, but keeps the current filter
     * selections in mListTeacherIds.
     */
    public void reFreshData() {
        isReFresh = true;
        mPageNum = 1;
        ordeoType = -1;
        mClickItemPositon = 0;
        presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), ordeoType + "");
    }

    public void changedFillterUis() {
        mImgSelect.setBackgroundResource(R.drawable.arrow_dro_down);
        mTvFillterName.setTextColor(getResources().getColor(R.color.defultblack));
    }

    /**
     * Anchored below the header's filter row and focusable, so a tap outside closes it and
     * triggers changedFillterUis.
     */
    public void initPup() {
        View pupView = View.inflate(getActivity(), R.layout.view_studydetaild_pop, null);
        handleListView(pupView);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(pupView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changedFillterUis();
                    }
                })
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7f)
                .create();
        //显示PopupWindow
        popWindow.showAsDropDown(mLyFillter, 0, 0);
        pupView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Rebuilds the sort rows, where "2" marks the selected row and "1" marks the rest; with
     * mClickItemPositon 2, only the third row gets "2".
     */
    public void mockData(String[] names) {

        mStringList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            FilterBean bean = new FilterBean();
            bean.setName(names[i]);
            if (mClickItemPositon == i) {
                bean.setIsselect("2");
            } else {
                bean.setIsselect("1");
            }
            mStringList.add(bean);
        }
    }

    /**
     * Joins the selected codes with commas, so a list of "11" and "32" gives "11,32". An empty
     * selection sends "-1".
     */
    public String getTeacherIds() {

        StringBuffer proIds = new StringBuffer();
        for (int i = 0; i < mListTeacherIds.size(); i++) {
            if (i != 0) {
                proIds.append(",");
            }
            proIds.append(mListTeacherIds.get(i));
        }

        if (mListTeacherIds.size() == 0) {
            return "-1";
        } else {
            return proIds.toString();
        }

    }

    /**
     * 处理筛选弹窗列表
     */
    private void handleListView(View contentView) {
        NoSlipGridView mGvTeacher = (NoSlipGridView) contentView.findViewById(R.id.gv_province);
        // The grid only gets an adapter once performFillterNameUI has stored a list.
        if (mFillterNameList != null) {
            mTeacherAdapter = new FillterGridAdapter(getActivity(), mFillterNameList);
            mGvTeacher.setAdapter(mTeacherAdapter);
        }


        mGvTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping entry 0 clears every chosen code and leaves only entry 0 marked "2".
                if (position == 0) {
                    mListTeacherIds.clear();
                    for (int i = 0; i < mFillterNameList.size(); i++) {
                        if (i == 0) {
                            mFillterNameList.get(0).setIsselect("2");
                        } else {
                            mFillterNameList.get(i).setIsselect("1");
                        }
                    }
                } else {
                    // Selecting another entry unmarks entry 0 and adds that entry's code, so
                    // choosing entries 2 and 3 yields their two codes.
                    if (mFillterNameList.get(position).getIsselect().equals("1")) {
                        if (mFillterNameList.get(0).getIsselect().equals("2")) {
                            mFillterNameList.get(0).setIsselect("1");
                        }
                        mFillterNameList.get(position).setIsselect("2");
                        mListTeacherIds.add(mFillterNameList.get(position).getCode());
                    } else {

                        // An entry is only unselected when at least two entries are marked. With
                        // entries 2 and 3 chosen, tapping 2 removes it, but tapping 3 afterwards
                        // leaves it selected.
                        int selectNum = 0;// 记录选中老师的个数
                        for (int i = 0; i < mFillterNameList.size(); i++) {
                            if (mFillterNameList.get(i).getIsselect().equals("2")) {
                                selectNum++;
                            }
                        }
                        if (selectNum >= 2) {
                            mFillterNameList.get(position).setIsselect("1");
                            mListTeacherIds.remove(mFillterNameList.get(position).getCode());
                        }
                    }
                }
                mTeacherAdapter.notifyDataSetChanged();
                // Every tap, even one that changed nothing, restarts at page 1 and marks the
                // result as a new list.
                mPageNum = 1;
                isFillter = true;
                presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), ordeoType + "");
            }
        });
    }

}
