/*
 * Lets a user who arrives with an open-login identity (the loginType, userName, avatar and
 * currOpenid extras) bind a phone number. An image captcha must be passed before an SMS code is
 * sent, and CodeHelper then validates the SMS code the user typed. On success CodeHelper calls
 * checkCodeSuccess, which sends the bind request; the reply reaches handleMessage as what 3 and
 * opens a popup that either confirms the bind or says the number is already bound. The popup
 * button then rebinds the open account (what 4) or loads the user by uuid (what 5), saves it and
 * leaves.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.ralnoto.wisdomtreeformember.login.bean.CheckResponse;
import com.ralnoto.wisdomtreeformember.login.bean.LoginRespon;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.SavaUserInfo;
import com.ralnoto.wisdomtreeformember.vo.UserType;

public class BindTelephoneActivity extends BaseActivity implements View.OnClickListener, CheckCodeCallback {

    @BindView(R.id.yanzhengma)
    TextView yanzhengma;
    @BindView(R.id.login_tel_et)
    EditText login_tel_et;
    @BindView(R.id.code_input_et)
    EditText code_input_et;
    @BindView(R.id.next_btn)
    RelativeLayout next_btn;
    @BindView(R.id.rl_code_view)
    RelativeLayout rl_code_view;
    @BindView(R.id.rl_pop_top)
    RelativeLayout rl_pop_top;
    @BindView(R.id.ll_phone_code)
    LinearLayout ll_phone_code;

    @BindView(R.id.bind_view)
    View bind_view;
    @BindView(R.id.tv_tel_bind_status)
    TextView tv_tel_bind_status;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.check_btn)
    TextView check_btn;
    @BindView(R.id.other_login)
    TextView other_login;
    /**
     * Button backgrounds for the enabled and disabled next button, plus the two popup header
     * backgrounds that reBind switches between.
     */
    private Drawable offBg, onBg, binded_pop_bg;
    private Drawable bind_success_pop_bg;
    private UserShared sp;
    private ViewUtil viewUtil;
    private CodeHelper codeHelper;
    /**
     * userName, avatar and currOpenid come from the launching intent; openUserId, userId and uuid
     * are filled from server replies in handleMessage and used by the check_btn click.
     */
    private String userName, avatar, currOpenid, openUserId, userId, uuid;
    private LoginHelper loginHelper;
    private int viewType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_telephone_layout);
        // Binding must happen before initListener, which reads the bound views.
        ButterKnife.bind(this);
        // initData must run first because it creates loginHelper, codeHelper and the drawables
        // that initListener passes on.
        initData();
        initListener();
        // Both divider views are painted opaque white.
        findViewById(R.id.line1).setBackgroundColor(0xffffffff);
        findViewById(R.id.line2).setBackgroundColor(0xffffffff);

    }

    private void initListener() {
        loginHelper.inputNum(login_tel_et, yanzhengma);
        loginHelper.inputNext(code_input_et, next_btn, onBg, offBg, 0);
        // The next button starts unclickable, and both it and the keyboard action below act only
        // once it becomes clickable.
        next_btn.setClickable(false);

        // 初始化点击获取验证码
        codeHelper.setCodeView(this, rl_code_view, login_tel_et, code_input_et, this, yanzhengma, this);

        // The captcha button is clickable only when the field holds exactly 11 characters once
        // spaces are removed, e.g. "123 4567 8901" gives 11 and is clickable, while an empty field
        // or 10 digits leaves it off.
        if (!TextUtils.isEmpty(login_tel_et.getText().toString().trim()) && login_tel_et.getText().toString().replaceAll
                (" ", "").length() == 11) {
            yanzhengma.setClickable(true);
        } else {
            yanzhengma.setClickable(false);
        }
        code_input_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for a soft-keyboard action, and for hardware Enter only
                // ACTION_DOWN counts, so one press submits once. Returning true consumes the
                // action either way.
                if (next_btn.isClickable() && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
                    checkSmsCode();
                return true;
            }
        });
        login_tel_et.requestFocus();
    }

    private void initData() {
        onBg = getResources().getDrawable(R.mipmap.btn_a_on_three);
        offBg = getResources().getDrawable(R.mipmap.btn_b_off_three);
        binded_pop_bg = getResources().getDrawable(R.mipmap.binded_pop_bg);
        bind_success_pop_bg = getResources().getDrawable(R.mipmap.bind_success_pop_bg);
        // If the extras are absent, loginType defaults to -1 and the strings stay null, and these
        // values are still sent as they are in the bind request.
        if (getIntent() != null) {
            oAuthType = getIntent().getIntExtra("loginType", -1);
            userName = getIntent().getStringExtra("userName");
            avatar = getIntent().getStringExtra("avatar");
            currOpenid = getIntent().getStringExtra("currOpenid");
        }
        codeHelper = new CodeHelper();
        viewUtil = ViewUtil.init();
        sp = new UserShared(this);
        loginHelper = new LoginHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonTool.showInputMethod(getApplicationContext(), login_tel_et);
    }

    private boolean needFinishLoginPage = false;
    /**
     * Open-login type from the loginType extra, sent as a string in both the bind and the rebind
     * request.
     */
    private int oAuthType = -1;

    @Override
    @OnClick({R.id.backBtn, R.id.yanzhengma, R.id.rl_bind_bg, R.id.next_btn, R.id.other_login, R.id.check_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            back();
        } else if (v.getId() == R.id.yanzhengma) {// 获取验证码
            codeHelper.visibleCodeView(View.VISIBLE);
        } else if (v.getId() == R.id.rl_check_bg) {
            codeHelper.visibleCodeView(View.GONE);
        } else if (v.getId() == R.id.next_btn) {
            checkSmsCode();
        } else if (v.getId() == R.id.other_login) {
            finish();
        } else if (v.getId() == R.id.check_btn) {
            // other_login is visible only in the already-bound popup, so there check_btn means
            // rebind: changeOpenUser uses the openUserId and userId from the what 3 reply and is
            // answered as what 4. In the success popup, check_btn instead fetches the user by the
            // stored uuid, answered as what 5.
            if (other_login.getVisibility() == View.VISIBLE) {
                UrlLogin.changeOpenUser(handler, userId, openUserId, currOpenid, "" + oAuthType, 4);
            } else {
                UrlUtil.init().getByUuid(uuid, handler, 5);
            }
        }
    }

    private void checkSmsCode() {
        // The phone must be non-empty, start with 1 and be 11 characters, e.g. "12345678901"
        // passes while "2345678901" gets the format toast. Only then does CodeHelper validate the
        // SMS code, reporting back through checkCodeSuccess.
        String phone = viewUtil.getEditTextPhoneStr(login_tel_et);
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码！");
        } else if (phone.startsWith("1") && phone.length() == 11) {
            codeHelper.checkPhoneAndCode();
        } else {
            showToast("手机格式有误请重新输入！");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 3) {
            // Setting arg1 to -1 keeps the trailing arg1 == 3 check from also showing the failure
            // toast for this handled reply.
            msg.arg1 = -1;
            LoginRespon lJson = gson.fromJson(msg.obj.toString(), LoginRespon.class);
            if (lJson.rt != null) {
                // resultStatus is joined to a string so the comparison works whatever its type. 1
                // opens the success popup, 2 means the number is already bound, and any other
                // value shows no popup.
                if (TextUtils.equals("" + lJson.rt.resultStatus, "1")) {
                    reBind("恭喜您!", "绑定手机号码成功!", "继续逛逛", View.GONE);
                    bind_view.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("" + lJson.rt.resultStatus, "2")) {
                    reBind("手机号已被绑定", "如有需要，请重新绑定", "重新绑定", View.VISIBLE);
                    // Kept for the rebind request that check_btn sends.
                    openUserId = lJson.rt.openUserId;
                    userId = lJson.rt.userId;
                    bind_view.setVisibility(View.VISIBLE);
                }
                // uuid is stored for every status, including statuses that show no popup.
                uuid = lJson.rt.uuid;
            } else {
                showToast("绑定失败,请稍候再试");
                uuid = "";
            }
        } else if (msg.what == 4) {
            CheckResponse cr = gson.fromJson(msg.obj.toString(), CheckResponse.class);
            if (TextUtils.equals(cr.rt, "1")) {
                uuid = cr.uuid;// 绑定成功，直接返回uuid
                reBind("恭喜您!", "绑定手机号码成功!", "继续逛逛", View.GONE);
                bind_view.setVisibility(View.VISIBLE);
            } else {
                uuid = "";
                showToast("绑定失败,请稍候再试");
            }
        } else if (msg.what == 5) {
            // Reply to getByUuid. Info is saved only when shuxia is present, userType is not 999
            // and userPower is at least 0; otherwise nothing happens and the popup stays.
            UserType response = gson.fromJson(msg.obj.toString(), UserType.class);
            if (response.shuxia != null) {
                if (response.shuxia.userType != 999 && response.shuxia.userPower > -1) {
                    SavaUserInfo.saveInfo(this, response.uuid, response.shuxia.basicInfo, response.shuxia.memberInfo,
                            response.shuxia.userInfo, response.shuxia.unionInfo);
                    // When launched with is_login true, result code 100 and the login_shuxia
                    // broadcast hand control back to the caller; otherwise the main screen is
                    // opened.
                    if (getIntent() != null && getIntent().getBooleanExtra("is_login", false)) {
                        setResult(100);
                        sendBroadcast(new Intent("login_shuxia"));
                    } else {
                        open(MainFragmentGroupActivity.class);
                    }
                    sendBroadcast(new Intent("change_password_success"));
                    finish();
                }
            }
        }
        // A message whose branch did not reset arg1 and that carries 3 gets the generic failure
        // toast.
        if (msg.arg1 == 3) {
            showToast("绑定失败,请稍候再试");
        }
        return super.handleMessage(msg);
    }

    @Override
    public void checkCodeSuccess(boolean isOk) {
        // CodeHelper calls this after validateCode succeeds, having already saved the returned
        // uuid. The bind request carries the cleaned phone, loginType as a string, userName in two
        // positions, avatar and openid, and its reply comes back as what 3.
        if (isOk) {
            UrlLogin.checkMobileAndBindUser(handler, ViewUtil.init().getEditTextPhoneStr(login_tel_et), "", oAuthType
                            + "", "", userName, userName, avatar, currOpenid,
                    3);
        }
    }

    @Override
    public void checkIsValidUser() {

    }

    /**
     * visible both shows or hides other_login and picks the header background: VISIBLE gives the
     * already-bound look and GONE the success look.
     */
    private void reBind(String tbs, String tb, String cb, int visible) {
        tv_tel_bind_status.setText(tbs);
        tv_bind.setText(tb);
        check_btn.setText(cb);
        other_login.setVisibility(visible);
        if (visible == View.VISIBLE) {
            rl_pop_top.setBackground(binded_pop_bg);
        } else {
            rl_pop_top.setBackground(bind_success_pop_bg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() handles the back key only on ACTION_DOWN, and its result tells the system whether
        // the key was consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean back() {
        // The stored UUID is cleared on every back press, before deciding what to close.
        sp.setUUID("");
        // Closes one layer at a time: the result popup first, then the captcha overlay. Only when
        // neither is shown does it finish the activity, and only in that case does it return true.
        if (bind_view.getVisibility() == View.VISIBLE) {
            bind_view.setVisibility(View.GONE);
        } else if (rl_code_view.getVisibility() == View.VISIBLE) {
            rl_code_view.setVisibility(View.GONE);
        } else {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes every view, drawable, helper and string to ViewUtil.releaseObject, then drops
        // viewUtil itself.
        viewUtil.releaseObject(yanzhengma, login_tel_et, code_input_et, next_btn, rl_code_view,
                sp, rl_pop_top, ll_phone_code, bind_view, tv_tel_bind_status,
                tv_bind, check_btn, other_login,
                offBg, onBg, binded_pop_bg, bind_success_pop_bg, codeHelper,
                userName, avatar, currOpenid,
                openUserId, userId, uuid, loginHelper);
        viewUtil = null;
    }
}
