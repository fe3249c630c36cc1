/*
 * Receives the storage permission result for a video click. When the permission is granted, it
 * opens the video details screen for the single clicked entity. It passes the topic id, the image
 * URL, and the clicked view's size and screen position as extras.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

import java.util.ArrayList;

class ContentCommentActivity$VideoClickAction$StoragePermissionListener
  implements CompDeviceInfoUtils.applyPerListener
{
  final ContentCommentActivity$VideoClickAction outer;
  final View view;

  ContentCommentActivity$VideoClickAction$StoragePermissionListener(ContentCommentActivity$VideoClickAction paramOuter, View paramView)
  {
    this.outer = paramOuter;
    this.view = paramView;
  }

  public void result(boolean paramBoolean)
  {
    // A denied permission leaves this method without any action, so the click has no visible
    // effect here.
    if (paramBoolean)
    {
      BrowseVideoListReformer localBrowseVideoListReformer = new BrowseVideoListReformer();
      // The list holds one entry and the play index is 0, so the details screen starts at the
      // clicked entity.
      localBrowseVideoListReformer.curPlayIndex = 0;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(this.outer.entity);
      localBrowseVideoListReformer.lstWeekVideo = localArrayList;
      Intent localIntent = new Intent(this.outer.host, BrowseVideoDetailsActivity.class);
      localIntent.putExtra("tpc.id", ContentCommentActivity.tpcId(this.outer.host));
      localIntent.putExtra("video.img", this.outer.reformer.imageUrl);
      localIntent.putExtra("video.list.reformer", localBrowseVideoListReformer);
      int[] arrayOfInt = new int[2];
      // Size is read when the result arrives, so a view laid out at 300 by 200 px sends width 300
      // and height 200.
      arrayOfInt[0] = this.view.getWidth();
      arrayOfInt[1] = this.view.getHeight();
      localIntent.putExtra("width", arrayOfInt[0]);
      localIntent.putExtra("height", arrayOfInt[1]);
      int[] arrayOfInt2 = new int[2];
      this.view.getLocationOnScreen(arrayOfInt2);
      localIntent.putExtra("locationX", arrayOfInt2[0]);
      localIntent.putExtra("locationY", arrayOfInt2[1]);
      this.outer.host.startActivity(localIntent);
      AnimationUtil.pageJumpAnim(this.outer.host, 0);
    }
  }
}
