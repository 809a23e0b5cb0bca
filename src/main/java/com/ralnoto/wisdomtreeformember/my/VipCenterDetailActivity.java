/*
 * Opens a membership service's h5url page in the base web screen, using its title, note and image
 * for the title bar and sharing.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.os.Bundle;

import com.ralnoto.wisdomtreeformember.base.WebBaseActivity;
import com.ralnoto.wisdomtreeformember.my.vo.VipCenter;

public class VipCenterDetailActivity extends WebBaseActivity {
	private VipCenter data = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(this.getIntent() != null){
			// Expects the VipCenter that VipCenterActivity places under the key service.
			data = (VipCenter) this.getIntent().getExtras().getParcelable("service");
			this.loadWebUrl(data.h5url);
			this.tv_title.setText(data.title);
			// 分享参数赋值
			this.shareUrl = data.h5url;
			this.shareTitle = data.title;
			this.shareText = data.note;
			this.shareImgUrl = data.img;
		}
	}
}
