/*
 * A server reply whose int rt starts at -4 and keeps that value unless it is assigned.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

public class CheckType extends BaseServerBack {
    public int rt=-4;

}
