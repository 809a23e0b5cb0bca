/*
 * Runs the teacher certification form on top of AuthHelper, which holds the form's input and
 * display views. On create the screen either takes a MerberCertify from the intent or requests one
 * by user id. If that record shows a certification was applied for, showCertify locks school, name
 * and organisation and switches to update mode. Picking a school through SelectItemActivity starts
 * two requests whose replies fill the organisation and title lists used by the popups. All replies
 * arrive in handleMessage keyed by request code, and submit sends either an update or a full
 * application.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.login.AuthHelper;
import com.ralnoto.wisdomtreeformember.login.CheckStringCallback;
import com.ralnoto.wisdomtreeformember.login.PopUtil;
import com.ralnoto.wisdomtreeformember.login.UrlLogin;
import com.ralnoto.wisdomtreeformember.login.bean.MemberInfo;
import com.ralnoto.wisdomtreeformember.login.bean.MerberCertify;
import com.ralnoto.wisdomtreeformember.login.bean.ResponEntity;
import com.ralnoto.wisdomtreeformember.main.SelectItemActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherOrgFillterInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherTitleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息（教师认证）：未申请认证时填写学校、教工号、姓名、所属机构、职称、职务、邮箱并提交认证申请；
 * 已申请时显示认证信息，只能修改职务、职称和邮箱。提交成功后以 12 返回，设置页重新加载认证信息。
 */
