/*
 * Server reply whose rt field lists Recommand records; rt stays null until assigned.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.ArrayList;

public class Recommands extends BaseServerBack {

    private static final long serialVersionUID = 1L;
    public ArrayList<Recommand> rt = null;


}
