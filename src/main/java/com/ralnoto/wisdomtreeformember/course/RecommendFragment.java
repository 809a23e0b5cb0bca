/*
 * Shows the recommended-course list with a carousel header, a sort button, a filter bar that
 * floats at the top once scrolled past, multi-select filter grids in a popup, paged loading and
 * add-to-cart. Every request goes through mPresenter, and the results come back through the
 * perform* callbacks, which fill the adapter and the carousel pager. The fields pageNum,
 * recodeSortId, the filter id lists and the isSort, isFillter and isRefresh flags are shared
 * between the request sites and performRecommmendcourse. Those flags decide whether a response
 * replaces the list or is appended to it. initData must run first, because it creates sp and
 * attaches the view, and the request code reads sp.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.ralnoto.wisdomtreeformember.adapter.FillterGridAdapter;
import com.ralnoto.wisdomtreeformember.adapter.RecommendAdapter;
import com.ralnoto.wisdomtreeformember.adapter.RecommendThemePagerAdapter;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.RecommendEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.RecommendContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.RecommendPresenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.ralnoto.wisdomtreeformember.widget.CirclePageIndicator;
import com.ralnoto.wisdomtreeformember.widget.NoSlipGridView;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
* 选课首页->推荐课程列表页面*/
public class RecommendFragment extends BaseFrameFragment<RecommendPresenter, RecommendEngineImpl>
        implements RecommendContract.View, RecommendAdapter.OnselectCartListener,BaseFrameFragment.onClickPosition {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.img_sort_btn)
    ImageView imgSortBtn;
    @BindView(R.id.ry_fillter2)
    RelativeLayout ryFillter2;
    @BindView(R.id.tv_filter_select2)
    TextView tv_filter_select2;
    @BindView(R.id.img_select2)
    ImageView mImg_fillter2;
    @BindView(R.id.main_myfragment)
    RelativeLayout mparentView;
    @BindView(R.id.viewline2)
    View viewLine2;
    /**
     * Both this pager and its indicator are found inside mHeadView in initView rather than bound
     * by ButterKnife, because they live in the adapter's header item.
     */
    ViewPager vpFragmentContainer;//轮播图viewpager
    CirclePageIndicator vpiIndicator;

    /**
     * These five header views mirror the bound floating bar: mTvSelect, mImg_fillter and viewLine
     * belong to mRyFillter in the header, and tv_filter_select2, mImg_fillter2 and viewLine2
     * belong to ryFillter2.
     */
    private TextView mTvSelect;
    private ImageView mImg_fillter;
    private RelativeLayout mRyFillter;
    private View viewLine;
    private RelativeLayout mRyStickView;
    private TextView mTvtitleName;
    private PopupWindow popupWindow;
    private List<Course> courseList;
    /**
     * Holds the map from the latest course response; it is stored here and not read again in this
     * class.
     */
    Map<String, String> mCartCourseIdMap;
    private RecommendAdapter adapter;


    /**
     * Set by moveToPosition when the target row was off screen, so that the next onScrolled call
     * finishes the alignment after scrollToPosition has brought the row into view.
     */
    private boolean move = false;
    /**
     * Chooses the popup anchor in initPup: true anchors under the floating bar ryFillter2, and
     * false anchors under the header's own filter bar.
     */
    private boolean isXuanfu = false;
    /**
     * A page of fewer than 15 courses is taken as the last page in performRecommmendcourse.
     */
    private int pageSize = 15;
    private int pageNum = 1;
    private UserShared sp;
    private String mCourseId;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Sort labels handed to initPop; the index of the chosen label becomes recodeSortId through
     * getClickPotion.
     */
    private String[] names = new String[]
            {"默认排序", "选课学校数从高到低", "选课学校数从低到高", "选课人次从高到低", "选课人次从低到高"};

    /**
     * Starts at -1 until the user picks a sort entry; it is sent with every course request.
     */
    private int recodeSortId = -1;//记录当前对应接口的sort值
    /**
     * These three flags mark the next course response as a full replacement instead of a further
     * page; performRecommmendcourse clears them after use.
     */
    private boolean isSort = false;
    private boolean isFillter = false;
    private boolean isRefresh = false;
    private View mBlank;//点击排序后，如果显示不满一屏，则显示此view并动态计算高度，填充底部
    private View mHeadView;//第一个条目轮播图
    private View mFootView;//搜索结果为空，则显示此背景
    private NoSlipGridView mGvClassify, mGvProvince, mGvCategorye;
    private FillterNameInfo.RtEntity mFillterEntity;
    private FillterGridAdapter mSubjectAdapter, mProvinceAdapter, mCategoryeAdapter;
    /**
     * Chosen filter codes, joined into comma strings by the get*Ids methods; an empty list is sent
     * as "-1".
     */
    private List<String> mListProvinceIds = new ArrayList<>();
    private List<String> mListSubjectIds = new ArrayList<>();
    private List<String> mListCategoryIds = new ArrayList<>();
    private List<String> mListClassifyIds = new ArrayList<>();
    /**
     * Re-requests only the carousel when the "recommendcourse_changed" broadcast arrives; it is
     * unregistered in onDestroyView.
     */
    private BroadcastReceiver recommendChangeReceiver;
    /**
     * Footer shown once paging has ended; it is removed before each replacing load so that it does
     * not stay under fresh results.
     */
    private View tip_layout;//无更多数据了提示

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife binds, since the binding looks the ids up in
        // getContentView().
        setContentView(R.layout.fragment_eliteschool);
        ButterKnife.bind(this, getContentView());
        Log.d("ContentValues", "onCreate: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the province, subject and category id lists are cleared here; mListClassifyIds
        // keeps its entries.
        mListProvinceIds.clear();
        mListSubjectIds.clear();
        mListCategoryIds.clear();
    }

    @Override
    public void initView() {
        super.initView();
        // These three views are inflated once and reused: mBlank as the padding footer, mHeadView
        // as adapter header position 0, and mFootView as the empty-result footer.
        mBlank = View.inflate(getActivity(), R.layout.view_kongbai_foot, null);//不满一屏时填充的页脚
        mHeadView = View.inflate(getActivity(), R.layout.view_recommend_head, null);//轮播图条目
        mFootView = View.inflate(getActivity(), R.layout.view_search_null_foot, null);

        vpFragmentContainer = (ViewPager) mHeadView.findViewById(R.id.vp_fragment_container);
        vpiIndicator = (CirclePageIndicator) mHeadView.findViewById(R.id.vpi_indicator);
        mTvtitleName = (TextView) mHeadView.findViewById(R.id.tv_title_name);
        mTvSelect = (TextView) mHeadView.findViewById(R.id.tv_filter_select);
        mRyFillter = (RelativeLayout) mHeadView.findViewById(R.id.ry_fillter);
        viewLine = mHeadView.findViewById(R.id.viewline);
        mImg_fillter = (ImageView) mHeadView.findViewById(R.id.img_select);

        // Starts with no data; performRecommmendcourse fills it later with setNewData or addData.
        adapter = new RecommendAdapter(null, sp, getActivity());
        adapter.setOnSelectCartListener(this);
        // Because of this header, course rows sit at adapter position 1 and later, so
        // moveToPosition(1) means the first course, and cart callbacks subtract one from the
        // position.
        adapter.addHeaderView(mHeadView);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.setHasFixedSize(true);
        tip_layout = View.inflate(getActivity(),R.layout.tip_layout,null);
        recommendChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.getRecommendCoursePack(sp.getTermId(), sp.getSchoolId()
                        , sp.getId());
            }
        };

        // Registration goes through the Action helper under the action name that the receiver
        // above answers to.
        Action.setRecommandChangedReceiver(getContext(), recommendChangeReceiver, "recommendcourse_changed");
    }


    @Override
    public void initData() {
        super.initData();
        sp = new UserShared(getActivity());
        // The view must be attached before the three requests below, whose replies come back
        // through the perform* callbacks.
        mPresenter.attachView(this);
        // Filter options arrive in performFillterNameUI; the popup grids stay empty until then.
        mPresenter.getFillterData();//获取筛选条件
        // Page 1 with no filters, so both id strings are "-1", and the sort is -1 on first open.
        mPresenter.getRecommendCourse(sp.getSchoolId(), getProvinceids(), getClassifyIds(), pageNum, pageSize
                , recodeSortId, sp.getTermId(), sp.getId(), true);
        //为了能够在界面第一次打开到加载接口更新数据期间看到轮播图，在适当延时后加载轮播图
      mRecyclerview.postDelayed(new Runnable() {
          @Override
          public void run() {
              //请求获取轮播图
              mPresenter.getRecommendCoursePack(sp.getTermId(), sp.getSchoolId()
                      , sp.getId());
          }
      },500);

    }

    //刷新时调用该方法
    public void refreshData() {
        // pageNum is reset and isRefresh is set, so the response replaces the list instead of
        // being appended as page two or later.
        isRefresh = true;
        pageNum = 1;
        //防止界面未初始化就调用下面的方法
        if (sp != null) {
            mPresenter.getRecommendCourse(sp.getSchoolId(), getProvinceids(), getClassifyIds(), pageNum, pageSize
                    , recodeSortId, sp.getTermId(), sp.getId(), true);
        }
        // The carousel is requested again 500 ms after the list, the same delay used on first
        // load.
        mRecyclerview.postDelayed(new Runnable() {
 @Override
                public void run() {
                    //请求获取轮播图
                    mPresenter.getRecommendCoursePack(sp.getTermId(), sp.getSchoolId()
                            , sp.getId());
                }
            },500);
    }
    //筛选弹窗关闭时，筛选条件的图标会恢复到初始状态
    public void changedFillterUis() {
        // Runs on popup dismiss and resets the arrow and the label colour on both filter bars,
        // whichever one opened the popup.
        mImg_fillter.setBackgroundResource(R.drawable.arrow_dro_down);
        mImg_fillter2.setBackgroundResource(R.drawable.arrow_dro_down);

        mTvSelect.setTextColor(getResources().getColor(R.color.defultblack));
        tv_filter_select2.setTextColor(getResources().getColor(R.color.defultblack));


    }


    @Override
    public void initListener() {
        super.initListener();
        // Registers this fragment for sort choices; the index picked in the initPop list arrives
        // in getClickPotion.
        setOnClickSortLisener(this);
        imgSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop(mparentView, names);
            }
        });

        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewCourseSelectFragment)getParentFragment()).changeLayout();
                isXuanfu = false;
                // The popup opens 50 ms later, after moveToPosition(1) below has scrolled the
                // header filter bar toward the top, so it drops down from the bar's new place.
                mRecyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPup();
                    }
                }, 50);

                moveToPosition(1);
                mImg_fillter.setBackgroundResource(R.drawable.arrow_drop_up);
                mTvSelect.setTextColor(getResources().getColor(R.color.green00));

            }
        });
        //悬浮的筛选
        tv_filter_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the floating bar anchors the popup under ryFillter2 and needs no
                // scrolling first.
                isXuanfu = true;
                ((NewCourseSelectFragment)getParentFragment()).changeLayout();
                initPup();
                mImg_fillter2.setBackgroundResource(R.drawable.arrow_drop_up);
                tv_filter_select2.setTextColor(getResources().getColor(R.color.green00));
            }
        });
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取筛选栏距离顶部的高度
                int mFillterHeight = mRyFillter.getTop();
                int mRvSrcollheight = getScollYDistance();
                if (mRvSrcollheight < mFillterHeight) {
                    ryFillter2.setVisibility(View.GONE);
                    isXuanfu = false;
                } else {
                    ryFillter2.setBackgroundColor(0xFFFFFFFF);
                    ryFillter2.setVisibility(View.VISIBLE);

                }

                // This is the second half of moveToPosition for an off-screen target. Row 1 is now
                // attached at child index 1 - firstVisible, and scrolling by its top minus 60dp
                // leaves a 60dp gap above it.
                if (move) {
                    move = false;
                    isXuanfu = false;
                    //获取要置顶的项（位置1）在当前屏幕的位置
                    int n = 1 - mLinearLayoutManager.findFirstVisibleItemPosition();
                    // The range check guards getChildAt when row 1 is still not among the attached
                    // children.
                    if (n >= 0 && n < mRecyclerview.getChildCount()) {
                        int top = mRecyclerview.getChildAt(n).getTop();

                        mRecyclerview.scrollBy(0, top - DisplayUtils.dp2px(getActivity(), 60));
                    }
                }

            }


        });


        // Maps the adapter's loading, failed and ended states onto the views in
        // baseadapter_view_load_more.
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

    //滚动距离，这种方式是适应异步显示（图片异步加载）在RecyclerView中的条目，条目加载完成后仍能获取到准确的滚动距离
    public int getScollYDistance() {
        // The distance is rebuilt from the first visible row instead of summed dy values, so
        // images that load late and change row heights do not leave the distance wrong.
        int position = mLinearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = mLinearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // On the header row (position 0) the distance is just -top. Further down it is position
        // times the current row's height, minus its top, plus the header bar's top. For example,
        // position 3, height 200, top -50 and bar top 400 give 600 + 50 + 400 = 1050.
        return position == 0 ? (position) * itemHeight - firstVisiableChildView.getTop() :
                (position) * itemHeight - firstVisiableChildView.getTop() + mRyFillter.getTop();
    }

    //排序条件改变后，调用该回调方法
    @Override
    public void getClickPotion(int position) {
        // The chosen index is used as the sort value itself; isSort and pageNum 1 make the reply
        // replace the list from the start.
        recodeSortId = position;
        isSort = true;
        pageNum = 1;
        mPresenter.getRecommendCourse(sp.getSchoolId(), getProvinceids(), getClassifyIds(), pageNum, pageSize
                , recodeSortId, sp.getTermId(), sp.getId(), true);

    }

    int mClickItemPosition;

    @Override
    public void onItemClickCart(Course course, int position) {
        // Remembered for performAddCartUI and performDelCartUI, which index the adapter data with
        // this value minus the header.
        mClickItemPosition = position;

        // The presenter call is made only when Add2CarUtil accepts the course for this user and
        // term.
        if (Add2CarUtil.canAdd2Car(getActivity(), sp, course)) {
            mCourseId = course.courseId;
            mPresenter.getadd2CartShop(sp.getTermId(), sp.getSchoolId(), sp.getId(), course.courseId);

        }
    }

    @Override
    public void onItemClickDelCart(Course course, int position) {
    }

    @Override
    public void onItemClick(Course course) {
        ryFillter2.setBackgroundColor(0xFFFFFFFF);
        Intent it=null;
        // A course with an empty courseHomeH5 opens the native detail screen; any other value
        // opens ShowNetPageActivity. Both screens receive the course under the key "Course".
        if(TextUtils.isEmpty(course.courseHomeH5)){
              it = new Intent(getActivity(), CourseDetailActivity.class);
        }else {
             it = new Intent(getActivity(), ShowNetPageActivity.class);
        }
        it.putExtra("Course", course);
        startActivity(it);
    }

    @Override
    public void performFillterNameUI(FillterNameInfo.RtEntity rt) {
        // Kept for handleListView, which builds the popup grids from it each time the popup opens.
        mFillterEntity = rt;
        //全体
        if (mFillterEntity.getClassify().size() > 0) {
            // Entry 0 of each list acts as "all" and starts selected; "2" marks a chosen entry and
            // "1" one not chosen.
            mFillterEntity.getClassify().get(0).setIsselect("2");
        }
        if (mFillterEntity.getProvince().size() > 0) {
            mFillterEntity.getProvince().get(0).setIsselect("2");
        }

    }

    @Override
    public void performRecommmendcourse(BaseEntity<List<Course>> data) {
        courseList = data.getRt();
        mCartCourseIdMap= data.getMap();
        // A sort, filter or refresh reply replaces the adapter data, while a plain reply is a
        // further page and is appended.
        if (isSort || isFillter || isRefresh) {
            adapter.removeFooterView(tip_layout);
            if (courseList == null) {
                //在适配器中数据为null增加foot时，可能出现刷新布局时数据还未拿到导致界面没排版完全就显示了foot,因此当数据为null时给空数组
                adapter.removeFooterView(mFootView);
                // When other footers exist, the empty view goes in at index 0 so that it sits
                // above them.
                if (adapter.getFooterLayoutCount() > 0) {
                    adapter.addFooterView(mFootView,0);
                } else {
                    adapter.addFooterView(mFootView);
                }
                // An empty list is set instead of null, so the adapter lays out the header and
                // footer with no rows.
                adapter.setNewData(new ArrayList<Course>());
                mRecyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveToPosition(1);
                    }
                }, 50);
            } else {
                // A non-null result removes any empty-result footer left from an earlier search.
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(mFootView);
                }
                adapter.setNewData(courseList);

                // With three or fewer courses, the list may be too short to scroll the filter bar
                // to the top.
                if (courseList.size() <= 3) {
                    //当列表小于三项有可能屏幕下方会出现空白，通过获取第一个item DrawerItem条目将其高度
                    //作为添加的footview的高度，使得能刚好截取到第一个item的下沿水平位置
                    mRecyclerview.post(new Runnable() {
                        @Override
                        public void run() {
                            // Run in post so that layout has finished. The footer height is taken
                            // from the top of the second attached child, that is, the bottom edge
                            // of the first visible row.
                            int heigth = mRecyclerview.getChildAt(1).getTop();
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, heigth);
                            mBlank.setLayoutParams(params);
                            // Removing mBlank before adding it again keeps repeated short results
                            // from stacking padding footers.
                            if (adapter.getFooterLayout() != null) {
                                adapter.removeFooterView(mBlank);
                            }
                            adapter.addFooterView(mBlank);

                        }
                    });


                    // Once the padding is in place, the first course row is scrolled up under the
                    // 60dp offset, so the filter bar stays near the top.
                    mRecyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveToPosition(1);
                        }
                    }, 50);

                }
            }
            // The flags are cleared before the end-of-data check below, so that check runs after
            // every reply, replacing or appended.
            isSort = false;
            isFillter = false;
            isRefresh = false;
        } else {
            if (courseList != null) {
                adapter.addData(courseList);
            }
        }
        adapter.loadMoreComplete();
        if (!isSort && !isRefresh && !isFillter) {
            // A null reply or one shorter than pageSize ends paging. For example, 9 rows on any
            // page stop further loading and show tip_layout.
            if (courseList == null || courseList.size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.addFooterView(tip_layout);
            }
        }


        // The listener is set again on each reply. Each load-more request raises pageNum and sends
        // the current filters and sort, with no flag set, so the reply is appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.
                RequestLoadMoreListener() {
                                          @Override
                                          public void onLoadMoreRequested() {
                                              pageNum++;
                                              mPresenter.getRecommendCourse(sp.getSchoolId(), getProvinceids(), getClassifyIds(), pageNum, pageSize
                                                      , recodeSortId, sp.getTermId(), sp.getId(), true);
                                          }
                                      });

    }



    @Override
    public void performRecommmendcoursePack(List<BoutiqueChoiceItem> packItemList) {

            // An empty or null carousel list hides the pager, title and indicator, while the list
            // below stays as it is.
            if(packItemList!=null&&packItemList.size()!=0){
                vpFragmentContainer.setVisibility(View.VISIBLE);
                mTvtitleName.setVisibility(View.VISIBLE);
                vpiIndicator.setVisibility(View.VISIBLE);
                List<RecommendInnerThemeFragment> mFragmentList = new ArrayList<>();
                int num =0;
                //每页最多四个条目（小于四不翻页，大于四翻页）
                ArrayList<BoutiqueChoiceItem> list_fragmentdata  = new ArrayList<>();
                for (int i = 0; i < packItemList.size(); i++) {
                    num++;
                    list_fragmentdata.add(packItemList.get(i));
                    if(num==4||i==(packItemList.size()-1)){
                         // Each page gets its own copy, because the working list is cleared after
                         // every page is handed over.
                         ArrayList<BoutiqueChoiceItem> list_fragmentdata1   = new ArrayList<>();
                        list_fragmentdata1.addAll(list_fragmentdata);
                        RecommendInnerThemeFragment pagerfragment = new RecommendInnerThemeFragment();
                        pagerfragment.setData(list_fragmentdata1);
                        mFragmentList.add(pagerfragment);
                        list_fragmentdata.clear();
                        num = 0;
                    }
                }

                // Child fragment manager, since the page fragments are nested inside this
                // fragment.
                RecommendThemePagerAdapter mPagerAdapter = new RecommendThemePagerAdapter(getChildFragmentManager(), mFragmentList);
                vpFragmentContainer.setAdapter(mPagerAdapter);
                vpiIndicator.setViewPager(vpFragmentContainer);
            }else  {
                vpFragmentContainer.setVisibility(View.GONE);
                mTvtitleName.setVisibility(View.GONE);
                vpiIndicator.setVisibility(View.GONE);
            }


    }


    @Override
    public void performAddCartUI(String rt) {
        // The add request succeeds on "1", while the delete request in performDelCartUI succeeds
        // on "true".
        if (rt.equals("1")) {
            ((NewCourseSelectFragment)getParentFragment()).addCartShopSuccess();
            // The one header row is subtracted from the adapter position saved in onItemClickCart
            // to find the data index.
            adapter.getData().get(mClickItemPosition - 1).isSelectCart = "1";
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(),"课程已加至购物车，记得去'购物车'提交哦！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void performDelCartUI(String rt) {
        if (rt.equals("true")) {
            ((NewCourseSelectFragment)getParentFragment()).delCartShopSuccess();
            adapter.getData().get(mClickItemPosition - 1).isSelectCart = "0";
            adapter.notifyDataSetChanged();
        }

    }


    /*****************
     * *****************筛选
     ********************************************
     ********************************************/

    private void handleListView(View contentView) {
        // The grids come from the popup view inflated in initPup; mFillterEntity stays null until
        // the filter data arrives, and then no adapters are set.
        mGvClassify = (NoSlipGridView) contentView.findViewById(R.id.gv_classify);
        mGvProvince = (NoSlipGridView) contentView.findViewById(R.id.gv_province);

        if (mFillterEntity != null) {
            // Without both classify and province lists, the method returns before any listener is
            // attached, so the grids do nothing when tapped.
            if (mFillterEntity.getClassify() == null || mFillterEntity.getProvince() == null) return;

            mSubjectAdapter = new FillterGridAdapter(getActivity(), mFillterEntity.getClassify());
            mProvinceAdapter = new FillterGridAdapter(getActivity(), mFillterEntity.getProvince());

            mGvClassify.setAdapter(mSubjectAdapter);
            mGvProvince.setAdapter(mProvinceAdapter);
        }

        mGvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap on entry 0 means "all": it clears the chosen codes, marks only entry 0,
                // and the request then sends "-1".
                if (position == 0) {
                    mListClassifyIds.clear();
                    for (int i = 0; i < mFillterEntity.getClassify().size(); i++) {
                        if (i == 0) {
                            mFillterEntity.getClassify().get(0).setIsselect("2");
                        } else {
                            mFillterEntity.getClassify().get(i).setIsselect("1");
                        }
                    }
                } else {
                    // Choosing an unmarked entry turns "all" off, marks the entry and records its
                    // code.
                    if (mFillterEntity.getClassify().get(position).getIsselect().equals("1")) {
                        if (mFillterEntity.getClassify().get(0).getIsselect().equals("2")) {
                            mFillterEntity.getClassify().get(0).setIsselect("1");
                        }
                        mFillterEntity.getClassify().get(position).setIsselect("2");
                        mListClassifyIds.add(mFillterEntity.getClassify().get(position).getCode());
                    } else {
                        int selectNum = 0;
                        for (int i = 0; i < mFillterEntity.getClassify().size(); i++) {
                            if (mFillterEntity.getClassify().get(i).getIsselect().equals("2")) {
                                selectNum += 1;
                            }
                        }
                        // A marked entry is unmarked only if at least two are marked, so the last
                        // choice cannot be removed this way. For example, with only one entry
                        // marked, tapping it changes nothing.
                        if (selectNum >= 2) {
                            mFillterEntity.getClassify().get(position).setIsselect("1");
                            mListClassifyIds.remove(mFillterEntity.getClassify().get(position).getCode());
                        }
                    }
                }
                mSubjectAdapter.notifyDataSetChanged();
                // Every tap, even one that changed nothing, sends a replacing request for page 1
                // with the current classify and province codes.
                isFillter = true;
                pageNum = 1;
                mPresenter.getRecommendCourse(sp.getSchoolId(), getProvinceids(), getClassifyIds(), pageNum, pageSize
                        , recodeSortId, sp.getTermId(), sp.getId(), false);
            }

        });

        mGvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The province grid follows the same rules as the classify grid: entry 0 resets to
                // "all", and the last marked entry cannot be unmarked.
                if (position == 0) {
                    mListProvinceIds.clear();
                    for (int i = 0; i < mFillterEntity.getProvince().size(); i++) {
                        if (i == 0) {
                            mFillterEntity.getProvince().get(0).setIsselect("2");
                        } else {
                            mFillterEntity.getProvince().get(i).setIsselect("1");
                        }
                    }

                } else {
                    if (mFillterEntity.getProvince().get(position).getIsselect().equals("1")) {
                        if (mFillterEntity.getProvince().get(0).getIsselect().equals("2")) {
                            mFillterEntity.getProvince().get(0).setIsselect("1");
                        }
                        mFillterEntity.getProvince().get(position).setIsselect("2");
                        mListProvinceIds.add(mFillterEntity.getProvince().get(position).getCode());
                    } else {
                        int selectNum = 0;
                        for (int i = 0; i < mFillterEntity.getProvince().size(); i++) {
                            if (mFillterEntity.getProvince().get(i).getIsselect().equals("2")) {
                                selectNum += 1;
                            }
                        }
                        if (selectNum >= 2) {
                            mListProvinceIds.remove(mFillterEntity.getProvince().get(position).getCode());
                            mFillterEntity.getProvince().get(position).setIsselect("1");
                        }

                    }

                }
                mProvinceAdapter.notifyDataSetChanged();
                // pageNum is reset and isFillter is set before the request, so the reply replaces
                // the list from the first page.
                pageNum = 1;
                isFillter = true;
                mPresenter.getRecommendCourse(sp.getSchoolId(), getProvinceids(), getClassifyIds(), pageNum, pageSize
                        , recodeSortId, sp.getTermId(), sp.getId(), false);
            }

        });
    }

    /**
     * 滚动到第几个位置显示
     *
     * @param n
     */
    private void moveToPosition(int n) {
        // Three cases are handled. A row at or above the first visible one is jumped to directly.
        // A visible row is scrolled by its top minus 60dp. A row below the screen is jumped to,
        // and the onScrolled handler finishes the alignment.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();


        if (n <= firstItem) {
            mRecyclerview.scrollToPosition(n);
        } else if (n <= lastItem) {

            // getChildAt counts attached children from the first visible row. For example, with
            // first 0 and n 1, child 1 is used, and its top minus 60dp becomes the scroll amount.
            int top = mRecyclerview.getChildAt(n - firstItem).getTop();

            mRecyclerview.scrollBy(0, top - DisplayUtils.dp2px(getActivity(), 60));
        } else {

            mRecyclerview.scrollToPosition(n);
            // When move is set, the next onScrolled pass aligns the row, and isXuanfu points the
            // popup at the floating bar.
            move = true;
            isXuanfu = true;

        }

    }


    //筛选条件
    public void initPup() {
        View pupView = View.inflate(getActivity(), R.layout.view_boutique_pop, null);
        LinearLayout mLyMainLayout = (LinearLayout) pupView.findViewById(R.id.ly_main);
        // Grids are rebuilt on each opening from mFillterEntity, whose selection marks carry over
        // between openings.
        handleListView(pupView);
        viewLine.setVisibility(View.VISIBLE);

        // If the floating bar is hidden, the popup falls back to the header bar as its anchor.
        if(ryFillter2.getVisibility()==View.GONE){
            isXuanfu = false;
        }
        ryFillter2.setBackgroundColor(0xFFFFFFFF);

        // The popup is focusable, closes on an outside touch, is 400dp tall, and resets the bar
        // icons through changedFillterUis when dismissed.
        new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(pupView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,DisplayUtils.dp2px(getContext(),400))
                .setFocusable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changedFillterUis();
                    }
                })
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(isXuanfu ? ryFillter2 : mRyFillter, 0, 0);

        mLyMainLayout.setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * Joins the chosen codes with commas in the order they were picked. For example, ["11","12"]
     * gives "11,12", and an empty list gives "-1".
     */
    public String getProvinceids() {

        StringBuffer proIds = new StringBuffer();
        for (int i = 0; i < mListProvinceIds.size(); i++) {
            if (i == 0) {
                proIds.append(mListProvinceIds.get(i));
            } else {
                proIds.append(",").append(mListProvinceIds.get(i));
            }
        }
        if (mListProvinceIds.size() == 0) {
            return "-1";
        } else {
            return proIds.toString();
        }
    }

    /**
     * Same joining rule as getProvinceids, applied to mListSubjectIds.
     */
    public String getSubjectIds() {

        StringBuffer subIds = new StringBuffer();
        for (int i = 0; i < mListSubjectIds.size(); i++) {
            if (i == 0) {
                subIds.append(mListSubjectIds.get(i));
            } else {
                subIds.append(",").append(mListSubjectIds.get(i));
            }
        }
        if (mListSubjectIds.size() == 0) {
            return "-1";
        } else {
            return subIds.toString();
        }
    }

    /**
     * Same joining rule as getProvinceids, applied to mListCategoryIds.
     */
    public String getCategoryIds() {
        StringBuffer catIds = new StringBuffer();
        for (int i = 0; i < mListCategoryIds.size(); i++) {
            if (i == 0) {
                catIds.append(mListCategoryIds.get(i));
            } else {
                catIds.append(",").append(mListCategoryIds.get(i));
            }
        }
        if (mListCategoryIds.size() == 0) {
            return "-1";
        } else {
            return catIds.toString();
        }
    }


    /**
     * Same joining rule, over the classify codes collected in the classify grid.
     */
    public String getClassifyIds() {
        StringBuffer catIds = new StringBuffer();
        for (int i = 0; i < mListClassifyIds.size(); i++) {
            if (i == 0) {
                catIds.append(mListClassifyIds.get(i));
            } else {
                catIds.append(",").append(mListClassifyIds.get(i));
            }
        }
        if (mListClassifyIds.size() == 0) {
            return "-1";
        } else {
            return catIds.toString();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       // The receiver is unregistered only while the fragment is still attached, since
       // getActivity() returns null after it detaches.
       if(recommendChangeReceiver!=null&&getActivity()!=null)
        getActivity().unregisterReceiver(recommendChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts timing this page in the statistics service under its page label; onPause ends it
        // with the same label.
        StatService.onPageStart(getActivity(), "选课首页的推荐课程列表页面");
    }
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "选课首页的推荐课程列表页面");
    }


}
