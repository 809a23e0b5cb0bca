/*
 * Serializable term holder: Rt groups three term records, each with a String termName and termId,
 * and only AnalysisTerm adds displayName. All nested classes are inner rather than static, so each
 * keeps a reference to its enclosing TermInfo, which is also Serializable.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

import java.io.Serializable;

public class TermInfo implements Serializable{

    public Rt rt;

    public class Rt implements Serializable {
        public ReportTerm reportTerm;
        public BasicInfo basicInfo;
        public AnalysisTerm analysisTerm;
    }

    public class ReportTerm implements Serializable {
        public String termName;
        public String termId;
    }

    public class BasicInfo implements Serializable {
        public String termName;
        public String termId;

    }

    public class AnalysisTerm implements Serializable {
        /**
         * termName : 2017-2018-1
         * displayName : 2017-2018-1
         * termId : 5
         */

        public String termName;
        public String displayName;
        public String termId;
    }

}
