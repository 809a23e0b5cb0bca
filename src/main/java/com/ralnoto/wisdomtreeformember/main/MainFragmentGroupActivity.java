/*
 * Hosts the app's bottom-tab home screen and serves as the hub for push messages, badge counts and
 * update prompts. onCreate runs initData first, which creates the Handler, Gson and UserShared
 * objects that every later step uses. It then runs initView, which registers tabs 1, 2, 4 and 5
 * and lets perfromStudyDetails pick tab 3 for the stored user type, and then getData, which starts
 * the network requests. Replies come back through the Handler to handleMessage, where msg.what
 * selects the branch; most branches write results into UserShared, ConfigUtil keys or the counters
 * msgNum, rcmdNum and redOnLogo. notifyClickBroadcastReceiver handles login and logout, badge
 * changes, site-wide messages and notification taps, and it routes taps by the bizCode prefix of
 * the pushed JSON.
 */
package com.ralnoto.wisdomtreeformember.main;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseInfo;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseJson;
import com.ralnoto.wisdomtreeformember.course.AllCourseStatus;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.NewCourseSelectFragment;
import com.ralnoto.wisdomtreeformember.course.RecommandManagerActivity;
import com.ralnoto.wisdomtreeformember.course.TermActivity;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.SingleLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.customs.CustomsFragment;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseDetialActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.VideoesActivity;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExportCourseIdS;
import com.ralnoto.wisdomtreeformember.jpush.MemberInService;
import com.ralnoto.wisdomtreeformember.jpush.MemberPushService;
import com.ralnoto.wisdomtreeformember.jpush.PushDynamicInfo;
import com.ralnoto.wisdomtreeformember.jpush.PushModels;
import com.ralnoto.wisdomtreeformember.live.adapter.LiveEnterty;
import com.ralnoto.wisdomtreeformember.liveChannels.base.GroupFragmentChannel_Test;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.view.NotlivingActivity;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.login.UrlLogin;
import com.ralnoto.wisdomtreeformember.login.bean.CheckPassword;
import com.ralnoto.wisdomtreeformember.login.bean.MerberCertify;
import com.ralnoto.wisdomtreeformember.main.bean.IsExport;
import com.ralnoto.wisdomtreeformember.my.InviteUserActivity;
import com.ralnoto.wisdomtreeformember.my.MyFragment;
import com.ralnoto.wisdomtreeformember.my.ObserveActivity;
import com.ralnoto.wisdomtreeformember.my.SetActivity;
import com.ralnoto.wisdomtreeformember.my.UserInfoActivity;
import com.ralnoto.wisdomtreeformember.my.url.MsgUrl;
import com.ralnoto.wisdomtreeformember.my.url.MyUrl;
import com.ralnoto.wisdomtreeformember.my.vo.CheckType;
import com.ralnoto.wisdomtreeformember.my.vo.FamousTeacher;
import com.ralnoto.wisdomtreeformember.my.vo.KongJianUrl;
import com.ralnoto.wisdomtreeformember.my.vo.Msgs;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.player.LivePlayerActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.service.VersionUpdateService;
import com.ralnoto.wisdomtreeformember.studydetail.BigDIgitalEnterty;
import com.ralnoto.wisdomtreeformember.studydetail.BigDigitalInfo;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailFragment;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailInfoActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.unionreport.NewStudyDetailFragment;
import com.ralnoto.wisdomtreeformember.util.ActivityUtil;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.DeviceUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.MoudleTransformation;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.util.ThreadPoolUtils;
import com.ralnoto.wisdomtreeformember.vo.UserType;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.NumberProgressBar;
import com.ralnoto.wisdomtreeformember.workpage.WorkPageFragment;
import com.example.advertisement_business.bean.AppAdsList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.xutils.x;

/**
 * Implements Handler.Callback so that the Handler built in initData delivers every request reply
 * to handleMessage. That Handler is created on the thread running onCreate, so its messages are
 * handled there.
 */
