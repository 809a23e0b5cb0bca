/*
 * Shows the user's course cart, lets the user pick items and submits the chosen ones as
 * recommendations to the school. Network calls go through UrlUtilCourse with a message code, and
 * handleMessage dispatches on it: 1 loads the cart, 2 returns a delete result, 3 returns a submit
 * result. dataSel mirrors each item's isSelect2Recommend flag, and isAllSelected keeps the
 * select-all icon and the count text in step with it. Deleting or submitting sends a "car_changed"
 * broadcast; leaving by the back button or the back key sets result 101.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.adapter.CarAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendEnterty;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.CourseSortUtil;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

public class CarActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnRecycleViewItemClick {

    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    @BindView(R.id.rv_car_course)

    RecyclerView rv_car_course;
    private RelativeLayout rl_notice;
    private CarAdapter adapter;
    /**
     * Cart items from the last load, in the order shown.
     */
    private ArrayList<RecommendEnterty.RecommendInfo> data;
    /**
     * Item whose delete request is in flight; the code-2 branch removes it from data and dataSel.
     */
    private RecommendEnterty.RecommendInfo cDel;
    /**
     * Items currently picked for recommendation; a select-all press fills it with every item.
     */
    private ArrayList<RecommendEnterty.RecommendInfo> dataSel;
    private ImageView iv_select_all_btn;
    private TextView tv_select_num;
    private Drawable selected;
    private Drawable noSelect;
    /**
     * Tracks whether every item is picked; the select-all branch of onClick flips it.
     */
    private boolean isAllSelect = false;
    private UrlUtilCourse urlUtil;
    private UserShared sp;
    private TextView v_kongbai;
    private TextView tv_notice_content;
    private LinearLayout mLlsView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_layout);
        unbinder = ButterKnife.bind(this);
        // initData must run first, because initView adds the header and footer to the adapter
        // created there.
        initData();
        initView();
        // The trailing code 1 matches the handleMessage branch that loads the list.
        urlUtil.getShopcart(handler, sp.getSchoolId(), sp.getTermId(), sp.getId(), 1);
    }

    private void initView() {
        View carHead = View.inflate(this, R.layout.car_head_layout, null);
        View carFoot = View.inflate(this, R.layout.empty_layout, null);

        tv_notice_content = (TextView) carHead.findViewById(R.id.tv_notice_content);

        rl_notice = (RelativeLayout) carHead.findViewById(R.id.rl_notice);
        LinearLayout ll_s = (LinearLayout) findViewById(R.id.ll_s);
        ll_s.setBackgroundColor(Color.WHITE);
        carHead.findViewById(R.id.rl_close_notice).setOnClickListener(this);
        iv_select_all_btn = (ImageView) findViewById(R.id.iv_select_all_btn);
        iv_select_all_btn.setOnClickListener(this);
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
        findViewById(R.id.add_course2school).setOnClickListener(this);


        tv_select_num = (TextView) findViewById(R.id.tv_select_num);
        v_kongbai = (TextView) findViewById(R.id.v_kongbai);
        mLlsView = (LinearLayout) findViewById(R.id.ll_s);
        adapter.addHeaderView(carHead);
        adapter.addFooterView(carFoot);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_car_course.setLayoutManager(linearLayoutManager);
        rv_car_course.setAdapter(adapter);
    }

    private void initData() {
        data = new ArrayList<>();
        dataSel = new ArrayList<>();
        urlUtil = new UrlUtilCourse();
        sp = new UserShared(this);
        selected = getResources().getDrawable(R.drawable.selected_observer);
        noSelect = getResources().getDrawable(R.drawable.pass_no);


        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        // The adapter shares the data list, so changes to data appear after notifyDataSetChanged.
        adapter = new CarAdapter(data, this, this, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // Each known branch resets arg1 to -1, so the check below fires only for messages with
            // another code that carry arg1 == 3.
            msg.arg1 = -1;
            RecommendEnterty cJson = gson.fromJson(msg.obj.toString(), RecommendEnterty.class);
            data.clear();
            // A reload clears all picks, so the count drops to 0 and the select-all icon turns
            // off.
            dataSel.clear();
            if (cJson.getRt() != null && cJson.getRt().size() > 0) {
                data.addAll(cJson.getRt());
                CourseSortUtil.sortCar(data);
            }
            // The empty hint and the bottom bar are shown alternately, depending on whether any
            // items loaded.
            if (data.size() > 0) {
                v_kongbai.setVisibility(View.GONE);
                mLlsView.setVisibility(View.VISIBLE);
            } else {
                v_kongbai.setVisibility(View.VISIBLE);
                mLlsView.setVisibility(View.GONE);
            }
            isAllSelected();
        } else if (msg.what == 2) {
            msg.arg1 = -1;
            ResultDelEnterty dJson = gson.fromJson(msg.obj.toString(), ResultDelEnterty.class);
            if (dJson != null && dJson.rt) {
                // The toast and the broadcast happen only when the deleted item was still in the
                // list.
                if (data.contains(cDel)) {
                    data.remove(cDel);
                    showToast("删除成功！");
                    Action.sendRecommandChangedBroadcast(this, "car_changed");
                }
                isAllSelected();
            }
            // The empty hint is updated even when the delete failed; the bottom bar is not toggled
            // here.
            if (data.size() > 0) {
                v_kongbai.setVisibility(View.GONE);
            } else {
                v_kongbai.setVisibility(View.VISIBLE);

            }
        } else if (msg.what == 3) {
            msg.arg1 = -1;
            ResultEnterty dJson = gson.fromJson(msg.obj.toString(), ResultEnterty.class);
            // Only rt == 1 counts as success; the activity then opens NewSchoolActivity and
            // closes.
            if (dJson != null && dJson.rt == 1) {
                showToast("推荐成功！");
                startActivityForResult(new Intent(this, NewSchoolActivity.class), 101);
                finish();
            } else {
                showToast("推荐失败请稍后重试！");
            }
            // The broadcast is sent for both success and failure.
            Action.sendRecommandChangedBroadcast(this, "car_changed");
        }

        if (msg.arg1 == 3) {
            showToast("推荐失败请稍后重试！");
        }
        // Every message redraws the list and stops the pull-to-refresh spinner.
        adapter.notifyDataSetChanged();

        if (refresh_layout_sn != null) {
            refresh_layout_sn.setRefreshing(false);
        }
        return super.handleMessage(msg);
    }

    /**
     * Drops the pending delete item from the picks, then sets select-all only when the list is
     * non-empty and fully picked: 3 of 3 turns it on, 0 of 0 leaves it off.
     */
    private void isAllSelected() {
        if (dataSel.contains(cDel)) {
            dataSel.remove(cDel);
        }
        if (data.size() > 0 && (dataSel.size() == data.size())) {
            isAllSelect = true;
            iv_select_all_btn.setImageDrawable(selected);
        } else {
            isAllSelect = false;
            iv_select_all_btn.setImageDrawable(noSelect);
        }
        tv_select_num.setText("共" + dataSel.size() + "门");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Removes queued results so handleMessage does not run after the views have been unbound.
        handler.removeCallbacksAndMessages(null);
        ViewUtil.init().releaseObject(rv_car_course, refresh_layout_sn, data, dataSel, adapter, urlUtil, sp, rl_notice, tv_select_num, selected, noSelect, iv_select_all_btn, cDel, v_kongbai, tv_notice_content);
    }

    @Override
    public void onRefresh() {
        urlUtil.getShopcart(handler, sp.getSchoolId(), sp.getTermId(), sp.getId(), 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_backBlack:
                setResult(101);
                finish();
                break;
            case R.id.rl_close_notice:
                rl_notice.setVisibility(View.GONE);
                break;
            case R.id.select_btn:
                // The button's tag holds the cart item; pressing it toggles the item's flag and
                // its membership in dataSel.
                RecommendEnterty.RecommendInfo selCourse = (RecommendEnterty.RecommendInfo) v.getTag();
                if (selCourse.isSelect2Recommend) {
                    selCourse.isSelect2Recommend = false;
                    if (dataSel.contains(selCourse)) {
                        dataSel.remove(selCourse);
                    }
                } else {
                    selCourse.isSelect2Recommend = true;
                    dataSel.add(selCourse);
                }
                isAllSelected();
                adapter.notifyDataSetChanged();
                break;
            case R.id.add_course2school:
                if (dataSel.size() > 0) {
                    // Joins the picked ids with commas and no trailing comma; for example, ids 12,
                    // 15 and 20 give "12,15,20".
                    String ids = "";
                    for (int i = 0; i < dataSel.size(); i++) {
                        if (i < dataSel.size() - 1) {
                            ids += (dataSel.get(i).getId() + ",");
                        } else {
                            ids += dataSel.get(i).getId();
                        }
                    }
                    urlUtil.add2PrepareList(handler, ids, sp.getId(), 3);
                } else {
                    showToast("请选择要推荐的课程！");
                }
                break;
            case R.id.iv_select_all_btn:
                // Does nothing on an empty cart. Otherwise it clears the picks, then either adds
                // every item or leaves none, and sets each item's flag to match.
                if (data.size() > 0) {
                    dataSel.clear();
                    if (isAllSelect) {
                        isAllSelect = false;
                        iv_select_all_btn.setImageDrawable(noSelect);
                    } else {
                        isAllSelect = true;
                        dataSel.addAll(data);
                        iv_select_all_btn.setImageDrawable(selected);
                    }
                    selectAllOrNot(isAllSelect);
                    tv_select_num.setText("共" + dataSel.size() + "门");
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.delete_btn:
                // Remembered so the code-2 result knows which item to drop.
                cDel = (RecommendEnterty.RecommendInfo) v.getTag();
                urlUtil.delShopCart(handler, sp.getId(), sp.getSchoolId(), sp.getTermId(), cDel.getCourseId() + "", cDel.getRecruitId() + "", 2);
                break;
            case R.id.item_car:
                // The tag is the item's index in data.
                int p = (int) v.getTag();
                Course course = data.get(p).getCourseInfo();
                jump2CourseDetail(course);
                break;
        }
    }

    //条目跳转
    private void jump2CourseDetail(Course course) {
        Intent it;
        // Courses without an H5 home page open the native detail screen; the others open the web
        // page screen.
        if (TextUtils.isEmpty(course.courseHomeH5)) {
            it = new Intent(this, CourseDetailActivity.class);
        } else {
            it = new Intent(this, ShowNetPageActivity.class);
        }

        // This marker is set on the shared Course object before it is passed on.
        course.isSelectCart = "2";
        it.putExtra("Course", course);
        startActivity(it);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns result 101, the same as the back button, before the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(101);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void selectAllOrNot(boolean isAllSelect) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelect2Recommend = isAllSelect;
        }
    }

    @Override
    public void onItemClick(int group, int position) {
        // group indexes data directly.
        Course course = data.get(group).getCourseInfo();
        jump2CourseDetail(course);
    }

    /**
     * Gson target for the delete response; rt true means the item was removed.
     */
    public class ResultDelEnterty {
        public boolean rt;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name.
        StatService.onPageStart(this, "购物车页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "购物车页面");
    }
}
