/*
 * Attaches TextWatchers that regroup phone numbers, filter free text and switch login and code
 * buttons between enabled and greyed-out states as the user types, and also sets up the
 * third-party login buttons and the school picker button. Shared state links the pieces:
 * isPswLogin sets the password length that setLoginBtnBg accepts, and checkCallback is fired
 * whenever a watcher sees a complete 11-digit number starting with 1. Each watcher keeps its own
 * last-seen value so the setText calls it makes, which re-enter afterTextChanged, end after one
 * round.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginHelper {
	/**
	 * inputPwd's phone branch calls this without a null check, so it must be set before that
	 * watcher sees a complete number; inputNum checks it first.
	 */
	public CheckCodeCallback checkCallback;
	/**
	 * When true setLoginBtnBg needs a password longer than 5 characters, when false longer than 3.
	 */
	public boolean isPswLogin = true;
	public boolean validePhone=true;
	public void setCheckCodeCallback(CheckCodeCallback checkCallback) {
		this.checkCallback = checkCallback;
	}

	public void setIsPswLogin(boolean isPswLogin) {
		this.isPswLogin = isPswLogin;
	}
	public void setIsValidePhone(boolean validePhone) {
		this.validePhone = validePhone;
	}

	/**
	 * With isPwd true, inputEt is the password field and otherEt the phone field; with false,
	 * inputEt is the phone field, which is regrouped as 3-4-4 digits and also drives
	 * yanzhengma_btn. In both cases loginBg is made clickable only when setLoginBtnBg approves the
	 * pair.
	 */
	public void inputPwd(final EditText otherEt, final EditText inputEt, final RelativeLayout loginBg, final Drawable btn_a_on, final Drawable btn_a_off, final boolean isPwd,final TextView yanzhengma_btn) {
		inputEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			// Holds the last digits-only phone value processed; setText below re-enters this
			// method with the same digits, and the comparison against temStr stops it there.
			private String temStr;
			@Override
			public void afterTextChanged(final Editable e) {
				if (isPwd) {
					if(!TextUtils.isEmpty(otherEt.getText().toString().trim())){
						// otherEt holds the phone here, so it is passed as the phone argument and
						// the typed text as the password.
						setLoginBtnBg(loginBg, otherEt.getText().toString().trim(),e.toString().trim(),btn_a_on, btn_a_off);
					}else {
						loginBg.setBackground(btn_a_off);
						loginBg.setClickable(false);
					}
				} else {
					String strs = e.toString().trim();
					// Spaces are the separators this watcher inserts, so they are removed before
					// comparing and regrouping.
					String phone = strs.replaceAll(" ", "");
					if (!TextUtils.isEmpty(phone)) {
						if(!TextUtils.equals(temStr, phone)){
							temStr = phone;
							if (!TextUtils.isEmpty(phone)) {
								// Digits after the cursor are split off so the text before the
								// cursor can be regrouped on its own and the cursor put back at
								// that boundary.
								String substring = e.toString().substring(inputEt.getSelectionStart()).replaceAll(" ", "");
								// Example: "138 1234" with the cursor after "138 1" gives
								// substring "234" and phone "1381".
								phone = phone.substring(0,phone.length()-substring.length());
								char [] charArray = phone.toCharArray();
								StringBuffer buffer = new StringBuffer();

								for (int i = 0; i < charArray.length; i++) {
									buffer.append(charArray[i]);
									// A space follows the 3rd digit, bringing the length to 4;
									// four more digits reach 8 and add the second space, so
									// "13812345678" becomes "138 1234 5678".
									if (buffer.length()==3||buffer.length()==8) {
										buffer.append(" ");
									}
								}
								// length is where the cursor belongs: the end of the regrouped
								// text before the cursor, spaces included.
								int length = buffer.length();
								charArray = substring.toCharArray();

								// The same buffer continues, so group positions are counted across
								// the cursor.
								for (int i = 0; i < charArray.length; i++) {
									buffer.append(charArray[i]);
									if (buffer.length()==3||buffer.length()==8) {
										buffer.append(" ");
									}
								}
								// trim drops the trailing space added when exactly 3 or 7 digits
								// are present, e.g. "138 " becomes "138".
								inputEt.setText(buffer.toString().trim());
								if (!TextUtils.isEmpty(otherEt.getText().toString())) {
									setLoginBtnBg(loginBg, buffer.toString().trim(),otherEt.getText().toString(),btn_a_on, btn_a_off);
								}else{
									loginBg.setBackground(btn_a_off);
									loginBg.setClickable(false);
								}
								// Only a complete 11-digit number starting with 1 enables the code
								// button and fires checkCallback.
								if(buffer.toString().trim().replaceAll(" ", "").length()==11&&buffer.toString().trim().replaceAll(" ", "").startsWith("1")){
									yanzhengma_btn.setTextColor(Color.WHITE);
									yanzhengma_btn.setClickable(true);
									checkCallback.checkIsValidUser();
								}else{
									yanzhengma_btn.setTextColor(Color.parseColor("#88ffffff"));
									yanzhengma_btn.setClickable(false);
								}

								// Example: typing "123" at the end gives buffer "123 ", length 4
								// but trimmed length 3; 4 < 3 fails, so the cursor goes to 3, the
								// end of the trimmed text.
								if(length<buffer.toString().trim().length()){
									inputEt.setSelection(length);
								}else if(buffer.toString().trim().length()<=inputEt.getText().toString().length()){
									inputEt.setSelection(buffer.toString().trim().length());
								}
							}
						}
					} else {
						// Clearing temStr means the next non-empty entry is processed even if its
						// digits equal the previous ones.
						temStr = null;
						loginBg.setBackground(btn_a_off);
						loginBg.setClickable(false);
						yanzhengma_btn.setTextColor(Color.parseColor("#88ffffff"));
						yanzhengma_btn.setClickable(false);
					}
				}
			}

		});
	}

	/**
	 * Same phone regrouping as inputPwd's phone branch, without a login button; when
	 * yanzhengma_btn is null no spaces are inserted, so the field keeps plain digits and only
	 * checkCallback, if set, reacts to a complete number.
	 */
	public void inputNum(final EditText et,final TextView yanzhengma_btn) {
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			private String temStr;
			@Override
			public void afterTextChanged(final Editable e) {
				String strs = e.toString().trim();
				String phone = strs.replaceAll(" ", "");
				if (!TextUtils.isEmpty(phone)) {
					if(!TextUtils.equals(temStr, phone)){
						temStr = phone;
						if (!TextUtils.isEmpty(phone)) {
							String substring = e.toString().substring(et.getSelectionStart()).replaceAll(" ", "");
							phone = phone.substring(0,phone.length()-substring.length());
							char [] charArray = phone.toCharArray();
							StringBuffer buffer = new StringBuffer();

							for (int i = 0; i < charArray.length; i++) {
								buffer.append(charArray[i]);
								// Grouping is tied to yanzhengma_btn being present, so both loops
								// must keep this condition to stay consistent.
								if ((buffer.length()==3||buffer.length()==8)&&yanzhengma_btn!=null) {
									buffer.append(" ");
								}
							}
							int length = buffer.length();
							charArray = substring.toCharArray();

							for (int i = 0; i < charArray.length; i++) {
								buffer.append(charArray[i]);
								if ((buffer.length()==3||buffer.length()==8)&&yanzhengma_btn!=null) {
									buffer.append(" ");
								}
							}
							et.setText(buffer.toString().trim());

							if(buffer.toString().trim().replaceAll(" ", "").length()==11&&buffer.toString().trim().replaceAll(" ", "").startsWith("1")){
								if(yanzhengma_btn!=null){
									yanzhengma_btn.setTextColor(Color.WHITE);
									yanzhengma_btn.setClickable(true);
								}
								if(checkCallback!=null){
									checkCallback.checkIsValidUser();
								}
							}else{
								if(yanzhengma_btn!=null){
									yanzhengma_btn.setTextColor(Color.parseColor("#99ffffff"));
									yanzhengma_btn.setClickable(false);
								}
							}

							// Unlike inputPwd there is no further guard: in every other case the
							// cursor goes to the end of the trimmed text.
							if(length<buffer.toString().trim().length()){
								et.setSelection(length);
							}else{
								et.setSelection(buffer.toString().trim().length());
							}
						}
					}
				} else {
					temStr = null;
					if(yanzhengma_btn!=null){
						yanzhengma_btn.setTextColor(Color.parseColor("#99ffffff"));
						yanzhengma_btn.setClickable(false);
					}
				}
			}

		});
	}

	/**
	 * Filters free text: if an emoji appears the field reverts to the last accepted value;
	 * otherwise spaces, listed punctuation and, when isInputDigit is false, digits are removed,
	 * and each result is reported to checkStringCallback.
	 */
	public void editInputListener(final EditText et,final boolean isInputDigit,final CheckStringCallback checkStringCallback){
		et.addTextChangedListener(new TextWatcher() {
			// Starts empty, so an emoji in the first input clears the field.
			private String temStr="";
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String strs = s.toString().trim();
				String phone = strs.replaceAll(" ", "");
				// Example: with temStr "abc", typing an emoji sets the field back to "abc"; phone
				// then equals temStr, so the filtering below is skipped.
				if(isEmoji(phone)){
					if(TextUtils.isEmpty(temStr)){
						phone="";
					}else{
						phone=temStr;
					}
					et.setText(phone);
					et.setSelection(phone.length());
					if(checkStringCallback!=null){
						checkStringCallback.checkCodeSuccess(phone);
					}
				}
				if(!TextUtils.isEmpty(phone)) {
					// setText below re-enters this method with the filtered text, which equals
					// temStr, so the second pass stops here.
					if (!TextUtils.equals(temStr, phone)) {
						temStr = phone;
						if(!isInputDigit){
							// \d+ removes every run of digits.
							temStr = temStr.replaceAll("\\d+","");
						}
						// The class covers ASCII and full-width punctuation, the space, the
						// underscore and the hyphen.
						temStr = temStr.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！￥%……& ;*（）——+|{}【】‘；：”“’《》_﹉€～–￡♀。，、？|-]","");
						et.setText(temStr);
						et.setSelection(temStr.trim().length());
						if(checkStringCallback!=null){
							checkStringCallback.checkCodeSuccess(temStr);
						}
					}
				}
			}
		});
	}

	/**
	 * 检测是否有emoji表情
	 */
	public  boolean isEmoji(String source) {
		// find() returns true as soon as any character of source falls in one of the three ranges;
		// the first two are written as surrogate pairs, so they match supplementary-plane
		// characters.
		String regEx = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
		Pattern p = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(source);
		return m.find();
	}

	/**
	 * Example: with isPswLogin true, password "123456" (6 > 5) and phone "138 1234 5678" (11
	 * digits) enable the button; "12345" disables it.
	 */
	private void setLoginBtnBg(RelativeLayout loginBg, String phone,String pwd,
							   Drawable btn_a_on, Drawable btn_a_off) {
		if (!TextUtils.isEmpty(pwd)) {
			if (pwd.length() > (isPswLogin ? 5 : 3) && !TextUtils.isEmpty(phone)&&phone.replaceAll(" ", "").length()==11) {
				loginBg.setBackground(btn_a_on);
				loginBg.setClickable(true);
			} else {
				loginBg.setBackground(btn_a_off);
				loginBg.setClickable(false);
			}
		} else {
			loginBg.setBackground(btn_a_off);
			loginBg.setClickable(false);
		}
	}

	/**
	 * Example: with len 3 the button turns on at the fourth non-space-padded character and off
	 * again below that.
	 */
	public void inputNext(final EditText et, final RelativeLayout loginBg,
						  final Drawable btn_a_on, final Drawable btn_a_off, final int len) {
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable e) {
				if (e.toString().trim().length() > len) {
					loginBg.setBackground(btn_a_on);
					loginBg.setClickable(true);
				} else {
					loginBg.setBackground(btn_a_off);
					loginBg.setClickable(false);
				}
			}
		});
	}

	/**
	 * 检测手机上安装的关联微信QQ分享等第三方
	 */
	public void isClientAvailable(Context context,ImageView qq_login_btn,ImageView wx_login_btn,ImageView wb_login_btn,TextView more_login) {
		// Marks which of the three package names are installed and hides each button whose package
		// is missing; more_login is hidden only when all three are absent and is never made
		// visible here.
		PackageManager packageManager = context.getPackageManager();
		// 获取手机上所有已安装的应用的信息
		int[] pakgs = {0, 0, 0};
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mobileqq")) {
					pakgs[0] = 1;
				} else if (pn.equals("com.tencent.mm")) {
					pakgs[1] = 1;
				} else if (pn.equals("com.sina.weibo")) {
					pakgs[2] = 1;
				}
			}

			qq_login_btn
					.setVisibility(pakgs[0] == 0 ? View.GONE : View.VISIBLE);
			wx_login_btn
					.setVisibility(pakgs[1] == 0 ? View.GONE : View.VISIBLE);
			wb_login_btn
					.setVisibility(pakgs[2] == 0 ? View.GONE : View.VISIBLE);
			if (pakgs[0] == 0 && pakgs[1] == 0 && pakgs[2] == 0) {
				more_login.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * An empty or null school shows the placeholder text in a dimmed colour and disables btn; any
	 * other value is shown in white with btn enabled.
	 */
	public void setProvinceAndSchool(TextView tv_school, String school, RelativeLayout btn, Drawable btn_a_on, Drawable btn_a_off) {
		if(TextUtils.isEmpty(school)){
			btn.setBackground(btn_a_off);
			tv_school.setText("请选择学校");
			tv_school.setTextColor(Color.parseColor("#99ffffff"));
			btn.setClickable(false);
		}else {
			btn.setBackground(btn_a_on);
			tv_school.setText(school);
			tv_school.setTextColor(Color.WHITE);
			btn.setClickable(true);
		}
	}
}
