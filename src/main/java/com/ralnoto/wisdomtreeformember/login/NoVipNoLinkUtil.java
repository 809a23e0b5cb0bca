/*
 * Finds the inputs of one form section inside the given view and keeps them in public fields for
 * the caller to read and fill. Only tv_ssjg_novip_nolink gets the caller's click listener.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

/**
 * 未关联并且非会员
 */

public class NoVipNoLinkUtil {

    public EditText et_real_name_novip_nolink,//真实姓名
            school_sel_novip_nolink,//选择学校

    et_work_position_novip_nolink, et_jgh_novip_nolink;
    public TextView not_find_num, //找不到职工号？
            xzzc_btn_novip_nolink,//职称
            tv_ssjg_novip_nolink;//所属机构

    public LinearLayout ll_msg_novip_nolink;

    /**
     * The constructor does not set this; it stays null until setSchoolId is called.
     */
    public String schoolId;

    /**
     * vipnolink must contain every id looked up here, because findViewById returns null for a
     * missing id and the setOnClickListener call would then throw.
     */
    public NoVipNoLinkUtil(View vipnolink, View.OnClickListener onClickListener) {
        school_sel_novip_nolink = (EditText) vipnolink.findViewById(R.id.school_sel_novip_nolink);
        et_jgh_novip_nolink = (EditText) vipnolink.findViewById(R.id.et_jgh_novip_nolink);
        tv_ssjg_novip_nolink = (TextView) vipnolink.findViewById(R.id.tv_ssjg_novip_nolink);
        tv_ssjg_novip_nolink.setOnClickListener(onClickListener);
        not_find_num = (TextView) vipnolink.findViewById(R.id.not_find_num);
        xzzc_btn_novip_nolink = (TextView) vipnolink.findViewById(R.id.xzzc_btn_novip_nolink);
        ll_msg_novip_nolink = (LinearLayout) vipnolink.findViewById(R.id.ll_msg_novip_nolink);
        et_work_position_novip_nolink = (EditText) vipnolink.findViewById(R.id.et_work_position_novip_nolink);
        et_real_name_novip_nolink = (EditText) vipnolink.findViewById(R.id.et_real_name_novip_nolink);
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

}