public class MainFragmentGroupActivity extends BaseFragmentGroupActivity
        implements View.OnClickListener,  Handler.Callback,  View.OnTouchListener {

    /**
     * Action of the broadcast that each posted notification fires when tapped (see
     * showIntentActivityNotify); its extra "通知信息" carries the push JSON.
     */
    public static final String ACTION_NOTIFY = "action_notify";
    /**
     * Broadcast whose "msg_data" extra holds push JSON; the receiver turns it into a system
     * notification with sound or vibration.
     */
    public static final String ACTION_NOTIFY_GETUI = "action_notify_getui";
    public static final String ACTION_TYPE_NOTIFYID = "action_type_notifyid";
    /**
     * Logout broadcast: the receiver clears the badges, returns to tab 1, reloads data and
     * restarts the 999 tab-notify chain.
     */
    public static final String OUT_LOGIN_SHUXIA = "out_login_shuxia";
    /**
     * Update popup, built once by showUpdateDialog and reused afterwards. onStop dismisses it and
     * onDestroy drops it; onResume treats a non-null value as meaning an update prompt has already
     * been built.
     */
    private PopupWindow pw;
    private View not_authentication;
    private Handler handler;

    private Gson gson;
    private UserShared sp;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * finishes the activity.
     */
    private long exitTime;
    /**
     * Set when NetUtil reports network type 1. It is passed as the noWifi argument of
     * showUpdateDialog, which hides the wifi indicator when it is true.
     */
    private boolean isWife;
    /**
     * isUpdate and isForceUpdate are set only by getVersion. The delayed what 1 message reads them
     * to decide whether to show the popup and whether its cancel button is hidden.
     */
    private boolean isUpdate;
    private boolean isForceUpdate;
    private LoginResponse.Version version;

    private LinearLayout mainLayout;

    private TextView numMine;
    private TextView numDynamic;

    /**
     * msgNum holds unread messages (codes 5 and 6) and rcmdNum holds recommendations (what 3);
     * their sum is the value passed to setMyRedNum for the mine-tab dot.
     */
    private int msgNum;
    private int rcmdNum;



    private BigDigitalInfo defaultInfo;
    /**
     * Stays -1 when FileUtil cannot supply a version code; getVersion then never flags an update.
     */
    private int localVersionCode = -1;
    /**
     * Message codes that tie each request to its handleMessage branch. code10 to code13 map to 29
     * to 32, so they do not collide with the literal codes 10, 12, 13 and 14 that are also
     * handled.
     */
    private final int code1 = 1;
    private final int code2 = 2;
    private final int code3 = 3;
    private final int code4 = 4;
    private final int code5 = 5;
    private final int code6 = 6;
    private final int code7 = 7;
    private final int code8 = 8;
    private final int code9= 9;
    private final int code10= 29;
    private final int code11= 30;
    private final int code12= 31;
    private final int code13= 32;

    private ImageView shool_btn;
    /**
     * Count shown on the launcher icon. setLogoRedNum overwrites it and adds 1 while the dynamic
     * dot is visible; push handling increments it and taps decrement it.
     */
    private Integer redOnLogo = 0;
    public boolean isGreatVideoFragment = false;

    /**
     * Tab index saved when the mine tab is tapped while logged out; the "not_login_back" broadcast
     * switches back to it.
     */
    private int currentIndex;
    /**
     * Set by the first mine-tab tap while logged out and cleared in onResume. A second tap before
     * the next onResume skips the login check and opens tab 5.
     */
    private boolean jump2Login;
    private View go2studydetail_dialog;
    private AudioManager audioManager;
    /**
     * Receives the binder of VersionUpdateService after bindService in the update popup. The
     * binder is cast to DownloadBinder, so a binder of any other type throws ClassCastException.
     */
    private ServiceConnection conn =  new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            startDownloadApp((VersionUpdateService.DownloadBinder) service);
        }
    };
    private void startDownloadApp(VersionUpdateService.DownloadBinder binder) {
    }
    NewCourseSelectFragment mNewCourseSelectFragment;


    /**
     * Switches to tab 4 when the received intent has a "Select_Course" extra; intents without that
     * extra are ignored.
     */
    private BroadcastReceiver selectCourseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.hasExtra("Select_Course")) {
                    changeItem(4);
                }

            }
        }
    };
    /**
     * Static handle to the running instance: set in onCreate and reset to null in onDestroy, so it
     * is null before creation and after destruction.
     */
    public static  MainFragmentGroupActivity   mainGroup;
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        // Writes "1" to the key_collectionStatusChange entry of config_temp each time this screen
        // is created.
        ConfigUtil.init(MainFragmentGroupActivity.this).setString("config_temp", "key_collectionStatusChange", "1");
        mainGroup=this;
        // The same receiver object is registered with nine filters. Because unregisterReceiver
        // removes every filter of a receiver, the single call in onDestroy undoes all nine.
        registerAppReceiver(notifyClickBroadcastReceiver, new IntentFilter(MainFragmentGroupActivity.ACTION_NOTIFY));
        registerAppReceiver(notifyClickBroadcastReceiver, new IntentFilter(OUT_LOGIN_SHUXIA));
        registerAppReceiver(notifyClickBroadcastReceiver, new IntentFilter("login_shuxia"));
        registerAppReceiver(notifyClickBroadcastReceiver, new IntentFilter(MainFragmentGroupActivity.ACTION_NOTIFY_GETUI));
        registerAppReceiver(notifyClickBroadcastReceiver, new IntentFilter("change_red_num"));
        registerAppReceiver(notifyClickBroadcastReceiver, new IntentFilter("schoolbadge_url"));
        registerAppReceiver(notifyClickBroadcastReceiver, new IntentFilter("quanzhanxiaoxi"));
        registerAppReceiver(notifyClickBroadcastReceiver, new IntentFilter("not_login_back"));
        registerAppReceiver(notifyClickBroadcastReceiver, new IntentFilter("exitapp"));
        // Order matters: initData creates handler, gson and sp, and initView, getExportCourse and
        // getData all use them.
        initData();
        initView();
        // Requests the expert course id lists; the reply lands in the code11 branch, which stores
        // them as comma strings.
        CourseUrl.getExportCourse(handler,code11);
        // Starts the push SDK with MemberPushService and then registers MemberInService as the
        // service that receives its intents.
        com.igexin.sdk.PushManager.getInstance().initialize(getApplicationContext(), MemberPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), MemberInService.class);
        // Runs after initView so that replies which touch views, such as code12 showing
        // not_authentication, find them already bound.
        getData();
        // a push tapped while the app was not running (jpush/MemberInService) opens this screen: route its message as a tap does
        if (getIntent().getBooleanExtra("fromGeTui", false)) notifyClickBroadcastReceiver.onReceive(this, getIntent());
    }


    /**
     * On API 33 and above a runtime receiver must declare whether it is exported; the value 4 is
     * passed, so outside apps cannot deliver to it. Older releases take no flag.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            // 4 == Context.RECEIVER_NOT_EXPORTED
            registerReceiver(receiver, filter, 4);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Reloads per-user data, and runs at startup and again on each login or logout broadcast.
     * Requests depend on sp: member certification only for type 3 (reply code12), observed courses
     * only for permission 0 or 1 (reply 14), while messages (code5) and the password check
     * (code13) always go out.
     */
    private void getData() {
        // statusMap is filled by code4 replies, so clearing it here drops course statuses left
        // from a previous user.
        MemberApplication.statusMap.clear();
        // The cache key joins user id and term id, for example id "34" with term "7" gives
        // "key_Recommands347"; here it is emptied.
        ConfigUtil.init(MainFragmentGroupActivity.this).setString("config_temp", "key_Recommands" + sp.getId() + sp.getTermId(), "");
        initCollectData();
        if (sp.getType() == 3) {
            CourseUrl.findMobileMemberByUserId(handler, sp.getId(), code12);
        }

        MsgUrl.getAllMsg(handler, sp.getId(), "1", 1, code5, code5);
        if (sp.getPermission() == 0 || sp.getPermission() == 1) {
            CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(sp.getId(), handler, 14);
        }
        UrlLogin.checkOrgPwd(handler, sp.getTel(), code13);
    }
    /**
     * Looks up the account type for the phone number saved at login. The code7 reply updates sp's
     * permission; push codes 1404 and 1405 trigger this.
     */
    private void setChangePerm(){

            String pho=ConfigUtil.init(this).getString("config_login", "key_phoneNumber");
             UrlUtil.init().getAccountType(pho, handler, code7);


    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Hides the update popup while the screen is stopped; onResume can show it again for a forced
     * update.
     */
    @Override
    protected void onStop() {
        if(pw!=null)
            pw.dismiss();
        super.onStop();
    }

    /**
     * Builds the shared helpers and reads the cached version. localVersionCode is set before
     * getVersion, which compares against it, and manager and audioManager are set before any
     * notification can be built.
     */
    private void initData() {
        handler = new Handler(this);
        gson = new Gson();
        sp = new UserShared(this);
        localVersionCode = FileUtil.init().getVersionCode(MainFragmentGroupActivity.this);
        loginUtil = new LoginUtil();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        initNotify();
        getVersion();
        int type = NetUtil.init().getNetType(this);
        if (type == 1) {
            isWife = true;
        }
        // Checks the user type (reply 227, which can go on to request the space URL with 225) and
        // whether recommended teachers exist (reply 66).
        MyUrl.checkUserType(handler,sp.getUUID(),sp.getId(),sp.getSchoolId(),227,228);
        MyUrl.getCourseRecommendTeacher(handler,66,77);
        initVisibleTotalstation();
    }

    /**
     * Prunes the stored site-wide messages. Each entry whose endTime makes
     * TimeUtils.timeToThisTime return true is dropped, and both the live and backup keys are
     * rewritten with what is left. For example, 3 stored entries with 2 matching leave a
     * one-element JSON array; if none are left, both keys become empty strings.
     */
    public void initVisibleTotalstation(){
        if(!sp.getTotalstationBackups().equals("")){
            ArrayList<PushModels> pushModels = gson.fromJson(sp.getTotalstationBackups(),
                    new TypeToken<List<PushModels>>() {
                    }.getType());
            // Walks from the end so that removing index i does not shift entries that have not yet
            // been checked.
            for (int i = pushModels.size()-1;i>=0;i--){
                String endTime = pushModels.get(i).getEndTime();
                if(TimeUtils.getInstance().timeToThisTime(endTime)){
                    pushModels.remove(i);
                }
            }
            if(pushModels.size() == 0){
                sp.setTotalstation("");
                sp.setTotalstationBackups("");
            }else{
                sp.setTotalstation(gson.toJson(pushModels));
                sp.setTotalstationBackups(gson.toJson(pushModels));
            }
        }
    }
    /**
     * Recommendations are requested only for users whose permission is above 0.
     */
    private void initCollectData() {
        if (sp.getPermission() > 0) {
            getRecommandData();
        }
    }

    private void getRecommandData() {
    }


    /**
     * Binds the tab bar. addItem registers each tab with a selected and an unselected icon, a
     * label and a fragment class under a tag; tab 3 is added later by perfromStudyDetails because
     * its content depends on the user.
     */
    private void initView() {
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setOnClickListener(MainFragmentGroupActivity.this);
        LinearLayout selCourseLayout2 = (LinearLayout) findViewById(R.id.selCourseLayout2);
        selCourseLayout2.setOnClickListener(MainFragmentGroupActivity.this);
        LinearLayout dynamicLayout = (LinearLayout) findViewById(R.id.dynamicLayout);
        dynamicLayout.setOnClickListener(MainFragmentGroupActivity.this);
        addItem(1, R.id.imgDynamic, R.drawable.dynamic_sel, R.drawable.dynamic, R.id.textDynamic, CustomsFragment.class, "CustomsFragment");
        LinearLayout courseLayout = (LinearLayout) findViewById(R.id.livecourseLayout);
        courseLayout.setOnClickListener(MainFragmentGroupActivity.this);
        addItem(2, R.id.imgliveCourse, R.drawable.livecourse_sel, R.drawable.livecourse, R.id.textLivecourse, GroupFragmentChannel_Test.class, "GroupFragmentChannel_Test");
        LinearLayout helpLayout = (LinearLayout) findViewById(R.id.selCourseLayout2);
        helpLayout.setOnClickListener(MainFragmentGroupActivity.this);
        mNewCourseSelectFragment = new NewCourseSelectFragment();
        addItem(4, R.id.imgSelCourse2, R.drawable.sel_course_sel,
                R.drawable.sel_course, R.id.textCourse, mNewCourseSelectFragment.getClass(), "CourseFragment");
        LinearLayout mineLayout = (LinearLayout) findViewById(R.id.mineLayout);
        mineLayout.setOnClickListener(MainFragmentGroupActivity.this);
        addItem(5, R.id.imgMine, R.drawable.mine_sel, R.drawable.mine, R.id.textMine, MyFragment.class, "MineFragment");
        numMine = (TextView) findViewById(R.id.mine_num);
        numDynamic = (TextView) findViewById(R.id.numDynamic);
        // Assigned before perfromStudyDetails, which may already call changeItem for the starting
        // tab.
        contentId = R.id.contentLayout;
        shool_btn = (ImageView) findViewById(R.id.shool_btn);
        perfromStudyDetails();
        // Posts what 1 one second later; handleMessage then shows the update popup if getVersion
        // set isUpdate.
        handler.sendEmptyMessageDelayed(1, 1000);
        not_authentication = findViewById(R.id.not_authentication);
        // The not_authentication overlay stays hidden until a code12 reply reports applyCertify
        // "0"; its buttons are handled in onClick.
        not_authentication.findViewById(R.id.rl_not_auth_bg).setOnClickListener(this);
        not_authentication.findViewById(R.id.goto_auth).setOnClickListener(this);
        not_authentication.findViewById(R.id.yihouzaishuo).setOnClickListener(this);
    }

    /**
     * Chooses tab 3 for the stored user. Union users and types 1 or 2 get NewStudyDetailFragment;
     * other users that are not type 3, or that have permission 0, get StudyDetailFragment. Type 3
     * with non-zero permission gets the school-badge button with WorkPageFragment. Example: type 3
     * and permission 2 reaches the last branch and, with no ad to open, starts on tab 3. Step 3 of
     * the 999 chain runs this again after a login.
     */
    public void perfromStudyDetails() {
        if (sp.getUinionUser() || sp.getType() == 1 || sp.getType() == 2) {
            shool_btn.setVisibility(View.GONE);
            findViewById(R.id.shool_btn_bg).setVisibility(View.GONE);
            LinearLayout collectionLayout = (LinearLayout) findViewById(R.id.studydetailLayout);
            collectionLayout.setOnClickListener(MainFragmentGroupActivity.this);
            addItem(3, R.id.imgStudydetail, R.drawable.studydetail_sel, R.drawable.studydetail, R.id.textStudydetail, NewStudyDetailFragment.class, "NewStudyDetailFragment");
            // Without an ad target the first two branches start on tab 1.
            if (getAdInfoType()) {
                changeItem(1);
            }
        } else if (sp.getType() != 3 || sp.getPermission() == 0) {
            shool_btn.setVisibility(View.GONE);
            findViewById(R.id.shool_btn_bg).setVisibility(View.GONE);
            LinearLayout collectionLayout = (LinearLayout) findViewById(R.id.studydetailLayout);
            collectionLayout.setOnClickListener(MainFragmentGroupActivity.this);
            addItem(3, R.id.imgStudydetail, R.drawable.studydetail_sel, R.drawable.studydetail, R.id.textStudydetail, StudyDetailFragment.class, "CollectionFragment");
            if (getAdInfoType()) {
                changeItem(1);
            }
        } else {
            shool_btn.setVisibility(View.VISIBLE);
            findViewById(R.id.shool_btn_bg).setVisibility(View.VISIBLE);
            shool_btn.setOnClickListener(this);
            addItem(3, R.id.shool_btn_bg, R.drawable.school_head_bottom_bg_sel, R.drawable.school_head_bottom_bg, R.id.shool_btn_text, WorkPageFragment.class, "WorkPageFragment");
            if (getAdInfoType()) {
                changeItem(3);
            }
        }
    }

    private AppAdsList.Ads ad;
    /**
     * Opens the target of a launch ad, if any.
     *
     * @return true when no ad target was opened and the default tab should be shown
     */
    private boolean getAdInfoType() {
        // A launch from an ad carries "isAdInfo" and a parcelable "adinfo". The ad is kept in the
        // field because the what 12 reply later reads its skipId.
        if (getIntent() != null && getIntent().getBooleanExtra("isAdInfo", false)) {
            ad = getIntent().getParcelableExtra("adinfo");

            // skipType "1" opens a course detail page. skipCourseId must parse as an int and
            // skipId as a long; otherwise parsing throws.
            if (ad.adInfo != null && TextUtils.equals(ad.adInfo.skipType, "1")) {
                changeItem(1);
                Intent intent5 = new Intent(this, NewMainCourseDetialActivity.class);
                intent5.putExtra("from", 1);
                intent5.putExtra("courseId", Integer.parseInt(ad.adInfo.skipCourseId));
                intent5.putExtra("videoId", Long.parseLong(ad.adInfo.skipId));
                startActivity(intent5);
                return false;
            } else if (ad.adInfo != null && TextUtils.equals(ad.adInfo.skipType, "3")) {
                changeItem(2);
                RequestInter.getLineListAndBear(handler, sp.getId(), ad.adInfo.skipId, 1, "", 12);
                RequestInter.getReportGroup(handler, sp.getId(), ad.adInfo.skipId, 13);
                return false;
            }

        }
        return true;
    }

    @Override
    public void onNetStateChange(int netState) {

    }

    /**
     * Dispatches clicks by view id; each tab area maps to the changeItem index under which it was
     * registered.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.close_dialog){
            go2studydetail_dialog.setVisibility(View.GONE);

        }else if(v.getId() == R.id.yihouzaishuo){
            not_authentication.setVisibility(View.GONE);
        }
        else if(v.getId() == R.id.goto_auth){
            // Opens tab 5 and then starts SetActivity and UserInfoActivity in that order, so
            // UserInfoActivity is on top and Back returns to SetActivity.
            not_authentication.setVisibility(View.GONE);
            changeItem(5);
            startActivity(new Intent(this, SetActivity.class));
            startActivity(new Intent(this, UserInfoActivity.class));
        }else if(v.getId() == R.id.v_dialog){
            if(defaultInfo != null) {
                Intent it = new Intent(this, StudyDetailInfoActivity.class);
                it.putExtra("defaultInfo", defaultInfo);
                startActivity(it);
            }
            go2studydetail_dialog.setVisibility(View.GONE);
            changeItem(3);
        }else if (v.getId() == R.id.dynamicLayout) {
            changeItem(1);
        } else if (v.getId() == R.id.livecourseLayout) {
            changeItem(2);
        } else if (v.getId() == R.id.selCourseLayout2) {
            // num counts taps on the course tab and is not reset in this class, so only the second
            // tap ever sends the "newCourseSelectFragment" broadcast.
            num++;
            changeItem(4);
            if(num == 2){
                Intent intent = new Intent("newCourseSelectFragment");
                sendBroadcast(intent);
            }

        } else if (v.getId() == R.id.shool_btn ||v.getId() == R.id.studydetailLayout) {
            changeItem(3);
        } else if (v.getId() == R.id.mineLayout) {
            // When logged out on the first tap, the current tab is saved for "not_login_back" and
            // tab 1 is shown instead of the mine tab.
            if (!jump2Login && !loginUtil.isLogined(this, sp)) {
                currentIndex = index;
                jump2Login = true;
                changeItem(1);
            } else {
                changeItem(5);
            }
        }
    }
    int num=0;
    /**
     * Countdown for the 999 chain; every sender sets it back to 6 before posting 999.
     */
    private int changeDataTime = 6;
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {

            if (isUpdate) {

                showUpdateDialog(isWife, isForceUpdate);

            }
        }else if(msg.what == 999){
            // tell the tabs about the login change one after another, 100 ms apart
            if(changeDataTime-- > 0){
                // Post-decrement trace starting from 6: the passes see 5, 4, 3, 2 and 1 and send
                // five broadcasts in that order, a sixth pass sees 0 and only reschedules, and the
                // seventh fails the test and ends the chain.
                if(changeDataTime == 5){
                    sendBroadcast(new Intent("login_fx"));
                }else if(changeDataTime == 4){
                    sendBroadcast(new Intent("login_zb"));
                }else if(changeDataTime == 3){
                    // Rebuilds tab 3 for the newly logged-in user before its tab is told to
                    // reload.
                    perfromStudyDetails();
                    sendBroadcast(new Intent("login_xq"));
                }else if(changeDataTime == 2){
                    sendBroadcast(new Intent("login_xk"));
                }else if(changeDataTime == 1){
                    sendBroadcast(new Intent("login_wd"));
                }
                handler.sendEmptyMessageDelayed(999,100);
            }
        }else if(msg.what == 67 ){
            DeviceEntity djson = gson.fromJson(msg.obj
                    .toString(), DeviceEntity.class);
            // A positive rt marks this device as registered: the app version name and the user id
            // are stored.
            if (djson.rt > 0) {
                sp.setDeviceInfo(new DeviceUtil().getAppVersionName(this));
                sp.setDeviceUserId(sp.getId());
            }
        }else if(msg.what== 227){
            CheckType check = gson.fromJson(msg.obj.toString(), CheckType.class);
            // rt 0 enables the space entry and fetches its URL (reply 225); any other rt, or no
            // parse, disables it.
            if(check!=null&& check.rt == 0){
                MyUrl.getKongUrl(handler,225,226);
                sp.setShowKong(true);
            }else{
                sp.setShowKong(false);
            }

        }else if(msg.what== 225){
            KongJianUrl kong = gson.fromJson(msg.obj.toString(), KongJianUrl.class);
            if(kong!=null&&!TextUtils.isEmpty(kong.rt)){
                String rt=kong.rt;
                String id=sp.getId();
                // Appends the school and user to the returned base, for example base "p" with
                // school 12 and user 34 gives "p?schoolId=12&userId=34". An empty rt stores "".
                sp.setKongUrl(rt+"?schoolId="+sp.getSchoolId()+"&userId="+id);
            }else{
                sp.setKongUrl("");
            }

        }else if(msg.what== 66) {
            FamousTeacher info = gson.fromJson(msg.obj.toString(), FamousTeacher.class);
            // Stores the string "true" only when the teacher list exists and is non-empty;
            // otherwise "false".
            if (info.getRt() != null&&info.getRt().getList()!=null&&info.getRt().getList().size()!=0) {
                sp.setHasTeacherList("true");
            }else{
                sp.setHasTeacherList("false");
            }
        }
            else if (msg.what == code5 || msg.what == code6) {
            Msgs msgs = gson.fromJson(msg.obj.toString(), Msgs.class);
            if (msgs.rt != null) {

                msgNum =msgs.rt.msgUnread;
                setMyRedNum("" + (rcmdNum + msgNum));
            }
            Action.sendMsgChangedBroadcast(this, "msg_list_changed");
        } else if (msg.what == code4) {
            msg.arg1 = -1;
            AllCourseStatus allStatus = gson.fromJson(msg.obj.toString(), AllCourseStatus.class);
            // Merges course statuses into the application-wide map that getData clears.
            MemberApplication.statusMap.putAll(allStatus.rt);
        } else if (msg.what == code7) {
            msg.arg1 = -1;
            UserType response = gson.fromJson(msg.obj.toString(), UserType.class);
            // Permission changes only for userType 0 to 3 and when memberInfo is present; other
            // replies leave sp unchanged.
            if(response!=null&&response.shuxia!=null&&response.shuxia.userType>-1&&response.shuxia.userType<4){
                if (response.shuxia != null && response.shuxia.memberInfo != null) {
                    sp.setPermission(response.shuxia.memberInfo.userPower);
                }
            }

        } else if (msg.what == code8) {
            msg.arg1 = -1;
            BigDIgitalEnterty jsonInfo = gson.fromJson(msg.obj.toString(), BigDIgitalEnterty.class);
            if (jsonInfo != null) {
                if (jsonInfo.rt != null) {
                    if (jsonInfo.rt.android != null) {
                        // Starts with the first Android entry and then takes the first one whose
                        // isDefault is "1". For example, [A "0", B "1", C "1"] picks B, and a list
                        // with no "1" keeps A.
                        defaultInfo = jsonInfo.rt.android.get(0);
                        for (BigDigitalInfo aInfo : jsonInfo.rt.android) {
                            if ("1".equals(aInfo.isDefault)) {
                                defaultInfo = aInfo;
                                break;
                            }

                        }
                    }
                }
            }
        } else if (msg.what == code9) {
            msg.arg1 = -1;
            // Reply to getLiveCourseById from a 1302 notification tap; the first converted course
            // goes to toPlayLiveCourse, and an empty list shows a toast.
            LiveEnterty lives = gson.fromJson(msg.obj.toString(), LiveEnterty.class);
            if(lives.rt != null && lives.rt.size() > 0) {
                CollectedUtil collectedUtil = new CollectedUtil(sp.getId(), gson, this);
                ArrayList<LiveCourseInfo.LiveCourse> liveCourses = MoudleTransformation.liveDto2LiveCourses(lives.rt, collectedUtil);
                toPlayLiveCourse(liveCourses.get(0));
            } else {
                showToast("视频转码中请稍后再试");
            }

        }else if (msg.what == code10) {
            msg.arg1 = -1;
            IsExport export = gson.fromJson(msg.obj.toString(), IsExport.class);
        }else if (msg.what == code11) {
            msg.arg1 = -1;
            final ExportCourseIdS cnJson = gson.fromJson(msg.obj.toString(), ExportCourseIdS.class);
            // The id lists are joined on a pool thread into comma-terminated strings, for example
            // [5, 8] gives "5,8,". Root ids are stored per user, plain ids under one shared key.
            ThreadPoolUtils.execute(new Runnable() {

                @Override
                public void run() {

                    if (cnJson.rtRoot != null && cnJson.rtRoot.size() > 0) {
                        String ids = "";
                        int len = cnJson.rtRoot.size();
                        for (int i = 0; i < len; i++) {
                            ids += cnJson.rtRoot.get(i) + ",";
                        }
                        ConfigUtil.init(MainFragmentGroupActivity.this).setString("config_temp", "key_ExpertCourseRootIds" + sp.getId(), ids);
                    }
                    if (cnJson.getRt() != null && cnJson.getRt().size() > 0) {
                        String eids = "";
                        int len = cnJson.getRt().size();
                        for (int i = 0; i < len; i++) {
                            eids += cnJson.getRt().get(i) + ",";
                        }
                        ConfigUtil.init(MainFragmentGroupActivity.this).setString("config_temp", "key_ExpertCourseIds", eids);
                    }
                }
            });
        }
          else if (msg.what == code12) {

            MerberCertify mJson=gson.fromJson(msg.obj.toString(),MerberCertify.class);
            // applyCertify "0" shows the certification overlay and adds 1 to the mine badge.
            if(mJson.rt!=null&&TextUtils.equals(mJson.rt.applyCertify,"0")){
                not_authentication.setVisibility(View.VISIBLE);
                // Each setMyRedNum call recomputes the badge from rcmdNum + msgNum, so this extra
                // 1 lasts only until the next recomputation; the code13 branch works the same way.
                setMyRedNum("" + (rcmdNum + msgNum+1));
            }
            if(mJson.rt!=null&&mJson.rt.memberInfo!=null){
                sp.setApplyId(mJson.rt.memberInfo.id);
            }

        }else if(msg.what == code13){
            CheckPassword mCJson=gson.fromJson(msg.obj.toString(),CheckPassword.class);
            // A true result adds 1 to the mine badge; any other result restores the plain sum.
            if(mCJson.rt!=null&&mCJson.rt.result==true){
                setMyRedNum("" + (rcmdNum + msgNum+1));
            }else{
                setMyRedNum("" + (rcmdNum + msgNum));
            }
        }
        else if (msg.what == 3) {
            // Caches the raw recommendation JSON under the same per-user and per-term key that
            // getData and onDestroy clear, then counts the recommendations RecommandUtil extracts.
            ConfigUtil.init(this).setString(
                    "config_temp",
                    "key_Recommands" + sp.getId() + sp.getTermId(),
                    msg.obj.toString());
            rcmdNum= new RecommandUtil(this, sp)
                    .getRecommandsFrom(msg.obj.toString(), gson, this).size();
            setMyRedNum("" + (rcmdNum + msgNum));
        } else if (msg.what == 10) {
            // Any non-blank payload becomes a notification with sound or vibration allowed.
            if (!TextUtils.isEmpty(msg.obj.toString().trim()))
                showIntentActivityNotify(msg.obj.toString(), true);
        } else if (msg.what == 20) {
            // Sent by the download callback's onStart. Routing through the handler shows the
            // dialog from handleMessage; initDownDialog must already have created alertdialog.
            alertdialog.show();
        } else if (msg.what == 13) {
            msg.arg1 = -1;
        } else if (msg.what == 14) {
            ObserveCourseJson ocJson = gson.fromJson(msg.obj.toString(), ObserveCourseJson.class);
            // Only a non-empty list is processed; the observe ids key is then rewritten.
            if (ocJson.rt != null && ocJson.rt.size() > 0) {
                sortByStartTime(ocJson.rt);
            }
        } else if (msg.what == 12) {
            msg.arg1 = -1;
            SingleLiveCourseInfo lives = gson.fromJson(msg.obj.toString(), SingleLiveCourseInfo.class);
            // When the screen was opened from an ad, the ad's skipId replaces the liveId in the
            // reply before playback starts.
            if(ad != null && ad.adInfo != null&& lives != null && lives.rt!= null) {
                lives.rt.liveId = Integer.parseInt(ad.adInfo.skipId);
            }
            LiveVideoUtil.init().toPlayLiveCourseNew(lives.rt, this);
        }
        return false;
    }
    /**
     * Not yet time to join opens NotlivingActivity. Status "2" shows an ended toast. With streams
     * present, network type 2 asks first, and any other type plays at once; no streams gives a
     * transcoding toast.
     */
    private void toPlayLiveCourse(LiveCourseInfo.LiveCourse live) {
        if (live != null) {
            if (!TimeUtils.getInstance().timeToThisTime(live.liveTime, live.advanceJoinTime)) {
                cancelToast(-1);
                gotoNotLivingActivity(live);
            } else {
                if ("2".equals(live.status)) {
                    cancelToast(-1);
                    showImageToast(this, "该直播已结束", R.drawable.icon_smile, 1);
                } else {
                    if(live.liveStreams!= null && live.liveStreams.size() > 0) {
                        if (NetUtil.init().getNetType(this) == 2) {
                            showPlayDialog(live);
                        } else {
                            jump2PlayVideo(live);
                        }
                    } else {
                        showToast("视频转码中请稍后再试");
                    }
                }
            }
        }
    }
    /**
     * The dialog is not shown if the activity is finishing; the negative button has no listener
     * and only closes the dialog.
     */
    private void showPlayDialog(final LiveCourseInfo.LiveCourse live) {
        MyAlertDialog aDialog = new MyAlertDialog.Builder(this).setTitle("温馨提示").setMessage("当前不是WIFI网络环境，是否继续观看直播？")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jump2PlayVideo(live);
                    }
                }).setNegativeButton("取消", null).create();
        if (!isFinishing()) {
            aDialog.show();
        }
    }
    private void gotoNotLivingActivity(LiveCourseInfo.LiveCourse live) {
        Intent intent = new Intent(this, NotlivingActivity.class);
        intent.putExtra("livename", live.liveName);
        intent.putExtra("teachername", live.speakerName);
        intent.putExtra("planStartTime", live.liveTime);
        intent.putExtra("livepic", live.logoPic);
        intent.putExtra("liveId", live.liveId);
        startActivity(intent);
    }
    /**
     * The whole LiveCourse goes in the Bundle as a Serializable, together with a VideoSource
     * label.
     */
    private void jump2PlayVideo(LiveCourseInfo.LiveCourse live) {
        Intent it = new Intent(this, LivePlayerActivity.class);
        Bundle bun = new Bundle();
        bun.putSerializable("LiveCourse", live);
        bun.putString("VideoSource", "直播");
        it.putExtras(bun);
        startActivity(it);
    }
    /**
     * Reads the version record cached under key_versionInfo. With a known local code and a numeric
     * verCode, the update is forced when the local code is below latestUpdateVersion or at least 9
     * builds behind; otherwise it is optional when merely older. Example: local 20,
     * latestUpdateVersion 18 and verCode 25 give an optional update, while verCode 29 gives a
     * forced one.
     */
    private void getVersion() {
        String versionInfo = ConfigUtil.init(MainFragmentGroupActivity.this)
                .getString("config_system", "key_versionInfo");
        if (!TextUtils.isEmpty(versionInfo)) {
            WelcomeActivity.VersionResponse versionR = new Gson().fromJson(
                    versionInfo, WelcomeActivity.VersionResponse.class);
            if (versionR != null && versionR.rt != null) {
                version = versionR.rt;
                if (localVersionCode == -1) {
                    isUpdate = false;
                } else if (isTrue(version.verCode)) {
                    if (localVersionCode < version.latestUpdateVersion || version.verCode - localVersionCode >= 9) {
                        isForceUpdate = true;
                        isUpdate = true;
                    } else {
                        if (localVersionCode < version.verCode) {
                            isForceUpdate = false;
                            isUpdate = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag so the next mine-tab tap runs the login check again.
        jump2Login = false;
        if(pw != null) {
            // Shows the forced popup again only after initDownDialog has created alertdialog and
            // while that dialog is not showing.
            if(isForceUpdate) {
                if (!isFinishing()) {
                    if (alertdialog != null && !alertdialog.isShowing()) {
                        showUpdateDialog(isWife, isForceUpdate);
                    }
                }
            }
        }
        // A positive key_changeTab value switches to that tab, clears the other activities through
        // ActivityUtil and is reset to 0, so it acts once.
        int type = ConfigUtil.init(MainFragmentGroupActivity.this).getInt("config_login", "key_changeTab");
        if(type > 0){
            changeItem(type);
            ActivityUtil.init().destroyAllActivity();
            ConfigUtil.init(MainFragmentGroupActivity.this).setInt("config_login", "key_changeTab", 0);
        }
    }

    private boolean isTrue(Integer code) {
        // Accepts only non-null, non-negative codes: 25 becomes "25" and matches, while -1 becomes
        // "-1" and fails on the minus sign.
        return code != null && (code + "").matches("^[0-9]*$");
    }
    private void showUpdateDialog(boolean noWifi, final boolean isForce) {
        // The popup is built once, so the wifi indicator, the cancel button and the update text
        // reflect the first call's arguments and version.
        if (pw == null) {
            View d = View.inflate(this, R.layout.popupwindow_version_update,
                    null);
            if (noWifi) {
                d.findViewById(R.id.version_update_wifi_indicator).setVisibility(
                        View.GONE);
            }
            // A forced update hides the cancel button, leaving only the confirm button.
            if (isForce) {
                d.findViewById(R.id.version_update_id_cancel).setVisibility(
                        View.GONE);
            }else {
                d.findViewById(R.id.version_update_id_cancel)
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pw.dismiss();

                            }
                        });
            }
            d.findViewById(R.id.version_update_id_ok).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // Starts a download only when none is running: it binds the service
                            // with progress callbacks, sends the DOWNLOAD_RECE_MEMBER broadcast
                            // with ORDER_CODE_MEMBER 99 and opens the progress dialog. The popup
                            // closes in either case.
                            if (!VersionUpdateService.isDownLoad) {
                                VersionUpdateService.bindService(MainFragmentGroupActivity.this, conn, new VersionUpdateService.DownloadCallback() {
                                    @Override
                                    public void onStart() {
                                        handler.sendEmptyMessage(20);
                                    }
                                    @Override
                                    public void onProgress(float progress) {
                                        // Reads mNumberProgressBar when the callback fires, so
                                        // progress needs initDownDialog to have run.
                                        mNumberProgressBar.setProgress((int) progress);
                                    }
                                    @Override
                                    public void setMax(float total) {
                                        mNumberProgressBar.setMax((int) total);
                                    }
                                    @Override
                                    public void onFinish() {
                                        alertdialog.dismiss();
                                    }
                                    @Override
                                    public void onError(String msg) {
                                        alertdialog.dismiss();
                                    }
                                });
                                intent.putExtra("ORDER_CODE_MEMBER", 99);
                                intent.setAction("DOWNLOAD_RECE_MEMBER");
                                sendBroadcast(intent);
                                initDownDialog();
                            }

                            pw.dismiss();
                        }

                    });
            TextView content = (TextView) d.findViewById(R.id.version_update_content);
            content.setText(version.updateContent);
            pw = new PopupWindow(d, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setOutsideTouchable(false);
            pw.setFocusable(true);
        }
        if (!isFinishing() && pw != null) {

            // Showing is posted to mainLayout so that showAtLocation runs from its message queue
            // rather than in the middle of the current call.
            mainLayout.post(new Runnable() {

                @Override
                public void run() {
                    pw.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
                }
            });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the toast. A press 1.5 s later
            // finishes the activity; one 2.5 s later shows the toast again. Back is reported as
            // consumed in both cases.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                cancelToast(-1);
                showToast("再按一次返回键退出");
            }else{
                finish();
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched in order and the first matching test wins. For example, request 1234
        // with result 888 switches to tab 4 and never reaches the CustomsFragment branch.
        if (resultCode == 999 || (requestCode == 11 && resultCode == 11) || (requestCode == 12 && resultCode == 12)) {
            // nothing to do for these results
        } else if (resultCode == 888) {
            changeItem(4);
        } else if (resultCode == 8888) {
            setMyFragmentResult(requestCode, resultCode, data);
        } else if (resultCode == 889) {
            changeItem(2);
            setMyFragmentResult(requestCode, resultCode, data);
        } else if(resultCode == 890){
            changeItem(4);
            setMyFragmentResult(requestCode, resultCode, data);
        }else if(requestCode == 101 && resultCode ==10){
            setMyFragmentResult(requestCode, resultCode, data);
        }else if(requestCode == 777 && resultCode ==777){
            setMyFragmentResult(requestCode, resultCode, data);
        } else if (requestCode == 1010 && resultCode == 1010) {
            // Looks up the fragment by the classTag of items entry 3. A missing fragment ends in
            // the catch block, where the error is only printed.
            try {
                Fragment item = getSupportFragmentManager().findFragmentByTag(items.get(3).classTag);
                item.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if((requestCode == 1234 || (requestCode == 100 && resultCode == 100))){
            try {
                CustomsFragment item = (CustomsFragment) getSupportFragmentManager().findFragmentByTag(items.get(1).classTag);
                item.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(resultCode == 1234){
            changeItem(1);
        }
    }

    /**
     * Forwards the result to MyFragment and then calls redMsg on it. A missing fragment or a
     * different type is caught and printed.
     */
    private void setMyFragmentResult(int requestCode, int resultCode, Intent data) {
        try {
            MyFragment item = (MyFragment) getSupportFragmentManager().findFragmentByTag(items.get(5).classTag);
            item.onActivityResult(requestCode, resultCode, data);
            item.redMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson target for a reply whose rt field is a single integer.
     */
    public class CountResponse {
        public Integer rt;
    }

    AlertDialog alertdialog;
    NumberProgressBar mNumberProgressBar;
    /**
     * Each call inflates a new layout and replaces both alertdialog and mNumberProgressBar.
     * Touching outside does not close it; the cancel button only dismisses it.
     */
    public  void  initDownDialog() {
        View dialog=LayoutInflater.from(this).inflate(R.layout.dialog_downapk_layout, null);

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(alertdialog!=null)
                    alertdialog.dismiss();
            }
        });
        mNumberProgressBar = (NumberProgressBar)dialog.findViewById(R.id.npb);
        alertdialog=new AlertDialog.Builder(this).setView(dialog).show();
        alertdialog.setCanceledOnTouchOutside(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        return false;
    }

    /**
     * num must be a decimal integer string. The dot appears for values above 0 only while a
     * non-empty user id other than "0" is stored; otherwise it turns INVISIBLE and keeps its
     * space. The launcher badge is updated whether or not a user is logged in.
     */
    public void setMyRedNum(String num) {
        if (!TextUtils.isEmpty(num) && (Integer.parseInt(num) > 0) && !TextUtils.isEmpty(sp.getId()) && !TextUtils.equals(sp.getId(), "0")) {
            numMine.setVisibility(View.VISIBLE);
        } else {
            numMine.setVisibility(View.INVISIBLE);
        }
        setLogoRedNum(Integer.parseInt(num));
    }

    /**
     * Hides the dynamic dot if it shows; redOnLogo and the launcher badge are left as they are.
     */
    public void setRedDynamicVisible() {
        if (numDynamic.getVisibility() == View.VISIBLE) {
            numDynamic.setVisibility(View.GONE);

        }
    }

    /**
     * Keeps only entries with watchStatus "1" and courseInfo set, and writes their courseId and
     * rootCourseId as one comma list. For example, (10, 1) and (20, 2) give "10,1,20,2", stored
     * per user.
     */
    private void sortByStartTime(List<ObserveCourseInfo> list) {
        String observeCourseIds = "";
        for (ObserveCourseInfo observeCourseInfo : list) {
            if (TextUtils.equals(observeCourseInfo.watchStatus, "1") && observeCourseInfo.courseInfo != null) {
                if (!TextUtils.isEmpty(observeCourseIds)) {
                    observeCourseIds = observeCourseIds + ",";
                }
                observeCourseIds = observeCourseIds + observeCourseInfo.courseInfo.courseId + ","
                        + observeCourseInfo.courseInfo.rootCourseId;
            }
        }
        ConfigUtil.init(this).setString("config_temp", "key_ObserveCourseIds" + sp.getId(), observeCourseIds);
    }

    /**
     * Time of the last notification allowed to ring or vibrate; later ones within 2000 ms only get
     * lights.
     */
    private long lastNotifiyTime;
    private LoginUtil loginUtil;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager manager;

    public static int notifyId = 100;

    @SuppressWarnings("deprecation")
    @SuppressLint("InlinedApi")
    public PendingIntent getDefalutIntent(int flags) {
        // Wraps an empty Intent with request code 1; initNotify uses it as the starting content
        // intent, and each posted notification replaces it.
        Intent nullIntent = new Intent();
        PendingIntent p1=PendingIntent.getActivity(this, 1, nullIntent, flags);
        return p1;
    }
    @SuppressWarnings("deprecation")
    private void initNotify() {
        // A single builder is shared by all notifications, so each call overwrites the fields set
        // by the previous one.
        mBuilder = new NotificationCompat.Builder(this);

        mBuilder.setContentTitle("")
                .setContentText("")
                .setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL))
                .setTicker("")
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(R.drawable.ic_launcher);
    }
    @SuppressWarnings("deprecation")
    public void showIntentActivityNotify(String msg, boolean isRing) {
        // When sound is allowed, vibrate mode sets vibration and normal mode sets sound. Silent
        // mode sets neither, so the defaults from an earlier call stay in the shared builder.
        // Example: two pushes 1 s apart; the second gets lights only.
        if (isRing && ((System.currentTimeMillis() - lastNotifiyTime) > 2000)) {
            lastNotifiyTime = System.currentTimeMillis();
            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    mBuilder = mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    mBuilder.setDefaults(Notification.DEFAULT_SOUND);
                }
            }
        } else {
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        }
        PushDynamicInfo pushJson = gson.fromJson(msg, PushDynamicInfo.class);
        mBuilder.setAutoCancel(true)
                .setContentTitle("树下")
                .setContentText(pushJson.title == null ? "" : pushJson.title)
                .setSubText(pushJson.content)
                .setTicker(pushJson.content);
        // The tap fires an ACTION_NOTIFY broadcast limited to this package and carrying the full
        // push JSON, which the else branch of notifyClickBroadcastReceiver routes.
        Intent resultIntent = new Intent(MainFragmentGroupActivity.ACTION_NOTIFY);
        resultIntent.setPackage(getPackageName());
        resultIntent.putExtra("通知信息", msg);
        if (resultIntent != null) {
            // The request code comes from the hash of the current millisecond string, so
            // notifications created at different times get separate PendingIntents.
            PendingIntent contentIntent = PendingIntent.getBroadcast(this, (System.currentTimeMillis() + "").hashCode(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(contentIntent);
        }
        mBuilder.setWhen(System.currentTimeMillis());
        // The notification id uses the same hash, so a new push adds a notification instead of
        // replacing the last one.
        manager.notify((System.currentTimeMillis() + "").hashCode(), mBuilder.build());
        Action.sendMsgChangedBroadcast(this, "msg_list_changed");
        // Besides the notification, some bizCodes update state right away. A "1100" dynamic raises
        // the badges and refreshes the dynamic list, 1401 and 1402 reload recommendations, and
        // 1404 and 1405 recheck the permission.
        if (pushJson.param != null && !TextUtils.isEmpty(pushJson.param.bizCode)) {
            if (pushJson.param.bizCode.startsWith("120")
                    || TextUtils.equals(pushJson.param.bizCode, "1001")
                    || TextUtils.equals(pushJson.param.bizCode, "1002")
                    || TextUtils.equals(pushJson.param.bizCode, "1301")) {
                // these codes change no badge or tab
            } else if (TextUtils.equals(pushJson.param.bizCode, "1100")) {
                // The count rises only while the dot is hidden, before it is shown, so
                // setLogoRedNum does not add the dot's extra 1. Example: redOnLogo 2 becomes 3 and
                // the badge is 3; a later "1100" with the dot visible changes nothing.
                if(numDynamic.getVisibility() == View.GONE) {
                    redOnLogo ++;
                    setLogoRedNum(redOnLogo);
                }
                ConfigUtil.init(MainFragmentGroupActivity.this).setBoolean("config_temp", "key_isShowDynamic", true);
                if(numDynamic.getVisibility() == View.GONE) {
                    numDynamic.setVisibility(View.VISIBLE);
                }
                if (CustomsFragment.dynamicFragment != null) {
                    // The false argument distinguishes this background refresh from the tap path,
                    // which passes true.
                    CustomsFragment.dynamicFragment.getDynamicById(pushJson.param.dynamicContentId, false);
                }
                Action.sendDynamiChangedBroadcast(this, "refresh_dynamic");
            }else if (pushJson.param.bizCode.startsWith("140")) {
                if(TextUtils.equals(pushJson.param.bizCode,"1401")|| TextUtils.equals(pushJson.param.bizCode,"1402") ){
                    getRecommandData();
                } else  if(TextUtils.equals(pushJson.param.bizCode,"1404")|| TextUtils.equals(pushJson.param.bizCode,"1405") ){
                    setChangePerm();
                }

            }
        }
    }
    @Override
    protected void onDestroy() {
        // The update service is stopped only when no download is running, so an active download
        // outlives this screen.
        if (!VersionUpdateService.isDownLoad) {
            Intent service = new Intent(this, VersionUpdateService.class);
            stopService(service);
        }
        if(notifyClickBroadcastReceiver != null){
            unregisterReceiver(notifyClickBroadcastReceiver);
        }
        if(pw != null) {
            pw = null;
        }
        mainGroup=null;
        // Clears the cached recommendations for the current user and term, as getData does.
        ConfigUtil.init(MainFragmentGroupActivity.this).setString("config_temp", "key_Recommands" + sp.getId() + sp.getTermId(), "");
        super.onDestroy();
    }

    /**
     * Null or negative input is stored as 0, and 1 is added while the dynamic dot is visible. The
     * badge is set only when num itself is above 0. Example: num 3 with the dot visible gives 4;
     * num 0 with the dot visible stores 1 but removes the badge. One device model is skipped
     * entirely.
     */
    private void setLogoRedNum(Integer num) {
        redOnLogo = num;
        if (redOnLogo == null || redOnLogo <= 0) {
            redOnLogo = 0;
        }
        if(numDynamic.getVisibility() == View.VISIBLE) {
            redOnLogo ++;
        }
        if(!TextUtils.equals(Build.MODEL, "MI 4LTE")) {
            if (num > 0) {
                ShortcutBadger.applyCount(this, redOnLogo);
            } else {
                ShortcutBadger.removeCount(this);
            }
        }
    }
    /**
     * Handles every action registered in onCreate. Actions without their own branch, ACTION_NOTIFY
     * taps and the "fromGeTui" replay from onCreate fall into the final else branch.
     */
    public BroadcastReceiver notifyClickBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            if(TextUtils.equals("exitapp", intent.getAction())){
                // Finishes and then ends the whole process; return stops any further handling of
                // this intent.
                finish();
                System.exit(0);
                return;
            }
            if(TextUtils.equals("quanzhanxiaoxi",intent.getAction())){
                PushDynamicInfo pushJson = gson.fromJson(intent.getStringExtra("quanzhanxiaoxi"), PushDynamicInfo.class);
                // Only bizCode 1601 changes the stored list: status "2" appends a new entry, and
                // status "3" removes the last entry with that bizId. Example: [a, b] with status
                // "3" and bizId b leaves [a]. Both keys are then rewritten.
                if (pushJson.param.bizCode.startsWith("160")) {
                    if (TextUtils.equals(pushJson.param.bizCode, "1601")) {

                        PushModels pushModels;
                        ArrayList<PushModels> pushModelsArrayList;

                        if (sp.getTotalstation().equals("")) {

                            pushModelsArrayList = new ArrayList<PushModels>();

                        } else {
                            pushModelsArrayList = gson.fromJson(sp.getTotalstation(),
                                    new TypeToken<List<PushModels>>() {
                                    }.getType());
                        }
                        if(pushJson.param.status.equals("2")){

                            pushModels = new PushModels();
                            pushModels.setId(pushJson.param.bizId);
                            pushModels.setBeginTime(pushJson.param.beginTime);
                            pushModels.setEndTime(pushJson.param.endTime);
                            pushModels.setModels(pushJson.param.models);
                            pushModels.setContent(pushJson.param.content);

                            pushModelsArrayList.add(pushModels);
                        }else if(pushJson.param.status.equals("3")){
                            for (int j = pushModelsArrayList.size() - 1; j >= 0; j--) {
                                String id2 = pushModelsArrayList.get(j).getId();
                                if(id2.equals(pushJson.param.bizId)){
                                    pushModelsArrayList.remove(j);
                                    break;
                                }
                            }
                        }
                        sp.setTotalstation(gson.toJson(pushModelsArrayList));
                        sp.setTotalstationBackups(gson.toJson(pushModelsArrayList));
                    }
                }
                // The ShowAllStackMsg broadcast is sent for every site-wide message, whether or
                // not the list changed.
                Action.sendShowAllStackMsg(x.app(), "ShowAllStackMsg", "");
            }else  if(TextUtils.equals(ACTION_NOTIFY_GETUI,intent.getAction())) {
                showIntentActivityNotify(intent.getStringExtra("msg_data"), true);
            } else if(TextUtils.equals(OUT_LOGIN_SHUXIA, intent.getAction())){

                // Logout clears the launcher badge and the mine dot, returns to tab 1 and reloads
                // data for the now-empty user.
                ShortcutBadger.removeCount(MainFragmentGroupActivity.this);
                changeItem(1);
                setMyRedNum("0");
                getData();
                // Resetting the counter before posting 999 makes the chain send all five tab
                // broadcasts again.
                changeDataTime = 6;
                handler.sendEmptyMessage(999);
            } else if(TextUtils.equals("login_shuxia", intent.getAction())) {
                getData();
                changeDataTime = 6;
                handler.sendEmptyMessage(999);
            }
            else if(TextUtils.equals("change_red_num", intent.getAction())) {
                setMyRedNum(intent.getStringExtra("my_red_point"));
            }else if(TextUtils.equals("not_login_back", intent.getAction())) {
                changeItem(currentIndex);
            }else if(TextUtils.equals("schoolbadge_url", intent.getAction())) {
                ViewUtil.init().showCircleImage(intent.getStringExtra("schoolbadge"), shool_btn, R.drawable.school_head_default3);
            }
            else {
                // A dynamic-item tap lowers the count and hides the dot before calling
                // setLogoRedNum, so the dot is not added back. Example: redOnLogo 4 with the dot
                // visible gives a badge of 3.
                if(intent.getBooleanExtra("isDynamicItem", false)) {
                    redOnLogo--;
                    if(numDynamic.getVisibility() == View.VISIBLE){
                        numDynamic.setVisibility(View.GONE);
                    }
                    setLogoRedNum(redOnLogo);
                    ConfigUtil.init(MainFragmentGroupActivity.this).setBoolean("config_temp", "key_isShowDynamic", false);
                } else{
                    // a notification was clicked: bring the app to front and open the target of the message
                    redOnLogo--;
                    Intent intent1 = new Intent();
                    intent1.setClass(MainFragmentGroupActivity.this, MainFragmentGroupActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Once an invite page has been opened from a tap, key_accountManagerPage is
                    // true and later taps no longer move the task to the front.
                    boolean isAccountManagerPage = ConfigUtil.init(MainFragmentGroupActivity.this).getBoolean("config_temp", "key_accountManagerPage");
                    if (!isAccountManagerPage) {
                        ActivityManager mActivityManager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                        mActivityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                    startActivity(intent1);
                    String msg = intent.getStringExtra("通知信息");
                    if (!TextUtils.isEmpty(msg)) {
                        PushDynamicInfo pushJson = gson.fromJson(msg, PushDynamicInfo.class);
                        // Sends the "finish" broadcast before the tap is routed by bizCode.
                        sendBroadcast(new Intent("finish"));
                        if (pushJson.param != null && !TextUtils.isEmpty(pushJson.param.bizCode)) {
                            // Prefixes are tested in this order and the first match wins; for
                            // example "1302" matches "130". A "100" code opens InviteUserActivity
                            // above this screen through startActivities and sets
                            // key_accountManagerPage.
                            if (pushJson.param.bizCode.startsWith("100")) {
                                Intent intent5 = new Intent();
                                intent5.setClass(MainFragmentGroupActivity.this, InviteUserActivity.class);
                                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ConfigUtil.init(MainFragmentGroupActivity.this).setBoolean("config_temp", "key_accountManagerPage", true);
                                startActivities(new Intent[]{intent1, intent5});
                                changeItem(5);
                            } else if (pushJson.param.bizCode.startsWith("120")) {
                                sendBroadcast(new Intent("finishAccountManagementActivity"));
                                changeItem(5);
                                ConfigUtil.init(MainFragmentGroupActivity.this).setBoolean("config_temp", "key_notifyLivecourse", true);
                                ConfigUtil.init(MainFragmentGroupActivity.this).setBoolean("config_temp", "key_notifyObserveCourse", true);
                                Intent it = new Intent();
                                it.setClass(MainFragmentGroupActivity.this, ObserveActivity.class);
                                Bundle b = new Bundle();
                                b.putBoolean("server", false);
                                it.putExtras(b);
                                startActivity(it);

                            } else if (pushJson.param.bizCode.startsWith("110")) {
                                sendBroadcast(new Intent("finishAccountManagementActivity"));
                                changeItem(1);
                                if(numDynamic.getVisibility() == View.VISIBLE) {
                                    numDynamic.setVisibility(View.GONE);
                                }
                                if (CustomsFragment.dynamicFragment != null) {
                                    // The true argument marks this fetch as coming from a tap.
                                    CustomsFragment.dynamicFragment.getDynamicById(pushJson.param.dynamicContentId, true);
                                }

                            } else if (pushJson.param.bizCode.startsWith("130")) {
                                sendBroadcast(new Intent("finishAccountManagementActivity"));
                                changeItem(2);
                                // Only codes containing "1302" fetch the live course, whose code9
                                // reply goes to toPlayLiveCourse.
                                if (pushJson.param.bizCode.contains("1302")) {
                                    CourseUrl.getLiveCourseById(handler, pushJson.param.bizId, code9, sp.getId());
                                }
                            } else if (pushJson.param.bizCode.startsWith("140")) {
                                changeItem(4);
                                if (TextUtils.equals(pushJson.param.bizCode, "1401")) {
                                    Intent it = new Intent();
                                    it.setClass(MainFragmentGroupActivity.this, RecommandManagerActivity.class);
                                    startActivity(it);
                                } else if (TextUtils.equals(pushJson.param.bizCode, "1402")) {

                                    Intent it = new Intent();
                                    it.setClass(MainFragmentGroupActivity.this, TermActivity.class);
                                    startActivity(it);
                                }
                            } else if (pushJson.param.bizCode.startsWith("150")) {
                                // 1501 opens the course detail page (courseId must parse as an int
                                // and bizId as a long), 1502 fetches the line list for playback,
                                // and 1503 opens the H5Url page. Each of them also reports the
                                // group with reply 13.
                                if (TextUtils.equals(pushJson.param.bizCode, "1501")) {
                                    changeItem(1);

                                    Intent intent5 = new Intent(MainFragmentGroupActivity.this, NewMainCourseDetialActivity.class);
                                    intent5.putExtra("from", 1);
                                    intent5.putExtra("courseId", Integer.parseInt(pushJson.param.courseId));

                                    intent5.putExtra("videoId", Long.parseLong(pushJson.param.bizId));
                                    startActivity(intent5);
                                    RequestInter.getReportGroup(handler, sp.getId(), pushJson.param.group, 13);
                                } else if (TextUtils.equals(pushJson.param.bizCode, "1502")) {
                                    changeItem(2);
                                    RequestInter.getLineListAndBear(handler, sp.getId(), pushJson.param.bizId, 1, "", 12);
                                    RequestInter.getReportGroup(handler, sp.getId(), pushJson.param.group, 13);
                                } else if (TextUtils.equals(pushJson.param.bizCode, "1503")) {
                                    Intent it = new Intent(MainFragmentGroupActivity.this, VideoesActivity.class);
                                    it.putExtra("H5Url", pushJson.param.h5Url);
                                    startActivity(it);
                                    RequestInter.getReportGroup(handler, sp.getId(), pushJson.param.group, 13);
                                }
                            }
                        }

                        // A noticeId marks the message read; the code6 reply then refreshes the
                        // unread count.
                        if (pushJson.param != null && !TextUtils.isEmpty(pushJson.param.noticeId)) {
                            MsgUrl.changeMsg2Read(pushJson.param.noticeId, sp.getId(), handler, code6);
                        }
                    }
                }
            }
        }
    };

}
