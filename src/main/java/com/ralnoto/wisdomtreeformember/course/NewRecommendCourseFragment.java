/*
 * Shows a paged, vertically scrolling list of recommended courses under a title header, with a
 * sort popup and a multi-select filter popup, and lets the user open a course or add it to the
 * cart. The lifecycle hooks bind the views, build the adapter and ask the presenter for page 1;
 * the presenter answers through the perform...UI callbacks. The sort choice, the selected filter
 * codes and the page number live in fields and go with every request. The isSort, isFillter and
 * isRefresh flags tell the result callback whether to replace the list or append a page.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.RecommendAdapter;
import com.ralnoto.wisdomtreeformember.course.adapter.FillterAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.NewRecommendCourseEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.NewRecommendCourseContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.NewRecommendCoursePresenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.NoSlipGridView;
import com.ralnoto.wisdomtreeformember.widget.recyclehelp.WrapContentLinearLayoutManager;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class NewRecommendCourseFragment extends BaseFrameFragment<NewRecommendCoursePresenter, NewRecommendCourseEngineImpl> implements NewRecommendCourseContract.View, BaseFrameFragment.onClickPosition, RecommendAdapter.OnselectCartListener {

    /**
     * ButterKnife fills these four views in onCreate, so they are null before bind and after
     * unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.img_sort_btn)
    ImageView imgSortBtn;
    @BindView(R.id.main_myfragment)
    RelativeLayout mparentView;
    @BindView(R.id.ry_nodata_bg)
    RelativeLayout ryNodataBg;

    /*头布局*/
    private View mHeadView;
    private LinearLayout mLyFillter;
    private ImageView mImgSelect;
    private TextView mTvTitle;
    private TextView tvFillterName;

    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private RecommendAdapter adapter;
    private UserShared sp;
    /**
     * A sort entry's index in this array is the position passed to getClickPotion, and that index
     * is sent as the sort id.
     */
    private String[] sorts = new String[]{"默认排序", "选课学校数从高到低", "选课学校数从低到高", "选课人次从高到低", "选课人次从低到高"};
    /**
     * pageNum restarts at 1 whenever the sort, the filter or a refresh changes the query, and each
     * load-more request raises it by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<FilterBean> mFillterNameList;
    private FillterAdapter mTeacherAdapter;
    /**
     * While any of these three flags is true, the next result replaces the list instead of being
     * appended, and then all three are cleared.
     */
    private boolean isSort = false;
    private boolean isFillter = false;
    private boolean isRefresh = false;
    /**
     * Stays -1 until a sort is picked, and is sent as "-1" in that case.
     */
    private int mRecordsortId = -1;
    private int mClickItemPosition;
    /**
     * Holds the codes of the selected filter items in the order they were picked; getTeacherIds
     * joins them for requests.
     */
    private List<String> mListTeacherIds = new ArrayList<>();
    /**
     * This footer is hidden at first and becomes visible once a page comes back empty.
     */
    private View tip_layout;
    private String mCourseId;

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teacher);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public void initData() {
        super.initData();
        sp = new UserShared(getActivity());
        mPresenter.attachView(this);
        // The first request sends "-1" for both the filter ids and the sort, meaning none is
        // chosen yet.
        mPresenter.getRecommendCourse(sp.getSchoolId(), "-1", pageNum, pageSize, "-1", sp.getTermId(), sp.getId());
        // Loads the filter items that handleListView later shows in the filter popup.
        mPresenter.getProvince();
    }

    public void refreshData() {
        // Keeps the current filter and sort but asks for page 1, and marks the result to replace
        // the list.
        isRefresh = true;
        pageNum = 1;
        mPresenter.getRecommendCourse(sp.getSchoolId(), getTeacherIds(), pageNum, pageSize, "" + mRecordsortId, sp.getTermId(), sp.getId());
    }

    @Override
    public void initView() {
        super.initView();
        mHeadView = View.inflate(getActivity(), R.layout.view_title, null);
        mTvTitle = (TextView) mHeadView.findViewById(R.id.tv_title_name);
        tvFillterName = (TextView) mHeadView.findViewById(R.id.tv_fillter_name);
        mImgSelect = (ImageView) mHeadView.findViewById(R.id.img_select);
        mLyFillter = (LinearLayout) mHeadView.findViewById(R.id.ly_fillter);
        // The adapter starts with no data and gets the header view before it is attached, so
        // adapter positions are offset by one from data indices.
        adapter = new RecommendAdapter(null, sp, getActivity());
        adapter.setOnSelectCartListener(this);
        adapter.addHeaderView(mHeadView);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        mRecyclerview.setAdapter(adapter);
        setOnClickSortLisener(this);

        tip_layout = View.inflate(getActivity(), R.layout.tip_layout, null);
        adapter.addFooterView(tip_layout);
        tip_layout.setVisibility(View.GONE);
    }

    public void changedFillterUis() {
        mImgSelect.setBackgroundResource(R.drawable.arrow_dro_down);
        tvFillterName.setTextColor(getResources().getColor(R.color.defultblack));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Opening the filter calls the parent fragment's changeLayout first; the popup is built
        // and shown 100 ms later from the RecyclerView's queue. The arrow and text colour switch
        // to the open state here and are reset by changedFillterUis when the popup closes.
        mLyFillter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewCourseSelectFragment) getParentFragment()).changeLayout();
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

        // Supplies the layout and the view ids the adapter toggles for the loading, failed and end
        // states of the load-more row.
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
        // The base class calls this after the sort popup set up by initPop and
        // setOnClickSortLisener; the chosen index becomes the sort id, and paging restarts at page
        // 1 with the current filter.
        mRecordsortId = position;
        pageNum = 1;
        isSort = true;
        mPresenter.getRecommendCourse(sp.getSchoolId(), getTeacherIds(), pageNum, pageSize, "" + position, sp.getTermId(), sp.getId());
    }

    public void initPup() {
        // Each opening inflates a new popup view, and handleListView binds it to the shared
        // mFillterNameList, so earlier selections are shown again.
        View pupView = View.inflate(getActivity(), R.layout.allcourse_filter_layout, null);
        handleListView(pupView);
        new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(pupView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setFocusable(true)//是否获取焦点
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changedFillterUis();
                    }
                })
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .setBgDarkAlpha(0.7f)
                .create().showAsDropDown(mHeadView, 0, 0);//显示PopupWindow
        // The popup is created and shown under the header with a dimmed background before its
        // content background is set to white.
        pupView.setBackgroundColor(Color.WHITE);
    }

    private void handleListView(View contentView) {
        // In mFillterNameList, an isselect of "2" marks an item as selected and "1" as not
        // selected. Index 0 is the catch-all entry.
        NoSlipGridView mGvTeacher = (NoSlipGridView) contentView.findViewById(R.id.gv_attribute);
        if (mFillterNameList != null) {
            mTeacherAdapter = new FillterAdapter(getActivity(), mFillterNameList);
            mGvTeacher.setAdapter(mTeacherAdapter);
        }
        mGvTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking index 0 clears all chosen codes, selects index 0 and deselects every
                // other item.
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
                    // Picking an unselected item deselects index 0 if it was selected, then
                    // selects the item and records its code.
                    if (mFillterNameList.get(position).getIsselect().equals("1")) {
                        if (mFillterNameList.get(0).getIsselect().equals("2")) {
                            mFillterNameList.get(0).setIsselect("1");
                        }
                        mFillterNameList.get(position).setIsselect("2");
                        mListTeacherIds.add(mFillterNameList.get(position).getCode());
                    } else {
                        // A selected item is only deselected when at least two items are selected,
                        // so one always stays selected. The count includes the item itself. For
                        // example, with items 1 and 3 selected, tapping 3 gives selectNum 2 and
                        // deselects it. If 3 is the only one, selectNum is 1 and nothing changes.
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
                }
                // Every tap, even one that changed nothing, reloads page 1 with the current sort.
                mTeacherAdapter.notifyDataSetChanged();
                pageNum = 1;
                isFillter = true;
                mPresenter.getRecommendCourse(sp.getSchoolId(), getTeacherIds(), pageNum, pageSize, "" + mRecordsortId, sp.getTermId(), sp.getId());
            }
        });
    }

    /**
     * Joins the selected codes with commas, for example ["12","7"] gives "12,7". An empty list
     * gives "-1", the same value as the catch-all choice.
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
    public void performRecommendCourseUI(List<Course> rtEntity) {
        // An empty or null page ends load-more and shows the tip footer. This runs through post,
        // so it happens after the rest of this method, including loadMoreComplete.
        if(rtEntity==null||rtEntity.size()==0){
            mRecyclerview.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreEnd();
                    tip_layout.setVisibility(View.VISIBLE);
                }
            });
        }
        if (isSort || isFillter || isRefresh) {
            // A replacing result that is empty clears the list and shows the no-data background. A
            // non-empty one hides both the background and the tip footer.
            if (rtEntity == null || rtEntity.size() == 0) {
                adapter.setNewData(new ArrayList<Course>());
                ryNodataBg.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(rtEntity);
                ryNodataBg.setVisibility(View.GONE);
                tip_layout.setVisibility(View.GONE);
            }

            isSort = false;
            isFillter = false;
            isRefresh = false;
        } else {
            // Without a reset flag the result is treated as the next page and appended.
            adapter.addData(rtEntity);
        }
        adapter.loadMoreComplete();
        if (!isSort && !isFillter) {
            mTvTitle.setText("优质推荐");
        }
        // The load-more listener is set again after every result. Each trigger raises pageNum and
        // requests that page with the current filter and sort.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                mPresenter.getRecommendCourse(sp.getSchoolId(), getTeacherIds(), pageNum, pageSize, "" + mRecordsortId, sp.getTermId(), sp.getId());
            }
        });
    }


    @Override
    public void performProvinceNameUI(List<FilterBean> rtEntity) {
        mFillterNameList = rtEntity;
        // A null answer becomes an empty list. Otherwise the first item, the catch-all entry,
        // starts selected.
        if (mFillterNameList == null) {
            mFillterNameList = new ArrayList<>();
        }
        if (mFillterNameList.size() > 0) {
            mFillterNameList.get(0).setIsselect("2");
        }
    }

    @Override
    public void performAddCartUI(String rtEntity) {
        // Only the answer "1" counts as success. Any other value leaves the item and the parent
        // fragment unchanged.
        if (rtEntity.equals("1")) {
            ((NewCourseSelectFragment)getParentFragment()).addCartShopSuccess();
            // mClickItemPosition minus one is used as the data index, which matches the single
            // header view added in initView.
            adapter.getData().get(mClickItemPosition - 1).isSelectCart = "1";
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClickCart(Course course, int position) {
        // The position and course id are stored before the request so performAddCartUI can mark
        // the right item. Add2CarUtil.canAdd2Car decides whether a request is sent at all.
        mClickItemPosition = position;
        if (Add2CarUtil.canAdd2Car(getActivity(), sp, course)) {
            this.mCourseId = course.courseId;
            mPresenter.getadd2CartShop(sp.getTermId(), sp.getSchoolId(), sp.getId(), course.courseId);
        }
    }

    @Override
    public void onItemClick(Course course) {
        if (course != null) {
            Intent it;
            // Courses without a courseHomeH5 value open CourseDetailActivity. The others open
            // ShowNetPageActivity. Both get the course under the extra key "Course".
            if (TextUtils.isEmpty(course.courseHomeH5)) {
                it = new Intent(getActivity(), CourseDetailActivity.class);
            } else {
                it = new Intent(getActivity(), ShowNetPageActivity.class);
            }
            it.putExtra("Course", course);
            startActivity(it);
        }
    }

    @Override
    public void onItemClickDelCart(Course course, int position) {
        // Only shows a toast; no request is sent.
        Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same page name, so StatService can pair onResume with
        // onPause.
        StatService.onPageStart(getActivity(), "推荐课程页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "推荐课程页面");
    }
}
