/*
 * Customizes the ShareSDK authorization screen on creation by hiding its logo and title bar.
 */
package com.lorvelix.fit.fitmoudle.sharemanager;

import android.view.View;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyAdapter extends AuthorizeAdapter{
	@Override
	public void onCreate() {
		hideShareSDKLogo();
		getTitleLayout().setVisibility(View.GONE);
	}

}
