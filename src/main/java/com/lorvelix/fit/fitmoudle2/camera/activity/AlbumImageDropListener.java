package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.fitmoudle2.camera.widget.albumimage.AlbumImageDropView;

import android.view.View;
class AlbumImageDropListener
  implements AlbumImageDropView.OnAnimListener
{
  final AlbumImageActivity activity;

  AlbumImageDropListener(AlbumImageActivity albumImageActivity)
  {
    this.activity = albumImageActivity;
  }

  /**
   * The arrow animation and the visibility of _access$800 change together in both directions.
   */
  public void closeDropView()
  {
    AlbumImageActivity._access$1000(this.activity).hideArrowHeadAnim();
    // 8 is View.GONE.
    AlbumImageActivity._access$800(this.activity).setVisibility(View.GONE);
  }

  public void openDropView()
  {
    AlbumImageActivity._access$1000(this.activity).showArrowHeadAnim();
    // 0 is View.VISIBLE.
    AlbumImageActivity._access$800(this.activity).setVisibility(View.VISIBLE);
  }
}
