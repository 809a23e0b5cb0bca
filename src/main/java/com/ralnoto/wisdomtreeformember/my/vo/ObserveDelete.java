/*
 * Extends BaseServerBack with a single resultCode string, null until assigned.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

public class ObserveDelete extends BaseServerBack {

	public String resultCode = null;

}
