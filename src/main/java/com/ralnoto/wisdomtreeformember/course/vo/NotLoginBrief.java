/*
 * Carries three term descriptions, kept in separate fields for basic info, analysis term and
 * report term. Each is a BriefEntity with a term name, display name and term id. Each field stays
 * null until its setter runs. Passing one BriefEntity to several setters makes those fields share
 * it.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class NotLoginBrief {

    private BriefEntity basicInfo;

    private BriefEntity analysisTerm;

    private BriefEntity reportTerm;

    public BriefEntity getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BriefEntity basicInfo) {
        this.basicInfo = basicInfo;
    }

    public BriefEntity getAnalysisTerm() {
        return analysisTerm;
    }

    public void setAnalysisTerm(BriefEntity analysisTerm) {
        this.analysisTerm = analysisTerm;
    }

    public BriefEntity getReportTerm() {
        return reportTerm;
    }

    public void setReportTerm(BriefEntity reportTerm) {
        this.reportTerm = reportTerm;
    }

    /**
     * The term id is kept as a String, so ids here compare as text.
     */
    public static class BriefEntity {
        private String termName;
        private String displayName;
        private String termId;

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }
    }
}
