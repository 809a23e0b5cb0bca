/*
 * Drives a teacher-authentication form whose visible fields depend on the chosen school and on two
 * server replies. selectedSchool either opens a manual-entry layout or, for a known school, asks
 * UrlLogin whether linkage is possible. The check_jgh tap asks for teacher info by work number.
 * Both replies reach the shared handler: code 2 for the linkage check and code 1 for the teacher
 * lookup. The handler updates the public fields certifyId, collegeId, collegeName, realname and
 * isLink, which callers read afterwards. ssjgSize, set through setSsjgSize, decides whether the
 * institution is typed into et_ssjg or picked through tv_ssjg.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.login.bean.ResponEntity;
import com.ralnoto.wisdomtreeformember.login.bean.TeacherWorkNo;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.google.gson.Gson;

public class AuthHelper implements View.OnClickListener {
	private View.OnClickListener onClickListener;
	private View auth_view;
	private View i_jgh_repeat;
	private UserShared sp;
	private Gson gson;
	private Context ctx;
	private final LoginHelper loginHelper;
	public String certifyId,schoolId,realname,collegeName,collegeId,teacherTitle,schoolName;
	public LinearLayout ll_province;
	public LinearLayout ll_other_view,ll_jgh;
	public TextView tv_school_sel,province_sel,tv_xzzc_btn,check_jgh,tv_ssjg,not_find_num,tv_real_name;
	public EditText et_real_name,et_school_sel,et_ssjg,et_xzzc_btn,et_work_no,et_work_position,et_email;
	public TextView et_phone;
	public String isLink = "0";
	public int ssjgSize = 0;
	public boolean notfindschool;
	private Drawable arrow_right;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so
	 * AuthHelper must be created on a Looper thread such as the main thread. The codes 1 and 2
	 * match those passed to UrlLogin in onClick and in the isLinkage calls.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				// The reply is taken from msg.obj.toString(), so a message with a null obj would
				// throw here.
				TeacherWorkNo noJson = gson.fromJson(msg.obj.toString(),TeacherWorkNo.class);
				// A null rt means no teacher matched the work number. The else branch then shows
				// not_find_num and clears every lookup field.
				if(noJson.rt != null){
					// The teacher's details are filled in only when the record has no mobile and
					// the user is not VIP. Otherwise only i_jgh_repeat is shown.
					if(TextUtils.isEmpty(noJson.rt.mobile) && !MemberApplication.isVip){
						ll_other_view.setVisibility(View.VISIBLE);
						realname = TextUtils.isEmpty(noJson.rt.realname) ? "":noJson.rt.realname;
						tv_real_name.setVisibility(View.VISIBLE);
						tv_real_name.setText(realname);
						if(TextUtils.isEmpty(noJson.rt.collegeName)){
							// This uses the same ssjgSize rule as setSsjgSize. A known collegeName
							// instead locks tv_ssjg as a plain, non-clickable label with no arrow.
							if(ssjgSize <= 0){
								et_ssjg.setVisibility(View.VISIBLE);
								tv_ssjg.setVisibility(View.GONE);
							}else{
								et_ssjg.setVisibility(View.GONE);
								tv_ssjg.setClickable(true);
								tv_ssjg.setText("选择所属机构");
								ViewUtil.init().setViewDrawright(arrow_right,tv_ssjg);
							}
						}else{
							et_ssjg.setVisibility(View.GONE);
							tv_ssjg.setClickable(false);
							tv_ssjg.setText(noJson.rt.collegeName);
							ViewUtil.init().setViewDrawright(null,tv_ssjg);
						}
						collegeName = TextUtils.isEmpty(noJson.rt.collegeName) ? "":noJson.rt.collegeName;
						// Both ids fall back to "" when the nested rt is missing. This keeps ids
						// from an earlier lookup from carrying over.
						if(noJson.rt.rt != null){
							certifyId = TextUtils.isEmpty(noJson.rt.rt.userId) ? "":noJson.rt.rt.userId;
							collegeId = TextUtils.isEmpty(noJson.rt.rt.collegeId)? "":noJson.rt.rt.collegeId;
						}else{
							certifyId = "";
							collegeId = "";
						}
						ViewUtil.init().setIconVisible(View.GONE,et_real_name,not_find_num);
					}else{
						i_jgh_repeat.setVisibility(View.VISIBLE);
					}

				}else{
					ViewUtil.init().setIconVisible(View.VISIBLE,not_find_num);
					ll_other_view.setVisibility(View.GONE);
					collegeName = "";
					certifyId = "";
					realname = "";collegeId = "";
					tv_real_name.setText("");
				}
			}else if(msg.what == 2){
				ResponEntity rJson = gson.fromJson(msg.obj.toString(),ResponEntity.class);
				// Only the exact string "1" counts as linkable. In that case the lookup controls
				// are shown, the manual-entry ones are hidden and isLink becomes "1".
				if(TextUtils.equals(rJson.rt, "1")){
					ViewUtil.init().setIconVisible(View.VISIBLE,tv_school_sel,tv_ssjg,tv_xzzc_btn,check_jgh);//能关联
					ViewUtil.init().setIconVisible(View.GONE,ll_other_view,ll_province,et_school_sel,et_xzzc_btn);
					isLink = "1";
				}else{
					isLink = "0";//不能关联
					// A non-empty schoolId means a listed school that cannot be linked, so name,
					// title and institution entry open. With no schoolId, only the title field is
					// switched to free text.
					if(!TextUtils.isEmpty(schoolId)){
						ViewUtil.init().setIconVisible(View.VISIBLE,tv_xzzc_btn,ll_other_view,et_real_name);
						ViewUtil.init().setIconVisible(View.GONE,check_jgh,tv_ssjg,tv_real_name,et_xzzc_btn);
						if(ssjgSize <= 0){
							et_ssjg.setVisibility(View.VISIBLE);
							tv_ssjg.setVisibility(View.GONE);
						}else{
							et_ssjg.setVisibility(View.GONE);
							tv_ssjg.setVisibility(View.VISIBLE);
							tv_ssjg.setText("选择所属机构");
							tv_ssjg.setClickable(true);
							ViewUtil.init().setViewDrawright(arrow_right,tv_ssjg);
						}
					}else{
						ViewUtil.init().setIconVisible(View.GONE,tv_xzzc_btn);
						ViewUtil.init().setIconVisible(View.VISIBLE,et_xzzc_btn);
					}
				}
			}
			super.handleMessage(msg);
		}
	};
	private CheckStringCallback stringCallback;
	/**
	 * Every id looked up below must exist in auth_view with a compatible view type. Otherwise a
	 * cast fails or a later call meets a null view.
	 */
	public AuthHelper(Context ctx, View auth_view, View i_jgh_repeat, UserShared sp, View.OnClickListener onClickListener, Gson gson,CheckStringCallback stringCallback){
		this.onClickListener = onClickListener;
		this.auth_view = auth_view;
		this.i_jgh_repeat = i_jgh_repeat;
		this.sp = sp;
		this.gson = gson;
		this.ctx = ctx;
		this.stringCallback = stringCallback;
		loginHelper = new LoginHelper();
		arrow_right = ctx.getResources().getDrawable(R.drawable.arrow_right);
		ll_province = (LinearLayout)auth_view.findViewById(R.id.ll_province);
		ll_other_view = (LinearLayout) auth_view.findViewById(R.id.ll_other_view);
		ll_jgh = (LinearLayout) auth_view.findViewById(R.id.ll_jgh);
		tv_school_sel = (TextView) auth_view.findViewById(R.id.shool_sel);
		et_school_sel = (EditText) auth_view.findViewById(R.id.et_shool_sel);
		province_sel = (TextView) auth_view.findViewById(R.id.province_sel);
		tv_xzzc_btn = (TextView) auth_view.findViewById(R.id.tv_xzzc_btn);
		et_work_no = (EditText) auth_view.findViewById(R.id.et_work_no);
		et_xzzc_btn = (EditText) auth_view.findViewById(R.id.et_xzzc_btn);
		et_real_name = (EditText) auth_view.findViewById(R.id.et_real_name);
		tv_ssjg = (TextView) auth_view.findViewById(R.id.tv_ssjg);
		et_ssjg = (EditText) auth_view.findViewById(R.id.et_ssjg);
		et_work_position = (EditText) auth_view.findViewById(R.id.et_work_position);
		et_phone = (TextView) auth_view.findViewById(R.id.et_phone);
		tv_real_name = (TextView) auth_view.findViewById(R.id.tv_real_name);
		et_email = (EditText) auth_view.findViewById(R.id.et_email);
		check_jgh = (TextView) auth_view.findViewById(R.id.check_jgh);
		not_find_num = (TextView) auth_view.findViewById(R.id.not_find_num);
		loginHelper.editInputListener(et_work_position, false, null);//选择职务
		loginHelper.editInputListener(et_school_sel, false, null);//学校
		loginHelper.editInputListener(et_xzzc_btn, false, null);//选择职称
		// When the school name field loses focus, its typed text is passed to stringCallback.
		et_school_sel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					stringCallback.checkCodeSuccess(et_school_sel.getText().toString());
				}
			}
		});
		loginHelper.editInputListener(et_ssjg, true, null);//所属机构
		// These views report to the caller's listener. check_jgh is the only view handled by this
		// class's onClick.
		ViewUtil.init().setViewsOnClickListener(onClickListener,tv_school_sel,et_ssjg,tv_xzzc_btn,province_sel);
		ViewUtil.init().setViewsOnClickListener(this,check_jgh);
	}
	/**
	 * A count of 0 or less shows the editable et_ssjg. For example, a count of 3 shows tv_ssjg as
	 * a clickable prompt with the right arrow.
	 */
	public void setSsjgSize(int count){
		this.ssjgSize = count;
		if(ssjgSize <= 0){
			et_ssjg.setVisibility(View.VISIBLE);
			tv_ssjg.setVisibility(View.GONE);
		}else{
			et_ssjg.setVisibility(View.GONE);
			tv_ssjg.setVisibility(View.VISIBLE);
			tv_ssjg.setText("选择所属机构");
			tv_ssjg.setClickable(true);
			ViewUtil.init().setViewDrawright(arrow_right,tv_ssjg);
		}
	}
	/**
	 * The answer arrives on the handler under code 2.
	 */
	public void isLinkSchool(String typeId){
		UrlLogin.isLinkage(handler, typeId,2);
	}
	/**
	 * There are three cases: the school was not found; a missing id or missing name; both present.
	 * contentId "0" is treated as empty, so contentId "0" with content "A" gives schoolId "" and
	 * puts "A" in et_school_sel for manual entry.
	 */
	public void selectedSchool(boolean notfindschool,String content, String contentId,UserShared sp) {
		this.notfindschool = notfindschool;
		tv_xzzc_btn.setText("选择职称");
		// The other-registration section is hidden first so each call starts from the same state.
		// The branches below then reopen it where needed.
		ll_other_view.setVisibility(View.GONE);//其他注册也重置
		province_sel.setText(sp.getProvince());
		if(notfindschool){//未能找到
			ll_jgh.setVisibility(View.VISIBLE);
			ViewUtil.init().setIconVisible(View.VISIBLE,ll_other_view,ll_province,et_real_name,et_school_sel,
					ll_jgh,et_ssjg,et_xzzc_btn);
			ViewUtil.init().setIconVisible(View.GONE,check_jgh,tv_school_sel,tv_real_name,tv_ssjg,tv_xzzc_btn);
			et_school_sel.setText("");
			et_school_sel.requestFocus();
			schoolId = "";
		}else{//可以找到
			schoolId = contentId;
			if(TextUtils.isEmpty(schoolId) || TextUtils.equals("0",schoolId)){
				schoolId = "";
			}
			if(TextUtils.isEmpty(schoolId) || TextUtils.isEmpty(content)){
				// An id with no name shows the school as a fixed, non-clickable label. No id shows
				// an editable name together with the province row.
				ViewUtil.init().setIconVisible(View.VISIBLE,ll_other_view,ll_jgh,et_real_name,et_ssjg,et_xzzc_btn);
				if(TextUtils.isEmpty(schoolId)){//其他注册
					ViewUtil.init().setIconVisible(View.VISIBLE,ll_province,et_school_sel);
					ViewUtil.init().setIconVisible(View.GONE,tv_school_sel);
					et_school_sel.setText(content);
				}else{
					ViewUtil.init().setIconVisible(View.GONE,ll_province,et_school_sel);
					ViewUtil.init().setIconVisible(View.VISIBLE,tv_school_sel);
					tv_school_sel.setText(content);
					tv_school_sel.setTextColor(Color.parseColor("#333333"));
					tv_school_sel.setClickable(false);
					ViewUtil.init().setViewDrawright(null,tv_school_sel);
				}
				ViewUtil.init().setIconVisible(View.GONE,check_jgh,tv_ssjg,tv_xzzc_btn,tv_real_name);
			}else{
				ViewUtil.init().setIconVisible(View.GONE,ll_province,et_school_sel);
				ViewUtil.init().setIconVisible(View.VISIBLE,tv_school_sel,ll_jgh);
				tv_school_sel.setText(content);
				tv_school_sel.setClickable(true);
				ViewUtil.init().setViewDrawright(arrow_right,tv_school_sel
				);
				tv_school_sel.setTextColor(Color.parseColor("#333333"));
				// Only this case sends the linkage query. Its reply, under code 2, decides the
				// rest of the form.
				UrlLogin.isLinkage(handler, schoolId,2);//可以找到学校//查询是否可以进行教师机构号关联
			}
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.check_jgh){
			// Earlier results are cleared before the new request so an old name or institution
			// stays off screen while waiting. The work number is trimmed, and schoolId may be ""
			// when no listed school was chosen.
			ll_other_view.setVisibility(View.GONE);
			tv_ssjg.setText("");
			tv_real_name.setText("");
			UrlLogin.getTearcherInfoByCode(handler,et_work_no.getText().toString().trim(),schoolId,1);//获取教师信息是否可以直接关联
			ViewUtil.init().showOrDisappear(ctx, et_work_no,false);
		}
	}
}
