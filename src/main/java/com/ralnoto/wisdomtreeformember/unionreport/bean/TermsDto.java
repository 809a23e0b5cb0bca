/*
 * Wraps a list of Term objects under rt, null until assigned.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import com.ralnoto.wisdomtreeformember.course.vo.Term;

import java.util.ArrayList;

public class TermsDto {
    public ArrayList<Term> rt;
}
