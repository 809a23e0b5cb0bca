/*
 * Login result holder. openUserId is an int at the top level but a String in Rt, and both levels
 * carry a uuid, so a caller must pick which copy it reads.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

public class LoginRespon {

    public String uuid;
    public Rt rt;

    public String errorCode;
    public int openUserId;

    public class Rt {
        /**
         * status : 0
         * resultStatus :
         * uuid :
         * userId :
         */

        public int status;
        public String resultStatus;
        public String uuid;
        public String userId;
        public String openUserId;
    }
}
