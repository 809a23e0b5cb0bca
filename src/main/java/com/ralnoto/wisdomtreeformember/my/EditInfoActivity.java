/*
 * Lets a user create a new member account or edit an existing one, and picks the mode by whether
 * the intent carries an "applyInfo" extra. initData lays out the form for that mode and starts a
 * province download. The reply arrives in handleMessage and fills the list shared with the
 * RegistSelectView picker. Province and school choices pass through Shared preferences: the click
 * handlers store a position (0 province, 1 school) before showing the picker, and onClickClose
 * reads the chosen values back. Creation is sent from the completion button with codes 6 and 7,
 * and an edit is saved from the title button with code 2, both answered in handleMessage.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.CollectionResponse;
import com.ralnoto.wisdomtreeformember.collection.OptionsPickerView;
import com.ralnoto.wisdomtreeformember.main.RegistSelectView;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.url.ProvinceAndSchoolUrl;
import com.ralnoto.wisdomtreeformember.url.RegistUrl;
import com.ralnoto.wisdomtreeformember.util.OnClickCloseListener;
import com.ralnoto.wisdomtreeformember.util.OnScrollTopListener;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.vo.AllProvince;
import com.ralnoto.wisdomtreeformember.vo.Province;
import com.ralnoto.wisdomtreeformember.vo.Provinces;
import com.ralnoto.wisdomtreeformember.vo.Regist;
import com.ralnoto.wisdomtreeformember.widget.MoveScrollView;
import com.ralnoto.wisdomtreeformember.widget.MoveView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * Acts as its own click, title, touch, scroll and picker-close listener, so each callback below
 * dispatches on the view id.
 */
