/*
 * Server reply whose rt field holds menu groups; rt stays null until assigned.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

public class MenuType extends BaseServerBack {
    public List<Menus> rt = null;

}
