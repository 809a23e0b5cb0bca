/*
 * Holds rt as a list of vo.School entries; it stays null until assigned.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

import com.ralnoto.wisdomtreeformember.vo.School;

import java.util.ArrayList;

public class SearchSchool {
    public ArrayList<School> rt;
}
