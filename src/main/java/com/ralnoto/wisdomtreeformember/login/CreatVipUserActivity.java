/*
 * Registers a teacher account from a phone number or, when opened with an "applyInfo" extra by a
 * user of type 1 or 2, edits the power, position and title of an existing application. Picking a
 * school through SelectItemActivity (request 12345) or typing a school name leads to a linkage
 * request (reply 3). That reply chooses one of three panels and then asks for the school's
 * colleges (reply 1) and title list (reply 2). In create mode a self-rescheduling message 6
 * enables the button once every required field is filled. The button sends createMobileMember
 * (reply 5) or updateMobileMemberById (reply 7), and the creating flag blocks repeat submissions
 * until reply 5 arrives. Server replies all pass through handleMessage, keyed by msg.what, and
 * share schoolId, isLink, collegeName, collegeId, certifyId and is2cVip with the click handlers.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.CollectionResponse;
import com.ralnoto.wisdomtreeformember.customs.bean.VipListJson;
import com.ralnoto.wisdomtreeformember.help.OnlineServiceActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.login.bean.ResponEntity;
import com.ralnoto.wisdomtreeformember.login.bean.SearchSchool;
import com.ralnoto.wisdomtreeformember.login.bean.TeacherWorkNo;
import com.ralnoto.wisdomtreeformember.main.SelectItemActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.url.ForgetUrl;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vo.CheckUser;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherOrgFillterInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherTitleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注：（手机号注册老师账号）
 */
