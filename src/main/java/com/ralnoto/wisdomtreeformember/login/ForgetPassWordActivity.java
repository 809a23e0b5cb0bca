/*
 * Runs a two-step password reset screen. A tap on yanzhengma asks ForgetUrl.checkMemberByMobile
 * whether the phone belongs to a member account, and handleMessage then opens CodeHelper's code
 * view. When checkCodeSuccess reports a valid code, the screen switches from the phone/code panel
 * (viewType 1) to the password panel (viewType 2), and changePswd submits the new password with
 * the UUID held in UserShared. Replies reach handleMessage by msg.what; codes 1 and 2 match the
 * last argument given to modifyPwd, getByUuid and getAccountType. Back returns from panel 2 to
 * panel 1, or clears the stored UUID and closes from panel 1.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Intent;
import android.graphics.Color;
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
import com.ralnoto.wisdomtreeformember.login.bean.ForgetPwdResponse;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.url.ForgetUrl;
import com.ralnoto.wisdomtreeformember.util.SavaUserInfo;
import com.ralnoto.wisdomtreeformember.vo.CheckUser;
import com.ralnoto.wisdomtreeformember.vo.UserType;

public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener,CheckCodeCallback{
   /**
    * 1 while the phone/code panel shows, 2 while the password panel shows; back() reads it to pick
    * between stepping back and closing.
    */
   private int viewType=1;
   /**
    * Set only when the success overlay's OK is pressed with "from" equal to 0, so the code-2 reply
    * from getAccountType saves account info but leaves this screen open.
    */
   private boolean needFinishLoginPage=false;
    @BindView(R.id.psw_type)
    TextView psw_type;
    @BindView(R.id.yanzhengma) TextView yanzhengma;
    @BindView(R.id.show_psw) TextView show_psw;
    @BindView(R.id.login_tel_et) EditText login_tel_et;
    @BindView(R.id.code_input_et) EditText code_input_et;
    @BindView(R.id.psw_txt_et) EditText psw_txt_et;
    @BindView(R.id.next_btn) RelativeLayout next_btn;
    @BindView(R.id.next_btn_psw) RelativeLayout next_btn_psw;
    @BindView(R.id.rl_code_view) RelativeLayout rl_code_view;
    @BindView(R.id.change_success) View change_success;
    @BindView(R.id.ll_pswd) LinearLayout ll_pswd;
    @BindView(R.id.ll_phone_code) LinearLayout ll_phone_code;
    private Drawable offBg, onBg;
    private CodeHelper codeHelper;
    private ViewUtil viewUtil;
    /**
     * Starts false, so the first tap on show_psw reveals the password and relabels the button
     * "隐藏".
     */
    private boolean isShow;
    private UserShared sp;
    private LoginHelper loginHelper;
    /**
     * initData must run before initListener, which uses the helpers and drawables it creates.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_layout);
        ButterKnife.bind(this);
        initData();
        initListener();
        // The is_login extra turns the three divider lines white.
        if(getIntent()!=null&&getIntent().getBooleanExtra("is_login",false)){
            findViewById(R.id.line1).setBackgroundColor(Color.WHITE);
            findViewById(R.id.line2).setBackgroundColor(Color.WHITE);
            findViewById(R.id.line3).setBackgroundColor(Color.WHITE);
        }

    }

    private void initListener() {
        loginHelper.inputNum(login_tel_et,yanzhengma);
        loginHelper.inputNext(code_input_et,next_btn,onBg,offBg,0);
        loginHelper.inputNext(psw_txt_et,next_btn_psw,onBg,offBg,5);
        // The keyboard action on code_input_et checks isClickable, so it does nothing while
        // next_btn stays unclickable.
        next_btn.setClickable(false);
        codeHelper.setCodeView(this,rl_code_view,login_tel_et,code_input_et,this,yanzhengma,this);
        // This runs before the phone text is filled in below. The button is enabled only for 11
        // characters once spaces are removed, e.g. "138 0013 8000" becomes "13800138000" and
        // passes.
        if (TextUtils.isEmpty(login_tel_et.getText().toString().trim()) ||
                login_tel_et.getText().toString().replaceAll(" ", "").length()
                        != 11) {
            yanzhengma.setClickable(false);
        } else {
            yanzhengma.setClickable(true);
        }
        code_input_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event covers soft-keyboard actions; the ACTION_DOWN check keeps a
                // hardware Enter from firing on both down and up. Returning true consumes the
                // action either way.
                if(next_btn.isClickable() && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)){
                    checkSmsCode();
                }
                return true;
            }
        });
        psw_txt_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(next_btn_psw.isClickable() && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)){
                    changePswd();
                }
                return true;
            }
        });
        // A non-empty "tel" extra wins; otherwise the phone saved in UserShared is used.
        if(getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("tel"))){
            login_tel_et.setText(getIntent().getStringExtra("tel"));
        }  else {
            login_tel_et.setText(sp.getTel());
        }
        login_tel_et.requestFocus();
        // Moves the cursor to the end of the prefilled number.
        login_tel_et.setSelection(login_tel_et.getText().toString().length());

    }

    private void initData() {
        onBg = getResources().getDrawable(R.mipmap.btn_a_on_three);
        offBg = getResources().getDrawable(R.mipmap.btn_b_off_three);
        codeHelper=new CodeHelper();
        viewUtil=ViewUtil.init();
        sp=new UserShared(this);
        loginHelper=new LoginHelper();
        // With the changepsw extra, the title reads 修改密码, tv_qsr is hidden and the phone field
        // cannot take focus; otherwise the soft keyboard opens on it.
        if(getIntent()!=null&&getIntent().getBooleanExtra("changepsw",false)) {
            psw_type.setText("修改密码");
            findViewById(R.id.tv_qsr).setVisibility(View.GONE);
            login_tel_et.setFocusable(false);
        }else{
            CommonTool.showInputMethod(getApplicationContext(),login_tel_et);
        }
    }
    /**
     * toast_ok gets this listener in handleMessage once a change succeeds.
     */
    @Override
    @OnClick({R.id.next_btn_psw,R.id.show_psw,R.id.backBtn,R.id.next_btn,R.id.yanzhengma})
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
        back();
        } else if(R.id.yanzhengma==view.getId()){//验证会员账号类型
            ForgetUrl.checkMemberByMobile(handler,viewUtil.getEditTextPhoneStr(login_tel_et));
        }else if(R.id.rl_check_bg==view.getId()) {
            codeHelper.visibleCodeView(View.GONE);
        }else if(R.id.next_btn==view.getId()) {
            checkSmsCode();
        }else if(R.id.show_psw==view.getId()) {
            isShow=!isShow;
            show_psw.setText(isShow?"隐藏":"显示");
            CommonTool.showOrDisappear(psw_txt_et,isShow);
        }else if(R.id.next_btn_psw==view.getId()) {
            changePswd();
        }else if(R.id.toast_ok==view.getId()) {
            // With "from" equal to 0, account info is fetched again by UUID under code 2 and the
            // screen closes when that reply is saved; any other caller gets result 11 at once.
            if(0==getIntent().getIntExtra("from",-1)){
                needFinishLoginPage=true;
                UrlUtil.init().getByUuid(sp.getUUID(), handler, 2);
            }else {
                setResult(11);
                finish();
            }
        }
    }

    /*判断输入新密码是否和初始密码一致*/
    private void changePswd(){
        // Only the exact text "123456" is refused; any other input goes to modifyPwd with the
        // stored UUID under code 1.
        if(TextUtils.equals("123456",psw_txt_et.getText().toString())){
            showToast("修改密码不能和初始密码一致");
        }else {
            ForgetUrl.modifyPwd(handler,sp.getUUID(),psw_txt_et.getText().toString(),1);
        }
    }
    /*界面控件切换显示与隐藏*/
    private void changeViewType(int vis_converCode,int vis_more_pswd,int type) {
        // The first two arguments are View visibilities for the code panel and the password panel;
        // the third is stored in viewType for back().
        ll_phone_code.setVisibility(vis_converCode);
        ll_pswd.setVisibility(vis_more_pswd);
        viewType=type;
    }

    /*判断短信验证码是否有效*/
    private void checkSmsCode(){
        // The number must start with "1" and be 11 characters: "13800138000" reaches codeHelper,
        // while "1380013800" (10 digits) or "23800138000" gets the format toast.
        String phone=viewUtil.getEditTextPhoneStr(login_tel_et);
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号码！");
        }else if(!phone.startsWith("1")||phone.length()!=11){
            showToast("手机格式有误请重新输入！");
        }else{
            codeHelper.checkPhoneAndCode();
        }
    }
    /*网络请求回调数据*/
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {//修改密码成功
            msg.arg1 = -1;
            if(msg.obj!=null){
                ForgetPwdResponse code = gson.fromJson(msg.obj.toString(), ForgetPwdResponse.class);
                // When rt is false, nothing is shown and the password panel stays as it is.
                if (code.rt) {
                    change_success.setVisibility(View.VISIBLE);
                    TextView toast_tip= (TextView) change_success.findViewById(R.id.toast_tip);
                    View view= change_success.findViewById(R.id.toast_ok);
                    view.setOnClickListener(this);
                    toast_tip.setText("密码修改成功");
                    ViewUtil.init().showOrDisappear(this,psw_txt_et,false);
                }
            }
        } else if(msg.what == 2){//修改成功="登录"
            UserType response = gson.fromJson(msg.obj.toString(), UserType.class);
            if (response.shuxia!=null) {
                boolean isOk = SavaUserInfo.saveInfo(this,response.uuid,response.shuxia.basicInfo,
                        response.shuxia.memberInfo,response.shuxia.userInfo,response.shuxia.unionInfo);
                if (isOk&&needFinishLoginPage) {
             // When opened from login, it returns result 100 and broadcasts login_shuxia.
             // Otherwise it opens the main screen. Both routes then broadcast
             // change_password_success.
             if(getIntent()!=null&&getIntent().getBooleanExtra("is_login",false)){
                                 setResult(100);
                                sendBroadcast(new Intent("login_shuxia"));
                                finish();
                            }else {
                                open(MainFragmentGroupActivity.class);
                                finish();
                            }
                    sendBroadcast(new Intent("change_password_success"));
                }
            }
        }
         else if (msg.what == ForgetUrl.CHECK_SUCCESS) {//验证用户是否存在
            msg.arg1 = -1;
            if(msg.obj!=null){
                CheckUser check = gson.fromJson(msg.obj.toString(), CheckUser.class);
                if (check.rt != null) {
                    // Only resultStatus 2 opens the code view; any other status shows the
                    // not-a-member toast, and a null rt does nothing.
                    if (check.rt.resultStatus == 2) {
                        codeHelper.visibleCodeView(View.VISIBLE);//获取手机验证码
                    } else {
                        showToast("该账号不是会员账号");
                    }
                }
            }
        }
        // Every message is still passed to the base handler after the branches above.
        return super.handleMessage(msg);
    }
    /**
     * A false result changes nothing. On success, the password panel replaces the code panel, and
     * if no UUID is stored, account info for the typed phone is requested under code 2.
     */
    @Override  public void checkCodeSuccess(boolean isOk) {
        if(isOk){
            changeViewType(View.GONE,View.VISIBLE,2);
            psw_txt_et.requestFocus();
            //如果是已经登录用户无uuid=调用手机查询类型接口获取uuid
          if(TextUtils.isEmpty(sp.getUUID())){
              UrlUtil.init().getAccountType(viewUtil.getEditTextPhoneStr(login_tel_et),handler,2);
          }

        }
    }


    @Override
    public void checkIsValidUser() {

    }

    /**
     * For a back key-down, the result of back() is returned and the base handler is skipped.
     */
    @Override  public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK://返回键
                    return back();
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Returns false after stepping from panel 2 back to panel 1, and true after clearing the
     * stored UUID and finishing from panel 1.
     */
    private boolean back() {
        boolean isOk=false;
            if(viewType==2){
                changeViewType(View.VISIBLE,View.GONE,1);
            }else{
                sp.setUUID("");
                finish();
                isOk = true;
            }
        return isOk;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // viewUtil is passed in here and set to null only after this call.
        viewUtil.releaseObject(psw_type,yanzhengma,show_psw,login_tel_et,code_input_et,psw_txt_et,next_btn
        ,next_btn_psw,rl_code_view,change_success,ll_pswd,ll_phone_code,offBg, onBg,codeHelper,viewUtil,isShow,sp,loginHelper);
        viewUtil=null;
    }
}