public class EditInfoActivity extends MyBaseActivity implements View.OnClickListener, OnTitleClickListener,
		View.OnTouchListener, OnScrollTopListener, OnClickCloseListener {
	private MyTitleView tv_title = null;
	private MoveScrollView sv = null;
	private MoveView tv_name_tip = null;
	private MoveView tv_tel_tip = null;
	private MoveView tv_province_tip = null;
	private MoveView tv_school_tip = null;
	private MoveView tv_collage_tip = null;
	private MoveView tv_identify_tip = null;
	private MoveView tv_permission_tip = null;
	private MoveView tv_from_tip = null;

	private LinearLayout ll_bg = null;

	private RelativeLayout rl_province = null;

	private TextView tv_province = null;
	private TextView tv_school_hint = null;
	private TextView tv_school = null;
	private TextView tv_permission = null;
	private TextView tv_from = null;
	private TextView tv_complish = null;
	private TextView tv_init = null;

	private EditText et_name = null;
	private EditText et_tel = null;
	private EditText et_collage = null;
	private EditText et_identify = null;

	private View title_line = null;
	private View line = null;

	/**
	 * Permission labels shown in the picker; check() maps them to the codes 3, 2, 1 and 0 in that
	 * order, and initData maps userPower back to them.
	 */
	private final static String MANAGER = "校级领导（选课、审核）";
	private final static String MANAGER_COMMON = "院级领导（选课）";
	private final static String TEACHER = "普通老师（选课）";
	private final static String VISITER = "游客";

	/**
	 * Option lists for the permission and source pickers; the picker callbacks index into them
	 * with the chosen position.
	 */
	private List<String> permissions = null;
	private List<String> froms = null;

	/**
	 * Normalised form values that check() fills just before a submit; after check() runs,
	 * permission and from hold server codes, not labels.
	 */
	private String name = null;
	private String tel = null;
	private String province = null;
	private String school = null;
	private String collage = null;
	private String identify = null;
	private String permission = null;
	private String from = null;

	private RegistSelectView v_select = null;
	/**
	 * Province groups filled in handleMessage and handed to v_select, which reads the same list
	 * when updateProvince is called.
	 */
	private List<Provinces> dataProvince = null;
	/**
	 * arg1 value on which handleMessage requests the province list again.
	 */
	private static final int GET_PROVINCE = 2;
	/**
	 * Number of province requests made; the request in initData makes it 1, and retries stop once
	 * it passes 3.
	 */
	private int num = 0;
	/**
	 * Whether the chosen school is a member school; only then does the permission picker offer
	 * more than the visitor option.
	 */
	private boolean isVip = false;

	private UserShared sp;

	/**
	 * Non-null only in edit mode; it is updated in place on save and returned to the caller by
	 * back(true).
	 */
	private CollectionResponse.ApplyInfo applyInfo;
	/**
	 * Lets a non-member in create mode get the visitor permission with one tap; reset whenever
	 * province or school is tapped again.
	 */
	private boolean isFirstShow = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		// findView must run before initData and setListener, which both use the views it looks up;
		// setListener also needs the v_select that initData creates.
		findView();
		initData();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are reported under the same name so the analytics service can pair
		// them.
		StatService.onPageStart(this, "编辑用户信息页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "编辑用户信息页面");
	}

	/**
	 * Enables creation only when every required field has text; the source field is optional and
	 * not checked. Province, school and permission come from pickers, so their TextViews are read.
	 */
	private boolean checkCreateEnable() {
		return !TextUtils.isEmpty(et_name.getText().toString().trim()) && !TextUtils.isEmpty(et_tel.getText().toString().trim()) && !TextUtils.isEmpty(tv_province.getText().toString())
				&& !TextUtils.isEmpty(tv_school.getText().toString().trim()) && !TextUtils.isEmpty(et_collage.getText().toString().trim())
				&& !TextUtils.isEmpty(et_identify.getText().toString().trim()) && !TextUtils.isEmpty(tv_permission.getText().toString());
	}

	/**
	 * Validates the form in field order and stops at the first failure with a toast, returning
	 * false. On success it leaves the normalised values in the fields above. Province and school
	 * are copied without any check.
	 */
	private boolean check() {
		boolean isOk = false;
		name = et_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			toast(et_name, "姓名不能为空", true);
			return isOk;
		}
		tel = et_tel.getText().toString().trim();
		// Strips separators and the country code before the format check. For example, "+86
		// 1xx-xxxx-xxxx" loses its spaces, then its dashes, then "+86", leaving the bare digits.
		// Text starting with "86" loses its first two characters.
		tel = tel.replaceAll(" ", "");
		tel = tel.replaceAll("-", "");
		if (tel.contains("+86")) {
			tel = tel.replace("+86", "");
		} else if (tel.startsWith("86")) {
			// strip only the country-code prefix
			tel = tel.substring(2);
		}
		if (!CommonTool.isTel(tel)) {
			toast(et_tel, "手机号格式不正确", true);
			return isOk;
		}
		province = tv_province.getText().toString();
		school = tv_school.getText().toString();

		collage = et_collage.getText().toString().trim();
		if (TextUtils.isEmpty(collage)) {
			toast("学院或部门不能为空");
			return isOk;
		}
		if (!CommonTool.isCheckedChineseOrLetter(collage)) {
			toast(et_collage, "学院或部门只能是汉字或字母", true);
			return isOk;
		}

		identify = et_identify.getText().toString().trim();
		if (TextUtils.isEmpty(identify)) {
			toast("职务不能为空");
			return isOk;
		}
		if (!CommonTool.isCheckedChineseOrLetter(identify)) {
			toast(et_identify, "职务只能是汉字或字母", true);
			return isOk;
		}

		permission = tv_permission.getText().toString();
		if (TextUtils.isEmpty(permission)) {
			toast("权限不能为空");
			return isOk;
		}
		// The final else covers MANAGER, the only other label the picker offers.
		if ("游客".equals(permission)) {
			permission = "0";
		} else if (TEACHER.equals(permission)) {
			permission = "1";
		} else if (MANAGER_COMMON.equals(permission)) {
			permission = "2";
		} else {
			permission = "3";
		}
		from = tv_from.getText().toString();
		// Maps the source label to the server's channelSource code, as the edit save does:
		// 电销 1, 战略 2. No source stays empty and is not sent.
		if ("电销".equals(from)) {
			from = "1";
		} else if ("战略".equals(from)) {
			from = "2";
		}
		isOk = true;
		return isOk;
	}

	/**
	 * Reads trimmed text from the EditText if one is given, else from the TextView; with both null
	 * it returns an empty string.
	 */
	private String getContentFromEditText(EditText et, TextView tv) {
		String content = "";
		if (et != null) {
			content = et.getText().toString().trim();
		} else if (tv != null) {
			content = tv.getText().toString().trim();
		}
		return content;
	}

	@Override
	protected void findView() {
		tv_collage_tip = (MoveView) findViewById(R.id.edit_collage_tip);
		tv_complish = (TextView) findViewById(R.id.edit_complish);
		tv_from = (TextView) findViewById(R.id.edit_from);
		tv_from_tip = (MoveView) findViewById(R.id.edit_from_tip);
		tv_identify_tip = (MoveView) findViewById(R.id.edit_identify_tip);
		tv_name_tip = (MoveView) findViewById(R.id.edit_name_tip);
		tv_permission = (TextView) findViewById(R.id.edit_permission);
		tv_permission_tip = (MoveView) findViewById(R.id.edit_permission_tip);
		tv_province = (TextView) findViewById(R.id.edit_province);
		tv_province_tip = (MoveView) findViewById(R.id.edit_province_tip);
		tv_school = (TextView) findViewById(R.id.edit_school);
		tv_school_tip = (MoveView) findViewById(R.id.edit_school_tip);
		tv_school_hint = (TextView) findViewById(R.id.edit_school_hint);
		tv_tel_tip = (MoveView) findViewById(R.id.edit_tel_tip);
		tv_title = (MyTitleView) findViewById(R.id.edit_title);

		et_collage = (EditText) findViewById(R.id.edit_collage);
		et_identify = (EditText) findViewById(R.id.edit_identify);
		et_name = (EditText) findViewById(R.id.edit_name);
		et_tel = (EditText) findViewById(R.id.edit_tel);
		tv_init = (TextView) findViewById(R.id.edit_init);
		ll_bg = (LinearLayout) findViewById(R.id.edit_bg);
		line = findViewById(R.id.edit_line);
		sv = (MoveScrollView) findViewById(R.id.edit_sv);
		title_line = findViewById(R.id.edit_line1);
		rl_province = (RelativeLayout) findViewById(R.id.edit_click_province);
	}

	@SuppressLint("NewApi")
	@Override
	protected void initData() {
		// The extra decides the mode for the whole activity: present means edit, absent means
		// create.
		applyInfo = (CollectionResponse.ApplyInfo) getIntent().getSerializableExtra("applyInfo");
		sp = new UserShared(this);
		if (applyInfo != null) {
			tv_title.setTitle("编辑账号");
			tv_title.setTitleMoreText("保存");
			// Prefilled fields get the small tip size (14) and empty ones the large placeholder
			// size (17), matching where the floating tip sits.
			tv_name_tip.setSmallSize(14);
			et_name.setText(applyInfo.userName);
			tv_tel_tip.setStartAndEndSize(17);
			tv_tel_tip.setTextColor(getResources().getColor(R.color.black3));
			tv_tel_tip.setBackground(null);
			tv_tel_tip.setPadding(0, 0, 0, DensityUtil.dip2px(8));
			et_tel.setText(applyInfo.phoneNumber);
			// The phone number is shown read-only and styled like a label; the edit request below
			// does not send it.
			et_tel.setEnabled(false);
			et_tel.setGravity(Gravity.RIGHT);
			et_tel.setTextColor(getResources().getColor(R.color.black9));

			// The province row is hidden in edit mode, and the school is shown from applyInfo and
			// cannot be changed.
			tv_province_tip.setVisibility(View.GONE);
			tv_province.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			tv_school_tip.setTip("学校");
			tv_school_tip.setStartAndEndSize(17);
			tv_school_tip.setBackground(null);
			tv_school_tip.setPadding(0, 0, 0, DensityUtil.dip2px(8));
			// A non-empty schoolId marks a member school; isVip then unlocks the full permission
			// list.
			if (!TextUtils.isEmpty(applyInfo.schoolId)) {
				tv_school_hint.setText("会员");
				tv_school_hint.setTextColor(getResources().getColor(R.color.green00));
				tv_school_tip.setTextColor(getResources().getColor(R.color.black3));
				isVip = true;
			} else {
				tv_school_hint.setText("非会员");
				tv_school_hint.setTextColor(getResources().getColor(R.color.red));
				isVip = false;
			}
			tv_school.setText(applyInfo.schoolName);
			tv_school.setGravity(Gravity.RIGHT);
			tv_school.setTextColor(getResources().getColor(R.color.black9));
			tv_school.setCompoundDrawables(null, null, null, null);
			tv_school.setEnabled(false);

			if (TextUtils.isEmpty(applyInfo.deptName)) {
				tv_collage_tip.setStartAndEndSize(17);
			} else {
				tv_collage_tip.setSmallSize(14);
			}
			et_collage.setText(applyInfo.deptName);

			tv_identify_tip.setSmallSize(14);
			et_identify.setText(applyInfo.positions);
			tv_permission_tip.setTip("账号权限");
			tv_permission_tip.setSmallSize(14);
			// userPower codes 0 to 3 map to labels; any other value leaves the permission empty,
			// which check() rejects.
			if (applyInfo.userPower == 0) {
				tv_permission.setText("游客");
			} else if (applyInfo.userPower == 1) {
				tv_permission.setText(TEACHER);
			} else if (applyInfo.userPower == 2) {
				tv_permission.setText(MANAGER_COMMON);
			} else if (applyInfo.userPower == 3) {
				tv_permission.setText(MANAGER);
			}

			tv_from_tip.setTip("渠道来源");
			tv_from_tip.setSmallSize(14);
			// channelSource may be null; only 1 and 2 have labels.
			if (applyInfo.channelSource != null) {
				if (applyInfo.channelSource == 1) {
					tv_from.setText("电销");
				} else if (applyInfo.channelSource == 2) {
					tv_from.setText("战略");
				}
			}
			// The completion button and initial-password text belong to create mode; edit mode
			// saves from the title's more button.
			tv_init.setVisibility(View.GONE);
			tv_complish.setVisibility(View.GONE);
			rl_province.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			tv_title.setTitle("创建账号");
			tv_name_tip.setTip("真实姓名");
			tv_name_tip.setStartAndEndSize(17);
			tv_tel_tip.setTip("手机号");
			tv_tel_tip.setStartAndEndSize(17);
			tv_province_tip.setTip("请选择省份");
			tv_province_tip.setStartAndEndSize(17);
			tv_school_tip.setTip("请选择学校");
			tv_school_tip.setStartAndEndSize(17);
			tv_collage_tip.setStartAndEndSize(17);
			tv_identify_tip.setStartAndEndSize(17);
			tv_permission_tip.setTip("请选择账号权限");
			tv_permission_tip.setStartAndEndSize(17);
			tv_from_tip.setTip("请选择渠道来源（可不填）");
			tv_from_tip.setStartAndEndSize(17);
			// Create mode shows the initial password and starts with the completion button
			// disabled until lightCreate enables it.
			tv_init.setText(Html.fromHtml("初始密码为<font color=#00c896>123456</font>"));
			tv_complish.setEnabled(false);
		}
		// These tips are set in both modes after the branches above.
		tv_name_tip.setTip("真实姓名");
		tv_tel_tip.setTip("手机号");
		tv_collage_tip.setTip("学院或部门");
		tv_identify_tip.setTip("职务");
		tv_title.setTitleBackPic(R.drawable.close_black);
		tv_name_tip.setTag(R.id.edit_name_tip);
		tv_tel_tip.setTag(R.id.edit_tel_tip);
		tv_province_tip.setTag(R.id.edit_province_tip);
		tv_school_tip.setTag(R.id.edit_school_tip);
		tv_collage_tip.setTag(R.id.edit_collage_tip);
		tv_identify_tip.setTag(R.id.edit_identify_tip);
		tv_permission_tip.setTag(R.id.edit_permission_tip);
		tv_from_tip.setTag(R.id.edit_from_tip);
		// The source picker always offers the same two options.
		permissions = new ArrayList<String>();
		froms = new ArrayList<String>();
		froms.add("电销");
		froms.add("战略");

		dataProvince = new ArrayList<Provinces>();
		// v_select keeps dataProvince, so the groups added later in handleMessage appear once
		// updateProvince is called.
		v_select = new RegistSelectView(getApplicationContext(), ll_bg, dataProvince);
		// First province request; handleMessage repeats it when a message comes back with arg1
		// equal to GET_PROVINCE.
		ProvinceAndSchoolUrl.getAllProvince(hand);
		num++;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Replies are parsed only when a body and gson exist; the arg1 switch below runs in either
		// case.
		if (msg.obj != null && gson != null) {
			switch (msg.what) {
			case 1:
				AllProvince province = gson.fromJson(msg.obj.toString(), AllProvince.class);
				String letter = null;
				Provinces items = null;
				Province item;
				// Groups provinces by letter and starts a new group whenever the letter differs
				// from the previous item's. With letters A, A, B this yields an A group of two and
				// a B group of one. The input must already be ordered by letter, or one letter
				// would produce several groups.
				for (int i = 0, len = province.rt.size(); i < len; i++) {
					item = province.rt.get(i);
					if (!item.letter.equals(letter)) {
						letter = item.letter;
						items = new Provinces();
						items.setLetter(letter);
						items.getProvinces().add(item);
						dataProvince.add(items);
					} else {
						items.getProvinces().add(item);
					}
				}
				v_select.updateProvince();
				// Setting arg1 to -1 after a handled reply stops the arg1 switch below from
				// treating it as a retry or a failure.
				msg.arg1 = -1;
				break;
			case 6:
				// Re-enables the button that was disabled at submit time, whatever the result.
				tv_complish.setEnabled(true);
				Regist r = gson.fromJson(msg.obj.toString(), Regist.class);
				// rt 1 succeeds and returns result code 120; 2 means already applied, 3 means
				// already a member, and anything else is a failure.
				if (r.rt == 1) {
					toast("注册成功");
					setResult(120);
					finish();
				} else if (r.rt == 2) {
					toast("该账号已申请，请完成审核，无需再次创建！");
				} else if (r.rt == 3) {
					toast("该账号已是树下会员，无需再次创建！");
				} else {
					toast("创建失败，请稍后重试");
				}
				msg.arg1 = -1;
				break;
			case 2:
				msg.arg1 = -1;
				EditResult rjson = gson.fromJson(msg.obj.toString(), EditResult.class);
				// Only resultCode "1" counts as success; back(true) then returns the updated
				// applyInfo.
				if (!TextUtils.isEmpty(rjson.resultCode) && TextUtils.equals("1", rjson.resultCode)) {
					back(true);
					toast("修改成功");
				} else {
					toast("修改失败");
				}
				break;
			}
		}
		switch (msg.arg1) {
		case GET_PROVINCE:
			// Retries while num is 1, 2 or 3, so at most three retries follow the first request,
			// four requests in all.
			if (num <= 3) {
				ProvinceAndSchoolUrl.getAllProvince(hand);
				num++;
			}
			break;
		// Failure code passed to registServer; the button is unlocked so the user can try again.
		case 7:
			tv_complish.setEnabled(true);
			toast("创建失败，请稍后重试");
			break;
		}
		return super.handleMessage(msg);
	}

	@SuppressWarnings("deprecation")
	private void lightCreate() {
		if (checkCreateEnable()) {
			tv_complish.setBackgroundColor(getResources().getColor(R.color.green));
			tv_complish.setEnabled(true);
		} else {
			tv_complish.setEnabled(false);
			tv_complish.setBackgroundColor(getResources().getColor(R.color.grey_light));
		}
	}

	@Override
	protected void setListener() {
		ll_bg.setOnClickListener(this);
		sv.setToplistener(this);

		et_name.setOnTouchListener(this);
		et_tel.setOnTouchListener(this);
		et_collage.setOnTouchListener(this);
		et_identify.setOnTouchListener(this);

		tv_province.setOnClickListener(this);
		tv_school.setOnClickListener(this);
		tv_permission.setOnClickListener(this);
		tv_from.setOnClickListener(this);
		tv_complish.setOnClickListener(this);
		tv_title.setTitleClickListener(this);
		// Closing the picker calls onClickClose.
		v_select.setCloseListener(this);

		// Each text watcher re-evaluates the completion button after every edit.
		et_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				lightCreate();
			}
		});
		et_tel.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				lightCreate();
			}
		});
		et_collage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				lightCreate();
			}
		});
		et_identify.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				lightCreate();
			}
		});

	}

	/**
	 * With isOk it returns the edited applyInfo under result code 103. It also clears the province
	 * and school saved in Shared so a later picker starts empty. Without isOk it only closes.
	 */
	private void back(boolean isOk) {
		if (isOk) {
			Intent i = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("applyInfo", applyInfo);
			i.putExtras(bundle);
			Shared sp = new Shared(getApplicationContext());
			sp.setSchool(null);
			sp.setSchoolId(-1);
			sp.setPosition(-1);
			sp.setProvince(null);
			sp.setProvinceId(-1);
			setResult(103, i);
		}
		finish();
	}

	@Override
	protected void releaseMemory() {
		tv_collage_tip = null;
		tv_complish = null;
		tv_from = null;
		tv_from_tip = null;
		tv_identify_tip = null;
		tv_name_tip = null;
		tv_permission = null;
		tv_permission_tip = null;
		tv_province = null;
		tv_school = null;
		tv_school_hint = null;
		tv_school_tip = null;
		tv_tel_tip = null;
		tv_title = null;

		et_collage = null;
		et_identify = null;
		et_name = null;
		et_tel = null;
		line = null;
		tv_init = null;
		v_select = null;
	}

	/**
	 * Makes the field focusable, focuses it and passes true to showOrDisappear, the same helper
	 * the background tap calls with false.
	 */
	private void showInputMethod(EditText et) {
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
		et.findFocus();
		showOrDisappear(et, true);
	}

	/**
	 * Raises a tip: state 0 is set before the move, then isTop marks it as raised so callers skip
	 * repeat moves.
	 */
	private void startMoveUp(MoveView move) {
		move.setState(0);
		move.moveAndChangeSize();
		move.setIsTop(true);
	}

	/**
	 * Lowers a tip, then records state 1 and isTop false.
	 */
	private void startMoveDown(MoveView move) {
		move.startDown();
		move.setState(1);
		move.setIsTop(false);
	}

	/**
	 * Rebuilds the options on each show: a member school gets all four labels, highest first,
	 * otherwise only the visitor label. The callback indexes the rebuilt list, so option 0 is
	 * MANAGER for a member school and VISITER otherwise.
	 */
	private void showPermission() {
		permissions.clear();
		if (isVip) {
			permissions.add(MANAGER);
			permissions.add(MANAGER_COMMON);
			permissions.add(TEACHER);
		}
		permissions.add(VISITER);
		OptionsPickerView permission = new OptionsPickerView(this, permissions);
		permission.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int option) {
				tv_permission.setText(permissions.get(option));
				lightCreate();
			}
		});
		permission.show();
		permission.setCancelable(true);
	}

	/**
	 * Choosing a source fills tv_from but does not call lightCreate, since the source is optional.
	 */
	private void showFrom() {
		OptionsPickerView from = new OptionsPickerView(this, froms);
		from.setCancelable(true);
		from.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int option) {
				tv_from.setText(froms.get(option));
			}
		});
		from.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A background tap lowers each raised tip whose field is still empty, then passes false to
		// showOrDisappear.
		case R.id.edit_bg:
			if (TextUtils.isEmpty(et_name.getText().toString().trim()) && tv_name_tip.getIsTop()) {
				startMoveDown(tv_name_tip);
			}
			if (TextUtils.isEmpty(et_tel.getText().toString().trim()) && tv_tel_tip.getIsTop()) {
				startMoveDown(tv_tel_tip);
			}
			if (TextUtils.isEmpty(tv_province.getText().toString()) && tv_province_tip.getIsTop()) {
				startMoveDown(tv_province_tip);
			}
			if (TextUtils.isEmpty(tv_school.getText().toString().trim()) && tv_school_tip.getIsTop()) {
				startMoveDown(tv_school_tip);
			}
			if (TextUtils.isEmpty(et_collage.getText().toString().trim()) && tv_collage_tip.getIsTop()) {
				startMoveDown(tv_collage_tip);
			}
			if (TextUtils.isEmpty(et_identify.getText().toString().trim()) && tv_identify_tip.getIsTop()) {
				startMoveDown(tv_identify_tip);
			}
			if (TextUtils.isEmpty(tv_permission.getText().toString()) && tv_permission_tip.getIsTop()) {
				startMoveDown(tv_permission_tip);
			}
			if (TextUtils.isEmpty(tv_from.getText().toString()) && tv_from_tip.getIsTop()) {
				startMoveDown(tv_from_tip);
			}
			showOrDisappear(ll_bg, false);
			break;
		// A new province can change school membership, so the permission and school hint are
		// cleared. Shared position 0 tells onClickClose to read a province.
		case R.id.edit_province:
			if (!tv_province_tip.getIsTop()) {
				startMoveUp(tv_province_tip);
			}
			isFirstShow = true;
			if (tv_permission_tip.getIsTop()) {
				tv_permission_tip.startDown();
			}
			tv_permission.setText("");

			if (tv_school_tip.getIsTop()) {
				tv_school_tip.startDown();
			}
			tv_school_hint.setText("");
			Shared sp = new Shared(getApplicationContext());
			sp.setPosition(0);
			sp.setSchoolId(-1);
			sp.setSchool(null);
			v_select.updateProvince();
			v_select.show();
			break;
		// Tapping school clears the permission, since membership may change; a province must be
		// chosen first.
		case R.id.edit_school:
			isFirstShow = true;
			if (tv_permission_tip.getIsTop()) {
				tv_permission_tip.startDown();
			}
			tv_permission.setText("");
			if (TextUtils.isEmpty(tv_province.getText().toString())) {
				toast(tv_school, "请先选择院校所在省份", true);
				setToastListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						toastTip.disappear();
					}
				});
				return;
			}
			if (!tv_school_tip.getIsTop()) {
				startMoveUp(tv_school_tip);
			}
			// Only create mode opens the school picker. It filters by the province id stored in
			// Shared and sets position 1 so onClickClose reads a school.
			if (applyInfo == null) {
				Shared sp1 = new Shared(getApplicationContext());
				sp1.setPosition(1);
				v_select.update(sp1.getProvinceId());
				v_select.show();
			}
			break;
		case R.id.edit_permission:
			// Edit-mode non-members cannot change permission; in create mode, province and school
			// must both be set first.
			if (applyInfo != null && TextUtils.isEmpty(applyInfo.schoolId)) {
				toast("非会员学校用户默认游客权限！");
				return;
			} else if (applyInfo == null && (TextUtils.isEmpty(tv_province.getText().toString()) || TextUtils.isEmpty(tv_school.getText().toString()))) {
				toast("请先选择省份和学校！");
				return;
			}
			if (!tv_permission_tip.getIsTop()) {
				startMoveUp(tv_permission_tip);
			}
			// Edit mode or a member school opens the picker. A non-member in create mode gets
			// VISITER on the first tap after choosing a school, and later taps only show a toast.
			if (applyInfo != null || isVip) {
				showPermission();
			} else if (isFirstShow) {
				tv_permission.setText(VISITER);
				isFirstShow = false;
				lightCreate();
			} else {
				toast("非会员学校用户默认游客权限！");
			}
			break;
		case R.id.edit_from:
			if (!tv_from_tip.getIsTop()) {
				startMoveUp(tv_from_tip);
			}
			showFrom();
			break;

		// Submits only after check() passes; the button stays disabled until handleMessage gets
		// what 6 or arg1 7. Province and school ids come from Shared and are sent as strings.
		default:
			if (check()) {
				tv_complish.setEnabled(false);
				UserShared sp1 = new UserShared(getApplicationContext());
				Shared ss = new Shared(getApplicationContext());
				RegistUrl.registServer(hand, sp1.getId(), tel, name, province, ss.getProvinceId() + "", school, ss.getSchoolId() + "", permission, from, identify, collage,
						6, 7);
			}

			break;
		}
	}

	@Override
	public void onClickClose() {
		Shared sp = new Shared(getApplicationContext());
		if (sp.getPosition() == 0) {
			if (!TextUtils.isEmpty(sp.getProvince())) {
				// A different province drops the old school and membership; picking the same
				// province keeps them.
				if (!sp.getProvince().equals(tv_province.getText().toString())) {
					sp.setSchool(null);
					sp.setSchoolId(-1);
					tv_school.setText("");
					isVip = false;
				}
				tv_province.setText(sp.getProvince());
				tv_province.setTextColor(getResources().getColor(R.color.black3));
				lightCreate();
			}
		} else {
			if (!TextUtils.isEmpty(sp.getSchool())) {
				tv_school.setText(sp.getSchool());
				tv_school.setTextColor(getResources().getColor(R.color.black3));
				// A positive school id marks a member school; 0 or a negative id, such as the
				// reset value -1, gives a non-member.
				if (sp.getSchoolId() > 0) {
					tv_school_hint.setText("会员");
					tv_school_hint.setTextColor(getResources().getColor(R.color.green00));
					isVip = true;
				} else {
					tv_school_hint.setText("非会员");
					tv_school_hint.setTextColor(getResources().getColor(R.color.red));
					isVip = false;
				}
				lightCreate();
			} else {
				// No school was chosen, so the tip is lowered again.
				tv_school_tip.startDown();
			}
		}
		v_select.disappear();
	}

	@Override
	public void onTitleClick(View v) {
		if (v.getId() == R.id.title_tv_more) {
			if (check()) {
				// Copies the form into applyInfo before sending so back(true) can return it.
				// Labels are matched by substring; for example, "普通老师（选课）" contains "普通老师" and
				// becomes 1.
				applyInfo.userName = getContentFromEditText(et_name, null);
				applyInfo.deptName = getContentFromEditText(et_collage, null);
				String up = getContentFromEditText(null, tv_permission);
				if (up.contains("游客")) {
					applyInfo.userPower = 0;
				} else if (up.contains("普通老师")) {
					applyInfo.userPower = 1;
				} else if (up.contains("院级领导")) {
					applyInfo.userPower = 2;
				} else if (up.contains("校级领导")) {
					applyInfo.userPower = 3;
				}
				// An empty source leaves channelSource as it was.
				String f = getContentFromEditText(null, tv_from);
				if (TextUtils.equals(f, "电销")) {
					applyInfo.channelSource = 1;
				} else if (TextUtils.equals(f, "战略")) {
					applyInfo.channelSource = 2;
				}
				applyInfo.positions = getContentFromEditText(et_identify, null);
				// The reply comes back as what 2 and is handled in handleMessage.
				UrlUtilMy.init().modifyMemberInfo(hand, applyInfo.id + "", applyInfo.userId + "", applyInfo.userName, applyInfo.schoolId, applyInfo.schoolName, applyInfo.deptName,
						applyInfo.positions, applyInfo.areaName, applyInfo.userPower + "", applyInfo.channelSource + "", sp.getId(), 2);
			}
		} else {
			back(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back(false);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScrollTop(int top) {
		if (top > 0) {
			title_line.setVisibility(View.VISIBLE);
		} else {
			title_line.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		switch (v.getId()) {
		case R.id.edit_collage:
			if (!tv_collage_tip.getIsTop()) {
				startMoveUp(tv_collage_tip);
			}
			showInputMethod(et_collage);
			break;
		case R.id.edit_identify:
			if (!tv_identify_tip.getIsTop()) {
				startMoveUp(tv_identify_tip);
			}
			showInputMethod(et_identify);
			break;
		case R.id.edit_name:
			if (!tv_name_tip.getIsTop()) {
				startMoveUp(tv_name_tip);
			}
			showInputMethod(et_name);
			break;
		case R.id.edit_tel:
			if (!tv_tel_tip.getIsTop()) {
				startMoveUp(tv_tel_tip);
			}
			showInputMethod(et_tel);
			break;
		}
		return false;
	}

	/**
	 * Reply body of the edit request; only resultCode is read, and "1" means success.
	 */
	public class EditResult {
		private String resultCode;

	}
}
