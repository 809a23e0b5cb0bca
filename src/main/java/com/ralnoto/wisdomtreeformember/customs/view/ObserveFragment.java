/*
 * Shows the member's observed courses in a pull-to-refresh list. initData builds the adapter over
 * sortData and, unless the user type is 1 or 2, sends the request whose reply reaches
 * handleMessage under GET_OBSERVE. The reply is parsed with gson, sorted by start time, and the
 * ids of courses with watchStatus "1" are saved to config. Then sortData is rebuilt with those
 * courses first and pushed to the adapter. Both a row click and the adapter's course click open
 * CourseDetailActivity or ShowNetPageActivity, chosen by courseHomeH5.
 */
package com.ralnoto.wisdomtreeformember.customs.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseInfo;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseJson;
import com.ralnoto.wisdomtreeformember.course.ShowNetPageActivity;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.customs.adapter.ObserveFragmentAdapter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 观摩
 */
public class ObserveFragment extends BaseFragment implements View.OnClickListener, InterfaceUtil.OnListViewRefreshListener, OnCourseClickListener {
    private final static int DELETE_OBSERVE_SUCCESS = 0x17;

    /**
     * Sent with the request and matched on msg.what in handleMessage to recognise the reply.
     */
    private final static int GET_OBSERVE = 0x16;
    private MyListView lv_observes = null;
    private TextView tv_add = null;
    private ObserveFragmentAdapter adapter = null;

    private TextView tv_empty = null;
    /**
     * Holds the fetched list in start-time order; sortData is the display order and is the same
     * list object the adapter was built with.
     */
    private List<ObserveCourseInfo> data = null;

    private LinkedList<ObserveCourseInfo> sortData=null;


    private TimeUtils timeUtils = null;
    //xml集合工具


