/*
 * Passes the album drop view's open and close events to AlbumImageActivity. Each event drives the
 * title bar's arrow animation and the drop_bg overlay's visibility through the activity's static
 * accessors.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.fitmoudle2.camera.widget.albumimage.AlbumImageDropView;

import android.view.View;
class AlbumImageDropListener
  implements AlbumImageDropView.OnAnimListener
{
  /**
   * The activity whose title view and drop_bg are changed, fixed when the listener is built.
   */
  final AlbumImageActivity activity;

  AlbumImageDropListener(AlbumImageActivity albumImageActivity)
  {
    this.activity = albumImageActivity;
  }

  /**
   * The arrow animation and the visibility of drop_bg change together in both directions.
   */
  public void closeDropView()
  {
    AlbumImageActivity.title_view(this.activity).hideArrowHeadAnim();
    AlbumImageActivity.drop_bg(this.activity).setVisibility(View.GONE);
  }

  public void openDropView()
  {
    AlbumImageActivity.title_view(this.activity).showArrowHeadAnim();
    AlbumImageActivity.drop_bg(this.activity).setVisibility(View.VISIBLE);
  }
}
