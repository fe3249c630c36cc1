/*
 * One share target entry: display name, icon as a resource id or drawable, resolved app info,
 * package name, code and origin flag.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.lorvelix.fit.common.model.ModelListener;

public class ShareItemModel implements ModelListener {
	public String name = "";
	public int icon;
	public ResolveInfo resolveInfo;
	public String packageName;
	public Drawable icon_drawable;
	public int code;
	public String fromFlg;
}
