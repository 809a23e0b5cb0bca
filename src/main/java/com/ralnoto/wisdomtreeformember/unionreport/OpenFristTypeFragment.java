/*
 * Shows one paged list inside a pull-to-refresh layout: teacher entries when the type argument is
 * 4, or course entries when it is 5. An optional bar with one or two filter popups sits above the
 * list. newInstance packs the arguments, onCreateView binds views and runs initData then initView,
 * and initView shows the first filter entries and sends the first page request. Responses come
 * back through handleMessage with what 1 or 2; page 0 replaces the list, later pages append, and a
 * load-more listener requests the next page. pageNum, courseType and sourceType are shared by
 * refresh, filter choice and load-more.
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
import com.ralnoto.wisdomtreeformember.unionreport.adapter.OpenCourseJSKCAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.OpenCourseZLKCAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.bean.CCDataCourseDto;
import com.ralnoto.wisdomtreeformember.unionreport.bean.CCTeacherDto;
import com.ralnoto.wisdomtreeformember.unionreport.bean.PageType;
import com.ralnoto.wisdomtreeformember.unionreport.urlunion.UrlUnionUtil;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkComFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpenFristTypeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 4 selects the teacher list and 5 the course list. With any other value no adapter is set and
     * no request is sent.
     */
    private int mPageType;

    private OpenCourseJSKCAdapter adapterJSJK;
    private OpenCourseZLKCAdapter adapterZLXX;

    private PageType pageType;
    private WkComFillterAdapter mFilterParentAdapter;
    private ArrayList<CCTeacherDto.CCTeacherInfo> ccTeacherInfos;
    private ArrayList<CCDataCourseDto.CCDataCourse> ccDataCourses;

    private String unionId;

    private String termId;

    /**
     * Zero-based page index, sent as a string. Refresh and a filter choice reset it to 0, and each
     * load-more increments it before requesting.
     */
    private int pageNum = 0;

    /**
     * Page size, sent to the server as the string "20".
     */
    private String pageSize = "20";

    /**
     * Course filter value for the what-2 request. For type 5, initView overwrites this default
     * with the first entry of firstFilter, and picks in the term popup replace it later.
     */
    private String courseType = "1";

    /**
     * Source filter value for the what-2 request. It is set from secondeFilter's first entry in
     * initView and changed by picks in the course-filter popup.
     */
    private String sourceType = "1";


    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.tv_term_filter)
    TextView tvTermFilter;
    @BindView(R.id.tv_all_course_filter)
    TextView tvAllCourseFilter;
    /**
     * Dimmed backdrop shown while a filter popup is open. Tapping it goes through onClick to
     * changedFillterUi, which hides it again.
     */
    @BindView(R.id.f_bg)
    View f_bg1;

    private Drawable icon_arrow_down;
    private Drawable icon_arrow_up;

    /**
     * The bundle keys must match those read in initData. filter_type is stored with
     * putSerializable, so PageType has to be Serializable.
     */
    public static final OpenFristTypeFragment newInstance(int type, PageType fType, String termId, String unionId) {
        OpenFristTypeFragment fragment = new OpenFristTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("filter_type", fType);
        bundle.putString("termId", termId);
        bundle.putString("unionId", unionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. Binding must come before initView because
        // initView uses the bound views, and initData must come before initView because initView
        // reads pageType and mPageType.
        View v = View.inflate(getActivity(), R.layout.fragment_opencourse_frist_layout, null);
        ButterKnife.bind(this, v);
        initData();
        initView();
        return v;
    }

    private void initData() {
        // getArguments is read without a null check, so the fragment has to be created through
        // newInstance.
        mPageType = getArguments().getInt("type");
        pageType = (PageType) getArguments().getSerializable("filter_type");
        unionId = getArguments().getString("unionId");
        termId = getArguments().getString("termId");
        // These arrow icons swap on the filter labels: up while a popup is open, down once it
        // closes.
        icon_arrow_down = getActivity().getResources().getDrawable(R.mipmap.icon_arrow_down);
        icon_arrow_up = getActivity().getResources().getDrawable(R.mipmap.icon_arrow_up);

    }

    private void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycyleview_divider));
        mRecyclerview.addItemDecoration(divider);
        // fType 0 hides the bar, 1 shows only the second filter, and 2 shows both. The first entry
        // of each shown list is marked "2", the selected marker that handleListView also uses, so
        // the lists must not be empty.
        if (pageType.fType == 0) {
            //没有过滤器
            rl_filter.setVisibility(View.GONE);
        } else if (pageType.fType == 1) {
            //只有一级过滤器
            tvTermFilter.setVisibility(View.GONE);
            pageType.secondeFilter.get(0).setIsselect("2");
            tvAllCourseFilter.setText(pageType.secondeFilter.get(0).getTitle());

        } else if (pageType.fType == 2) {
            //有两级过滤器
            pageType.firstFilter.get(0).setIsselect("2");
            pageType.secondeFilter.get(0).setIsselect("2");
            tvTermFilter.setText(pageType.firstFilter.get(0).getTitle());
            tvAllCourseFilter.setText(pageType.secondeFilter.get(0).getTitle());
        }
        // The teacher adapter is given this fragment as its click listener, which is how
        // tv_more_btn clicks reach onClick. The request sent here is answered with what 1.
        if (mPageType == 4) {
            ccTeacherInfos = new ArrayList<>();
            adapterJSJK = new OpenCourseJSKCAdapter(ccTeacherInfos, getActivity(), this);
            mRecyclerview.setAdapter(adapterJSJK);
            UrlUnionUtil.getCCTeacherInfo(handler, unionId, termId, pageNum + "", pageSize, 1);
        } else if (mPageType == 5) {
            ccDataCourses = new ArrayList<>();
            adapterZLXX = new OpenCourseZLKCAdapter(ccDataCourses, getActivity());
            mRecyclerview.setAdapter(adapterZLXX);
            // For type 5 both firstFilter and secondeFilter are read at index 0 whatever fType is,
            // so both lists must be non-empty. The types become the course and source filters.
            courseType = pageType.firstFilter.get(0).getType() + "";
            sourceType = pageType.secondeFilter.get(0).getType() + "";
            // The first request sends page "0" with size "20", and its response arrives with what
            // 2.
            UrlUnionUtil.getCCDataCourse(handler, unionId, termId, courseType, sourceType, pageNum + "", pageSize, 2);

        }
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeColors(getResources().getColor(R.color.green));

    }

    /**
     * Handles the three ids bound by annotation plus tv_more_btn, which arrives from the teacher
     * adapter because it was given this listener.
     */
    @OnClick({R.id.f_bg, R.id.tv_term_filter, R.id.tv_all_course_filter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f_bg:
                changedFillterUi();
                break;
            case R.id.tv_term_filter:
                // Opens a white popup listing firstFilter below the filter bar and shows the
                // backdrop. Passing 2 makes a pick in that popup update courseType and the term
                // label.
                View contentView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.pop_wk_list_view, null);
                f_bg1.setVisibility(View.VISIBLE);
                contentView.setBackgroundColor(getResources().getColor(R.color.white));
                handleListView(contentView, pageType.firstFilter, 2);
                initPop(rl_filter, contentView);
                ViewUtil.init().setViewDrawright(icon_arrow_up, tvTermFilter);
                break;
            case R.id.tv_all_course_filter:
                View contentView1 = LayoutInflater.from(getActivity()).inflate(
                        R.layout.pop_wk_list_view, null);
                f_bg1.setVisibility(View.VISIBLE);
                contentView1.setBackgroundColor(getResources().getColor(R.color.white));
                // Passing 1 makes a pick from secondeFilter update sourceType and the
                // course-filter label.
                handleListView(contentView1, pageType.secondeFilter, 1);
                initPop(rl_filter, contentView1);
                ViewUtil.init().setViewDrawright(icon_arrow_up, tvAllCourseFilter);
                break;
            case R.id.tv_more_btn:
                // The row's tag carries its CCTeacherInfo. Flipping isOpen and redrawing the whole
                // list expands or collapses that row. Only the type-4 adapter sends these clicks,
                // so adapterJSJK is set whenever this case runs.
                CCTeacherDto.CCTeacherInfo c = (CCTeacherDto.CCTeacherInfo) v.getTag();
                if (c.isOpen) {
                    c.isOpen = false;
                } else {
                    c.isOpen = true;
                }
                adapterJSJK.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void changedFillterUi() {
        super.changedFillterUi();
        if (tvAllCourseFilter.getVisibility() == View.VISIBLE) {
            ViewUtil.init().setViewDrawright(icon_arrow_down, tvAllCourseFilter);
        }
        if (f_bg1 != null) {
            f_bg1.setVisibility(View.GONE);
        }
        if (tvTermFilter.getVisibility() == View.VISIBLE) {
            ViewUtil.init().setViewDrawright(icon_arrow_down, tvTermFilter);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 carries teacher JSON and what 2 carries course JSON. Either way the payload is
        // msg.obj turned into a string and parsed with gson.
        if (msg.what == 1) {
            CCTeacherDto ccTeacherDto = gson.fromJson(msg.obj.toString(), CCTeacherDto.class);
            // A null or empty page means no more data. Load-more is ended, and on page 0 the list
            // is emptied.
            if (ccTeacherDto.rt == null || ccTeacherDto.rt.size() <= 0) {
                if (pageNum == 0) {
                    ccTeacherInfos.clear();
                    adapterJSJK.notifyDataSetChanged();
                }
                adapterJSJK.loadMoreEnd();
            } else {
                // Clearing on page 0 makes a refresh or a filter change replace the list instead
                // of appending. For example, page 0 with 20 items gives 20 rows, and a following
                // page 1 with 5 items gives 25.
                if (pageNum == 0) {
                    ccTeacherInfos.clear();
                }
                adapterJSJK.addData(ccTeacherDto.rt);
                adapterJSJK.loadMoreComplete();
                // The listener is installed again after every non-empty page. Each trigger
                // increments pageNum and requests the next page with the same term and union.
                adapterJSJK.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

                    @Override
                    public void onLoadMoreRequested() {
                        pageNum++;
                        UrlUnionUtil.getCCTeacherInfo(handler, unionId, termId, pageNum + "", pageSize, 1);
                    }
                });
                adapterJSJK.notifyDataSetChanged();
            }
        } else if (msg.what == 2) {
            CCDataCourseDto ccTeacherDto = gson.fromJson(msg.obj.toString(), CCDataCourseDto.class);
            // Same paging rules as the teacher branch, but the request behind this one also
            // carries the current courseType and sourceType.
            if (ccTeacherDto.rt == null || ccTeacherDto.rt.size() <= 0) {
                if (pageNum == 0) {
                    ccDataCourses.clear();
                    adapterZLXX.notifyDataSetChanged();
                }
                adapterZLXX.loadMoreEnd();
            } else {
                if (pageNum == 0) {
                    ccDataCourses.clear();
                }
                adapterZLXX.addData(ccTeacherDto.rt);
                adapterZLXX.loadMoreComplete();
                adapterZLXX.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNum++;
                        UrlUnionUtil.getCCDataCourse(handler, unionId, termId, courseType, sourceType, pageNum + "", pageSize, 2);
                    }
                });
                adapterZLXX.notifyDataSetChanged();

            }

        }
        // The refresh spinner stops after any message, including ones with other what values. The
        // return value comes from the base class.
        refresh_layout_sn.setRefreshing(false);
        return super.handleMessage(msg);
    }

    /**
     * list is the filter being shown. pos 1 means the course-filter list (sourceType and its
     * label); any other value means the term list (courseType and the term label).
     */
    private void handleListView(View contentView, List<ScreenForStudy.RtEntity.CourseEntity> list, int pos) {
        ListView mLv = (ListView) contentView.findViewById(R.id.listview);
        mFilterParentAdapter = new WkComFillterAdapter(getActivity(), list);
        mLv.setAdapter(mFilterParentAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the clicked entry "2" and every other entry "1", so exactly one stays
                // selected for the next time the popup opens.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setIsselect("2");
                    } else {
                        list.get(i).setIsselect("1");
                    }
                }
                // Starts again from page 0 so the response replaces the current rows.
                pageNum = 0;
                if (pos == 1) {
                    tvAllCourseFilter.setText(list.get(position).getTitle());
                    sourceType = list.get(position).getType() + "";
                } else {
                    courseType = list.get(position).getType() + "";
                    tvTermFilter.setText(list.get(position).getTitle());
                }
                // A pick always sends the course-data request with what 2, carrying both current
                // filter values.
                UrlUnionUtil.getCCDataCourse(handler, unionId, termId, courseType, sourceType, pageNum + "", pageSize, 2);
                popWindow.dissmiss();
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Re-requests page 0 for the current list type with the current filters, and the response
        // clears the old rows. For example, after three load-mores pageNum goes from 3 back to 0.
        pageNum = 0;
        if (mPageType == 4) {
            UrlUnionUtil.getCCTeacherInfo(handler, unionId, termId, pageNum + "", pageSize, 1);
        } else if (mPageType == 5) {
            UrlUnionUtil.getCCDataCourse(handler, unionId, termId, courseType, sourceType, pageNum + "", pageSize, 2);
        }
    }
}
