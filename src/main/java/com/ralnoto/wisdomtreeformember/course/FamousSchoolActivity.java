/*
 * Lists the courses of one school passed in the "famousSchoolInfo" intent extra, with a top bar
 * that fades from transparent to white as the list scrolls and a cart button with a count badge.
 * Network replies arrive in handleMessage keyed by msg.what: 1 is add to cart, 2 is remove, 3 is
 * the already selected courses and 4 is the cart size. getData requests 3 and 4 at start and again
 * whenever a screen opened with request code 0x65 returns. Tapping a row's select button queues
 * the course in pendingAdds, and each add reply takes the oldest queued course. The cart controls
 * appear only for users of type 3 with a positive permission.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.adapter.FamousSchoolAdapter;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.ralnoto.wisdomtreeformember.course.vo.ResultCArNum;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.course.vo.SelectCourseListEnterty;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.AnimUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 名校课
 */
public class FamousSchoolActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_school_open_course)
    RecyclerView rv_school_open_course;
    @BindView(R.id.tv_cartnum)
    TextView tv_cartnum;
    private RelativeLayout rl_pagTop;


    private FamousSchoolAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private int scrollDistance;
    private String colreStr;
    private RelativeLayout rl_car_btn;
    private ImageView iv_car;//代表购物车的imageview
    private ImageView iv_car_icon;//代表购物车自身的imageview
    private ImageView backGray;
    private TextView tv_shoole_name;
    private ImageView iv_car_icon_gray;
    private Unbinder bind;
    private FamousSchoolInfo.ListEntity fsInfo;
    private ArrayList<Course> courses;
    private Course cAdd;
    /**
     * Holds the courses whose add request is in flight, in tap order; handleMessage removes one
     * per add reply, whether it succeeds or fails.
     */
    private LinkedList<Course> pendingAdds = new LinkedList<>();
    private UserShared sp;
    private AnimUtil animUtil;
    private UrlUtilCourse urlUtil;
    /**
     * The badge count, set from the what 4 reply and moved by one on each successful add or
     * remove.
     */
    private int carNum = 0;
    private Drawable whiteBg;
    private Drawable greenBg;
    private int greenC;
    /**
     * The top bar alpha from 0 to 255, derived from the scroll distance.
     */
    private int alpha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_school_layout);
        bind = ButterKnife.bind(this);
        // initData must run before initView and getData, because it creates sp and fsInfo, which
        // both of them read.
        initData();
        initView();
        getData();
    }

    private void getData() {
        carNum = 0;//重置购物车数量
        // An empty school id is sent as "-1"; the last argument is the msg.what that the reply
        // arrives with.
        CourseUrl.listSelectedCourse(handler, sp.getTermId(), TextUtils.isEmpty(sp.getSchoolId()) ? "-1" : sp.getSchoolId(), sp.getId(), 3);
        CourseUrl.getShopcartSize(handler, sp.getTermId(), TextUtils.isEmpty(sp.getSchoolId()) ? "-1" : sp.getSchoolId(), sp.getId(), 4);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        fsInfo = (FamousSchoolInfo.ListEntity) getIntent().getSerializableExtra("famousSchoolInfo");

        courses = new ArrayList<Course>();
        if (fsInfo != null && fsInfo.getCourseList() != null && fsInfo.getCourseList().size() > 0) {
            courses.clear();
            courses.addAll(fsInfo.getCourseList());
        }

        adapter = new FamousSchoolAdapter(this, courses, this, fsInfo);
        mLayoutManager = new LinearLayoutManager(this);
        rv_school_open_course.setLayoutManager(mLayoutManager);
        rv_school_open_course.setAdapter(adapter);

        // View.OnScrollChangeListener exists only from API 23; older devices fall back to
        // RecyclerView's scroll-state callback, which fires when scrolling starts, settles or
        // stops rather than on each scroll step.
        if (Build.VERSION.SDK_INT >= 23) {
            rv_school_open_course.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    setPageTopStutas();
                }
            });
        } else {
            rv_school_open_course.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    setPageTopStutas();
                }
            });
        }

        urlUtil = new UrlUtilCourse();
        sp = new UserShared(this);
        animUtil = new AnimUtil();
        whiteBg = getResources().getDrawable(R.drawable.shape_cartnum);
        greenBg = getResources().getDrawable(R.drawable.shape_cartnum2);
        greenC = getResources().getColor(R.color.green00);
    }

    /**
     * 根据列表滑动的距离设置标题栏状态
     */
    private void setPageTopStutas() {
        scrollDistance = getScollYDistance();
        // At the top (distance 0 or less) the bar is fully transparent, the gray icons and school
        // name are hidden, and the badge shows green text on the white shape.
        if (scrollDistance <= 0) {
            backGray.setVisibility(View.INVISIBLE);
            iv_car_icon_gray.setVisibility(View.INVISIBLE);
            tv_shoole_name.setVisibility(View.INVISIBLE);
            rl_pagTop.setBackgroundColor(Color.parseColor("#00000000"));
            tv_cartnum.setTextColor(greenC);
            tv_cartnum.setBackground(whiteBg);
        } else {
            // The fade runs over the first 600 pixels of scroll: a distance of 300 gives f = 0.5
            // and alpha = 127.
            float f= (float) scrollDistance/600f;
            if (f <=1){
                alpha = (int) (255 * f);
                // Above alpha 200, which means a distance above about 470, the gray icons and the
                // name show and the badge turns white on green; for example, a distance of 480
                // gives alpha 204.
                if (alpha > 200) {
                    backGray.setVisibility(View.VISIBLE);
                    if (sp.getType() == 3 && sp.getPermission() > 0) {
                        iv_car_icon_gray.setVisibility(View.VISIBLE);
                    }
                    tv_shoole_name.setVisibility(View.VISIBLE);
                    tv_cartnum.setTextColor(Color.WHITE);
                    tv_cartnum.setBackground(greenBg);
                } else {
                    backGray.setVisibility(View.INVISIBLE);
                    iv_car_icon_gray.setVisibility(View.INVISIBLE);
                    tv_shoole_name.setVisibility(View.INVISIBLE);
                    tv_cartnum.setTextColor(greenC);
                    tv_cartnum.setBackground(whiteBg);
                }
                // Alpha 127 gives "7f", which yields "#7fffffff", a 9-character ARGB string; an
                // alpha below 16 has one hex digit, so 12 gives the 8-character "#cffffff", which
                // is replaced by "#11ffffff".
                colreStr = "#" + Integer.toHexString(alpha) + "ffffff";//设置顶部颜色渐变
                if (colreStr.length() < 9) {
                    colreStr = "#11ffffff";
                } else if (colreStr.length() > 9) {
                    colreStr = "#ffffffff";
                }
                rl_pagTop.setBackgroundColor(Color.parseColor(colreStr));
            }else {
                backGray.setVisibility(View.VISIBLE);
                if (sp.getType() == 3 && sp.getPermission() > 0) {
                    iv_car_icon_gray.setVisibility(View.VISIBLE);
                }
                tv_shoole_name.setVisibility(View.VISIBLE);
                rl_pagTop.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_cartnum.setTextColor(Color.WHITE);
                tv_cartnum.setBackground(greenBg);
            }
        }
    }

    /**
     * Estimates the scroll offset by treating every row above the first visible one as having that
     * row's height: position 2, height 300 and top -50 give 2*300 - (-50) = 650.
     */
    public int getScollYDistance() {
        int position = mLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = mLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void initView() {
        rl_car_btn = (RelativeLayout) findViewById(R.id.rl_car_btn);
        rl_pagTop = (RelativeLayout)findViewById(R.id.rl_pagTop);
        backGray = (ImageView) findViewById(R.id.backGray);
        iv_car_icon_gray = (ImageView) findViewById(R.id.iv_car_icon_gray);
        tv_shoole_name = (TextView) findViewById(R.id.tv_shoole_name);
        tv_shoole_name.setText(fsInfo.getSchoolName());
        // Only type 3 users with a positive permission get the cart button; iv_car and iv_car_icon
        // are looked up only in this case, so they stay null otherwise.
        if (sp.getType() == 3 && sp.getPermission() > 0) {
            rl_car_btn.setVisibility(View.VISIBLE);
            rl_car_btn.setOnClickListener(this);
            iv_car = (ImageView) findViewById(R.id.iv_car);
            iv_car_icon = (ImageView) findViewById(R.id.iv_car_icon);
        } else {
            rl_car_btn.setVisibility(View.GONE);
        }

        /**
         * 返回按钮
         */
        findViewById(R.id.rl_backBlack).setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Clearing queued messages stops late network replies from reaching handleMessage after
        // the views below are released.
        handler.removeCallbacksAndMessages(null);
        ViewUtil.init().releaseObject(rv_school_open_course, tv_cartnum, courses, adapter,
                mLayoutManager, fsInfo, urlUtil, sp, cAdd);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {//上传购物车
            // Setting arg1 to -1 once a reply is handled keeps the arg1 checks after this chain
            // from acting on it as well.
            msg.arg1 = -1;
            ResultEnterty dJson = gson.fromJson(msg.obj.toString(), ResultEnterty.class);
            Course added = pendingAdds.poll();
            // gson comes from the base class; an rt of 1 means the add was accepted.
            if (dJson != null && dJson.rt == 1) {
                showToast("课程已加至购物车，记得去\"购物车\"提交哦！");
                // Replies come in the order of the taps, so this one is for the oldest course
                // still waiting.
                added.isSelectCart = "1";
                carNum++;
                tv_cartnum.setVisibility(View.VISIBLE);
                setCarNum(carNum);
                adapter.notifyDataSetChanged();
                Action.sendRecommandChangedBroadcast(this, "car_changed");
            } else {
                showToast("添加失败请稍后重试");
            }
        } else if (msg.what == 2) {//移出购物车
            msg.arg1 = -1;
            // The remove reply carries a boolean rt; on success, cAdd, the course tapped most
            // recently, is marked as not in the cart.
            ResultDel dJson = gson.fromJson(msg.obj.toString(), ResultDel.class);
            if (dJson != null && dJson.rt) {
                showToast("删除成功！");
                cAdd.isSelectCart = "0";
                // The badge hides once the count drops to zero.
                carNum--;
                if (carNum > 0) {
                    tv_cartnum.setVisibility(View.VISIBLE);
                    setCarNum(carNum);
                } else {
                    tv_cartnum.setVisibility(View.GONE);
                }
                Action.sendRecommandChangedBroadcast(this, "car_changed");
            } else {
                showToast("移除失败请稍后重试");
            }
        } else if (msg.what == 3) {//检测已选课程
            msg.arg1 = -1;
            SelectCourseListEnterty sclJson = gson.fromJson(msg.obj.toString(), SelectCourseListEnterty.class);
            if (sclJson != null && sclJson.rt != null && sclJson.rt.size() > 0) {
                // Passes the shown courses and the already selected list to Add2CarUtil; the
                // adapter is refreshed at the end of this method.
                Add2CarUtil.isCourseCanSelect(courses, sclJson.rt);
            }
        } else if (msg.what == 4) {//查询购物车中总课程数
            msg.arg1 = -1;
            ResultCArNum sclJson = gson.fromJson(msg.obj.toString(), ResultCArNum.class);
            // A count of zero or a failed parse hides the badge.
            if (sclJson != null && sclJson.rt > 0) {
                carNum = sclJson.rt;
                if (tv_cartnum != null) {
                    tv_cartnum.setVisibility(View.VISIBLE);
                }
                setCarNum(carNum);
            } else {
                tv_cartnum.setVisibility(View.GONE);
            }
        }
        // arg1 values 1, 2 and 4 show an add failure, a remove failure and a badge reset; after an
        // add failure the oldest queued course is dropped, so the queue stays aligned with later
        // replies.
        if (msg.arg1 == 1) {
            pendingAdds.poll();
            showToast("添加失败请稍后重试");
        } else if (msg.arg1 == 2) {
            showToast("移除失败请稍后重试");
        } else if (msg.arg1 == 4) {//重置购物车中课程显示
            carNum = 0;
            tv_cartnum.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

        return super.handleMessage(msg);
    }

    private void setCarNum(int carNum) {
        // Counts above 99 get a smaller font: 100 shows at size 9 and 99 at size 11.
        if (carNum > 99) {
            tv_cartnum.setTextSize(9);//设置字体大小
        } else {
            tv_cartnum.setTextSize(11);//设置字体大小
        }
        tv_cartnum.setText(carNum + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_famous_school:
                // The adapter stores the row position as the view tag.
                int p = (int) v.getTag();
                Course course = courses.get(p);
                Intent it;
                // Courses with an H5 home page open in the web page screen, others in the native
                // detail screen; request 0x65 makes onActivityResult reload the cart data on
                // return.
                if (TextUtils.isEmpty(course.courseHomeH5)) {
                    it = new Intent(FamousSchoolActivity.this, CourseDetailActivity.class);
                } else {
                    it = new Intent(FamousSchoolActivity.this, ShowNetPageActivity.class);
                }
                it.putExtra("Course", course);
                startActivityForResult(it, 0x65);
                break;
            case R.id.rl_backBlack:
                finish();
                break;
            case R.id.rl_car_btn:
                startActivityForResult(new Intent(FamousSchoolActivity.this, CarActivity.class), 0x65);
                break;
            case R.id.rl_select_btn:
                int position = (int) v.getTag();
                cAdd = courses.get(position);
                // A course is queued and sent only if Add2CarUtil allows it and it is not already
                // marked as in the cart ("0"); the reply comes back with what 1.
                if (Add2CarUtil.canAdd2Car(this, sp, cAdd) && TextUtils.equals(cAdd.isSelectCart, "0")) {
                    pendingAdds.add(cAdd);
                    urlUtil.add2Shopcart(handler, sp.getSchoolId(), sp.getTermId(), sp.getId(), cAdd.courseId, "", false, 1);
                    animUtil.setAnimat(v, iv_car, rl_car_btn);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from a 0x65 screen triggers a full refresh; getData resets carNum to 0
        // before the size reply sets it again.
        if (requestCode == 0x65) {
            getData();
        }
    }

    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "名校课程页面");
    }

    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "名校课程页面");
    }

    /**
     * The remove reply, whose rt is a boolean, unlike the numeric rt of ResultEnterty.
     */
    public class ResultDel {
        public boolean rt;
    }
}