    private UserShared sp = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_observe, null);
        // Order matters: initData uses lv_observes and tv_empty, and setListener needs the adapter
        // that initData creates.
        findView(v);
        initData();
        setListener();
        return v;
    }

    protected void findView(View v) {

        lv_observes = (MyListView) v.findViewById(R.id.observes);

        tv_empty = (TextView) v.findViewById(R.id.observer_empty);
    }

    protected void initData() {

        data = new ArrayList<>();

        sortData=new LinkedList<>();

        adapter = new ObserveFragmentAdapter(getActivity(),sortData);
        lv_observes.setAdapter(adapter);

        lv_observes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not a course row, so rows are shifted by one: position 3 maps to
                // sortData index 2.
                if (position >= 1) {
                    ObserveCourseInfo courseInfo =sortData.get(position - 1);
                    Intent it = new Intent();
                    Bundle bun = new Bundle();
                    bun.putSerializable("Course", courseInfo.courseInfo);
                    it.putExtras(bun);
                    //跳转页面
                    if (TextUtils.isEmpty(courseInfo.courseInfo.courseHomeH5)) {
                        it.setClass(getActivity(), CourseDetailActivity.class);
                    } else {
                        it.setClass(getActivity(), ShowNetPageActivity.class);
                    }
                    getActivity().startActivity(it);
                }
            }
        });
        sp = new UserShared(getActivity());
        // Types 1 and 2 never request data and see the empty view at once, with its layout text,
        // since setText is only called after a reply.
        if (sp.getType() != 1 && sp.getType() != 2) {
            CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(sp.getId(), handler, GET_OBSERVE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
        // Set after the request is sent but used by the comparator only once the reply arrives in
        // handleMessage.
        timeUtils = TimeUtils.getInstance();


    }

    @Override
    public boolean handleMessage(Message msg) {
        // Without a payload or gson nothing is parsed, but control still falls through to end the
        // refresh.
        if (msg.obj != null && gson != null) {
            switch (msg.what) {
                case GET_OBSERVE:
                    ObserveCourseJson ocJson = gson.fromJson(msg.obj.toString(), ObserveCourseJson.class);
                    // A reply with a missing or empty rt leaves the previous list on screen, so
                    // the empty check below tests the old sortData.
                    if (ocJson.rt != null && ocJson.rt.size() > 0) {
                        data.clear();
                        sortData.clear();
                        data.addAll(ocJson.rt);
                        // Sorting first matters: sortIngFirst keeps relative order inside each
                        // group, so both groups stay in start-time order.
                        SortByStartTime(data);
                        sortIngFirst(data);
                        adapter.update(sortData);
                    }

                    if (sortData.size() <= 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("您没有观摩过任何课程，如果想观摩具体课程请联系服务工程师提交申请哦！");
                        tv_empty.setPadding(0, DensityUtil.dip2px(30f), 0, 0);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        //刷新完成
        if (lv_observes!=null){
            // Runs for every message, so the refresh indicator stops even when nothing was parsed;
            // the null check covers a reply after releaseMemory.
            lv_observes.onRefreshComplete();
        }
        return super.handleMessage(msg);
    }

    protected void setListener() {
        lv_observes.setOnListViewRefreshListener(this);
        adapter.setCourseListener(this);
    }

    /**
     * 此方法是为了防止即将开始的课程跑到后面去 或者说是为了防止正在观摩的课程跑到最后面去
     *
     * @param data
     */
    private void sortIngFirst(List<ObserveCourseInfo> data) {
        // Splits by watchStatus: statuses [0,1,0,1] for a,b,c,d become b,d,a,c, with ongoing
        // courses first and each group keeping its order.
        List<ObserveCourseInfo> ing = new ArrayList<>();
        List<ObserveCourseInfo> overdue = new ArrayList<>();
        int len = data.size();


        for (int i = 0; i < len; i++) {
            if (data.get(i).watchStatus.equals("1")) {
                ing.add(data.get(i));
            } else {
                overdue.add(data.get(i));
            }
        }

        sortData.clear();
        sortData.addAll(ing);
        sortData.addAll(overdue);
    }

    /**
     * 先按开始时间从小到大排序
     *
     * @param list 待排序数据
     */
    private void SortByStartTime(List<ObserveCourseInfo> list) {
        // Sorts the passed list in place, so data itself ends up in start-time order.
        Collections.sort(list, new SortByStartTime());
        String observeCourseIds = "";
        // Flattens id pairs: ongoing courses (courseId 5, root 2) and (courseId 7, root 7) give
        // "5,2,7,7".
        for (ObserveCourseInfo observeCourseInfo : list) {//存储所有正在观摩的课程id,以,分割课程id和母课程id
            if (TextUtils.equals(observeCourseInfo.watchStatus, "1")) {
                if (observeCourseInfo.courseInfo != null) {
                    //母课程id拼接
                    if (!TextUtils.isEmpty(observeCourseIds)) {
                        observeCourseIds = observeCourseIds + ",";
                    }
                    observeCourseIds = observeCourseIds + observeCourseInfo.courseInfo.courseId + "," + observeCourseInfo.courseInfo.rootCourseId;

                }
            }
        }
        // The key carries the user id so each account has its own entry; an empty string is still
        // written, replacing the earlier list.
        ConfigUtil.init(getActivity()).setString("config_temp", "key_ObserveCourseIds" + sp.getId(), observeCourseIds);


    }


    /**
     * Non-static so it can reach timeUtils; returns 1, -1 or 0 from the millisecond values of the
     * two start times.
     */
    class SortByStartTime implements Comparator<ObserveCourseInfo> {
        @Override
        public int compare(ObserveCourseInfo oc1, ObserveCourseInfo oc2) {
            return timeUtils.strToMillio(oc1.startTime) > timeUtils.strToMillio(oc2.startTime) ? 1 : timeUtils.strToMillio(oc1.startTime) < timeUtils.strToMillio(oc2.startTime) ? -1 : 0;
        }
    }

    @Override
    public void onClick(View view) {
    }



    /**
     * Pull-to-refresh repeats the same request under the same user-type rule as initData.
     */
    @Override
    public void onRefresh(MyListView myListView) {
        if (sp.getType() != 1 && sp.getType() != 2) {

            CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(sp.getId(), handler, GET_OBSERVE);
        }

    }

    /**
     * Drops the held references so the views and lists can be collected.
     */
    protected void releaseMemory() {
        tv_add = null;
        lv_observes = null;
        adapter = null;
        data = null;
        sp = null;
        sortData = null;
    }

    @Override
    public void onCourseClick(int group, int position) {
        // Unlike the row click, position indexes sortData directly with no offset; group is not
        // used.
        ObserveCourseInfo courseInfo=sortData.get(position);

        Intent it = new Intent();
        Bundle bun = new Bundle();
        bun.putSerializable("Course", courseInfo.courseInfo);
        it.putExtras(bun);
        //跳转页面
        if (TextUtils.isEmpty(courseInfo.courseInfo.courseHomeH5)) {
            it.setClass(getActivity(), CourseDetailActivity.class);
        } else {
            it.setClass(getActivity(), ShowNetPageActivity.class);
        }
        getActivity().startActivity(it);

    }
}
