/*
 * Drives phone verification in two stages: an image captcha overlay that must be passed before an
 * SMS code is sent, then server validation of the SMS code the user typed. setCodeView must be
 * called first; it stores the views and callback, builds the overlay inside rl_code_view, and
 * creates the Gson that the handler parses replies with. visibleCodeView fetches a captcha (reply
 * what 1), and the overlay's button requests the SMS (what 2). A successful send starts a
 * 60-second countdown on the send button (what 3), and checkPhoneAndCode validates the SMS code
 * (what 4) before calling checkCodeSuccess(true).
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.collection.CheckCodeEntity;
import com.ralnoto.wisdomtreeformember.collection.CodeEntity;
import com.ralnoto.wisdomtreeformember.login.bean.ForgetPwdResponse;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ThreadPoolUtils;
import com.google.gson.Gson;

/**
 * 发送手机验证码
 */
public class CodeHelper {
    private Gson gson;
    public RelativeLayout rl_code_view;
    private EditText et_phone;
    private ImageView iv_code_pic;
    private EditText et_code_input;
    /**
     * Key returned with the last captcha image; it must accompany the typed captcha when the SMS
     * is requested.
     */
    private String captchaKey;
    private TextView yzmBtn;
    private Context context;
    private EditText etCodeMsm;
    private CheckCodeCallback checkCallback;

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs CodeHelper; every server reply and every countdown tick arrives here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Handled branches set arg1 to -1 so the trailing arg1 == 2 fallback does not also
                // fire.
                msg.arg1 = -1;
                final CodeEntity cJson = gson.fromJson(msg.obj.toString(), CodeEntity.class);
                if (cJson.rt != null) {
                    // Image decoding runs on the thread pool, while the key and the input reset
                    // happen here straight away.
                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.init().showImageWithStream(cJson.rt.imageStream, iv_code_pic);
                        }
                    });
                    captchaKey = cJson.rt.captchaKey;
                    et_code_input.setText("");
                }
            } else if (msg.what == 2) {
                msg.arg1 = -1;
                CheckCodeEntity ccJson = gson.fromJson(msg.obj.toString(), CheckCodeEntity.class);
                // A correct captcha hides the overlay, starts the countdown and disables the send
                // button, while a wrong one fetches a fresh captcha; the captcha field is cleared
                // in both cases.
                if (ccJson.rt) {
                    rl_code_view.setVisibility(View.GONE);
                    handler.sendEmptyMessage(3);
                    yzmBtn.setClickable(false);
                } else {
                    UrlUtil.init().createCaptchaInfo(handler, 1);
                    Toast.makeText(context, "验证码有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                et_code_input.setText("");
            } else if (msg.what == 3) {
                msg.arg1 = -1;
                // Shows the value, then decrements: starting at 60 the ticks read 60s down to 1s.
                // The tick showing 1s leaves 0, resets to 60 and re-enables the button, so the
                // countdown runs about 60 one-second ticks.
                yzmBtn.setText(remainTime-- + "s重新发送");
                if (remainTime <= 0) {
                    // Drops any other queued tick before resetting.
                    handler.removeMessages(3);
                    remainTime = 60;
                    yzmBtn.setText("获取验证码");
                    yzmBtn.setClickable(true);
                } else {
                    handler.sendEmptyMessageDelayed(3, 1000);
                }
            } else if (msg.what == 4) {
                msg.arg1 = -1;
                ForgetPwdResponse codeJson = gson.fromJson(msg.obj.toString(), ForgetPwdResponse.class);
                // The returned uuid is saved to UserShared before the callback runs, so the
                // callback finds it already stored.
                if (codeJson.rt) {
                    UserShared sp = new UserShared(context);
                    sp.setUUID(codeJson.uuid);
                    checkCallback.checkCodeSuccess(true);
                } else {
                    Toast.makeText(context, "验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
            // Messages carrying arg1 == 2 that no branch above handled get a fresh captcha and a
            // failure toast.
            if (msg.arg1 == 2) {
                UrlUtil.init().createCaptchaInfo(handler, 1);
                Toast.makeText(context, "验证失败!", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private TextView tv_wrong;
    private int remainTime = 60;

    /**
     * Changes the countdown's current value; a running countdown continues from it on its next
     * tick.
     */
    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    /**
     * clickListener receives taps on the overlay background (rl_check_bg), which
     * BindTelephoneActivity uses to hide the overlay. Calling this again replaces the overlay,
     * because rl_code_view is emptied first.
     */
    public void setCodeView(Context ctx, RelativeLayout rl_code_view, EditText et_phone, EditText et_code_msm, View.OnClickListener clickListener, TextView yzmBtn, CheckCodeCallback checkCallback) {
        this.rl_code_view = rl_code_view;
        this.et_phone = et_phone;
        context = ctx;
        this.yzmBtn = yzmBtn;
        this.etCodeMsm = et_code_msm;
        this.checkCallback = checkCallback;
        View code_view = View.inflate(ctx, R.layout.check_number_layout, null);
        code_view.findViewById(R.id.rl_check_bg).setOnClickListener(clickListener);
        // Tapping the captcha image requests a new one.
        code_view.findViewById(R.id.tv_code_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlUtil.init().createCaptchaInfo(handler, 1);
            }
        });
        code_view.findViewById(R.id.check_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty captcha only shows a toast. Otherwise the phone with spaces removed,
                // captchaKey and the typed captcha are sent, and the answer comes back as what 2.
                if (!TextUtils.isEmpty(et_code_input.getText().toString())) {
                    UrlUtil.init().sendVerificationCode(handler, CodeHelper.this.et_phone.getText().toString().trim().replace(" ", ""), captchaKey, et_code_input.getText().toString(), 2);
                } else {
                    Toast.makeText(context, "请输入验证码！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.iv_code_pic = (ImageView) code_view.findViewById(R.id.tv_code_pic);
        this.et_code_input = (EditText) code_view.findViewById(R.id.et_code_input);
        rl_code_view.removeAllViews();
        rl_code_view.addView(code_view);
        // The handler parses every reply with gson, so no request may be answered before this
        // point.
        gson = new Gson();
    }

    public void visibleCodeView(int visible) {
        // Showing the overlay requires the phone to start with 1, without checking its length, and
        // always loads a new captcha with an empty, focused input; hiding only changes visibility.
        if (visible == View.VISIBLE) {
            if (!et_phone.getText().toString().trim().startsWith("1")) {
                Toast.makeText(context, "手机格式有误请重新输入！", Toast.LENGTH_SHORT).show();
                return;
            }
            UrlUtil.init().createCaptchaInfo(handler, 1);// 生成验证码
            et_code_input.setText("");
            et_code_input.requestFocus();
        }
        rl_code_view.setVisibility(visible);
    }

    // 验证手机和验证码
    public void checkPhoneAndCode() {
        // Both fields go through ViewUtil.getEditTextPhoneStr, and the reply comes back as what 4.
        UrlUtil.init().validateCode(ViewUtil.init().getEditTextPhoneStr(et_phone),
                ViewUtil.init().getEditTextPhoneStr(etCodeMsm), handler, 4);
    }
}
