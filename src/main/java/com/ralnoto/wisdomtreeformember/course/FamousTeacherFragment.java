/*
 * Shows a paged list of teachers in a RecyclerView with a title header and a hidden footer tip.
 * The user can narrow the list by category chips in a drop-down grid popup and reorder it through
 * an inherited sort popup. Every query goes through the presenter's getFamousTeacher with a
 * comma-joined category code string, a page number, the page size and a sort index, with "-1"
 * standing for no filter or no sort. The presenter answers through performFamousTeacherUI, where
 * the isSort, isFillter and isRefresh flags decide whether a page replaces the list or is appended
 * to it. Category chips arrive through performFillterNameUI, and their select state lives in that
 * shared list.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.FamousTeacherAdapter;
import com.ralnoto.wisdomtreeformember.adapter.FillterGridAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.course.vo.TeacherCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.FamousTeacherEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.FamousTeacherContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.FamousTeacherPresenter;
import com.ralnoto.wisdomtreeformember.widget.NoSlipGridView;
import com.ralnoto.wisdomtreeformember.widget.recyclehelp.WrapContentLinearLayoutManager;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class FamousTeacherFragment extends BaseFrameFragment<FamousTeacherPresenter, FamousTeacherEngineImpl> implements FamousTeacherContract.View, BaseFrameFragment.onClickPosition{



    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Labels handed to the inherited sort popup through initPop when the sort button is tapped.
     */
    private String sorts[] = {"默认排序", "选课学校数从高到低", "选课学校数从低到高", "选课人次从高到低", "选课人次从低到高"};
    /**
     * Page to request next; every sort, filter and refresh resets it to 1, and each load-more
     * request increments it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    FillterGridAdapter mTeacherAdapter;
    /**
     * A sort, filter or refresh sets its flag before the request, so the next response replaces
     * the list instead of being appended; all three are cleared once that response is handled.
     */
    private boolean isSort = false;
    private boolean isFillter = false;
    private boolean isRefresh = false;
    private TextView mTvTitle;
    private FamousTeacherAdapter adapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private View mHeadView;
    private LinearLayout mLyFillter;
    private ImageView mImgSelect;
    private TextView tvFillterName;
    private View tip_layout;
    @BindView(R.id.img_sort_btn)
    ImageView imgSortBtn;
    @BindView(R.id.main_myfragment)
    RelativeLayout mparentView;
    private List<FillterNameInfo.RtEntity.CategoryEntity> mFillterNameList;
    /**
     * Last chosen sort index, -1 when none is chosen; filter and load-more requests send it as a
     * string so they keep the current order.
     */
    private int mRecordsortId = -1;
    @BindView(R.id.ry_nodata_bg)
    RelativeLayout ryNodataBg;

    @Nullable
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teacher);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.attachView(this);
        // The first page sends "-1" for both categories and sort; no flag is set, so the response
        // is appended to the adapter's empty data.
        mPresenter.getFamousTeacher("-1", pageNum, pageSize, "-1");
        mPresenter.getTeacherFillterMeau();



    }

    public void refreshData() {
        // Marks the request as a refresh so its response replaces the list, and drops the sort and
        // category choices so the query matches the initial one.
        isRefresh = true;
        pageNum = 1;
        mRecordsortId = -1;
        isSort = false;
        mListTeacherIds.clear();
        if (mFillterNameList != null) {
            for (int i = 0; i < mFillterNameList.size(); i++) {
                // Restores the chips so that only the first entry is marked "2" (selected),
                // matching the now empty id list.
                mFillterNameList.get(i).setIsselect(i == 0 ? "2" : "1");
            }
        }
        mPresenter.getFamousTeacher("-1", pageNum, pageSize, "-1");
    }

    @Override
    public void initView() {
        super.initView();
        mHeadView = View.inflate(getActivity(), R.layout.view_title, null);
        mTvTitle = (TextView) mHeadView.findViewById(R.id.tv_title_name);
        tvFillterName = (TextView) mHeadView.findViewById(R.id.tv_fillter_name);
        mImgSelect = (ImageView) mHeadView.findViewById(R.id.img_select);
        mLyFillter = (LinearLayout) mHeadView.findViewById(R.id.ly_fillter);
        // The footer tip starts hidden and is shown only after a response with no items.
        tip_layout = View.inflate(getActivity(), R.layout.tip_layout, null);
        tip_layout.setVisibility(View.GONE);
        // Data starts empty; rows come only from setNewData or addData in performFamousTeacherUI.
        adapter = new FamousTeacherAdapter(null);
        adapter.addHeaderView(mHeadView);
        adapter.addFooterView(tip_layout);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        mRecyclerview.setAdapter(adapter);
        // Registers this fragment so the chosen sort index is delivered to getClickPotion.
        setOnClickSortLisener(this);
    }
    /**
     * Returns the filter header to its closed look: down arrow and default text colour; runs when
     * the filter popup is dismissed.
     */
    public void changedFillterUis(){
        mImgSelect.setBackgroundResource(R.drawable.arrow_dro_down);
        tvFillterName.setTextColor(getResources().getColor(R.color.defultblack));
    }
    @Override
    public void initListener() {
        super.initListener();

        // The parent fragment must be a NewCourseSelectFragment, because any other parent makes
        // the cast throw ClassCastException on tap.
        mLyFillter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewCourseSelectFragment)getParentFragment())
                        .changeLayout();
                // The popup is built 100 ms after the parent's changeLayout call and anchors below
                // mHeadView; the arrow and label switch to the open look right away.
                mRecyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPup();
                    }
                }, 100);
                mImgSelect.setBackgroundResource(R.drawable.arrow_drop_up);
                tvFillterName.setTextColor(getResources().getColor(R.color.green00));
            }
        });

        imgSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initPop(mparentView, sorts);
            }
        });


        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Custom load-more row; the three ids pick the views for its loading, failed and end
        // states.
        adapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.baseadapter_view_load_more;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });

    }

    @Override
    public void getClickPotion(int position) {
        mRecordsortId = position;
        pageNum = 1;
        // A sort request starts again from page 1 and keeps the current category ids; isSort makes
        // its response replace the list.
        isSort = true;
        mPresenter.getFamousTeacher(getTeacherIds(), pageNum, pageSize, position + "");
    }


    //筛选的PUP
    public void initPup() {
        View pupView = View.inflate(getActivity(), R.layout.view_famousteach_pop, null);
        handleListView(pupView);
        // Focusable and outside-touchable, so a tap outside closes the popup; dismissal restores
        // the header through changedFillterUis.
        new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(pupView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changedFillterUis();
                    }
                })
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7f)
                .create().showAsDropDown(mHeadView, 0, 0);
       pupView.setBackgroundColor(Color.rgb(255,255,255));
    }

    private void handleListView(View contentView) {
        NoSlipGridView mGvTeacher = (NoSlipGridView) contentView.findViewById(R.id.gv_teacher);
        // The grid gets an adapter only after performFillterNameUI has stored the categories.
        if (mFillterNameList != null) {
            mTeacherAdapter = new FillterGridAdapter(getActivity(),mFillterNameList);
            mGvTeacher.setAdapter(mTeacherAdapter);
        }
        mGvTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entry 0 acts as "all": choosing it clears the ids and leaves only itself marked
                // "2".
                if (position == 0) {
                    mListTeacherIds.clear();
                    for (int i = 0; i < mFillterNameList.size(); i++) {
                        if (i == 0) {
                            mFillterNameList.get(0).setIsselect("2");
                        } else {
                            mFillterNameList.get(i).setIsselect("1");
                        }
                    }
                } else if (mFillterNameList.get(position).getIsselect().equals("1")) {
                    if (mFillterNameList.get(0).getIsselect().equals("2")) {
                        mFillterNameList.get(0).setIsselect("1");
                    }
                    mFillterNameList.get(position).setIsselect("2");
                    mListTeacherIds.add(mFillterNameList.get(position).getCode());
                } else {
                    // A chip is deselected only while at least two chips are marked "2". For
                    // example, with chips 2 and 4 selected, tapping 4 leaves only 2, but tapping
                    // the sole selected chip changes nothing.
                    int selectNum = 0;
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

                // Every tap, including one that changed nothing, redraws the grid and queries
                // again from page 1 with the current sort.
                mTeacherAdapter.notifyDataSetChanged();
                pageNum = 1;
                isFillter = true;
                mPresenter.getFamousTeacher(getTeacherIds(), pageNum, pageSize, mRecordsortId + "");

            }
        });


    }

    @Override
    public void performFamousTeacherUI(TeacherCourseInfo rtEntity) {
        // An empty or missing page ends load-more and shows the footer tip; this is posted to the
        // RecyclerView so it runs on a later main-thread pass.
        if (rtEntity == null || rtEntity.getList() == null || rtEntity.getList().size() == 0) {
            mRecyclerview.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreEnd();
                    tip_layout.setVisibility(View.VISIBLE);
                }
            });
        }
        // After a sort, filter or refresh, the page replaces the list, or an empty result clears
        // it and shows the no-data background; otherwise the page is appended.
        if (isSort || isFillter || isRefresh) {
            if (rtEntity != null && rtEntity.getList() != null && rtEntity.getList().size() != 0) {
                adapter.setNewData(rtEntity.getList());
                ryNodataBg.setVisibility(View.GONE);
                tip_layout.setVisibility(View.GONE);
            } else {
                adapter.setNewData(new ArrayList<>());
                ryNodataBg.setVisibility(View.VISIBLE);
            }
            isSort = false;
            isFillter = false;
            isRefresh = false;

        } else if (rtEntity != null && rtEntity.getList() != null) {
            adapter.addData(rtEntity.getList());
        }

        if (!isSort && !isFillter) {
            mTvTitle.setText("推荐教师");
        }
        // Both listeners are set again on every response; load-more asks for the next page with
        // the current ids and sort.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                mPresenter.getFamousTeacher(getTeacherIds(), pageNum, pageSize, mRecordsortId + "");
            }
        });
        adapter.loadMoreComplete();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opens FamousTeacherActivity with the tapped teacher as the "categoryEntity"
                // extra; null entries are ignored.
                TeacherCourseInfo.TeacherInfo item =
                        (TeacherCourseInfo.TeacherInfo) baseQuickAdapter.getData().get(i);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), FamousTeacherActivity.class);
                    intent.putExtra("categoryEntity", item);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void performFillterNameUI(List<FillterNameInfo.RtEntity.CategoryEntity> entity) {
        mFillterNameList = entity;
        // A null list becomes empty, so later loops and the grid adapter see no chips.
        if (mFillterNameList == null) {
            mFillterNameList = new ArrayList<>();
        }
    }



    /**
     * Codes of the selected categories in the order they were chosen; cleared by refresh and by
     * choosing entry 0.
     */
    private List<String> mListTeacherIds = new ArrayList<String>();


    /**
     * Joins the ids with commas, so ["7","9"] gives "7,9"; an empty list gives "-1", the same
     * value the unfiltered first request sends.
     */
    public String getTeacherIds() {
        StringBuffer proIds = new StringBuffer();
        for (int i = 0; i < mListTeacherIds.size(); i++) {
            if (i != 0) {
                proIds.append(",");
            }
            proIds.append(mListTeacherIds.get(i));
        }
        return mListTeacherIds.size() == 0 ? "-1" : proIds.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends under the same page name in onPause.
        StatService.onPageStart(getActivity(), "名师列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "名师列表页面");
    }
}
