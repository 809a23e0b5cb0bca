/*
 * Shows one category of the user's collected items; initData sets up only the course category
 * (type 0), turning the collected entries from the intent into Course rows the user can open,
 * uncollect, select or add to a shopping cart. Network calls go out through the handler hand with
 * a request code, and their JSON replies return through handleMessage, which switches on msg.what
 * to update the course list, cart badge and toasts. Failures are read from msg.arg1 after that
 * switch, so branches that handle a reply set arg1 to -1. A broadcast receiver reloads the
 * favourite list when collections change, and pendingAdds matches each cart reply to its course.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.collection.CollectCourseAdapter;
import com.ralnoto.wisdomtreeformember.collection.CollectServerInfo;
import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.CarActivity;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.OnRecycleViewItemClick;
import com.ralnoto.wisdomtreeformember.course.ShowNetPageActivity;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.UrlUtilCourse;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.CourseAddOrDelete;
import com.ralnoto.wisdomtreeformember.course.vo.ResultCArNum;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.course.vo.SelectCourseListEnterty;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicAdapter;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicEntity;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicInfoActivity;
import com.ralnoto.wisdomtreeformember.live.adapter.LiveAdapter;
import com.ralnoto.wisdomtreeformember.live.adapter.LiveEnterty;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.view.NotlivingActivity;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.player.LivePlayerActivity;
import com.ralnoto.wisdomtreeformember.player.RePlayerActivity;
import com.ralnoto.wisdomtreeformember.player.Video;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.AnimUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.MoudleTransformation;
import com.ralnoto.wisdomtreeformember.util.OnClickWhichTypeListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseSelectListener;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CollectedDetailActivity extends MyBaseActivity implements OnCourseSelectListener, OnCourseCollectListener,OnRecycleViewItemClick, View.OnClickListener, OnTitleClickListener, OnWhichItemClickListener,OnClickWhichTypeListener, OnCourseClickListener{

    private MyTitleView tv_title = null;
    private View line = null;
    private MyListView lv_details = null;
    private int type = -1;//收藏详情的类型：0 课程-1动态-2直播
    private CollectedUtil collectedUtil;
    /**
     * Collected entries from the intent's collectList extra or from a reload reply; setCourseList
     * converts them one by one, in order, into courses.
     */
    private List<CollectServerInfo.CollectedInfo> data = null;
    private CollectCourseAdapter cAdapter;
    /**
     * Row index of the last uncollect or item tap; for types 1 and 2 it indexes dynamics or
     * liveCourses.
     */
    private int collectPosition = -1;
    private TextView tv_nodata;
    private LiveAdapter lcAdapter;
    private DynamicAdapter dyAdapter;
    private DynamicEntity.DynamicDto dynamicInfo;
    private LiveCourseInfo.LiveCourse liveCourseInfo;
    private String pageName;
    private RecommandUtil recommandUtil;
    private List<Course> courses;
    /**
     * courseInfo is the last course opened or uncollected through a row callback, courseDel the
     * one behind a delete button, and courseSel the one behind a cart button.
     */
    private Course courseInfo, courseDel, courseSel;
    /**
     * Courses whose add-to-cart request has been sent but whose reply (what 2) or failure (arg1 2)
     * has not been handled yet; onClick appends to the tail and handleMessage polls from the head.
     */
    private LinkedList<Course> pendingAdds = new LinkedList<>();
    /**
     * Index in courses of the row a select request (what 9) was sent for; the reply marks
     * courses.get(selectPosition) using whatever value the field holds when it arrives.
     */
    private int selectPosition;
    private List<LiveCourseInfo.LiveCourse> liveCourses;
    private List<DynamicEntity.DynamicDto> dynamics;
    private UserShared sp;
    private UrlUtilCourse urlUtilCourse;
    private RelativeLayout rl_car_btn;
    private ImageView iv_car;
    /**
     * Cart badge count, set from the what 6 reply and raised by one for each successful add
     * without a refetch.
     */
    private int carNum;
    private TextView tv_cartnum;
    private AnimUtil animUtil;
    private BroadcastReceiver changeReceiver;
    private UrlUtilMy urlUtil;
    private TimeUtils tUtile;
    /**
     * Live course waiting for the what 100 reply, which fills in its join and bear fields before
     * it is played.
     */
    LiveCourseInfo.LiveCourse temLPB;
    private CollectionUrlUtil collectionUrlUtil;
    /**
     * Holder shape for a list of Video objects under rt.
     */
    public class ReplayDto {
        public ArrayList<Video> rt;
    }

    /**
     * Count label in the list header that findView inflates.
     */
    private TextView typeAndNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: findView must run before initData, which writes to tv_nodata and
        // typeAndNum, and initData sets type, which decides below whether the receiver is
        // registered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collected_detail);
        findView();
        initData();
        setListener();

        // On the collection_course action it clears data and requests the user's favourite courses
        // with code 59, and the what 59 branch rebuilds courses from the reply. Other actions this
        // receiver is registered for, such as recommand_list_changed, reach onReceive but change
        // nothing.
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(TextUtils.equals("collection_course", intent.getAction())){
                    data.clear();
                    CollectionUrlUtil.init().listFavoriteCourseByUser(sp.getId(), hand, 59);
                }
            }
        };
        // Only the course list registers the receiver and sets pageName, which is why onDestroy
        // unregisters under the same type check.
        if (type == 0) {
            pageName = "课程";
            Action.setRecommandChangedReceiver(this, changeReceiver, "recommand_list_changed");
            Action.setRecommandChangedReceiver(this, changeReceiver, "collection_course");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name built from pageName.
        StatService.onPageStart(this, "收藏"+pageName+"页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "收藏"+pageName+"页面");
    }

    /**
     * addHeaderView runs here, before initData calls setAdapter, so the count header sits above
     * the course rows.
     */
    @Override
    protected void findView() {
        tv_title = (MyTitleView) findViewById(R.id.detail_title);
        line = findViewById(R.id.detail_line);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        lv_details = (MyListView) findViewById(R.id.details);
        View h = View.inflate(this,R.layout.head_collect,null);
        typeAndNum = (TextView)h.findViewById(R.id.typeAndNum);
        lv_details.addHeaderView(h);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        sp = new UserShared(this);
        if(getIntent().getExtras()!=null) {
            type = getIntent().getExtras().getInt("type");
        }
        // The collectList extra must be present, because its size is read on the next line.
        data = (ArrayList<CollectServerInfo.CollectedInfo>) getIntent().getSerializableExtra("collectList");
        if(data.size()<=0){
            tv_nodata.setVisibility(View.VISIBLE);
            typeAndNum.setVisibility(View.GONE);
        }else{
            tv_nodata.setVisibility(View.GONE);
        }
        collectionUrlUtil = CollectionUrlUtil.init();
        collectedUtil = new CollectedUtil(sp.getId(),gson,this);
        switch (type) {
            case 0:
                courses = new ArrayList<>();
                recommandUtil = new RecommandUtil(this, sp);
                urlUtilCourse = new UrlUtilCourse();
                cAdapter = new CollectCourseAdapter(courses, this, this, this);
                rl_car_btn = (RelativeLayout) findViewById(R.id.rl_car_btn);
                // The cart button is shown and clickable only for user type 3 with a positive
                // permission; setCourseList hides the badge for everyone else.
                if (sp.getType() == 3 && sp.getPermission() > 0) {
                    rl_car_btn.setVisibility(View.VISIBLE);
                    rl_car_btn.setOnClickListener(this);
                } else {
                    rl_car_btn.setVisibility(View.GONE);
                }
                tv_cartnum = (TextView) findViewById(R.id.tv_cartnum);
                iv_car = (ImageView) findViewById(R.id.iv_car);
                // getData only sends requests; their replies (what 5 and 6) arrive later, after
                // setCourseList has filled courses and the adapter is set, so the what 5 handler
                // finds rows to mark.
                getData();
                setCourseList();
                lv_details.setAdapter(cAdapter);
                tv_title.setTitle("课程");
                animUtil = new AnimUtil();
                break;
        }
    }

    /**
     * Sends two requests on the same handler: the selected-course list for this term and school,
     * answered as what 5, and the cart size, answered as what 6. An empty school id is sent as
     * "-1".
     */
    private void getData() {
        CourseUrl.listSelectedCourse(hand, sp.getTermId(),
                TextUtils.isEmpty(sp.getSchoolId()) ?
                        "-1" : sp.getSchoolId(),
                sp.getId(), 5);
        CourseUrl.getShopcartSize(hand, sp.getTermId(),
                TextUtils.isEmpty(sp.getSchoolId()) ?
                        "-1" : sp.getSchoolId(),
                sp.getId(), 6);
    }

    private void setCarNum(int carNum) {
        // Smaller text above 99 so three digits fit: 120 shows at 9sp and 42 at 11sp, while 0 or
        // less hides the badge with INVISIBLE, which keeps its layout space.
        if (carNum > 99) {
            tv_cartnum.setTextSize(9f);
        } else {
            tv_cartnum.setTextSize(11f);
        }
        if (carNum > 0) {
            tv_cartnum.setVisibility(View.VISIBLE);
            tv_cartnum.setText(carNum + "");
        } else {
            tv_cartnum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (type == 0) {//课程
            getData();
        }
    }

    /**
     * Rebuilds courses from data in the same order, so row indexes match data; the header shows
     * the count, for example 共5门 for five entries.
     */
    private void setCourseList() {
        courses.clear();
        for (CollectServerInfo.CollectedInfo info : data) {
            Course course = collectedUtil.collect2Course(info);
            courses.add(course);
        }
        if (sp.getType() != 3 || sp.getPermission() <= 0) {
            setCarNum(0);
        }
        typeAndNum.setText("共"+courses.size()+"门");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The switch runs only when a reply object and gson exist. msg.arg1 is checked for error
        // codes afterwards, and the message is then passed on to the base class.
        if (msg.obj != null && gson != null) {
            switch (msg.what) {
                case 1://获得视频
                    if (msg.obj != null) {
                        // Reply with replay videos for liveCourseInfo; on network type 2 the user
                        // is asked before playing, otherwise playback starts at once.
                        msg.arg1 = -1;
                        liveCourseInfo.videos = MoudleTransformation.getVideos(msg.obj.toString(), gson);
                        if (liveCourseInfo.videos != null && liveCourseInfo.videos.size() > 0) {
                            if (NetUtil.init().getNetType(this) == 2) {
                                showReplayDialog();
                            } else {
                                //播放回看
                                go2PlayLive(liveCourseInfo);
                            }
                        } else {
                            toast("暂无回看信息，请稍后再试！");
                        }
                    } else {
                        toast("暂无回看信息，请稍后再试！");
                    }
                    break;
                case 5:
                    SelectCourseListEnterty sclJson;
                    msg.arg1 = -1;
                    // Add2CarUtil compares courses with the selected list; the adapter is
                    // refreshed even when that list is empty, so any earlier changes to the rows
                    // are redrawn.
                    sclJson = gson.fromJson(msg.obj.toString(), SelectCourseListEnterty.class);
                    if (sclJson != null && sclJson.rt != null && sclJson.rt.size() > 0) {
                        Add2CarUtil.isCourseCanSelect(courses, sclJson.rt);
                    }
                    cAdapter.notifyDataSetChanged();
                    break;
                case 6:
                    // rt is the cart count. This branch leaves arg1 unchanged.
                    ResultCArNum rJson = gson.fromJson(msg.obj.toString(), ResultCArNum.class);
                    carNum = rJson.rt;
                    setCarNum(carNum);
                    break;
                case 2:
                    msg.arg1 = -1;
                    ResultEnterty dJson = gson.fromJson(msg.obj.toString(), ResultEnterty.class);
                    // isSelectCart becomes "1" so onClick, which requires "0", will not add the
                    // same course again. The badge is bumped locally instead of being refetched.
                    // Replies come in the order of the taps, so this one is for the oldest course
                    // still waiting.
                    Course added = pendingAdds.poll();
                    // Only rt == 1 counts as success. On failure the course keeps its isSelectCart
                    // value, so the cart button still passes the "0" check and can be tapped
                    // again.
                    if (dJson != null && dJson.rt == 1) {//添加成功
                        toast("课程已加至购物车，记得去\"购物车\"提交哦！");
                        added.isSelectCart = "1";
                        Action.sendRecommandChangedBroadcast(this, "car_changed");
                        carNum += 1;
                        setCarNum(carNum);
                    } else {
                        toast("添加购物车失败请稍后重试");
                    }
                    cAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    msg.arg1 = -1;
                    // Only the first live in the reply is converted and played.
                    LiveEnterty lives = gson.fromJson(msg.obj.toString(), LiveEnterty.class);
                    if (lives.rt != null && lives.rt.size() > 0) {
                        toPlayLiveCourse(MoudleTransformation.liveDto2LiveCourses(lives.rt, collectedUtil).get(0));
                    } else {
                        toast("视频转码中请稍后再试");
                    }
                    break;
                case 9:
                    // Reply to addCourse from onCourseSelect. A positive rt marks the row and
                    // requests the select tip with code 3, then updates local recommendation data;
                    // -3 means already applied or approved; a null rt shows nothing.
                    CourseAddOrDelete ad = gson.fromJson(msg.obj.toString(), CourseAddOrDelete.class);
                    if (ad.rt != null) {
                        if (ad.rt > 0) {
                            // The toast depends on permission: 1 or 2 means the course went to the
                            // school for review, and 3 points the user to the recommendation list.
                            if (sp.getPermission() == 1 ||
                                    sp.getPermission() == 2) {
                                toast("该课程已提交到学校,请静候审核！");
                            } else if (sp.getPermission() == 3) {
                                toast("课程已选,记得去\"推荐单\"审核确认哦!");
                            }
                            courses.get(selectPosition).setHasSelected(true);
                            CourseUrl.getSelectTip(hand, sp.getId(), sp.getTermId(),
                                    sp.getSchoolId(),
                                    "0", sp.getPermission() == 3,
                                    3);
                            recommandUtil.updateLocle();
                        }else if(ad.rt==-3){
                            toast("该课程正在申请中或已申请并通过!");
                        } else {
                            toast("选课失败，请稍后再试");
                        }
                    }
                    break;
                case 8:
                    msg.arg1 = -1;
                    final CollectServerInfo info = gson.fromJson(msg.obj.toString(), CollectServerInfo.class);
                    // Replaces data with the list in the reply and runs initData again.
                    data = info.rt;
                    initData();
                    break;
                case 10:
                    msg.arg1 = -1;
                    final CollectServerInfo info2 = gson.fromJson(msg.obj.toString(), CollectServerInfo.class);
                    data = info2.rt;
                    initData();
                    break;
                case 98:
                    // Uncollect succeeded. The broadcast uses the same collection_course action
                    // that the receiver above reloads on.
                    toast("已取消收藏");
                    Action.sendCollectionChangeBroadcast(this, "collection_course");
                    cAdapter.notifyDataSetChanged();
                    msg.arg1 = -1;
                    break;
            case 59://收藏：课程
                msg.arg1 = -1;
                if(msg.obj!=null) {
                    // Rebuilds courses directly from the reply rather than through data, then
                    // switches between the count header and the empty text: two entries show 共2门,
                    // and none shows tv_nodata.
                    final CollectServerInfo cs = gson.fromJson(msg.obj.toString(), CollectServerInfo.class);
                    courses.clear();
                    if(cs.rt!=null&&cs.rt.size()>0) {
                        for (CollectServerInfo.CollectedInfo c : cs.rt) {
                            courses.add(collectedUtil.collect2Course(c));
                        }
                        typeAndNum.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        typeAndNum.setText("共"+courses.size()+"门");
                    }else{
                        tv_nodata.setVisibility(View.VISIBLE);
                        typeAndNum.setVisibility(View.GONE);
                    }
                }
                cAdapter.notifyDataSetChanged();
                break;
                case 100://学生请求可用链接
                    msg.arg1 = -1;
                    // Copies the line and bear settings into temLPB. An empty liveBear defaults to
                    // "1" and an empty interval to "0" before parseInt, so a blank value does not
                    // throw. The course is then handed to LiveVideoUtil to play.
                    final BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
                    if (sJson == null || sJson.getRt() == null) {
                        Toast.makeText(CollectedDetailActivity.this, "视频转码中请稍后再试！", Toast.LENGTH_SHORT).show();
                    } else {
                        temLPB.advanceJoinTime = sJson.getRt().getAdvanceJoinTime();
                        temLPB.liveBear = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBear()) ? "1" : sJson.getRt().getLiveBear());
                        temLPB.liveBaerTimeInterval = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBaerTimeInterval()) ? "0" : sJson.getRt().getLiveBaerTimeInterval());
                        temLPB.initLive = sJson.getRt().getInitLive();
                        temLPB.uuid = sJson.getRt().getInitLive().uuid;
                        LiveVideoUtil.init().toPlayLiveCourse(temLPB, CollectedDetailActivity.this);
                    }
                    break;
            }
        }
        // The arg1 values match request codes used in this class: 98, 97 and 96 are uncollects of
        // courses, dynamics and lives, and 1 is the replay request. 2 is the cart add, whose
        // queued course is dropped so later cart replies still line up with their courses.
        if (msg.arg1 == 98) {
            toast("取消收藏失败");
            cAdapter.notifyDataSetChanged();
        } else if (msg.arg1 == 97) {
            toast("取消收藏失败");
        } else if (msg.arg1 == 96) {
            toast("取消失败");
        } else if (msg.arg1 == 1) {
            toast("暂无回看信息，请稍后再试！");
        } else if (msg.arg1 == 2) {// 加入购物车失败
            pendingAdds.poll();
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onItemClick(int group, int position) {
        // Indexes by group, not position. A non-empty courseHomeH5 opens the web page and
        // otherwise the native detail page, both with code 101 so onActivityResult refreshes on
        // return.
        courseInfo = courses.get(group);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Course", courseInfo);
        if(TextUtils.isEmpty(courseInfo.courseHomeH5)){
            openFor(CourseDetailActivity.class, bundle, 101);
        }else{
            openFor(ShowNetPageActivity.class, bundle, 101);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row's Course comes from the view tag; courses are uncollected with kind "2" and
        // code 98, the same as in onCourseCollect.
        if (v.getId() == R.id.delete_btn) {
            courseDel = (Course) v.getTag();
            collectionUrlUtil.deleteCollected(sp.getId(), courseDel.courseId, "2", hand, 98);
        } else if (v.getId() == R.id.rl_select_btn) {
            courseSel = (Course) v.getTag();
            // Adds only when Add2CarUtil allows it and the course is not already in the cart
            // ("0"). The course is queued before the request so the reply can find it.
            if (Add2CarUtil.canAdd2Car(this, sp, courseSel) && TextUtils.equals(courseSel.isSelectCart, "0")) {
                pendingAdds.add(courseSel);
                urlUtilCourse.add2Shopcart(hand,
                        TextUtils.isEmpty(sp.getSchoolId()) ?
                                "-1" : sp.getSchoolId(),
                        sp.getTermId(), sp.getId(), courseSel.courseId, "",
                        false, 2);
                // Runs the add-to-cart animation from the tapped view toward the cart icon.
                animUtil.setAnimat(v, iv_car, rl_car_btn);
            }
        } else if (v.getId() == R.id.rl_car_btn) {
            openFor(CarActivity.class, null, 101);
        }
    }

    @Override
    protected void setListener() {
        tv_title.setTitleClickListener(this);
    }

    @Override
    protected void releaseMemory() {
        tv_title = null;
        lv_details = null;
        data = null;
        line = null;
    }

    @Override
    public void onCourseSelect(int group, int position) {
        selectPosition = position;
        Course course = courses.get(selectPosition);
        if (course.canSelect == 0) {
            toast(course.msg);
        } else if (sp.getType() == 1 || sp.getType() == 2) {
            toast("对不起,青禾" + (sp.getType() == 1 ? "服务管理员" : "服务工程师") + "无选课权限！");
        } else {//可以选课
            if (sp.getPermission() == 0) {//无权限
                toast("对不起,您没有选课权限！");
            } else {
                if (!sp.checkDeptNameAndPosition()) {//提示信息不全
                    notCompleteInfo();
                } else {
                    if (course.hasSelected) {
                        toast("该课程您已选择或学校已审核通过,无需重复选课!");
                    }else{
                        CourseUrl.addCourse(hand, sp.getTermId(), course.recruitId + "" ,sp.getSchoolId(), sp.getId(),
                                course.courseId, 9);
                    }
                }
            }
        }
    }

    private void notCompleteInfo() {
        // The OK button opens UserInfoActivity. The dialog is shown only while the activity is not
        // finishing, because showing a dialog on a finishing activity can fail.
        MyAlertDialog md = new MyAlertDialog.Builder(this).setMessage("选课需要完善您的个人信息!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openFor(UserInfoActivity.class);
            }
        }).create();
        if (!isFinishing()) {
            md.show();
        }
    }

    @Override
    public void onCourseCollect(int group, int position) {
        collectPosition = position;
        if (type == 0) {//课程
            courseInfo = courses.get(position);
            collectionUrlUtil.deleteCollected(sp.getId(), courseInfo.courseId, "2", hand, 98);
        } else if (type == 1) {//动态
            dynamicInfo = dynamics.get(collectPosition);
            if (dynamicInfo.isCollected) {//取消收藏
                collectionUrlUtil.deleteCollected(sp.getId(), dynamicInfo.id + "", "1", hand, 97);
            }
        } else if (type == 2) {//直播课程
            liveCourseInfo = liveCourses.get(collectPosition);
            temLPB = liveCourseInfo;
            if (tUtile.timeToThisTime(liveCourseInfo.liveTime, liveCourseInfo.advanceJoinTime)) {
                requestStudentInfo(liveCourseInfo.liveId + "");
            } else {
                if (liveCourseInfo.isCollected) {//取消收藏
                    collectionUrlUtil.deleteCollected(sp.getId(), liveCourseInfo.liveId + "", (liveCourseInfo.livecourseType != 5 ? 3 : 5) + "", hand, 96);
                }
            }
        }
    }

    @Override
    public void onTitleClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                openThenKill(CollectedActivity.class, false);
                break;
            default:
                openFor(CarActivity.class, null, 101);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered for the course list
        if (type == 0) {
            unregisterReceiver(changeReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens CollectedActivity and closes this screen, and the key event still goes on to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openThenKill(CollectedActivity.class,false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWhichItemClick(int position) {
        collectPosition = position;
        if (type == 0) {//课程
            courseInfo = courses.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Course", courseInfo);
            if(TextUtils.isEmpty(courseInfo.courseHomeH5)){
                open(CourseDetailActivity.class, bundle);
            }else{
                open(ShowNetPageActivity.class, bundle);
            }
        } else if (type == 1) {//动态
            dynamicInfo = dynamics.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("dynamic", dynamicInfo);
            open(DynamicInfoActivity.class, bundle);
        } else if (type == 2) {//直播
            liveCourseInfo = liveCourses.get(collectPosition);
            if (!tUtile.timeToThisTime(liveCourseInfo.liveTime, liveCourseInfo.advanceJoinTime)) {//未开始
                gotoNotLivingActivity(liveCourseInfo, this);
            } else {
                if (!tUtile.timeToThisTime(liveCourseInfo.liveTime, liveCourseInfo.advanceJoinTime) || "2".equals(liveCourseInfo.status) || tUtile.timeToThisTime(liveCourseInfo.livePlanEndTime)) {
                    urlUtil.getEndedLiveVideoById(liveCourseInfo.liveId + "", hand, 1);
                } else {
                    temLPB = liveCourseInfo;
                    requestStudentInfo(liveCourseInfo.liveId + "");
                }
            }
        }
    }

    /**
     * Passes the name, speaker, planned start, logo and id to the not-living page, with the id
     * sent as a string.
     */
    private void gotoNotLivingActivity(LiveCourseInfo.LiveCourse live, Context ctx) {
        Intent intent = new Intent(ctx, NotlivingActivity.class);
        intent.putExtra("livename", live.liveName);
        intent.putExtra("teachername", live.speakerName);
        intent.putExtra("planStartTime", live.liveTime);
        intent.putExtra("livepic", live.logoPic);
        intent.putExtra("liveId", live.liveId + "");
        ctx.startActivity(intent);
    }

    private void toPlayLiveCourse(LiveCourseInfo.LiveCourse liveCourseInfo) {
        // Kept in the field so the dialog callback can use the same course. Playback happens only
        // when streams exist, and network type 2 asks the user first.
        this.liveCourseInfo = liveCourseInfo;
        if (liveCourseInfo.liveStreams != null && liveCourseInfo.liveStreams.size() > 0) {
            if (NetUtil.init().getNetType(this) == 2) {
                showPlayDialog();
            } else {
                jump2PlayVideo();
            }
        } else {
            toast("视频转码中请稍后再试!");
        }
    }

    /**
     * The reply arrives as what 100 and is applied to temLPB, so temLPB must be set before this is
     * called.
     */
    private void requestStudentInfo(String liveId) {
        RequestInter.getLineListAndBear(hand, sp.getId(), liveId, 1, "", 100);
    }

    private void jump2PlayVideo() {
        Intent intent = new Intent();
        intent.setClass(this, LivePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveCourse", liveCourseInfo);
        intent.putExtras(bundle);
        intent.putExtra("VideoSource", "直播");
        startActivity(intent);
    }

    private void go2PlayLive(LiveCourseInfo.LiveCourse rInfo) {
        // Copies the join time, course id, name, live id and videos into a
        // LiveCourseInfo1.LiveCourse, sent as RePlayInfo.
        LiveCourseInfo1.LiveCourse lc = new LiveCourseInfo1.LiveCourse();
        lc.advanceJoinTime = rInfo.advanceJoinTime;
        lc.courseId = rInfo.courseId;
        lc.liveName = rInfo.liveName;
        lc.liveId = rInfo.liveId;
        lc.videos = rInfo.videos;
        Intent intent = new Intent();
        intent.setClass(this, RePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RePlayInfo", lc);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showPlayDialog() {
        // Cancel only closes the dialog; Continue starts live playback for liveCourseInfo.
        MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(this).setTitle("温馨提示").setMessage("当前不是WIFI网络环境，是否继续观看直播？").setPositiveButton("继续", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                jump2PlayVideo();

            }
        }).setNegativeButton("取消", null).create();
        videoPlayDialog.show();
    }

    private void showReplayDialog() {
        // Cancel only closes the dialog; Continue plays the replay for liveCourseInfo.
        MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(this).setTitle("温馨提示").setMessage("当前不是WIFI网络环境，是否继续观看视频？").setPositiveButton("继续", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //播放回看
                go2PlayLive(liveCourseInfo);
            }
        }).setNegativeButton("取消", null).create();
        videoPlayDialog.show();
    }

    @Override
    public void onClickWhichType(boolean type, int position) {
        collectPosition = position;
        liveCourseInfo = liveCourses.get(position);
        if (liveCourseInfo.isCollected) {//取消收藏
            collectionUrlUtil.deleteCollected(sp.getId(), liveCourseInfo.liveId + "", (liveCourseInfo.livecourseType != 5 ? 3 : 5) + "", hand, 96);
        }
    }

    @Override
    public void onCourseClick(int group, int position) {

    }
}
