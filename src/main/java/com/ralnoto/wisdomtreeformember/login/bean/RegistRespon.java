/*
 * Registration result holder. Rt spells its id field uuId while the outer class uses uuid, and
 * openUserId is an int outside Rt but a String inside it.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

public class RegistRespon {

    /**
     * errorCode : 1
     * uuid : null
     * rt : 0
     */

    public String errorCode;//结果状态,1失败
    public int         openUserId;//用户id
    public Rt           rt;
    public String     uuid;

    public class Rt{
        public int status;
        public String resultStatus;
        public String uuId;
        public String userId;
        public String openUserId;

    }
}
