/*
 * Response holder carrying a list of Term entries in rt.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import com.ralnoto.wisdomtreeformember.course.vo.Term;

import java.util.ArrayList;

/**
 * 学管管理首页的学期的数据
 */
public class  TermEntity {

   public ArrayList<Term> rt;
}
