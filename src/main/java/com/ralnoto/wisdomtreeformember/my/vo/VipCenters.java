/*
 * Extends BaseServerBack with rt, a list of VipCenter, null until assigned.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

public class VipCenters extends BaseServerBack {

	public List<VipCenter> rt = null;

}
