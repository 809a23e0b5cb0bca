/*
 * Follows the same pattern as the linked form: public fields hold views found under one root, and
 * the caller edits them directly. Here the shared listener goes to tv_ssjg_vip_nolink and
 * xzzc_btn_vip_nolink. The name field is an EditText, where VipLinkUtil uses a TextView.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

public class VipNoLinkUtil {
    /**
     * 学校选择
     */
    public TextView school_sel_vip_nolink;
    /**
     * 请输入工号
     */
    public EditText et_jgh_vip_nolink;
    /**
     * 请输入所属机构查询
     */
    public EditText et_ssjg_vip_nolink;
    /**
     * 选择所属机构
     */
    public TextView tv_ssjg_vip_nolink;
    /**
     * 验证学号信息
     */
    public TextView not_find_num;
    /**
     * 关联微职称
     */
    public TextView xzzc_btn_vip_nolink;
    /**
     * 该布局默认隐藏，点击验证按钮成功则显示填写其它信息
     */
    public LinearLayout ll_msg_vip_nolink;
    /**
     * 所属机构名称
     */
    public EditText et_work_position_vip_nolink;
    /**
     * 姓名
     */
    public EditText et_real_name_vip_nolink;
    /**
     * 学校id
     */
    public String schoolId;

    /**
     * Each lookup is scoped to vipnolink, so the not_find_num id shared with the linked form
     * resolves to this layout's own view. A missing id yields null, and the two listener calls
     * would then throw.
     */
    public VipNoLinkUtil(View vipnolink, OnClickListener onClickListener){
        school_sel_vip_nolink = vipnolink.findViewById(R.id.school_sel_vip_nolink);
        et_jgh_vip_nolink = vipnolink.findViewById(R.id.et_jgh_vip_nolink);
        et_ssjg_vip_nolink = vipnolink.findViewById(R.id.et_ssjg_vip_nolink);
        tv_ssjg_vip_nolink = vipnolink.findViewById(R.id.tv_ssjg_vip_nolink);
        tv_ssjg_vip_nolink.setOnClickListener(onClickListener);
        not_find_num = vipnolink.findViewById(R.id.not_find_num);
        xzzc_btn_vip_nolink = vipnolink.findViewById(R.id.xzzc_btn_vip_nolink);
        xzzc_btn_vip_nolink.setOnClickListener(onClickListener);
        ll_msg_vip_nolink = vipnolink.findViewById(R.id.ll_msg_vip_nolink);
        et_work_position_vip_nolink = vipnolink.findViewById(R.id.et_work_position_vip_nolink);
        et_real_name_vip_nolink = vipnolink.findViewById(R.id.et_real_name_vip_nolink);
    }

    /**
     * Plain setter; no other member of this class reads schoolId.
     */
    public void setSchoolId(String id) {
        schoolId = id;
    }
}
