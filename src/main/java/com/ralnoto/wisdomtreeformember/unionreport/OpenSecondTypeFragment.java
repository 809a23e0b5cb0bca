/*
 * Shows one of five paged lists in a RecyclerView, chosen by the "type" argument (1 to 5), with
 * pull-to-refresh and an optional sort pop-up. onCreateView reads the newInstance arguments, then
 * initView picks the list and adapter, hides filter controls according to pageType.fType, and
 * requests page 0 through UrlUnionUtil. Each request passes its type number last, and
 * handleMessage branches on msg.what with the same number to parse the JSON and fill the list.
 * pageNum and sortType are shared by every request. Load-more advances pageNum, while refresh and
 * a filter choice reset it to 0 so the next response replaces the rows.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.OpenCourseJSJKAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.OpenCourseLMNAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.OpenCourseXNYXAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.OpenCourseXXJKAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.OpenCourseZLXXAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.bean.CCDataSchoolDto;
import com.ralnoto.wisdomtreeformember.unionreport.bean.CCTeacherSchoolDto;
import com.ralnoto.wisdomtreeformember.unionreport.bean.PageType;
import com.ralnoto.wisdomtreeformember.unionreport.bean.ProTermCourseDto;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SchoolCCDto;
import com.ralnoto.wisdomtreeformember.unionreport.urlunion.UrlUnionUtil;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkComFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnRefreshListener lets initView register this fragment with the swipe layout, so a
 * pull gesture calls onRefresh.
 */