public class UserInfoActivity extends MyBaseActivity implements View.OnClickListener,
		OnTitleClickListener, CheckStringCallback {
	/**
	 * Request codes handed to the network helpers and returned as msg.what, so handleMessage can
	 * tell the replies apart; they must stay distinct from each other.
	 */
	private final int COLLEGE = 1, TITLE = 2, APPLY = 3, CERTIFY = 4, UPDATE = 5;
	private MyTitleView tv_title;
	private View auth_view, i_jgh_repeat, ll_auth;
	private TextView tv_submit;
	private AuthHelper authHelper;
	private PopUtil popUtil;
	private UserShared sp;
	private MerberCertify certifyInfo;
	/** 已申请认证：只修改职务、职称和邮箱 */
	private boolean isUpdate = false;
	/**
	 * Area from the school picker, kept as empty strings rather than null so applyCertify is never
	 * passed null for them.
	 */
	private String areaId = "", areaName = "";
	/**
	 * Organisations of the chosen school as returned by the server; orzrigthList holds the display
	 * entries built from them in the same order, so index i in one matches index i in the other.
	 */
	private List<TeacherOrgFillterInfo.RtEntity> orzFillterList = new ArrayList<>();
	private List<TeacherOrgFillterInfo.CollegeEntity> orzrigthList = new ArrayList<>();
	/**
	 * Titles of the chosen school, recast as course entities with the name in termName and the id
	 * in termId, so the title popup can show them.
	 */
	private List<ScreenForStudy.RtEntity.CourseEntity> professional_list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// findView must run before initData, because AuthHelper and PopUtil are built from the
		// views found here.
		findView();
		initData();
		setListener();
	}

	@Override
	protected void findView() {
		tv_title = (MyTitleView) findViewById(R.id.user_info_title);
		ll_auth = findViewById(R.id.ll_auth);
		auth_view = findViewById(R.id.auth_view);
		i_jgh_repeat = findViewById(R.id.i_jgh_repeat);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
	}

	@Override
	protected void initData() {
		tv_title.setTitle("个人信息");
		sp = new UserShared(getApplicationContext());
		authHelper = new AuthHelper(this, auth_view, i_jgh_repeat, sp, this, gson, this);
		popUtil = new PopUtil(this, authHelper.tv_ssjg);
		// Fills in the stored phone first; showCertify replaces it with the certified number only
		// when that number is non-empty.
		authHelper.et_phone.setText(sp.getTel());
		certifyInfo = (MerberCertify) getIntent().getSerializableExtra("certifyInfo");
		// Without certification data in the intent, it is fetched by user id and handled under
		// CERTIFY; until that reply arrives the form stays in apply mode.
		if (certifyInfo == null) {
			CourseUrl.findMobileMemberByUserId(hand, sp.getId(), CERTIFY);
		} else {
			showCertify();
		}
	}

	@Override
	protected void setListener() {
		tv_title.setTitleClickListener(this);
		tv_submit.setOnClickListener(this);
		i_jgh_repeat.setOnClickListener(this);
	}

	/**
	 * 已申请认证时显示认证信息：学校、姓名、机构不可改
	 */
	private void showCertify() {
		// Only a record with applyCertify exactly "1" and a memberInfo switches to update mode;
		// anything else leaves the blank application form and isUpdate false.
		if (certifyInfo.rt == null || !TextUtils.equals(certifyInfo.rt.applyCertify, "1")
				|| certifyInfo.rt.memberInfo == null) {
			return;
		}
		// With isUpdate set, submit sends only position, title and email under memberInfo.id.
		isUpdate = true;
		MemberInfo info = certifyInfo.rt.memberInfo;
		// The editable inputs of fixed fields are hidden and read-only text views shown instead;
		// text() in submit reads whichever view of each pair is visible.
		authHelper.ll_jgh.setVisibility(View.GONE);
		authHelper.ll_province.setVisibility(View.GONE);
		authHelper.et_school_sel.setVisibility(View.GONE);
		authHelper.tv_school_sel.setVisibility(View.VISIBLE);
		authHelper.tv_school_sel.setText(info.schoolName);
		authHelper.tv_school_sel.setClickable(false);
		authHelper.ll_other_view.setVisibility(View.VISIBLE);
		authHelper.et_real_name.setVisibility(View.GONE);
		authHelper.tv_real_name.setVisibility(View.VISIBLE);
		authHelper.tv_real_name.setText(info.userName);
		authHelper.et_ssjg.setVisibility(View.GONE);
		authHelper.tv_ssjg.setVisibility(View.VISIBLE);
		authHelper.tv_ssjg.setText(info.collegeName);
		authHelper.tv_ssjg.setClickable(false);
		// The title becomes a free-text field here, so submit reads et_xzzc_btn instead of the
		// popup-driven tv_xzzc_btn.
		authHelper.tv_xzzc_btn.setVisibility(View.GONE);
		authHelper.et_xzzc_btn.setVisibility(View.VISIBLE);
		authHelper.et_xzzc_btn.setText(info.technicalTitle);
		authHelper.et_work_position.setText(info.positions);
		authHelper.et_email.setText(info.email);
		if (!TextUtils.isEmpty(info.phoneNumber)) {
			authHelper.et_phone.setText(info.phoneNumber);
		}
		tv_submit.setText("保存");
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A message without obj skips all parsing and only reaches super.handleMessage.
		if (msg.obj != null) {
			switch (msg.what) {
			case CERTIFY:
				certifyInfo = gson.fromJson(msg.obj.toString(), MerberCertify.class);
				if (certifyInfo != null) {
					showCertify();
				}
				break;
			case COLLEGE:
				TeacherOrgFillterInfo cJson = gson.fromJson(msg.obj.toString(), TeacherOrgFillterInfo.class);
				// Both lists are cleared before they are refilled, so choosing a new school never
				// leaves the previous school's organisations behind, even when the reply has no
				// rt.
				orzFillterList.clear();
				orzrigthList.clear();
				if (cJson != null && cJson.getRt() != null) {
					orzFillterList.addAll(cJson.getRt());
					for (int i = 0; i < orzFillterList.size(); i++) {
						TeacherOrgFillterInfo.CollegeEntity bean = new TeacherOrgFillterInfo.CollegeEntity();
						// The first entry is flagged "2" and every later one "1"; for example,
						// three organisations give the flags 2, 1, 1.
						bean.setIsselect(i == 0 ? "2" : "1");
						bean.setName(orzFillterList.get(i).getName());
						orzrigthList.add(bean);
					}
				}
				// Passes 0 when the school has no organisations, the same value the
				// not_findOrg_btn case sends.
				authHelper.setSsjgSize(orzrigthList.size());
				break;
			case TITLE:
				TeacherTitleInfo tJson = gson.fromJson(msg.obj.toString(), TeacherTitleInfo.class);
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
			case APPLY:
			case UPDATE:
				ResponEntity rJson = gson.fromJson(msg.obj.toString(), ResponEntity.class);
				// Success needs rt to be exactly "1". Then result code 12 is set before finish;
				// any other rt, or a null reply, shows the failure toast and keeps the form open.
				if (rJson != null && TextUtils.equals(rJson.rt, "1")) {
					toast(msg.what == APPLY ? "提交成功，请等待审核" : "保存成功");
					setResult(12);
					finish();
				} else {
					toast(msg.what == APPLY ? "提交失败" : "保存失败");
				}
				break;
			default:
				break;
			}
		}
		return super.handleMessage(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The school and province fields both open the same picker; its reply returns through
		// onActivityResult under request code 12345.
		case R.id.shool_sel:
		case R.id.province_sel:
			Bundle b = new Bundle();
			b.putBoolean("school", false);
			b.putBoolean("userpage", true);
			openFor(SelectItemActivity.class, b, 12345);
			break;
		case R.id.tv_ssjg:
		case R.id.et_ssjg:
			// The popup needs both lists, and handleMessage fills them together, so an empty list
			// means no organisation reply has arrived yet or the school has none.
			if (orzrigthList.size() > 0 && orzFillterList.size() > 0) {
				popUtil.showPopView(ll_auth, this, orzrigthList, orzFillterList);
			} else {
				toast("没有所属机构");
			}
			break;
		case R.id.tv_xzzc_btn:
			if (professional_list.size() <= 0) {
				toast("暂无可选职称");
			} else {
				popUtil.showTeacherTitle(ll_auth, professional_list, authHelper.tv_xzzc_btn);
			}
			break;
		case R.id.not_findOrg_btn:
			// 找不到所属机构时手动填写
			popUtil.dismissPop();
			authHelper.setSsjgSize(0);
			break;
		case R.id.i_jgh_repeat:
			i_jgh_repeat.setVisibility(View.GONE);
			break;
		case R.id.tv_submit:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * Every form field exists as an editable view and a display view. This returns the trimmed
	 * text of the editable one if it is visible, and otherwise of the display one, whatever that
	 * view's visibility.
	 */
	private String text(TextView edit, TextView select) {
		TextView tv = edit.getVisibility() == View.VISIBLE ? edit : select;
		return tv.getText().toString().trim();
	}

	private void submit() {
		String positions = authHelper.et_work_position.getText().toString().trim();
		String technicalTitle = text(authHelper.et_xzzc_btn, authHelper.tv_xzzc_btn);
		String email = authHelper.et_email.getText().toString().trim();
		// The title placeholder text counts as no title, so an unselected title is sent as an
		// empty string.
		if ("选择职称".equals(technicalTitle)) {
			technicalTitle = "";
		}
		// Update mode skips the required-field checks and the progress dialog and sends only the
		// three editable fields.
		if (isUpdate) {
			UrlLogin.updateCertifyInfo(hand, certifyInfo.rt.memberInfo.id, positions, technicalTitle, email, UPDATE);
			return;
		}
		String schoolName = text(authHelper.et_school_sel, authHelper.tv_school_sel);
		String userName = text(authHelper.et_real_name, authHelper.tv_real_name);
		String collegeName = text(authHelper.et_ssjg, authHelper.tv_ssjg);
		if ("选择所属机构".equals(collegeName)) {
			collegeName = "";
		}
		// The checks run in the order school, name, organisation; only the first missing field is
		// toasted and nothing is sent.
		if (TextUtils.isEmpty(schoolName)) {
			toast("请选择所属学校");
		} else if (TextUtils.isEmpty(userName)) {
			toast("请填写真实姓名");
		} else if (TextUtils.isEmpty(collegeName)) {
			toast("请填写所属机构");
		} else {
			// An organisation picked in the popup takes precedence; when popUtil.collegeId is
			// empty, the id held by AuthHelper is used instead.
			String collegeId = TextUtils.isEmpty(popUtil.collegeId) ? authHelper.collegeId : popUtil.collegeId;
			// The member record's id is reused when the loaded certification has one; otherwise
			// the application id stored in UserShared is sent.
			String id = certifyInfo != null && certifyInfo.rt != null && certifyInfo.rt.memberInfo != null
					? certifyInfo.rt.memberInfo.id : sp.getApplyId();
			showProgress("正在提交...");
			UrlLogin.applyCertify(hand, id, authHelper.isLink, areaId, areaName, sp.getProvinceId(),
					sp.getProvince(), authHelper.schoolId, schoolName,
					authHelper.et_work_no.getText().toString().trim(), sp.getId(), userName,
					authHelper.certifyId, collegeId, collegeName, positions, technicalTitle,
					authHelper.et_phone.getText().toString().trim(), email, APPLY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any reply from the picker that carries data is applied,
		// and one without data is ignored.
		if (requestCode == 12345 && data != null) {
			boolean notfindschool = data.getBooleanExtra("notfindschool", false);
			areaId = data.getStringExtra("areaId") == null ? "" : data.getStringExtra("areaId");
			areaName = data.getStringExtra("areaName") == null ? "" : data.getStringExtra("areaName");
			authHelper.selectedSchool(notfindschool, data.getStringExtra("content"),
					data.getStringExtra("contentId"), sp);
			// The organisation and title lists are requested only when the selection leaves a
			// non-empty school id.
			if (!TextUtils.isEmpty(authHelper.schoolId)) {
				UrlUtilWorkPage.init().getSchoolCollegeIsTeacher(hand, authHelper.schoolId, COLLEGE);
				UrlUtilWorkPage.init().getTeacherTitle(hand, authHelper.schoolId, TITLE);
			}
		}
	}

	/**
	 * 没有找到学校时手填的学校名（AuthHelper 在学校输入框失去焦点时回调）
	 */
	@Override
	public void checkCodeSuccess(String schoolName) {
		authHelper.schoolName = schoolName;
	}

	@Override
	public void onTitleClick(View v) {
		finish();
	}

	@Override
	protected void releaseMemory() {
		// Clears only the view fields set in findView.
		tv_title = null;
		auth_view = null;
		i_jgh_repeat = null;
		tv_submit = null;
	}
}