public class CreatVipUserActivity extends BaseActivity implements View.OnClickListener, CheckStringCallback, CheckCodeCallback {
    /**
     * Permission labels shown in permission_sel; getPowerName maps power codes 0 to 3 onto these
     * four labels, and getPowerType maps them back by substring.
     */
    private static final String TEACHER = "普通老师（选课）";
    private static final String MANAGER_COMMON = "院级领导（选课）";
    private static final String MANAGER = "校级领导（选课、审核）";
    private static final String VISITER = "游客";
    @BindView(R.id.friendMeSetInfoLayout)
    RelativeLayout friendMeSetInfoLayout;
    private PopUtil popUtil;
    @BindView(R.id.province_sel)
    TextView province_sel;
    /**
     * Colleges of the selected school as returned by reply 1; orzrigthList holds one display entry
     * per element at the same index.
     */
    private List<TeacherOrgFillterInfo.RtEntity> orzFillterList;
    /**
     * Picker rows built from orzFillterList in reply 1; an empty list makes the unlinked panel
     * fall back to free-text college entry.
     */
    private List<TeacherOrgFillterInfo.CollegeEntity> orzrigthList;
    @BindView(R.id.i_know)
    View i_know;
    @BindView(R.id.creat_btn)
    TextView creat_btn;
    @BindView(R.id.re_input)
    TextView re_input;
    @BindView(R.id.v_jgh_repeat)
    View v_jgh_repeat;
    @BindView(R.id.ll_creat)
    LinearLayout ll_creat;
    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.ll_province)
    LinearLayout ll_province;
    @BindView(R.id.permission_sel)
    TextView permission_sel;
    @BindView(R.id.ll_permission)
    LinearLayout ll_permission;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_ssjg_vip_link)
    TextView tv_ssjg_vip_link;
    @BindView(R.id.tv_pswd_default)
    TextView tv_pswd_default;
    private UserShared sp;
    /**
     * Set when the user presses "not found" in the college picker; on unlinked creation it forces
     * the typed college name and an empty college id.
     */
    private boolean clickNotFindOrgBtn;
    private List<ScreenForStudy.RtEntity.CourseEntity> professional_list;
    private List<String> permissions;
    /**
     * Power code sent with createMobileMember, "0" to "3"; it is only changed as a side effect of
     * getPowerType.
     */
    private String powerType = "0";
    private boolean powerOk;
    private boolean schoolOk;
    private boolean collegeOk;
    private boolean nameOK;
    private boolean jghOK;
    private boolean phoneOk;
    /**
     * Empty means no school with a usable id is selected, which routes both the polling check and
     * creation to the novip_nolink panel; "0" from the picker is normalised to empty.
     */
    public String schoolId;
    public String schoolName;
    public String collegeName;
    public String realname;
    public String certifyId;
    public String collegeId;
    private boolean notfindschool;
    private String accountHintText = "若已有博知园帐号，请直接用博知园密码登录\n若无博知园帐号，请使用初始密码";
    private TextView title_msg, yihouzaishuo;
    /**
     * "1" when the server reported the selected school as linked (reply 3), else "0"; it picks
     * which panel's fields are checked and sent.
     */
    private String isLink = "0";
    @BindView(R.id.vip_link)
    View vip_link;
    @BindView(R.id.vip_nolink)
    View vip_nolink;
    @BindView(R.id.novip_nolink)
    View novip_nolink;
    private Drawable arrow_right;
    //已认证老师
    //已注册非会员老师地址
    private VipLinkUtil vipLinkUtil;
    private VipNoLinkUtil vipNoLinkUtil;
    //未注册非会员老师地址联动
    private NoVipNoLinkUtil novipNoLinkUtil;
    private LoginHelper loginHelper;
    /**
     * Non-null only in edit mode; initData forces it to null unless the user type is 1 or 2, so
     * later null checks separate create from edit.
     */
    private CollectionResponse.ApplyInfo applyInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflate and bind order matters: initData reads the bound views, and initView reads
        // the helper objects initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatuser_layout);
        ButterKnife.bind(this);
        initData();
        initView();
        if (applyInfo == null) {
            // Button polling starts only in create mode; in edit mode initData has already made
            // the save button clickable.
            handler.sendEmptyMessageDelayed(6, 1000);
        }
    }

    private void initView() {
        // Text for the success prompt and its dismiss button, whose click finishes the activity
        // through onClick.
        title_msg = (TextView) findViewById(R.id.title_msg);
        title_msg.setText("账号已创建成功，可用该手机号登录树下精彩内容");
        yihouzaishuo = (TextView) findViewById(R.id.yihouzaishuo);
        yihouzaishuo.setText("我知道了");
        yihouzaishuo.setOnClickListener(this);
        findViewById(R.id.goto_auth).setVisibility(View.GONE);
        re_input.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_not_auth_bg).setOnClickListener(this);
        // Attaches LoginHelper's input listener to each free-text field of the two unlinked
        // panels.
        loginHelper.editInputListener(vipNoLinkUtil.et_ssjg_vip_nolink, false, null);
        loginHelper.editInputListener(vipNoLinkUtil.et_real_name_vip_nolink, false, null);
        loginHelper.editInputListener(vipNoLinkUtil.et_work_position_vip_nolink, false, null);
        loginHelper.editInputListener(novipNoLinkUtil.et_work_position_novip_nolink, false, null);
        loginHelper.editInputListener(novipNoLinkUtil.et_real_name_novip_nolink, false, null);
        loginHelper.editInputListener(novipNoLinkUtil.et_work_position_novip_nolink, false, null);
        loginHelper.editInputListener(novipNoLinkUtil.school_sel_novip_nolink, false, null);
    }

    private void initData() {
        orzrigthList = new ArrayList<>();
        orzFillterList = new ArrayList<>();
        professional_list = new ArrayList<>();
        permissions = new ArrayList<>();
        // Helpers are created here, after binding; each util wraps one of the three panel views
        // and later code reads its child views directly.
        popUtil = new PopUtil(this, tv_ssjg_vip_link);
        sp = new UserShared(this);
        arrow_right = getResources().getDrawable(R.drawable.arrow_right);
        //已注册老师地址
        vipLinkUtil = new VipLinkUtil(vip_link, this);
        //有会员，已认证非联动
        vipNoLinkUtil = new VipNoLinkUtil(vip_nolink, this);
        //无会员，未认证非联动
        novipNoLinkUtil = new NoVipNoLinkUtil(novip_nolink, this);
        loginHelper = new LoginHelper();
        // The last two arguments are a character range of this exact hint text coloured #008C83,
        // so rewording the hint may shift what they cover.
        tv_pswd_default.setText(ViewUtil.init().getColorStr(Color.parseColor("#008C83"),
                "若已有博知园帐号，请直接用博知园密码登录\n若无博知园帐号，请使用初始密码123456登录", 36, 42));
        applyInfo = (CollectionResponse.ApplyInfo) getIntent().getSerializableExtra("applyInfo");
        // && binds tighter than ||, so edit mode needs a user type of 1 or 2 and an applyInfo
        // extra; any other combination, such as type 1 with no extra, takes the create path.
        if (sp.getType() != 1 && sp.getType() != 2 || applyInfo == null) {
            applyInfo = null;
            loginHelper.setCheckCodeCallback(this);
            loginHelper.inputNum(et_phone, null);

            // When the typed school name loses focus and is non-empty, the school is looked up by
            // the saved province and that name; reply 9 then takes over.
            novipNoLinkUtil.school_sel_novip_nolink.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        schoolName = novipNoLinkUtil.school_sel_novip_nolink.getText().toString();
                        if (!TextUtils.isEmpty(schoolName)) {
                            UrlLogin.getSchoolInfoByProvinceAndName(handler, sp.getProvinceId(), schoolName, 9);
                        }
                    }
                }
            });
        } else {
            //点击链接非会员直接进入认证界面，无创建按钮
            ll_creat.setVisibility(View.GONE);
            // 0 and 8 are View.VISIBLE and View.GONE: edit mode shows the linked panel with
            // read-only labels in place of the job-number input, the lookup button, the phone
            // input and the default panel.
            ViewUtil.init().setIconVisible(0, vipLinkUtil.tv_jgh_vip_link, vip_link, tv_phone, vipLinkUtil.ll_msg_vip_link, ll_permission);
            ViewUtil.init().setIconVisible(8, vipLinkUtil.et_jgh_vip_link, vipLinkUtil.check_jgh_vip_link, et_phone, ll_default);
            vipLinkUtil.tv_real_name_vip_link.setText(applyInfo.userName);
            vipLinkUtil.school_sel_vip_link.setText(applyInfo.schoolName);
            // School and college are fixed in edit mode: both lose their click and right arrow and
            // turn grey.
            vipLinkUtil.school_sel_vip_link.setClickable(false);
            ViewUtil.init().setViewDrawright(null, vipLinkUtil.school_sel_vip_link);
            vipLinkUtil.school_sel_vip_link.setTextColor(Color.parseColor("#999999"));
            vipLinkUtil.tv_ssjg_vip_link.setText(applyInfo.collegeName);
            vipLinkUtil.tv_ssjg_vip_link.setClickable(false);
            ViewUtil.init().setViewDrawright(null, vipLinkUtil.tv_ssjg_vip_link);
            vipLinkUtil.tv_ssjg_vip_link.setTextColor(Color.parseColor("#999999"));
            vipLinkUtil.tv_jgh_vip_link.setTextColor(Color.parseColor("#999999"));
            vipLinkUtil.tv_real_name_vip_link.setTextColor(Color.parseColor("#999999"));
            // A missing teacher code is shown as a single space rather than left blank.
            if (!TextUtils.isEmpty(applyInfo.teacherCode)) {
                vipLinkUtil.tv_jgh_vip_link.setText(applyInfo.teacherCode);
            } else {
                vipLinkUtil.tv_jgh_vip_link.setText(" ");
            }
            vipLinkUtil.et_work_position_vip_link.setText(applyInfo.positions);
            permission_sel.setText(getPowerName(applyInfo.userPower));
            tv_phone.setText(applyInfo.phoneNumber);
            schoolId = applyInfo.schoolId;
            schoolName = applyInfo.schoolName;
            collegeName = applyInfo.deptName;
            realname = applyInfo.userName;
            // An empty schoolId marks the application as non-member, so the title becomes free
            // text; members pick a title from the school's list, fetched here as reply 2.
            if (TextUtils.isEmpty(applyInfo.schoolId)) {
                //如果没有学校id说明还不是会员
                vipLinkUtil.tv_vip.setText("非会员");
                vipLinkUtil.tv_vip.setTextColor(Color.parseColor("#D0021B"));
                vipLinkUtil.et_xzzc_vip_link.setVisibility(View.VISIBLE);
                vipLinkUtil.xzzc_btn_vip_link.setVisibility(View.GONE);
                vipLinkUtil.et_xzzc_vip_link.setText(applyInfo.technicalTitle);
            } else {
                vipLinkUtil.xzzc_btn_vip_link.setVisibility(View.VISIBLE);
                vipLinkUtil.xzzc_btn_vip_link.setText(applyInfo.technicalTitle);
                vipLinkUtil.et_xzzc_vip_link.setVisibility(View.GONE);
                //请求老师职称列表
                UrlUtilWorkPage.init().getTeacherTitle(handler, applyInfo.schoolId, 2);
            }
            // Save stays enabled in edit mode because message 6 is never scheduled here.
            creat_btn.setText("保存");
            creat_btn.setTextColor(Color.parseColor("#00D1C1"));
            creat_btn.setClickable(true);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Every case parses msg.obj as JSON; cases 1 to 7 and 9 call toString on it without a null
        // check. Cases that set arg1 to -1 skip the arg1 checks that follow the switch.
        switch (msg.what) {
            case 0:
                msg.arg1 = -1;
                if (msg.obj != null) {
                    //返回判断是用户是否存在
                    CheckUser check = gson.fromJson(msg.obj.toString(), CheckUser.class);
                    if (check.rt != null) {
                        if (check.rt.resultStatus == 2) {
                            toast(friendMeSetInfoLayout, "账号已存在，请直接登录", true, this);
                        }
                        if (!TextUtils.isEmpty(check.rt.userId)) {
                            // A known userId triggers a membership check (reply 8) that sets
                            // is2cVip; with no userId the phone is treated as not a member.
                            UrlLogin.checkIsVip(handler, check.rt.userId, 8);
                        } else {
                            is2cVip = false;
                        }
                    }
                }
                break;
            case 1:
                //机构请求
                msg.arg1 = -1;
                // College list for the selected school. Both college labels are cleared first so a
                // college from an earlier school is not kept.
                TeacherOrgFillterInfo cJson = gson.fromJson(msg.obj.toString(), TeacherOrgFillterInfo.class);
                orzFillterList.clear();
                vipLinkUtil.tv_ssjg_vip_link.setText("");
                vipNoLinkUtil.tv_ssjg_vip_nolink.setText("");
                if (cJson != null && cJson.getRt() != null) {
                    orzFillterList.addAll(cJson.getRt());
                    orzrigthList = new ArrayList<>();
                    // Each picker row copies only the name and starts with isselect "1"; the first
                    // row is then set to "2", so with three colleges the flags read 2, 1, 1.
                    for (int i = 0; i < orzFillterList.size(); i++) {
                        TeacherOrgFillterInfo.CollegeEntity bean = new TeacherOrgFillterInfo.CollegeEntity();
                        bean.setIsselect("1");
                        bean.setName(orzFillterList.get(i).getName());
                        orzrigthList.add(bean);
                    }
                    // With colleges the unlinked panel shows the picker label, and without them
                    // the free-text field, which the college click handler and creation also
                    // check.
                    if (orzrigthList.size() > 0) {
                        orzrigthList.get(0).setIsselect("2");
                        vipNoLinkUtil.tv_ssjg_vip_nolink.setVisibility(View.VISIBLE);
                        vipNoLinkUtil.et_ssjg_vip_nolink.setVisibility(View.GONE);
                    } else {
                        vipNoLinkUtil.tv_ssjg_vip_nolink.setVisibility(View.GONE);
                        vipNoLinkUtil.et_ssjg_vip_nolink.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 2:
                msg.arg1 = -1;
                //获取老师职称
                TeacherTitleInfo tJson = gson.fromJson(msg.obj.toString(), TeacherTitleInfo.class);
                // Titles are copied into CourseEntity pairs, term name as title name and term id
                // as title id, because popUtil.showTeacherTitle takes that type; an empty reply
                // leaves the list empty and the title click shows "no titles".
                professional_list.clear();
                if (tJson != null && tJson.getRt() != null) {
                    for (int i = 0; i < tJson.getRt().size(); i++) {
                        ScreenForStudy.RtEntity.CourseEntity entity = new ScreenForStudy.RtEntity.CourseEntity();
                        entity.setTermName(tJson.getRt().get(i).getTitleName());
                        entity.setTermId(tJson.getRt().get(i).getTitleId());
                        professional_list.add(entity);
                    }
                }

                break;
            case 3:
                msg.arg1 = -1;
                //联动请求
                ResponEntity rJson = gson.fromJson(msg.obj.toString(), ResponEntity.class);
                // rt "1" means linked: the linked panel is shown and focus goes to its job-number
                // field. Otherwise the unlinked panel and the permission row are shown.
                if (TextUtils.equals(rJson.rt, "1")) {
                    isLink = "1";
                    ViewUtil.init().setIconVisible(8, ll_default, novip_nolink, vip_nolink);
                    ViewUtil.init().setIconVisible(0, vip_link);
                    vipLinkUtil.et_jgh_vip_link.requestFocus();
                    vipLinkUtil.school_sel_vip_link.setText(schoolName);
                } else {
                    isLink = "0";
                    ViewUtil.init().setIconVisible(8, ll_default, vip_link, novip_nolink);
                    ViewUtil.init().setIconVisible(0, vip_nolink);
                    ViewUtil.init().setIconVisible(0, ll_permission);
                    vipNoLinkUtil.school_sel_vip_nolink.setText(schoolName);
                    vipNoLinkUtil.et_jgh_vip_nolink.requestFocus();
                    // This decision uses the college list currently held, which may belong to the
                    // previous school; when the college reply requested below arrives, case 1 sets
                    // these views again.
                    if (orzrigthList.size() <= 0) {//没有相关的机构
                        vipNoLinkUtil.et_ssjg_vip_nolink.setVisibility(View.VISIBLE);
                        vipNoLinkUtil.tv_ssjg_vip_nolink.setVisibility(View.GONE);
                        vipNoLinkUtil.tv_ssjg_vip_nolink.setText("");

                    } else {
                        vipNoLinkUtil.et_ssjg_vip_nolink.setVisibility(View.GONE);
                        vipNoLinkUtil.et_ssjg_vip_nolink.setText("");
                        vipNoLinkUtil.tv_ssjg_vip_nolink.setVisibility(View.VISIBLE);
                    }
                }
                //根据学校id判断学校类别和是否为学校教师
                UrlUtilWorkPage.init().getSchoolCollegeIsTeacher(handler, schoolId, 1);
                //请求老师职称列表
                UrlUtilWorkPage.init().getTeacherTitle(handler, schoolId, 2);
                break;

            case 4:
                // Reply to the job-number lookup. A match fills real name and college and reveals
                // the info and permission rows; certifyId and collegeId come from the nested rt
                // and are sent on linked creation.
                TeacherWorkNo noJson = gson.fromJson(msg.obj.toString(), TeacherWorkNo.class);
                if (noJson.rt != null) {
                    realname = TextUtils.isEmpty(noJson.rt.realname) ? "" : noJson.rt.realname;
                    collegeName = TextUtils.isEmpty(noJson.rt.collegeName) ? "" : noJson.rt.collegeName;
                    vipLinkUtil.tv_ssjg_vip_link.setText(collegeName);
                    ViewUtil.init().setIconVisible(0, vipLinkUtil.ll_msg_vip_link, ll_permission);
                    ViewUtil.init().setIconVisible(8, vipLinkUtil.not_find_num);
                    vipLinkUtil.tv_real_name_vip_link.setText(realname);
                    if (noJson.rt.rt != null) {
                        certifyId = TextUtils.isEmpty(noJson.rt.rt.userId) ? "" : noJson.rt.rt.userId;
                        collegeId = TextUtils.isEmpty(noJson.rt.rt.collegeId) ? "" : noJson.rt.rt.collegeId;
                    } else {
                        certifyId = "";
                        collegeId = "";
                    }
                } else {
                    // No match: the details are hidden, the "not found" hint is shown, and all
                    // lookup-derived values are cleared so a stale teacher cannot be submitted.
                    ViewUtil.init().setIconVisible(8, vipLinkUtil.ll_msg_vip_link, ll_permission);
                    ViewUtil.init().setIconVisible(0, vipLinkUtil.not_find_num);
                    collegeName = "";
                    certifyId = "";
                    realname = "";
                    collegeId = "";
                    vipLinkUtil.tv_ssjg_vip_link.setText("");
                    vipLinkUtil.tv_real_name_vip_link.setText("");
                }
                break;
            case 5:
                msg.arg1 = -1;
                //手机号注册返回
                ResponEntity reJson = gson.fromJson(msg.obj.toString(), ResponEntity.class);
                if (TextUtils.equals(reJson.rt, "-3")) {//账号存在
                    toast(friendMeSetInfoLayout, "账号已存在，请直接登录", true, this);
                    clearJghData();
                } else if (TextUtils.equals(reJson.rt, "-11")) {
                    //机构帐号已存在
                    v_jgh_repeat.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(reJson.rt, "1")) {
                    showToastGravity("创建成功", Gravity.CENTER);
                    setResult(1);
                    finish();
                } else if (TextUtils.equals(reJson.rt, "2") || TextUtils.equals(reJson.rt, "-1") || TextUtils.equals(reJson.rt, "-2")) {
                    showToastGravity("创建失败", Gravity.CENTER);
                    clearJghData();
                }
                // Reset for every reply so the button can submit again, including after failure.
                creating = false;
                break;
            case 6:
                // Poll tick: all six flags are recomputed from scratch from the visible panel's
                // fields, so clearing a field turns the button grey within about a second.
                msg.arg1 = -1;
                //控制按钮变色
                powerOk = false;
                phoneOk = false;
                collegeOk = false;
                nameOK = false;
                jghOK = false;
                schoolOk = false;
                // No schoolId means the typed-school panel; otherwise isLink picks between the
                // linked and unlinked panels.
                if (TextUtils.isEmpty(schoolId)) {
                    //未联动校级
                    if (!TextUtils.isEmpty(novipNoLinkUtil.school_sel_novip_nolink.getText().toString().trim())) {
                        schoolOk = true;
                    }
                    if (!TextUtils.isEmpty(novipNoLinkUtil.et_jgh_novip_nolink.getText().toString().trim())) {
                        jghOK = true;
                    }
                    if (!TextUtils.isEmpty(novipNoLinkUtil.tv_ssjg_novip_nolink.getText().toString().trim())) {
                        collegeOk = true;
                    }
                    if (!TextUtils.isEmpty(novipNoLinkUtil.et_real_name_novip_nolink.getText().toString().trim())) {
                        nameOK = true;
                    }
                } else {
                    if (TextUtils.equals(isLink, "1")) {
                        if (!TextUtils.isEmpty(vipLinkUtil.school_sel_vip_link.getText().toString().trim())) {
                            schoolOk = true;
                        }
                        if (!TextUtils.isEmpty(vipLinkUtil.et_jgh_vip_link.getText().toString().trim())) {
                            jghOK = true;
                        }
                        if (!TextUtils.isEmpty(vipLinkUtil.tv_ssjg_vip_link.getText().toString().trim())) {
                            collegeOk = true;
                        }
                        if (!TextUtils.isEmpty(vipLinkUtil.tv_real_name_vip_link.getText().toString().trim())) {
                            nameOK = true;
                        }
                    } else {
                        if (!TextUtils.isEmpty(vipNoLinkUtil.school_sel_vip_nolink.getText().toString().trim())) {
                            schoolOk = true;
                        }
                        if (!TextUtils.isEmpty(vipNoLinkUtil.et_jgh_vip_nolink.getText().toString().trim())) {
                            jghOK = true;
                        }
                        // In the unlinked panel either the typed or the picked college counts,
                        // since only one of the two is visible.
                        if (!TextUtils.isEmpty(vipNoLinkUtil.et_ssjg_vip_nolink.getText().toString().trim()) || !TextUtils.isEmpty(vipNoLinkUtil.tv_ssjg_vip_nolink.getText().toString().trim())) {
                            collegeOk = true;
                        }
                        if (!TextUtils.isEmpty(vipNoLinkUtil.et_real_name_vip_nolink.getText().toString().trim())) {
                            nameOK = true;
                        }
                    }
                }
                if (!TextUtils.isEmpty(permission_sel.getText().toString().trim())) {
                    powerOk = true;
                }
                if (!TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    phoneOk = true;
                }
                // All six must be non-empty, for example school, job number, college, name,
                // permission and phone all filled; any blank leaves the button grey and
                // unclickable.
                if (schoolOk && jghOK && nameOK && collegeOk && phoneOk && powerOk) {
                    creat_btn.setTextColor(Color.parseColor("#00D1C1"));
                    creat_btn.setClickable(true);
                } else {
                    creat_btn.setTextColor(Color.parseColor("#999999"));
                    creat_btn.setClickable(false);
                }
                // The tick reschedules itself every 1000 ms.
                handler.sendEmptyMessageDelayed(6, 1000);
                break;
            case 7:
                // Update reply in edit mode: "1" returns result 2 carrying the new position, power
                // code and the title captured in xzZhiCheng at click time, with school, name and
                // area taken unchanged from applyInfo.
                ResponEntity respJson = gson.fromJson(msg.obj.toString(), ResponEntity.class);
                if (TextUtils.equals(respJson.rt, "2")) {
                    showToastGravity("更新失败", Gravity.CENTER);
                } else if (TextUtils.equals(respJson.rt, "1")) {
                    showToastGravity("更新成功", Gravity.CENTER);
                    Intent i = new Intent();
                    i.putExtra("identify", vipLinkUtil.et_work_position_vip_link.getText().toString().trim());
                    i.putExtra("userPower", getPowerType(permission_sel.getText().toString()));
                    i.putExtra("schoolName", applyInfo.schoolName);
                    i.putExtra("technicalTitle", xzZhiCheng);
                    i.putExtra("name", applyInfo.userName);
                    i.putExtra("address", applyInfo.areaName);
                    setResult(2, i);
                    finish();
                }
                break;
            case 8:
                if (msg.obj != null) {
                    // is2cVip becomes true only when the returned rt list is non-empty; a null or
                    // unparsable reply leaves it unchanged.
                    VipListJson vipListJson = GsonUtils.fromJsonType((String) msg.obj, VipListJson.class);
                    if (vipListJson != null) {
                        if (!CollectionsUtil.isListEmpty(vipListJson.rt)) {
                            is2cVip = true;
                        } else {
                            is2cVip = false;
                        }
                    }
                }
                break;

            case 9:
                // Reply to the name search from the focus listener. The first match's id becomes
                // schoolId and linkage is requested (reply 3), as after a picker selection.
                SearchSchool ss = gson.fromJson(msg.obj.toString(), SearchSchool.class);
                if (ss.rt != null && ss.rt.size() > 0) {
                    this.schoolId = ss.rt.get(0).schoolId + "";
                    popUtil.lastSelectPosition = 0;
                    ViewUtil.init().setIconVisible(8, ll_province, ll_default, ll_permission);
                    ViewUtil.init().setIconVisible(0, vip_link);
                    UrlLogin.isLinkage(handler, schoolId, 3);
                } else {
                    // No match leaves the school unlinked with an empty id, so polling and
                    // creation use the typed-school panel.
                    isLink = "0";
                    schoolId = "";
                }
                break;
        }
        // Only reached with arg1 unchanged by the cases above: 0 clears is2cVip, 3 requests the
        // school's colleges and titles again, and 5 releases the creating lock.
        if (msg.arg1 == 0) {
            is2cVip = false;
        } else if (msg.arg1 == 3) {
            //根据学校id判断学校类别和是否为学校教师
            UrlUtilWorkPage.init().getSchoolCollegeIsTeacher(handler, schoolId, 1);
            //请求老师职称列表
            UrlUtilWorkPage.init().getTeacherTitle(handler, schoolId, 2);
        } else if (msg.arg1 == 5) {
            creating = false;
        }
        // The message is still passed on to BaseActivity after local handling.
        return super.handleMessage(msg);
    }

    /**
     * Clears the name and college that the job-number lookup filled into the linked panel, after a
     * failed or duplicate creation.
     */
    private void clearJghData() {
        vipLinkUtil.tv_real_name_vip_link.setText("");
        vipLinkUtil.tv_ssjg_vip_link.setText("");
    }


    @Override
    @OnClick({R.id.backBtnlayout, R.id.creat_btn, R.id.permission_sel,
            R.id.call_service, R.id.check_jgh_vip_link,
            R.id.school_sel, R.id.not_findOrg_btn, R.id.school_sel_vip_link,
            R.id.school_sel_vip_nolink, R.id.xzzc_btn_vip_nolink, R.id.xzzc_btn_vip_link,
            R.id.tv_ssjg_vip_nolink, R.id.province_sel})
    public void onClick(View v) {
        // Both college labels open the same picker, which needs a schoolId and non-empty lists;
        // the chosen college is written into whichever label was clicked.
        if (v.getId() == R.id.tv_ssjg_vip_nolink || v.getId() == R.id.tv_ssjg_vip_link) {
            ViewUtil.init().showOrDisappear(this, vipLinkUtil.et_jgh_vip_link, false);
            if (TextUtils.isEmpty(schoolId)) {
                showToast("请选择所属学校");
            } else {
                if (orzrigthList.size() > 0 && orzFillterList.size() > 0) {
                    // Choosing from the picker cancels an earlier "not found", so creation uses
                    // the picked college again.
                    clickNotFindOrgBtn = false;
                    if (v.getId() == R.id.tv_ssjg_vip_nolink)
                        popUtil.setSsjgView(vipNoLinkUtil.tv_ssjg_vip_nolink, collegeName, collegeId);
                    else
                        popUtil.setSsjgView(vipLinkUtil.tv_ssjg_vip_link, collegeName, collegeId);
                    popUtil.showPopView(friendMeSetInfoLayout, this, orzrigthList, orzFillterList);
                } else {
                    showToast("没有所属机构");
                }
            }

        } else if (v.getId() == R.id.not_findOrg_btn) {
            // "Not found" switches to typed college entry and clears certifyId and collegeId, but
            // only when the linked panel is hidden.
            clickNotFindOrgBtn = true;
            popUtil.dismissPop();
            if (vip_link.getVisibility() != View.VISIBLE) {
                vipNoLinkUtil.et_ssjg_vip_nolink.setVisibility(View.VISIBLE);
                vipNoLinkUtil.tv_ssjg_vip_nolink.setVisibility(View.GONE);
                certifyId = "";
                collegeId = "";
                vipNoLinkUtil.tv_ssjg_vip_nolink.setText("");
                vipNoLinkUtil.et_ssjg_vip_nolink.requestFocus();
            }

        } else if (v.getId() == R.id.school_sel || v.getId() == R.id.school_sel_vip_link || v.getId() == R.id.school_sel_vip_nolink) {
            // Both school selectors use request code 12345, handled in onActivityResult.
            Bundle b = new Bundle();
            b.putBoolean("school", false);
            b.putBoolean("userpage", true);
            openFor(SelectItemActivity.class, b, 12345);
        } else if (v.getId() == R.id.check_jgh_vip_link) {
            // Looks up the teacher by the entered job number within the selected school; reply 4
            // fills or clears the details.
            UrlLogin.getTearcherInfoByCode(handler, vipLinkUtil.et_jgh_vip_link.getText().toString().trim(), schoolId, 4);
            ViewUtil.init().showOrDisappear(this, vipLinkUtil.et_jgh_vip_link, false);
        } else if (v.getId() == R.id.province_sel) {
            Bundle b = new Bundle();
            b.putBoolean("school", false);
            b.putBoolean("userpage", true);
            openFor(SelectItemActivity.class, b, 12345);
        } else if (v.getId() == R.id.xzzc_btn_vip_nolink || v.getId() == R.id.xzzc_btn_vip_link) {
            ViewUtil.init().showOrDisappear(this, vipLinkUtil.et_jgh_vip_link, false);
            // In edit mode the school comes from applyInfo, so a non-empty applyInfo.schoolName is
            // enough even with no schoolId.
            if (TextUtils.isEmpty(schoolId) && (applyInfo == null || TextUtils.isEmpty(applyInfo.schoolName))) {
                showToast("请选择所属学校");
            } else {
                if (professional_list.size() <= 0) {
                    showToast("暂无可选职称");
                } else {
                    if (v.getId() == R.id.xzzc_btn_vip_nolink)//普通职称
                        popUtil.showTeacherTitle(friendMeSetInfoLayout, professional_list, vipNoLinkUtil.xzzc_btn_vip_nolink);
                    else//已认证老师 选填职称
                        popUtil.showTeacherTitle(friendMeSetInfoLayout, professional_list, vipLinkUtil.xzzc_btn_vip_link);
                }
            }

        } else if (v.getId() == R.id.permission_sel) {
            popUtil.showPermission(this, this);
        } else if (v.getId() == R.id.creat_btn) {
            //手机注册老师账号
            if (CommonTool.isTel(et_phone.getText().toString().trim()) || CommonTool.isTel(tv_phone.getText().toString().trim())) {
                if (applyInfo != null) {
                    //更新辅助信息接口
                    if (!TextUtils.isEmpty(applyInfo.schoolId)) {
                        xzZhiCheng = vipLinkUtil.xzzc_btn_vip_link.getText().toString();
                    } else {
                        xzZhiCheng = vipLinkUtil.et_xzzc_vip_link.getText().toString();
                    }
                    UrlLogin.updateMobileMemberById(handler, getPowerType(permission_sel.getText().toString()), vipLinkUtil.et_work_position_vip_link.getText().toString(), xzZhiCheng, applyInfo.id + "", 7);
                } else {
                    // No schoolId: the typed-school panel is sent with empty certify and college
                    // ids.
                    if (TextUtils.isEmpty(schoolId)) {
                        if (!creating) {
                            creating = true;
                            UrlLogin.createMobileMember(handler, isLink, sp.getId(), sp.getName(), sp.getTel(), sp.getProvinceId(), sp.getProvince(), powerType, "123456",
                                    schoolId, novipNoLinkUtil.school_sel_novip_nolink.getText().toString(), novipNoLinkUtil.et_jgh_novip_nolink.getText().toString(), novipNoLinkUtil.et_real_name_novip_nolink.getText().toString()
                                    , "", "", novipNoLinkUtil.tv_ssjg_novip_nolink.getText().toString(), novipNoLinkUtil.et_work_position_novip_nolink.getText().toString(),
                                    novipNoLinkUtil.xzzc_btn_novip_nolink.getText().toString(), et_phone.getText().toString(), 5);
                        }
                    } else {
                        // A schoolId of "0" from the name search is sent as empty.
                        if (TextUtils.equals(schoolId, "0")) {
                            schoolId = "";
                        }
                        //1。判断是否会员（是否可以联动，联动的是会员还是非会员，非联动的是会员还是非会员）
                        if (TextUtils.equals(isLink, "1")) {//可以联动
                            // A phone already known as a member blocks linked creation and shows
                            // the duplicate panel instead.
                            if (is2cVip) {
                                v_jgh_repeat.setVisibility(View.VISIBLE);
                            } else {
                                if (!creating) {
                                    creating = true;
                                    UrlLogin.createMobileMember(handler, isLink, sp.getId(), sp.getName(), sp.getTel(), sp.getProvinceId(), sp.getProvince(), powerType, "123456", schoolId,
                                            vipLinkUtil.school_sel_vip_link.getText().toString(), vipLinkUtil.et_jgh_vip_link.getText().toString(),
                                            vipLinkUtil.tv_real_name_vip_link.getText().toString(), certifyId, collegeId, vipLinkUtil.tv_ssjg_vip_link.getText().toString().trim(), vipLinkUtil.et_work_position_vip_link.getText().toString(),
                                            vipLinkUtil.xzzc_btn_vip_link.getText().toString(), et_phone.getText().toString(), 5);
                                }
                            }
                        } else {//不可联动
                            // The free-text college is used after "not found" was pressed or when
                            // the school has no colleges. Otherwise the picked one is used. For a
                            // picked college the id sent is popUtil.collegeId, not the collegeId
                            // from the teacher lookup.
                            String pickedCollegeId = popUtil.collegeId;
                            // Example: after "not found" the typed text is sent as the college
                            // with id "", even if the picker had a selection.
                            if (clickNotFindOrgBtn || orzrigthList.size() <= 0) {
                                pickedCollegeId = "";
                                collegeName = vipNoLinkUtil.et_ssjg_vip_nolink.getText().toString().trim();
                            } else {
                                collegeName = vipNoLinkUtil.tv_ssjg_vip_nolink.getText().toString().trim();
                            }
                            if (!creating) {
                                creating = true;
                                UrlLogin.createMobileMember(handler, isLink, sp.getId(), sp.getName(), sp.getTel(), sp.getProvinceId(), sp.getProvince(), powerType, "123456", schoolId,
                                        vipNoLinkUtil.school_sel_vip_nolink.getText().toString(), vipNoLinkUtil.et_jgh_vip_nolink.getText().toString(),
                                        vipNoLinkUtil.et_real_name_vip_nolink.getText().toString(), "", pickedCollegeId, collegeName, vipNoLinkUtil.et_work_position_vip_nolink.getText().toString(),
                                        vipNoLinkUtil.xzzc_btn_vip_nolink.getText().toString(), et_phone.getText().toString(), 5);
                            }
                        }
                    }
                }
            } else {
                showToast("手机号格式不正确");
            }
        } else if (v.getId() == R.id.rl_not_auth_bg) {
            // Tapping the prompt background hides the i_know overlay.
            i_know.setVisibility(View.GONE);
        } else if (v.getId() == R.id.call_service) {
            open(OnlineServiceActivity.class);
        } else if (v.getId() == R.id.re_input) {
            v_jgh_repeat.setVisibility(View.GONE);
        } else {
            if (v.getId() == R.id.yihouzaishuo || v.getId() == R.id.backBtnlayout) {
                finish();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as backing out of the picker, changes nothing.
        if (requestCode == 12345 && data != null) {
            notfindschool = data.getBooleanExtra("notfindschool", false);
            schoolId = data.getStringExtra("contentId");
            // Example: contentId "0" or missing becomes "", which together with notfindschool
            // routes to the typed-school panel with the saved province.
            if (TextUtils.isEmpty(schoolId) || TextUtils.equals("0", schoolId)) {
                schoolId = "";
            }
            schoolName = data.getStringExtra("content");
            if (notfindschool || TextUtils.isEmpty(schoolId)) {//非联动
                ViewUtil.init().setIconVisible(8, ll_default, vip_link, vip_nolink);
                ViewUtil.init().setIconVisible(0, novip_nolink, ll_province, ll_permission);
                province_sel.setText(sp.getProvince());
                novipNoLinkUtil.school_sel_novip_nolink.setText(schoolName);
            } else {//可以联动
                // A real school id resets the picker's last selection and asks whether the school
                // is linked; reply 3 chooses the panel.
                popUtil.lastSelectPosition = 0;
                ViewUtil.init().setIconVisible(8, ll_province, ll_default, ll_permission);
                ViewUtil.init().setIconVisible(0, vip_link);
                UrlLogin.isLinkage(handler, schoolId, 3);
            }
        }
    }


    @Override
    public void checkCodeSuccess(String msg) {
        // Receives a permission label, for example "院级领导（选课）"; getPowerType's side effect sets
        // powerType to "2", and the return value is not used here.
        if (!TextUtils.isEmpty(msg)) {
            permission_sel.setText(msg);
            getPowerType(msg);
        }
    }

    /**
     * Title sent in the edit request, captured at click time and returned in case 7.
     */
    private String xzZhiCheng;
    /**
     * True when the phone's account has a non-empty membership list (reply 8); it blocks linked
     * creation.
     */
    private boolean is2cVip;

    /**
     * Substring match checked in this order: visitor, teacher, college leader, school leader. It
     * returns "0" to "3" and also stores the code in the field; text that matches none returns "0"
     * and leaves the field as it was.
     */
    private String getPowerType(String msg) {
        String powerType = "0";
        if (msg.contains("游客")) {
            powerType = "0";
            this.powerType = "0";
        } else if (msg.contains("普通老师")) {
            powerType = "1";
            this.powerType = "1";
        } else if (msg.contains("院级领导")) {
            powerType = "2";
            this.powerType = "2";
        } else if (msg.contains("校级领导")) {
            powerType = "3";
            this.powerType = "3";
        }
        return powerType;
    }

    /**
     * Inverse of getPowerType for edit mode; any code outside 0 to 3 shows the visitor label.
     */
    private String getPowerName(int userPower) {
        String powerName = VISITER;
        if (userPower == 0)
            powerName = VISITER;
        else if (userPower == 1)
            powerName = TEACHER;
        else if (userPower == 2)
            powerName = MANAGER_COMMON;
        else if (userPower == 3)
            powerName = MANAGER;
        return powerName;
    }

    @Override
    public void checkCodeSuccess(boolean msg) {

    }

    /**
     * Guard against duplicate createMobileMember calls; set before sending and cleared by reply 5
     * or by arg1 5.
     */
    private boolean creating = false;

    @Override
    public void checkIsValidUser() {
        // Asks whether the entered phone is registered; the reply arrives as case 0 and may start
        // the membership check.
        ForgetUrl.checkMemberByMobile(handler, ViewUtil.init().getEditTextPhoneStr(et_phone));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands every view, list, helper and field value to ViewUtil.releaseObject after the base
        // teardown.
        ViewUtil.init().releaseObject(friendMeSetInfoLayout, i_know, vip_link, vip_nolink, novip_nolink, ll_default,
                ll_province, ll_creat, ll_permission, permission_sel, province_sel, tv_ssjg_vip_link,
                creat_btn, v_jgh_repeat, re_input, et_phone, tv_phone, tv_pswd_default, orzrigthList,
                orzFillterList, popUtil, sp, clickNotFindOrgBtn, professional_list, permissions, VISITER,
                TEACHER, MANAGER_COMMON, MANAGER, powerType, schoolId, schoolName, collegeName, realname,
                certifyId, collegeId, schoolOk, jghOK, nameOK, collegeOk, phoneOk, powerOk, title_msg,
                yihouzaishuo, isLink, arrow_right, vipLinkUtil, vipNoLinkUtil, novipNoLinkUtil, applyInfo, loginHelper);
    }
}
