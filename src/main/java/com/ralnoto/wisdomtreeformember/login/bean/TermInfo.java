package com.ralnoto.wisdomtreeformember.login.bean;

import java.io.Serializable;

public class TermInfo implements Serializable{

    public Rt rt;

    /**
     * Each section carries its own term object, so the three terms may differ.
     */
    public class Rt {
        public ReportTerm reportTerm;
        public BasicInfo basicInfo;
        public AnalysisTerm analysisTerm;
    }

    public class ReportTerm {
        public String termName;
        public String termId;
    }

    public class BasicInfo {
        public String termName;
        public String termId;

    }

    /**
     * displayName is kept apart from termName even though the sample shows them equal. termId is
     * text, such as "5".
     */
    public class AnalysisTerm {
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
