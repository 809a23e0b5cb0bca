/*
 * Wraps an Rt result. Of the keys in the sample comment, only resultMessge, resultStatus and uuid
 * have fields.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

public class CodeLogin {

    /**
     * rt : {"resultMessge":"短信验证码不能为空","resultStatus":0,"e":null,"uuid":null,"status":0}
     */

    public CodeLogin.Rt rt;

    public class Rt {
        public String resultMessge;
        public int resultStatus;
        public String uuid;
    }

}
