/*
 * Gathers the views of one form layout into public fields so a caller can read and change them
 * directly. The constructor looks up every view by id under the root it is given. It gives the
 * caller's single click listener to the verify view and the xzzc_btn view only, so that listener
 * must tell the two apart by view id. schoolId starts null and changes only through setSchoolId,
 * and nothing here reads it.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

public class VipLinkUtil {
	/**
	 * 学校选择
	 *///请选择高校
	public TextView school_sel_vip_link;
	/**
	 * 学校代码
	 */
	public EditText et_jgh_vip_link;
	/**
	 * 请输入工号
	 */
	public TextView tv_jgh_vip_link;
	/**
	 * 验证按钮
	 */
	public TextView check_jgh_vip_link;
	/**
	 * 所属机构
	 */
	public TextView tv_ssjg_vip_link;
	/**
	 * 显示vip身份
	 */
	public TextView tv_vip;
	/**
	 * 验证学号信息
	 */
	public TextView not_find_num;
	/**
	 * 姓名
	 */
	public TextView tv_real_name_vip_link;
	/**
	 * 关联微职称
	 */
	public TextView xzzc_btn_vip_link;
	/**
	 * 所属机构名称
	 */
	public EditText et_work_position_vip_link;
	/**
	 * 微职称名称
	 */
	public EditText et_xzzc_vip_link;
	/**
	 * 该布局默认隐藏，点击验证按钮成功则显示填写其它信息
	 */
	public LinearLayout ll_msg_vip_link;
	/**
	 * 学校id
	 */
	public String schoolId;

	/**
	 * The root must contain every id used below. findViewById returns null for a missing one, and
	 * the two setOnClickListener calls would then throw NullPointerException.
	 */
	public VipLinkUtil(View viplink, OnClickListener onClickListener){
		school_sel_vip_link = viplink.findViewById(R.id.school_sel_vip_link);
		check_jgh_vip_link = viplink.findViewById(R.id.check_jgh_vip_link);
		et_jgh_vip_link = viplink.findViewById(R.id.et_jgh_vip_link);
		tv_jgh_vip_link = viplink.findViewById(R.id.tv_jgh_vip_link);
		check_jgh_vip_link.setOnClickListener(onClickListener);
		tv_ssjg_vip_link = viplink.findViewById(R.id.tv_ssjg_vip_link);
		tv_vip = viplink.findViewById(R.id.tv_vip);
		not_find_num = viplink.findViewById(R.id.not_find_num);
		tv_real_name_vip_link = viplink.findViewById(R.id.tv_real_name_vip_link);
		xzzc_btn_vip_link = viplink.findViewById(R.id.xzzc_btn_vip_link);
		xzzc_btn_vip_link.setOnClickListener(onClickListener);
		et_work_position_vip_link = viplink.findViewById(R.id.et_work_position_vip_link);
		et_xzzc_vip_link = viplink.findViewById(R.id.et_xzzc_vip_link);
		ll_msg_vip_link = viplink.findViewById(R.id.ll_msg_vip_link);
	}

	/**
	 * Stores the id as given, null included, with no check.
	 */
	public void setSchoolId(String id) {
		schoolId = id;
	}
}
