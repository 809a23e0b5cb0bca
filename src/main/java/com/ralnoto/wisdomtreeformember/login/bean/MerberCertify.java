/*
 * Serializable wrapper whose inner Rt pairs two String flags with a MemberInfo, which is
 * Serializable too.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

import java.io.Serializable;

public class MerberCertify implements Serializable{

    public Rt rt;

    public class Rt implements Serializable{

        public String applyCertify;
        public String certify;
        public MemberInfo memberInfo;
    }
}
