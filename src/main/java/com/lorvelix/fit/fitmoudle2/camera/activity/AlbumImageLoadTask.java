/*
 * Runnable that reads the albums through AlbumImageTools, stores the result on the activity, then
 * sends an empty message to the activity's handler. The entity is stored before the message is
 * sent, so the handler finds it already set.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.os.Message;

import com.lorvelix.fit.fitmoudle2.camera.widget.albumimage.AlbumImageTools;

class AlbumImageLoadTask
  implements Runnable
{
  final AlbumImageActivity activity;

  AlbumImageLoadTask(AlbumImageActivity albumImageActivity)
  {
    this.activity = albumImageActivity;
  }

  public void run()
  {
    AlbumImageTools albumImageTools = new AlbumImageTools(this.activity);
    AlbumImageActivity.setAlbumEntity(this.activity, albumImageTools.getAlbumImage());
    AlbumImageActivity.handler(this.activity).sendMessage(new Message());
  }
}
