/*
 * Extends BaseServerBack with rt, a public Term list, null until assigned.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

public class Terms extends BaseServerBack{
    public List<Term> rt = null;
}
