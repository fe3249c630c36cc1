/*
 * Handles a tap on an album grid image. It reports the click to VdsAgent, then chooses a screen
 * based on the activity's strSendImg. One path opens AlbumImagePreviewEdit with the whole current
 * path list and the tapped position; the other opens the send-image preview through FitJumpImpl.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

class AlbumImageItemClickListener
  implements AdapterView.OnItemClickListener
{
  /**
   * Held only to reach the activity through handler.activity.
   */
  final AlbumImageHandler handler;

  AlbumImageItemClickListener(AlbumImageHandler albumImageHandler)
  {
    this.handler = albumImageHandler;
  }

  @Instrumented
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    VdsAgent.onItemClick(this, adapterView, view, position, id);
    // An empty or null value from strSendImg opens the local preview editor. Any other value goes
    // to the send preview.
    if (StringUtils.isNull(AlbumImageActivity.strSendImg(this.handler.activity))) { Intent intent = new Intent(this.handler.activity, AlbumImagePreviewEdit.class);
      intent.putExtra("cur.all.image.path", AlbumImageActivity.curImgPathList(this.handler.activity));
      intent.putExtra("click.position", position);
      // Passes an empty string when there is no launching intent; otherwise passes the activity's
      // course.info extra, which may itself be absent.
      intent.putExtra("course.info", this.handler.activity.getIntent() == null ? "" : this.handler.activity.getIntent().getSerializableExtra("course.info"));
      this.handler.activity.startActivity(intent);
      AnimationUtil.pageJumpAnim(this.handler.activity, 0);
    } else {
      // An empty or null current list ends the click without opening any screen.
      if ((AlbumImageActivity.curImgPathList(this.handler.activity) == null) || (AlbumImageActivity.curImgPathList(this.handler.activity).size() == 0)) {
        return;
      }

      FitJumpImpl.getInstance().JumpSendImgPreviewActivity(this.handler.activity, AlbumImageActivity.curImgPathList(this.handler.activity), position);
    }
  }
}