public class OpenSecondTypeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    @BindView(R.id.tv_all_course_filter)
    TextView tvAllCourseFilter;
    @BindView(R.id.tv_term_filter)
    TextView tvTermFilter;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.f_bg)
    View f_bg;
    /**
     * Selects the list, adapter and request, from 1 to 5. Any other value sets no adapter and
     * sends no request.
     */
    int mPageType;
    /**
     * Zero-based page index, sent as a string. While it is 0, the next non-empty or empty response
     * replaces the current rows instead of adding to them.
     */
    private int pageNum = 0;
    /**
     * Sort value sent with types 1, 3 and 5. It stays 1 unless fType is 1 or the user picks a
     * pop-up entry.
     */
    private int sortType = 1;
    /**
     * select2 is the index of the secondeFilter entry marked selected when fType is 1. At 0 it is
     * the first entry.
     */
    private int select1 = 0, select2 = 0;
    /**
     * Page size is passed to UrlUnionUtil as the string "10", not as a number.
     */
    private String pageSize = "10";
    private String termId, unionId;
    private PageType pageType;
    private OpenCourseLMNAdapter adapterLMN;
    private OpenCourseXNYXAdapter adapterXNYX;
    private OpenCourseXXJKAdapter adapterXXJK;
    private OpenCourseJSJKAdapter adapterJSJK;
    private OpenCourseZLXXAdapter adapterZLKC;
    /**
     * Shared by types 1 and 2, which both parse ProTermCourseDto. Only one of them is ever built
     * here, because mPageType is fixed per fragment.
     */
    private ArrayList<ProTermCourseDto.ProTermCourse> listKXGX;//课程共享
    private ArrayList<SchoolCCDto.SchoolCCInfo> schoolCCInfos;//学校监控
    private ArrayList<CCTeacherSchoolDto.CCTeacherSchool> ccTeacherSchools;//教师监课
    private ArrayList<CCDataSchoolDto.CCDataSchool> ccDataSchools;//质量信息
    private List list;
    private Drawable icon_arrow_down, icon_arrow_up;
    /**
     * Replaced each time a filter pop-up opens, so it always backs the most recent pop-up's list.
     */
    private WkComFillterAdapter mFilterParentAdapter;

    /**
     * Packs the arguments under the keys that initData reads back. pageType must not be null,
     * because initView reads its fType right away.
     */
    public static final OpenSecondTypeFragment newInstance(int page_type, PageType pageType,
                                                           String termId, String unionId) {
        OpenSecondTypeFragment openFristTypeFragment = new OpenSecondTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", page_type);
        bundle.putString("termId", termId);
        bundle.putString("unionId", unionId);
        bundle.putSerializable("filter_type", pageType);
        openFristTypeFragment.setArguments(bundle);
        return openFristTypeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_opencourse_frist_layout, null);
        // Binding must come before initView, which uses every @BindView field. initData must also
        // run first, since initView depends on mPageType and pageType.
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        return rootView;
    }

    private void initData() {
        // These lookups assume the fragment was made through newInstance. Without arguments,
        // getArguments() returns null and this line fails.
        mPageType = getArguments().getInt("type");
        termId = getArguments().getString("termId");
        unionId = getArguments().getString("unionId");
        pageType = (PageType) getArguments().getSerializable("filter_type");
        // The two arrows are swapped onto the filter labels: up while a pop-up is open, down once
        // changedFillterUi closes it.
        icon_arrow_down = getActivity().getResources().getDrawable(R.mipmap.icon_arrow_down);
        icon_arrow_up = getActivity().getResources().getDrawable(R.mipmap.icon_arrow_up);
    }

    private void initView() {
        list = new ArrayList();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.recycyleview_divider));
        mRecyclerview.addItemDecoration(dividerDecoration);
        // fType 0 hides the whole filter bar. fType 1 hides only the term label and preselects
        // secondeFilter[select2]: it marks the entry "2", the same selected state onItemClick
        // uses, and copies its type into sortType before the first request. Other fType values
        // keep both labels and sortType 1.
        if (pageType.fType == 0) {
            rl_filter.setVisibility(View.GONE);
        } else if (pageType.fType == 1) {
            tvTermFilter.setVisibility(View.GONE);
            // Needs secondeFilter to hold at least select2 + 1 entries, or get throws here.
            pageType.secondeFilter.get(select2).setIsselect("2");
            sortType = pageType.secondeFilter.get(select2).getType();
            tvAllCourseFilter.setText(pageType.secondeFilter.get(select2).getTitle());
        }
        // Example: type 3 creates schoolCCInfos with the XXJK adapter and asks for page 0 with the
        // current sortType, tagged 3. The response is then handled by the msg.what == 3 branch.
        if (mPageType == 1) {
            listKXGX = new ArrayList<>();
            adapterLMN = new OpenCourseLMNAdapter(listKXGX, getActivity());
            mRecyclerview.setAdapter(adapterLMN);
            UrlUnionUtil.getShareCourseInfo(handler, unionId, termId, sortType + "", pageNum + "",
                    pageSize, 1);
        } else if (mPageType == 2) {
            listKXGX = new ArrayList<>();
            adapterXNYX = new OpenCourseXNYXAdapter(listKXGX, getActivity());
            mRecyclerview.setAdapter(adapterXNYX);
            UrlUnionUtil.getTurnCourseInfo(handler, unionId, termId, pageNum + "",
                    pageSize, 2);
        } else if (mPageType == 3) {
            schoolCCInfos = new ArrayList<>();
            adapterXXJK = new OpenCourseXXJKAdapter(schoolCCInfos, getActivity());
            mRecyclerview.setAdapter(adapterXXJK);
            UrlUnionUtil.getSchoolCCInfo(handler, unionId, termId, sortType + "", pageNum + "",
                    pageSize, 3);
        } else if (mPageType == 4) {
            ccTeacherSchools = new ArrayList<>();
            adapterJSJK = new OpenCourseJSJKAdapter(ccTeacherSchools, getActivity());
            mRecyclerview.setAdapter(adapterJSJK);
            UrlUnionUtil.getCCTeacherSchool(handler, unionId, termId, pageNum + "",
                    pageSize, 4);
        } else if (mPageType == 5) {
            ccDataSchools = new ArrayList<>();
            adapterZLKC = new OpenCourseZLXXAdapter(ccDataSchools, getActivity());
            mRecyclerview.setAdapter(adapterZLKC);
            UrlUnionUtil.getCCDataSchool(handler, unionId, termId, sortType + "", pageNum + "",
                    pageSize, 5);
        }
        // Registered after the first request. The spinner is stopped in handleMessage, not here.
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeColors(getResources().getColor(R.color.green));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // All five branches follow one pattern. Example: a first response with 10 rows at pageNum
        // 0 empties the list, adds the 10 rows and arms load-more. When the user reaches the end,
        // pageNum becomes 1 and page 1 is requested. Its rows are appended without clearing, and
        // an empty page 1 only calls loadMoreEnd.
        if (msg.what == 1) {
            ProTermCourseDto proTermCourseDto = gson.fromJson(msg.obj.toString(),
                    ProTermCourseDto.class);
            if (proTermCourseDto.rt != null && proTermCourseDto.rt.size() > 0) {
                if (pageNum == 0) {
                    // At page 0 this is a fresh load (first load, refresh or a new filter), so the
                    // list given to the adapter in initView is emptied before the new rows are
                    // added.
                    listKXGX.clear();
                }
                adapterLMN.addData(proTermCourseDto.rt);
                adapterLMN.loadMoreComplete();
                // Registered again on every non-empty response. The callback raises pageNum before
                // it requests, so pageNum always names the page last asked for.
                adapterLMN.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNum++;
                        UrlUnionUtil.getShareCourseInfo(handler, unionId, termId, sortType + "",
                                pageNum + "", pageSize, 1);
                    }
                });
                adapterLMN.notifyDataSetChanged();
            } else {
                // An empty or missing rt clears the current rows on page 0, and
                // tells the adapter no more pages follow.
                if (pageNum == 0) {
                    listKXGX.clear();
                    adapterLMN.notifyDataSetChanged();
                }
                adapterLMN.loadMoreEnd();
            }
        } else if (msg.what == 2) {
            // Type 2 uses the same DTO and backing list as type 1, but sends no sortType in its
            // requests.
            ProTermCourseDto proTermCourseDto = gson.fromJson(msg.obj.toString(),
                    ProTermCourseDto.class);
            if (proTermCourseDto.rt != null && proTermCourseDto.rt.size() > 0) {
                if (pageNum == 0) {
                    listKXGX.clear();
                }
                adapterXNYX.addData(proTermCourseDto.rt);
                adapterXNYX.loadMoreComplete();
                adapterXNYX.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNum++;
                        // No sort argument here, so filter choices never change what type 2 loads.
                        UrlUnionUtil.getTurnCourseInfo(handler, unionId, termId,
                                pageNum + "",
                                pageSize, 2);
                    }
                });
                adapterXNYX.notifyDataSetChanged();
            } else {
                if (pageNum == 0) {
                    listKXGX.clear();
                    adapterXNYX.notifyDataSetChanged();
                }
                adapterXNYX.loadMoreEnd();
            }

        } else if (msg.what == 3) {
            // Type 3 parses school entries into schoolCCInfos, with the same page-0 clearing and
            // load-more rules as above.
            SchoolCCDto proTermCourseDto = gson.fromJson(msg.obj.toString(),
                    SchoolCCDto.class);
            if (proTermCourseDto.rt != null && proTermCourseDto.rt.size() > 0) {
                if (pageNum == 0) {
                    schoolCCInfos.clear();
                }
                adapterXXJK.addData(proTermCourseDto.rt);
                adapterXXJK.loadMoreComplete();
                adapterXXJK.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNum++;
                        UrlUnionUtil.getSchoolCCInfo(handler, unionId, termId, sortType + "",
                                pageNum + "", pageSize, 3);
                    }
                });
                adapterXXJK.notifyDataSetChanged();
            } else {
                if (pageNum == 0) {
                    schoolCCInfos.clear();
                    adapterXXJK.notifyDataSetChanged();
                }
                adapterXXJK.loadMoreEnd();
            }
        } else if (msg.what == 4) {
            // Type 4, like type 2, pages without a sort value.
            CCTeacherSchoolDto sJson = gson.fromJson(msg.obj.toString(), CCTeacherSchoolDto.class);
            if (sJson.rt != null && sJson.rt.size() > 0) {
                if (pageNum == 0) {
                    ccTeacherSchools.clear();
                }
                adapterJSJK.addData(sJson.rt);
                adapterJSJK.loadMoreComplete();
                adapterJSJK.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNum++;
                        UrlUnionUtil.getCCTeacherSchool(handler, unionId, termId, pageNum + "",
                                pageSize, 4);
                    }
                });
                adapterJSJK.notifyDataSetChanged();
            } else {
                if (pageNum == 0) {
                    ccTeacherSchools.clear();
                    adapterJSJK.notifyDataSetChanged();
                }
                adapterJSJK.loadMoreEnd();
            }
        } else if (msg.what == 5) {
            // Type 5 pages with sortType, so filter choices and refresh both reload it from page
            // 0.
            CCDataSchoolDto sJson = gson.fromJson(msg.obj.toString(), CCDataSchoolDto.class);
            if (sJson.rt != null && sJson.rt.size() > 0) {
                if (pageNum == 0) {
                    ccDataSchools.clear();
                }
                adapterZLKC.addData(sJson.rt);
                adapterZLKC.loadMoreComplete();
                adapterZLKC.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNum++;
                        UrlUnionUtil.getCCDataSchool(handler, unionId, termId, sortType + "",
                                pageNum + "", pageSize, 5);
                    }
                });
                adapterZLKC.notifyDataSetChanged();
            } else {
                if (pageNum == 0) {
                    ccDataSchools.clear();
                    adapterZLKC.notifyDataSetChanged();
                }
                adapterZLKC.loadMoreEnd();
            }
        }
        // Runs for every message, including msg.what values outside 1 to 5, so the refresh spinner
        // stops whatever the response was.
        refresh_layout_sn.setRefreshing(false);
        return super.handleMessage(msg);
    }

    /**
     * Clicking either label inflates a fresh pop-up list, shows f_bg, passes rl_filter to initPop
     * and turns that label's arrow up. Clicking f_bg goes to changedFillterUi to undo the arrow
     * and hide f_bg.
     */
    @OnClick({R.id.tv_all_course_filter, R.id.tv_term_filter, R.id.f_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_course_filter:
                View contentView1 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_wk_list_view, null);
                f_bg.setVisibility(View.VISIBLE);
                contentView1.setBackgroundColor(getResources().getColor(R.color.white));
                // The course label's pop-up lists pageType.secondeFilter.
                handleListView(contentView1, pageType.secondeFilter);
                initPop(rl_filter, contentView1);
                ViewUtil.init().setViewDrawright(icon_arrow_up, tvAllCourseFilter);
                break;
            case R.id.f_bg:
                changedFillterUi();
                break;
            case R.id.tv_term_filter:
                View contentView2 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_wk_list_view, null);
                f_bg.setVisibility(View.VISIBLE);
                contentView2.setBackgroundColor(getResources().getColor(R.color.white));
                // The term label's pop-up lists pageType.firstFilter, through the same
                // handleListView as the course label.
                handleListView(contentView2, pageType.firstFilter);
                initPop(rl_filter, contentView2);
                ViewUtil.init().setViewDrawright(icon_arrow_up, tvTermFilter);
                break;

        }
    }

    /**
     * Turns the arrow back down only on labels that are visible, since fType may have hidden one
     * or both. f_bg is hidden only when it is bound.
     */
    @Override
    public void changedFillterUi() {
        super.changedFillterUi();
        if (tvAllCourseFilter.getVisibility() == View.VISIBLE) {
            ViewUtil.init().setViewDrawright(icon_arrow_down, tvAllCourseFilter);
        }
        if (tvTermFilter.getVisibility() == View.VISIBLE) {
            ViewUtil.init().setViewDrawright(icon_arrow_down, tvTermFilter);
        }
        if (f_bg != null) {
            f_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Selecting row k marks it "2" and every other entry "1". Example: picking row 1 of three
     * gives "1","2","1". It then resets pageNum to 0, takes the row's type as sortType and shows
     * its title on the course label. Types 1, 3 and 5, the ones whose requests carry sortType,
     * re-request page 0. Types 2 and 4 only close the pop-up.
     */
    private void handleListView(View contentView, final List<ScreenForStudy.RtEntity.CourseEntity> list) {
        ListView mLv = (ListView) contentView.findViewById(R.id.listview);
        // A new adapter is built over the given list for each pop-up. The isselect values written
        // below live in that same list, so they are still set when the pop-up reopens.
        mFilterParentAdapter = new WkComFillterAdapter(getActivity(), list);
        mLv.setAdapter(mFilterParentAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          /*父类筛选*/
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setIsselect("2");
                    } else {
                        list.get(i).setIsselect("1");
                    }
                }
                // Reset before the request so the response clears the old rows in handleMessage
                // instead of appending to them.
                pageNum = 0;
                sortType = list.get(position).getType();
                tvAllCourseFilter.setText(list.get(position).getTitle());
                if (mPageType == 1) {
                    UrlUnionUtil.getShareCourseInfo(handler, unionId, termId, sortType + "",
                            pageNum + "", pageSize, 1);
                } else if (mPageType == 3) {
                    UrlUnionUtil.getSchoolCCInfo(handler, unionId, termId, sortType + "",
                            pageNum + "", pageSize, 3);
                } else if (mPageType == 5) {
                    UrlUnionUtil.getCCDataSchool(handler, unionId, termId, sortType + "",
                            pageNum + "", pageSize, 5);
                }
                // Closes the pop-up through BaseFragment's popWindow once the selection and any
                // request have been made.
                popWindow.dissmiss();
            }
        });
    }

    /**
     * Reloads page 0 of the current type with the current sortType. handleMessage then clears the
     * old rows and stops the spinner.
     */
    @Override
    public void onRefresh() {
        pageNum = 0;
        if (mPageType == 1) {
            UrlUnionUtil.getShareCourseInfo(handler, unionId, termId, sortType + "",
                    pageNum + "", pageSize, 1);
        } else if (mPageType == 2) {
            UrlUnionUtil.getTurnCourseInfo(handler, unionId, termId, pageNum + "",
                    pageSize, 2);
        } else if (mPageType == 3) {
            UrlUnionUtil.getSchoolCCInfo(handler, unionId, termId, sortType + "",
                    pageNum + "", pageSize, 3);
        } else if (mPageType == 4) {
            UrlUnionUtil.getCCTeacherSchool(handler, unionId, termId, pageNum + "",
                    pageSize, 4);
        } else if (mPageType == 5) {
            UrlUnionUtil.getCCDataSchool(handler, unionId, termId, sortType + "",
                    pageNum + "", pageSize, 5);
        }
    }
}
