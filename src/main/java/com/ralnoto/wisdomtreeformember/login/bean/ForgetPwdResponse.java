package com.ralnoto.wisdomtreeformember.login.bean;

/**
 * status is text, so a code such as "00000" keeps its leading zeros.
 */
public class ForgetPwdResponse {

    /**
     * status : 00000
     * msg : {"info":"操作成功"}
     * uuid : null
     * rt : true
     */

    public String status;
    public UserInfoDto userInfo;
    public String msg;
    public String uuid;
    public boolean rt;

}
