/*
 * Runs a member registration screen in steps: name (1), phone with SMS code (2), password (3),
 * school choice (4), or a typed school name when the school cannot be found (5), with an optional
 * teacher work number dialog at the end. Clicks and keyboard actions move between steps through
 * changeViewType, which records the step in viewType so back() can unwind it. Requests go out
 * through ForgetUrl, UrlLogin and UrlUtil with this activity's handler and a numeric tag, and
 * handleMessage branches on msg.what to continue the flow. Fields such as schoolId, provinceId,
 * areaId, areaName, uuid and the teacher fields are filled by picker results and responses, then
 * read when doApplyMobileMember submits the registration. A registration response that carries a
 * uuid leads to a getByUuid call (tag 3), which saves the user info and closes the screen.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.ralnoto.wisdomtreeformember.customs.bean.VipListJson;
import com.ralnoto.wisdomtreeformember.help.OnlineServiceActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.login.bean.RegistRespon;
import com.ralnoto.wisdomtreeformember.login.bean.ResponEntity;
import com.ralnoto.wisdomtreeformember.login.bean.SearchSchool;
import com.ralnoto.wisdomtreeformember.login.bean.TeacherWorkNo;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.main.SchemaActivity;
import com.ralnoto.wisdomtreeformember.main.SelectItemActivity;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.url.ForgetUrl;
import com.ralnoto.wisdomtreeformember.util.SavaUserInfo;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vo.CheckUser;
import com.ralnoto.wisdomtreeformember.vo.UserType;

public class RegistPhoneNumActivity extends BaseActivity implements View.OnClickListener, CheckCodeCallback, CheckStringCallback {

    /**
     * isShuXia is set when the mobile check reports an existing account and then blocks
     * checkSmsCode; isZHS makes a verified code log in straight away by uuid instead of moving to
     * the password step; is2cVip comes from the tag 6 response and makes the teacher dialog show
     * the repeat notice instead of a lookup.
     */
    private boolean isShuXia, isZHS, is2cVip;
    @BindView(R.id.province_name)
    TextView province_name;
    @BindView(R.id.shool_name)
    TextView shool_name;
    @BindView(R.id.tv_wrong_jgh)
    TextView tv_wrong_jgh;

    // 个人信息
    @BindView(R.id.tv_jgh_org)
    TextView tv_jgh_org;
    @BindView(R.id.tv_jgh_name)
    TextView tv_jgh_name;
    @BindView(R.id.tv_jgh)
    TextView tv_jgh;
    @BindView(R.id.rl_jgh)
    RelativeLayout rl_jgh;
    @BindView(R.id.rl_jgh_org)
    RelativeLayout rl_jgh_org;
    @BindView(R.id.rl_jgh_name)
    RelativeLayout rl_jgh_name;
    @BindView(R.id.not_find_regist)
    RelativeLayout not_find_regist;
    @BindView(R.id.ll_not_find_school)
    LinearLayout ll_not_find_school;
    @BindView(R.id.ll_pswd)
    LinearLayout ll_pswd;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.et_not_find_shool)
    EditText et_not_find_shool;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.regist_btn)
    RelativeLayout regist_btn;

    @BindView(R.id.call_service)
    TextView call_service;
    @BindView(R.id.check_jgh_btn)
    TextView check_jgh_btn;
    @BindView(R.id.code_input_et)
    EditText code_input_et;
    @BindView(R.id.et_jgh_input)
    EditText et_jgh_input;
    @BindView(R.id.goto_auth)
    TextView goto_auth;
    @BindView(R.id.i_jgh_repeat)
    View i_jgh_repeat;
    @BindView(R.id.i_know)
    View i_know;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_phone_code)
    LinearLayout ll_phone_code;
    @BindView(R.id.ll_zhs_regular)
    LinearLayout ll_zhs_regular;
    @BindView(R.id.login_tel_et)
    EditText login_tel_et;
    @BindView(R.id.name_txt_et)
    EditText name_txt_et;
    @BindView(R.id.next_btn)
    RelativeLayout next_btn;
    @BindView(R.id.next_btn_name)
    RelativeLayout next_btn_name;
    @BindView(R.id.next_btn_psw)
    RelativeLayout next_btn_psw;
    @BindView(R.id.psw_txt_et)
    EditText psw_txt_et;
    @BindView(R.id.rl_code_view)
    RelativeLayout rl_code_view;
    @BindView(R.id.show_psw)
    TextView show_psw;
    @BindView(R.id.title_msg)
    TextView title_msg;
    @BindView(R.id.v_jgh)
    View v_jgh;
    @BindView(R.id.yanzhengma)
    TextView yanzhengma;
    @BindView(R.id.yihouzaishuo)
    TextView yihouzaishuo;
    @BindView(R.id.youke_btn)
    TextView youke_btn;

    /**
     * Values gathered across the steps; they start as empty strings so every doApplyMobileMember
     * call can pass them even when a step never set them. A schoolId of "0" is turned into ""
     * before a submit that passes schoolId.
     */
    private String schoolId = "", areaId = "", areaName = "", provinceId = "", userId = "", uuid = "",
            realname = "", collegeName = "", teacherCode = "", collegeId = "";
    /**
     * Password visibility state, flipped by show_psw and passed to CommonTool.showOrDisappear.
     */
    private boolean isShow;

    // 学校选择
    @BindView(R.id.ll_school)
    LinearLayout ll_school;

    private UserShared sp;
    /**
     * Current step, 1 to 5, written only by changeViewType and read by back(); it starts at 1, the
     * name step.
     */
    private int viewType = 1;
    private ViewUtil viewUtil;
    private LoginHelper loginHelper;
    private CodeHelper codeHelper;
    /**
     * Set by isNotLinkage; true only after a teacher number lookup returned an unregistered
     * record.
     */
    private boolean isLinkage;

    /**
     * Enabled and disabled button backgrounds, loaded in initData and handed to LoginHelper; they
     * must be loaded before initListener runs, or null drawables would be passed.
     */
    private Drawable onBg;
    private Drawable offBg;


    /**
     * The order matters: views must be bound before initData and initListener touch them, and
     * initData must create the helpers and drawables that initListener uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_num_layout);
        ButterKnife.bind(this);
        initData();
        initListener();
        CommonTool.showInputMethod(getApplicationContext(), name_txt_et);
        // 从登录页进入时，分割线设为白色
        if (getIntent() != null && getIntent().getBooleanExtra("is_login", false)) {
            findViewById(R.id.line1).setBackgroundColor(Color.WHITE);
            findViewById(R.id.line2).setBackgroundColor(Color.WHITE);
            findViewById(R.id.line3).setBackgroundColor(Color.WHITE);
            findViewById(R.id.line4).setBackgroundColor(Color.WHITE);
            findViewById(R.id.line5).setBackgroundColor(Color.WHITE);
            findViewById(R.id.line6).setBackgroundColor(Color.WHITE);
            findViewById(R.id.line7).setBackgroundColor(Color.WHITE);
            findViewById(R.id.line8).setBackgroundColor(Color.WHITE);
        }
    }


    /**
     * Hands each input and its next button to LoginHelper, then sets the next and register buttons
     * unclickable so no step can be skipped before input arrives.
     */
    private void initListener() {
        loginHelper.setCheckCodeCallback(this);
        loginHelper.inputNum(login_tel_et, yanzhengma);
        loginHelper.inputNext(code_input_et, next_btn, onBg, offBg, 0);
        loginHelper.inputNext(name_txt_et, next_btn_name, onBg, offBg, 0);
        loginHelper.inputNext(et_not_find_shool, not_find_regist, onBg, offBg, 0);
        loginHelper.inputNext(psw_txt_et, next_btn_psw, onBg, offBg, 5);
        next_btn.setClickable(false);
        next_btn_name.setClickable(false);
        regist_btn.setClickable(false);

        // CodeHelper gets the phone and code inputs, the code button and this activity for both
        // callbacks, so its results come back through checkCodeSuccess and checkIsValidUser.
        codeHelper.setCodeView(this, rl_code_view, login_tel_et, code_input_et, this, yanzhengma, this);
        // The code button starts enabled only when the phone text, with spaces removed, is exactly
        // 11 characters; for example "138 0013 8000" becomes 11 characters and is clickable.
        if (TextUtils.isEmpty(login_tel_et.getText().toString().trim()) || login_tel_et.getText().toString().replaceAll(" ", "").length() != 11) {
            yanzhengma.setClickable(false);
        } else {
            yanzhengma.setClickable(true);
        }

        // The keyboard action on the name field moves to step 2 only when next_btn_name is
        // clickable; returning true consumes the action either way.
        name_txt_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (next_btn_name.isClickable()) {
                    changeViewType(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, 2);
                }
                return true;
            }
        });
        code_input_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // keyEvent is null for soft keyboard actions, and the ACTION_DOWN check keeps a
                // hardware Enter from firing on both key down and key up.
                if (next_btn.isClickable() && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!isShuXia) {
                        checkSmsCode();
                    } else {
                        toast(ll_bg, "账号已存在，请直接登录", true, RegistPhoneNumActivity.this);
                    }
                }
                return true;
            }
        });
        // The keyboard action on the password field moves to step 4, the school step, when its
        // next button is enabled.
        psw_txt_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (next_btn_psw.isClickable()) {
                    changeViewType(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, 4);
                }
                return true;
            }
        });

        // Focus starts on the name field, matching viewType 1.
        name_txt_et.requestFocus();
        viewUtil.showOrDisappear(RegistPhoneNumActivity.this, name_txt_et, true);
        // Preset text for the success notice shown in i_know after registration; its button later
        // triggers the uuid login.
        title_msg.setText("恭喜您已注册成功，工作人员会尽快完成实名审核工作，请耐心等候。");
        yihouzaishuo.setText("我知道了");
        goto_auth.setVisibility(View.GONE);
    }

    /**
     * Creates the helpers and drawables used by initListener and the click handlers; sp also holds
     * the saved uuid that back() clears.
     */
    private void initData() {
        onBg = getResources().getDrawable(R.mipmap.btn_a_on_three);
        offBg = getResources().getDrawable(R.mipmap.btn_b_off_three);
        codeHelper = new CodeHelper();
        viewUtil = ViewUtil.init();
        sp = new UserShared(this);
        loginHelper = new LoginHelper();
    }

    @OnClick({R.id.backBtn, R.id.yanzhengma, R.id.next_btn, R.id.next_btn_psw, R.id.show_psw,
            R.id.next_btn_name, R.id.regist_btn, R.id.not_find_regist, R.id.province_name, R.id.not_find_btn,
            R.id.shool_name, R.id.ll_zhs_regular, R.id.rl_check_bg, R.id.check_jgh_btn, R.id.youke_btn,
            R.id.yihouzaishuo, R.id.call_service, R.id.re_input})
    @Override
    public void onClick(View v) {
        // One handler serves every id listed in @OnClick and branches on the view id.
        if (v.getId() == R.id.backBtn) {
            back();
        } else if (v.getId() == R.id.call_service) {// 在线客服
            open(OnlineServiceActivity.class);

            // ============教工号相关点击============
        } else if (v.getId() == R.id.re_input) {
            i_jgh_repeat.setVisibility(View.GONE);
            v_jgh.setVisibility(View.VISIBLE);
            et_jgh_input.setText("");
        } else if (v.getId() == R.id.yanzhengma) {
            // The code button does not send a code directly; it first checks the mobile number,
            // and the CHECK_SUCCESS branch of handleMessage decides whether the code view appears.
            ForgetUrl.checkMemberByMobile(handler, viewUtil.getEditTextPhoneStr(login_tel_et));
        } else if (v.getId() == R.id.rl_jgh_bg) {
            v_jgh.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_check_bg) {
            // Hides the code view and gives focus back to the code input.
            codeHelper.visibleCodeView(View.GONE);
            code_input_et.requestFocus();
        } else if (v.getId() == R.id.next_btn) {
            // Moves on from the code step only for numbers that are not existing accounts;
            // otherwise it repeats the existing account message.
            if (!isShuXia) {
                checkSmsCode();
            } else {
                toast(ll_bg, "账号已存在，请直接登录", true, this);
            }
        } else if (v.getId() == R.id.show_psw) {
            // Flips the label between hide and show along with the password masking.
            isShow = !isShow;
            show_psw.setText(isShow ? "隐藏" : "显示");
            CommonTool.showOrDisappear(psw_txt_et, isShow);
        } else if (v.getId() == R.id.next_btn_name) {
            changeViewType(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, 2);
        } else if (v.getId() == R.id.next_btn_psw) {
            changeViewType(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, 4);
        } else if (v.getId() == R.id.regist_btn) {
            // 根据情况显示
            viewUtil.setIconVisible(View.GONE, tv_wrong_jgh);
            if (rl_jgh_name.getVisibility() == View.VISIBLE) {
                youke_btn.setVisibility(View.VISIBLE);
                youke_btn.setText("重新输入");
            } else {
                youke_btn.setVisibility(View.GONE);
                youke_btn.setText("以游客身份访问");
                et_jgh_input.setText("");
            }
            UrlLogin.isLinkage(handler, schoolId, 4);
        } else if (v.getId() == R.id.province_name) {        // 点击选择省
            // Province picker uses request code 1234 and the school picker 12345; onActivityResult
            // tells them apart by those codes.
            Bundle bundle = new Bundle();
            bundle.putBoolean("school", false);
            openFor(SelectItemActivity.class, bundle, 1234);

        } else if (v.getId() == R.id.shool_name) {        // 点击选择学校
            // The school picker opens only after a province is chosen; the placeholder text
            // "请选择省份" counts as no choice.
            if (TextUtils.isEmpty(province_name.getText().toString()) || TextUtils.equals("请选择省份", province_name.getText().toString())) {
                showToast("请选择省份");
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("school", true);
                bundle.putBoolean("isregist", true);
                openFor(SelectItemActivity.class, bundle, 12345);
            }
        } else if (v.getId() == R.id.not_find_btn) {
            if (TextUtils.isEmpty(province_name.getText().toString()) || TextUtils.equals("请选择省份", province_name.getText().toString())) {
                showToast("请选择省份");
            } else {
                // Step 5, the typed school name, also needs a province, because the search below
                // is made by provinceId.
                changeViewType(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, 5);
            }
        } else if (v.getId() == R.id.not_find_regist) {
            // Searches the province for a school with the typed name; the answer comes back as tag
            // 5.
            UrlLogin.getSchoolInfoByProvinceAndName(handler, provinceId, et_not_find_shool.getText().toString().trim(), 5);
        } else if (v.getId() == R.id.ll_zhs_regular) {
            openFor(SchemaActivity.class);
        } else if (v.getId() == R.id.youke_btn) {
            // This button has two roles chosen by its text: "重新输入" resets the teacher dialog to
            // the input field, anything else closes the dialog and submits as an ordinary member
            // with type "0" and empty teacher fields.
            if (TextUtils.equals(youke_btn.getText().toString(), "重新输入")) {
                check_jgh_btn.setText("确认");
                youke_btn.setText("以游客身份访问");
                viewUtil.setIconVisible(View.VISIBLE, et_jgh_input);
                viewUtil.setIconVisible(View.GONE, rl_jgh, rl_jgh_name, rl_jgh_org, tv_wrong_jgh, youke_btn);
            } else {
                v_jgh.setVisibility(View.GONE);
                if (TextUtils.equals(schoolId, "0")) {
                    schoolId = "";
                }
                UrlLogin.doApplyMobileMember(handler, "0", "", psw_txt_et.getText().toString(),
                        viewUtil.getEditTextPhoneStr(login_tel_et),
                        provinceId, areaName, name_txt_et.getText().toString(), areaId, province_name.getText().toString(),
                        schoolId, shool_name.getText().toString(), "", "", "", 1);

            }
        } else if (v.getId() == R.id.check_jgh_btn) {
            // Three roles: an account with 2c courses gets the repeat notice, the "确认" label looks
            // up the teacher number (tag 2), and any other label (isNotLinkage sets "提交" after a
            // good lookup) submits with type "1", the looked-up userId and teacher fields,
            // preferring the looked-up realname over the typed name.
            if (is2cVip) {
                v_jgh.setVisibility(View.GONE);
                i_jgh_repeat.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(check_jgh_btn.getText().toString(), "确认")) {
                tv_wrong_jgh.setVisibility(View.GONE);
                UrlLogin.getTearcherInfoByCode(handler, et_jgh_input.getText().toString(), schoolId, 2);
            } else {
                if (TextUtils.equals(schoolId, "0")) {
                    schoolId = "";
                }
                UrlLogin.doApplyMobileMember(handler, "1", userId, psw_txt_et.getText().toString(),
                        viewUtil.getEditTextPhoneStr(login_tel_et),
                        provinceId, areaName, TextUtils.isEmpty(realname) ? name_txt_et.getText().toString() : realname, areaId, province_name.getText().toString(),
                        schoolId, shool_name.getText().toString(), teacherCode, collegeId, collegeName, 1);
            }
        } else if (v.getId() == R.id.yihouzaishuo) {
            // Logs in with the uuid from the registration response; nothing happens if
            // registration gave no uuid.
            if (!TextUtils.isEmpty(uuid))
                UrlUtil.init().getByUuid(uuid, handler, 3);
        }
    }

    /**
     * Dispatches responses by msg.what. Branches that set arg1 to -1 keep the trailing arg1 == 2
     * check from resetting the teacher dialog; for example a tag 2 message with arg1 2 is set to
     * -1 and skips the reset.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == ForgetUrl.CHECK_SUCCESS) {     // 验证手机号码是否可用
            msg.arg1 = -1;
            if (msg.obj != null) {
                // resultStatus 1 means a usable number with a uuid and a direct login after the
                // code check; 2 means an existing account, so no code view is shown; any other
                // value shows the code view for a normal registration through the password step.
                CheckUser check = gson.fromJson(msg.obj.toString(), CheckUser.class);
                if (check.rt != null) {
                    if (check.rt.resultStatus == 1) {
                        uuid = check.rt.uuid;
                        // 可使用
                        codeHelper.visibleCodeView(View.VISIBLE);
                        isZHS = true;
                        isShuXia = false;
                    } else if (check.rt.resultStatus == 2) {
                        //已经注册可以登录的旧树下用户
                        toast(ll_bg, "账号已存在，请直接登录", true, this);
                        isZHS = false;
                        isShuXia = true;
                    } else {
                        // 可使用
                        codeHelper.visibleCodeView(View.VISIBLE);
                        isZHS = false;
                        isShuXia = false;
                    }

                    // A returned userId triggers the 2c course check (tag 6); without one, is2cVip
                    // is cleared so an earlier number's result does not carry over.
                    if (!TextUtils.isEmpty(check.rt.userId)) {
                        UrlLogin.checkIsVip(handler, check.rt.userId, 6);
                    } else {
                        is2cVip = false;
                    }
                }
            }
        } else if (msg.what == 1) {// 注册信息提交
            // Registration succeeds only when rt carries a non-empty uuId; it is kept in uuid and
            // in UserShared, and the success notice is shown. A status of -3 means the account
            // already exists.
            RegistRespon rJson = gson.fromJson(msg.obj.toString(), RegistRespon.class);
            if (rJson.rt != null && !TextUtils.isEmpty(rJson.rt.uuId)) {
                i_know.setVisibility(View.VISIBLE);
                uuid = rJson.rt.uuId;
                sp.setUUID(uuid);
            } else {
                uuid = "";
                if (rJson.rt != null && rJson.rt.status == -3) {
                    toast(ll_bg, "账号已存在，请直接登录", true, this);
                }
            }
        } else if (msg.what == 2) {// 通过教工号获取其信息 type = 2;
            msg.arg1 = -1;
            // A lookup whose record already has a mobile number is bound to another account, so
            // the repeat notice replaces the dialog; otherwise name, college and number are shown
            // and kept through isNotLinkage for the later submit. A null rt marks the number as
            // wrong.
            TeacherWorkNo rJson = gson.fromJson(msg.obj.toString(), TeacherWorkNo.class);
            if (rJson.rt != null) {
                if (!TextUtils.isEmpty(rJson.rt.mobile)) {
                    //已经注册可以登录的用户
                    v_jgh.setVisibility(View.GONE);
                    i_jgh_repeat.setVisibility(View.VISIBLE);
                } else {
                    viewUtil.setIconVisible(View.GONE, et_jgh_input, tv_wrong_jgh);
                    viewUtil.setIconVisible(View.VISIBLE, rl_jgh, rl_jgh_name, rl_jgh_org);
                    tv_jgh_name.setText(" " + rJson.rt.realname);
                    tv_jgh_org.setText(" " + rJson.rt.collegeName);
                    tv_jgh.setText(" " + et_jgh_input.getText().toString());
                    isNotLinkage(true, "提交", "重新输入", rJson.rt.rt.userId, rJson.rt.realname,
                            rJson.rt.collegeName, et_jgh_input.getText().toString(), rJson.rt.rt.collegeId);
                }
            } else {
                isNotLinkage(false, "确认", "以游客身份访问", "", "", "", "", "");
            }
        } else if (msg.what == 3) {// 通过uuid获取用户信息并登录
            // Login needs shuxia, its memberInfo, and a userPower other than -1. After saving, a
            // screen opened from login returns result 100 with a broadcast, otherwise the main
            // screen opens; both paths finish this activity and send the change_password_success
            // broadcast.
            UserType response = gson.fromJson(msg.obj.toString(), UserType.class);
            if (response.shuxia != null && response.shuxia.memberInfo != null && response.shuxia.userPower != -1) {
                SavaUserInfo.saveInfo(this, response.uuid, response.shuxia.basicInfo, response.shuxia.memberInfo,
                        response.shuxia.userInfo, response.shuxia.unionInfo);
                if (getIntent() != null && getIntent().getBooleanExtra("is_login", false)) {
                    setResult(100);
                    sendBroadcast(new Intent("login_shuxia"));
                } else {
                    open(MainFragmentGroupActivity.class);
                }
                finish();
                sendBroadcast(new Intent("change_password_success"));
            } else {
                showToastGravity(getResources().getString(R.string.exception_msg), Gravity.CENTER);
            }
            // Focus returns to the code input whether or not the login succeeded.
            code_input_et.requestFocus();
        } else if (msg.what == 4) {// 判断是否已关联学校
            // An rt of "1" means the school is linked, so the teacher number dialog opens;
            // otherwise registration is sent at once as an ordinary member with type "0".
            ResponEntity rJson = gson.fromJson(msg.obj.toString(), ResponEntity.class);
            if (TextUtils.equals(rJson.rt, "1")) {
                v_jgh.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.equals(schoolId, "0")) {
                    schoolId = "";
                }
                UrlLogin.doApplyMobileMember(handler, "0", "", psw_txt_et.getText().toString(),
                        viewUtil.getEditTextPhoneStr(login_tel_et),
                        provinceId, areaName, name_txt_et.getText().toString(), areaId,
                        province_name.getText().toString(), schoolId, shool_name.getText().toString(),
                        "", "", "", 1);
            }
        } else if (msg.what == 5) {// 通过校名匹配，查询符合条件学校
            // Only the first match is used: its id and name replace the current school, and the
            // linkage check (tag 4) continues the flow. With no match, the typed name is submitted
            // with an empty schoolId.
            SearchSchool ss = gson.fromJson(msg.obj.toString(), SearchSchool.class);
            if (ss.rt != null && ss.rt.size() > 0) {
                schoolId = ss.rt.get(0).schoolId + "";
                UrlLogin.isLinkage(handler, schoolId, 4);
                shool_name.setText(ss.rt.get(0).schoolName);
            } else {

                //学校搜索不到
                if (TextUtils.equals(schoolId, "0")) {
                    schoolId = "";
                }
                UrlLogin.doApplyMobileMember(handler, "0", "", psw_txt_et.getText().toString(),
                        viewUtil.getEditTextPhoneStr(login_tel_et),
                        provinceId, areaName, name_txt_et.getText().toString(), areaId,
                        province_name.getText().toString(), "", et_not_find_shool.getText().toString(),
                        "", "", "", 1);
            }
        } else if (msg.what == 6) {// 查看是否拥有2c的课
            // A non-empty rt list means the account owns 2c courses and cannot take the teacher
            // route; a response that fails to parse leaves is2cVip unchanged.
            if (msg.obj != null) {
                VipListJson vipListJson = (VipListJson) GsonUtils.fromJsonType((String) msg.obj, VipListJson.class);
                if (vipListJson != null) {
                    if (!CollectionsUtil.isListEmpty(vipListJson.rt)) {// 如果进入这里就不能实名认证
                        is2cVip = true;
                    } else {
                        is2cVip = false;
                    }
                }
            }
        }
        // arg1 2 on a branch that did not clear it resets the teacher dialog to its wrong-number
        // state with empty stored fields.
        if (msg.arg1 == 2) {
            isNotLinkage(false, "确认", "以游客身份访问", "", "", "", "", "");
        }
        return super.handleMessage(msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are used only with result code 564 and non-null data.
        if (resultCode == 564) {
            if (requestCode == 1234 && data != null) {    // 选择省
                // Picking a different province clears the chosen school through
                // setProvinceAndSchool, since a school from the old province no longer fits.
                if (!TextUtils.equals(data.getStringExtra("content"), province_name.getText().toString()))
                    loginHelper.setProvinceAndSchool(shool_name, "", regist_btn, onBg, offBg);
                if (!TextUtils.isEmpty(data.getStringExtra("content"))) {
                    province_name.setText(data.getStringExtra("content"));
                    provinceId = data.getStringExtra("contentId");
                    areaId = data.getStringExtra("areaId");
                    areaName = data.getStringExtra("areaName");
                } else {
                    // An empty pick restores the placeholder and clears the ids that the school
                    // picker and submits read.
                    province_name.setText("请选择省份");
                    provinceId = "";
                    areaId = "";
                    areaName = "";
                }
            } else if (requestCode == 12345 && data != null) {//选择学校
                // The school result also overwrites areaId and areaName, so the area sent on
                // submit follows the school rather than the province.
                loginHelper.setProvinceAndSchool(shool_name, data.getStringExtra("content"), regist_btn, onBg, offBg);
                schoolId = data.getStringExtra("contentId");
                areaId = data.getStringExtra("areaId");
                areaName = data.getStringExtra("areaName");
            }
        }
    }

    /**
     * @param nameVisible    输入姓名布局显隐
     * @param codeVisible    输入验证码布局显隐
     * @param pswdVisible    输入密码布局显隐
     * @param schoolVisible  输入学校布局显隐
     * @param notfindVisible 找不到学校布局显隐
     * @param type           序号
     */
    private void changeViewType(int nameVisible, int codeVisible, int pswdVisible, int schoolVisible, int notfindVisible, int type) {
        // Focus goes to the first visible field among name, code and password; the school and
        // typed school steps request no focus.
        ll_name.setVisibility(nameVisible);
        if (nameVisible == View.VISIBLE) {
            name_txt_et.requestFocus();
        } else if (codeVisible == View.VISIBLE) {
            login_tel_et.requestFocus();
        } else if (pswdVisible == View.VISIBLE) {
            psw_txt_et.requestFocus();
        }
        ll_not_find_school.setVisibility(notfindVisible);
        ll_phone_code.setVisibility(codeVisible);
        ll_pswd.setVisibility(pswdVisible);
        ll_school.setVisibility(schoolVisible);
        // Step 5 is outside the four numbered steps, so the counter is hidden; other steps show
        // "type/4", for example type 3 shows "3/4".
        if (type == 5) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(type + "/4");
        }
        viewType = type;

    }

    /**
     * Only numbers that start with "1" and have 11 digits reach CodeHelper; for example
     * "13800138000" passes and "23800138000" gets the format message.
     */
    private void checkSmsCode() {
        String phone = viewUtil.getEditTextPhoneStr(login_tel_et);
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码！");
        } else {
            if (phone.startsWith("1") && phone.length() == 11) {
                codeHelper.checkPhoneAndCode();
            } else {
                showToast("手机格式有误请重新输入！");
            }
        }


    }

    /**
     * Stores the teacher lookup result for the submit in onClick and sets the dialog labels; a
     * false isLink shows the wrong-number hint. Calls with empty strings clear the stored teacher
     * fields.
     */
    private void isNotLinkage(boolean isLink, String checkBtn, String loginBtn, String uId, String rName,
                              String cName, String tCode, String cId) {
        isLinkage = isLink;
        if (isLinkage) {
            tv_wrong_jgh.setVisibility(View.GONE);
        } else {
            tv_wrong_jgh.setVisibility(View.VISIBLE);
        }
        youke_btn.setVisibility(View.VISIBLE);
        check_jgh_btn.setText(checkBtn);
        youke_btn.setText(loginBtn);
        userId = uId;
        realname = rName;
        collegeName = cName;
        teacherCode = tCode;
        collegeId = cId;

    }

    /**
     * After the SMS code is verified, an isZHS number logs in by uuid (tag 3); any other number
     * moves on to the password step.
     */
    @Override
    public void checkCodeSuccess(boolean isOk) {
        if (isOk) {
            if (isZHS) {
                UrlUtil.init().getByUuid(uuid, handler, 3);
            } else {
                changeViewType(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, 3);
            }
        }
    }

    @Override
    public void checkCodeSuccess(String text) {
        if (TextUtils.isEmpty(text)) {

        }
    }

    /**
     * CodeHelper calls back here to run the same mobile check as the code button.
     */
    @Override
    public void checkIsValidUser() {
        ForgetUrl.checkMemberByMobile(handler, viewUtil.getEditTextPhoneStr(login_tel_et));
    }

    /**
     * 返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unwinds in priority order: the repeat notice closes first, the success notice logs in by
     * uuid, then steps step back 5 to 4, 4 to 3, 3 to 2 and 2 to 1. For example on step 3 the
     * counter shows "2/4". Only on step 1 is the saved uuid cleared and the activity finished.
     */
    private boolean back() {
        boolean isBack = false;
        if (i_jgh_repeat.getVisibility() == View.VISIBLE) {
            i_jgh_repeat.setVisibility(View.GONE);
        } else if (i_know.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(uuid))
                UrlUtil.init().getByUuid(uuid, handler, 3);
        } else if (viewType == 5) {
            changeViewType(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, 4);
        } else if (viewType == 4) {
            changeViewType(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, 3);
        } else if (viewType == 3) {
            changeViewType(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, 2);
        } else if (viewType == 2) {
            changeViewType(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, 1);
        } else {
            sp.setUUID("");
            finish();
            isBack = true;
        }
        return isBack;
    }
}
