/*
 * Click action for a video entry. It reports the click to the analytics agent, then requests the
 * write external storage permission with a listener that opens the video on grant. Last, it runs
 * the base FitAction click handling built with the given UI init listener.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

class ContentCommentActivity$VideoClickAction extends FitAction
{
  final ContentCommentActivity host;
  final BrowseEntity entity;
  final CommentReformer reformer;

  ContentCommentActivity$VideoClickAction(ContentCommentActivity paramContentCommentActivity, FitInterfaceUtils.UIInitListener paramUIInitListener, BrowseEntity paramBrowseEntity, CommentReformer paramCommentReformer)
  {
    super(paramUIInitListener);
    this.host = paramContentCommentActivity;
    this.entity = paramBrowseEntity;
    this.reformer = paramCommentReformer;
  }

  @Override
  @Instrumented
  public void onClick(View paramView)
  {
    VdsAgent.onClick(this, paramView);
    CompDeviceInfoUtils.applyPermission(new ContentCommentActivity$VideoClickAction$StoragePermissionListener(this, paramView), this.host, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
    // The base handling runs after applyPermission returns, whatever result the listener receives.
    super.onClick(paramView);
  }
}
