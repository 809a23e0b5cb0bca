/*
 * Lets a new user register by choosing a school, then a college, a title and a staff number, with
 * server replies coming back through handleMessage. Choosing a school returns to onActivityResult
 * with request code 12345. That stores schoolId and sends the college, title and linkage requests,
 * whose replies arrive as message codes 1, 2 and 3 and fill the college lists, professional_list
 * and isLink. Tapping check_jgh looks up the staff number; code 4 then fills in the real name,
 * college and ids, or clears them when no record comes back. The college and title pickers stay
 * closed until a school is chosen, and the permission picker reports back through
 * checkCodeSuccess, which re-checks creat_btn.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.ralnoto.wisdomtreeformember.login.bean.ResponEntity;
import com.ralnoto.wisdomtreeformember.login.bean.TeacherWorkNo;
import com.ralnoto.wisdomtreeformember.main.SelectItemActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherOrgFillterInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherTitleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：新人创建账号界面
 */
public class CreatNewUserActivity extends BaseActivity implements View.OnClickListener, CheckStringCallback {

    /**
     * Shows the college name, either filled from the staff-number lookup or picked from the
     * college popup.
     */
    @BindView(R.id.et_ssjg)
    EditText et_ssjg;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.school_sel)
    EditText school_sel;
    @BindView(R.id.province_sel)
    TextView province_sel;
    /**
     * Staff number typed by the user; check_jgh sends it, trimmed, together with schoolId.
     */
    @BindView(R.id.et_jgh)
    EditText et_jgh;
    /**
     * Holds the chosen title; tapping it opens the title popup built from professional_list.
     */
    @BindView(R.id.xzzc_btn)
    EditText xzzc_btn;
    @BindView(R.id.permission_sel)
    TextView permission_sel;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.friendMeSetInfoLayout)
    RelativeLayout friendMeSetInfoLayout;
    @BindView(R.id.creat_btn)
    TextView creat_btn;
    /**
     * Made visible only when the staff-number lookup returns no record.
     */
    @BindView(R.id.not_find_num)
    TextView not_find_num;
    /**
     * Shown only when the linkage reply marks the school as linked, so the lookup button appears
     * only for linked schools.
     */
    @BindView(R.id.check_jgh)
    TextView check_jgh;
    /**
     * Stays hidden until a school result comes back, then reads member or non-member depending on
     * whether a usable schoolId arrived.
     */
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    /**
     * Hidden when rl_not_auth_bg is tapped.
     */
    @BindView(R.id.i_know)
    View i_know;
    /**
     * Raw college entries from reply code 1, passed to the popup together with orzrigthList.
     */
    private List<TeacherOrgFillterInfo.RtEntity> orzFillterList;
    /**
     * One entry per college in orzFillterList, with the same name; the first is flagged "2" and
     * the rest "1" before both lists go to the popup.
     */
    private List<TeacherOrgFillterInfo.CollegeEntity> orzrigthList;
    private PopUtil popUtil;
    private UserShared sp;
    /**
     * Titles from reply code 2, stored as name/id pairs in the entity type the title popup takes.
     */
    private List<ScreenForStudy.RtEntity.CourseEntity> professional_list;
    /**
     * Empty when the picker returned no id or the id "0"; the college and title pickers and the
     * linkage request all check it.
     */
    public String schoolId;
    public String collegeName;
    public String realname;
    /**
     * certifyId and collegeId come from the nested record of the staff-number reply and fall back
     * to "" when that record or its fields are missing.
     */
    public String certifyId;
    public String collegeId;
    private TextView title_msg;
    /**
     * "1" after a linkage reply whose rt is "1", otherwise "0".
     */
    private String isLink = "0";
    private TextView yihouzaishuo;
    @BindView(R.id.ll_province)
    LinearLayout ll_province;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    /**
     * True when the picker reported that the school was not found; province_sel then lets the user
     * type a school name instead of reopening the picker.
     */
    private boolean notfindschool;
    /**
     * Put on et_ssjg when the lookup gives no college but colleges are loaded, hinting that one
     * can be picked from the list.
     */
    private Drawable arrow_right;

    /**
     * ButterKnife must bind before initData, because PopUtil is built with et_ssjg, which is null
     * until binding. school_sel starts without focus or cursor so it does not act as a text field
     * until the not-found path turns editing on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_creat_user_layout);

        ButterKnife.bind(this);

        initData();
        initView();
        school_sel.clearFocus();
        school_sel.setCursorVisible(false);
    }

    private void initView() {
        title_msg = (TextView) findViewById(R.id.title_msg);
        title_msg.setText("账号已创建成功，可用该手机号登录树下精彩内容");

        yihouzaishuo = (TextView) findViewById(R.id.yihouzaishuo);
        yihouzaishuo.setText("我知道了");
        yihouzaishuo.setOnClickListener(this);
        findViewById(R.id.goto_auth).setVisibility(View.GONE);
        findViewById(R.id.rl_not_auth_bg).setOnClickListener(this);
    }


    /**
     * The lists start empty so the size checks in onClick work before any reply has arrived.
     */
    private void initData() {
        orzrigthList = new ArrayList<>();
        orzFillterList = new ArrayList<>();
        professional_list = new ArrayList<>();
        popUtil = new PopUtil(this, et_ssjg);
        sp = new UserShared(this);
        arrow_right = getResources().getDrawable(R.drawable.arrow_right);
    }


    /**
     * Parses each reply by its message code and always hands the message on to the base class
     * afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1://学院信息
                msg.arg1 = -1;
                TeacherOrgFillterInfo cJson = gson.fromJson(msg.obj.toString(), TeacherOrgFillterInfo.class);
                // Clearing first means a reply without colleges leaves orzFillterList empty, so
                // tapping et_ssjg shows the no-college toast.
                orzFillterList.clear();
                if (cJson != null && cJson.getRt() != null) {//有学院信息
                    orzFillterList.addAll(cJson.getRt());
                    // For example, colleges A, B and C give entries flagged "2", "1", "1"; only
                    // the first is marked as selected.
                    orzrigthList = new ArrayList<>();
                    for (int i = 0; i < orzFillterList.size(); i++) {
                        TeacherOrgFillterInfo.CollegeEntity bean = new TeacherOrgFillterInfo.CollegeEntity();
                        bean.setIsselect("1");
                        bean.setName(orzFillterList.get(i).getName());
                        orzrigthList.add(bean);
                    }
                    if (orzrigthList.size() > 0) {
                        orzrigthList.get(0).setIsselect("2");
                    }
                }
                break;
            case 2://职称信息
                msg.arg1 = -1;
                TeacherTitleInfo tJson = gson.fromJson(msg.obj.toString(), TeacherTitleInfo.class);
                professional_list.clear();
                // Each title's name and id become termName and termId; a reply without rt leaves
                // the list empty and the title picker shows its toast.
                if (tJson != null && tJson.getRt() != null) {
                    for (int i = 0; i < tJson.getRt().size(); i++) {
                        ScreenForStudy.RtEntity.CourseEntity entity = new ScreenForStudy.RtEntity.CourseEntity();
                        entity.setTermName(tJson.getRt().get(i).getTitleName());
                        entity.setTermId(tJson.getRt().get(i).getTitleId());
                        professional_list.add(entity);
                    }
                }
                break;
            case 3://查询账户是否为联动校用户
                // Any rt other than "1" counts as not linked: the check button hides and the real
                // name is emptied and made editable for manual entry.
                ResponEntity rJson = gson.fromJson(msg.obj.toString(), ResponEntity.class);
                if (TextUtils.equals(rJson.rt, "1")) {
                    isLink = "1";
                    ViewUtil.init().setIconVisible(View.VISIBLE, check_jgh);
                } else {
                    isLink = "0";
                    ViewUtil.init().setIconVisible(View.GONE, check_jgh);
                    et_real_name.setText("");
                    ViewUtil.init().setEditRequestCursor(true, et_real_name);
                }
                break;
            case 4://教工号检查
                TeacherWorkNo noJson = gson.fromJson(msg.obj.toString(), TeacherWorkNo.class);
                // A non-null rt means a record was found: the real name is filled and locked, and
                // its right icon is removed.
                if (noJson.rt != null) {
                    realname = TextUtils.isEmpty(noJson.rt.realname) ? "" : noJson.rt.realname;
                    ViewUtil.init().setEditRequestCursor(false, et_real_name);
                    et_real_name.setText(realname);
                    ViewUtil.init().setViewDrawright(null, et_real_name);

                    // With no college in the record, et_ssjg stays editable and only gets the
                    // arrow when colleges are loaded; otherwise the college is filled in and
                    // locked.
                    if (TextUtils.isEmpty(noJson.rt.collegeName)) {
                        if (orzrigthList.size() > 0) {
                            ViewUtil.init().setViewDrawright(arrow_right, et_ssjg);
                        }
                    } else {
                        et_ssjg.setText(noJson.rt.collegeName);
                        ViewUtil.init().setEditRequestCursor(false, et_ssjg);
                        ViewUtil.init().setViewDrawright(null, et_ssjg);
                    }
                    collegeName = TextUtils.isEmpty(noJson.rt.collegeName) ? "" : noJson.rt.collegeName;

                    if (noJson.rt.rt != null) {
                        certifyId = TextUtils.isEmpty(noJson.rt.rt.userId) ? "" : noJson.rt.rt.userId;
                        collegeId = TextUtils.isEmpty(noJson.rt.rt.collegeId) ? "" : noJson.rt.rt.collegeId;
                    } else {
                        certifyId = "";
                        collegeId = "";
                    }
                    ViewUtil.init().setIconVisible(View.GONE, not_find_num);
                } else {
                    ViewUtil.init().setIconVisible(View.VISIBLE, not_find_num);
                    collegeName = "";
                    certifyId = "";
                    realname = "";
                    collegeId = "";
                    et_real_name.setText("");
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }


    /**
     * The listed ids are wired by ButterKnife; yihouzaishuo and rl_not_auth_bg reach this method
     * through the listeners set in initView.
     */
    @OnClick({R.id.et_ssjg, R.id.school_sel, R.id.check_jgh, R.id.xzzc_btn, R.id.permission_sel, R.id.creat_btn, R.id.province_sel,R.id.backBtnlayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnlayout:
            case R.id.yihouzaishuo:
                finish();
                break;
            case R.id.rl_not_auth_bg:
                i_know.setVisibility(View.GONE);
                break;
            case R.id.et_ssjg:
                // Both a schoolId and visible school text are required; otherwise the user is
                // asked to choose a school first.
                if (!TextUtils.isEmpty(schoolId) && !TextUtils.isEmpty(school_sel.getText().toString())) {
                    if (orzrigthList.size() > 0 && orzFillterList.size() > 0) {
                        popUtil.showPopView(friendMeSetInfoLayout, this, orzrigthList, orzFillterList);
                    } else {
                        showToast("没有所属机构");
                    }
                } else {
                    showToast("请选择所属学校");
                }
                break;

            case R.id.school_sel://会员选择学校
                Bundle b = new Bundle();
                b.putBoolean("school", false);
                b.putBoolean("userpage", true);
                // Request code 12345 is the one onActivityResult checks for the school result.
                openFor(SelectItemActivity.class, b, 12345);
                break;
            case R.id.province_sel:
                // After a not-found result, tapping the province switches school_sel into a typed
                // field; otherwise typing is turned off and the picker opens again.
                if (notfindschool) {
                    school_sel.requestFocus();
                    school_sel.setCursorVisible(true);
                    ViewUtil.init().showOrDisappear(CreatNewUserActivity.this, school_sel, true);
                } else {
                    school_sel.clearFocus();
                    school_sel.setCursorVisible(false);
                    ViewUtil.init().showOrDisappear(CreatNewUserActivity.this, school_sel, false);
                    Bundle b1 = new Bundle();
                    b1.putBoolean("school", false);
                    b1.putBoolean("userpage", true);
                    openFor(SelectItemActivity.class, b1, 12345);
                }
                break;
            case R.id.check_jgh:
                // schoolId goes with the staff number; the reply is parsed as code 4 in
                // handleMessage.
                UrlLogin.getTearcherInfoByCode(handler, et_jgh.getText().toString().trim(), schoolId, 4);
                ViewUtil.init().showOrDisappear(CreatNewUserActivity.this, et_jgh, false);
                break;
            case R.id.xzzc_btn://选择职称
                if (!TextUtils.isEmpty(schoolId) && !TextUtils.isEmpty(school_sel.getText().toString())) {
                    // Empty before the title reply arrives or when the school has no titles.
                    if (professional_list.size() <= 0) {
                        showToast("暂无可选职称");
                    } else {
                        popUtil.showTeacherTitle(friendMeSetInfoLayout, professional_list, xzzc_btn);
                    }
                } else {
                    showToast("请选择所属学校");
                }
                break;
            case R.id.permission_sel:
                popUtil.showPermission(CreatNewUserActivity.this, CreatNewUserActivity.this);
                break;
            case R.id.creat_btn:
                break;
            case R.id.not_findOrg_btn:
                break;

            default:
                break;
        }
    }

    /**
     * A result without data is ignored, so cancelling the picker keeps the current school.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345 && data != null) {
            notfindschool = data.getBooleanExtra("notfindschool", false);
            tv_vip.setVisibility(View.VISIBLE);
            // Not-found path: province comes from UserShared, both layouts are shown, the school
            // name becomes typed input and the user is marked non-member; no requests are sent.
            if (notfindschool) {
                province_sel.setText(sp.getProvince());
                ViewUtil.init().setIconVisible(View.VISIBLE, ll_province, ll_other);
                ViewUtil.init().setEditRequestCursor(true, school_sel);
                tv_vip.setText("非会员");
                tv_vip.setTextColor(Color.parseColor("#fe434c"));
            } else {
                ViewUtil.init().setEditRequestCursor(false, school_sel);
                // Runs before school_sel is overwritten so the helper gets both the new and the
                // previous school text.
                popUtil.clearContentByTxt(data.getStringExtra("content"), school_sel.getText().toString(), et_ssjg, xzzc_btn);
                school_sel.setText(data.getStringExtra("content"));
                schoolId = data.getStringExtra("contentId");
                // For example, contentId "0" becomes "", so tv_vip shows non-member and no linkage
                // request is sent.
                if (TextUtils.isEmpty(schoolId) || TextUtils.equals("0", schoolId)) {
                    schoolId = "";
                }
                ViewUtil.init().setIconVisible(View.VISIBLE, ll_other);
                ViewUtil.init().setIconVisible(View.GONE, ll_province);
                // The college and title requests go out even when schoolId is empty; replies
                // arrive as codes 1 and 2.
                UrlUtilWorkPage.init().getSchoolCollegeIsTeacher(handler, schoolId, 1);
                UrlUtilWorkPage.init().getTeacherTitle(handler, schoolId, 2);
                if (TextUtils.isEmpty(schoolId)) {
                    tv_vip.setText("非会员");
                    tv_vip.setTextColor(Color.parseColor("#fe434c"));
                } else {
                    tv_vip.setText("会员");
                    tv_vip.setTextColor(Color.parseColor("#00D1C1"));
                    UrlLogin.isLinkage(handler, schoolId, 3);
                }
            }
        }
    }


    /**
     * Called back by the permission popup opened in onClick; stores the chosen tag, then re-checks
     * whether creat_btn can be enabled from the filled fields.
     */
    @Override
    public void checkCodeSuccess(String tag) {
        permission_sel.setText(tag);
        popUtil.checkCreateEnable(creat_btn, et_ssjg, school_sel, et_jgh, et_phone);
    }

    /**
     * Hands the bound views, lists, helpers and form values to ViewUtil.releaseObject after the
     * base class has finished destroying.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtil.init().releaseObject(et_ssjg
                , et_phone
                , school_sel
                , province_sel
                , et_jgh
                , xzzc_btn
                , permission_sel
                , et_real_name
                , friendMeSetInfoLayout
                , creat_btn
                , not_find_num
                , check_jgh
                , tv_vip
                , i_know
                , ll_province
                , ll_other
                , orzrigthList
                , orzFillterList
                , popUtil
                , sp
                , professional_list
                , schoolId
                , collegeName
                , realname
                , certifyId
                , collegeId
                , title_msg
                , yihouzaishuo
                , notfindschool
                , arrow_right);
    }
}
