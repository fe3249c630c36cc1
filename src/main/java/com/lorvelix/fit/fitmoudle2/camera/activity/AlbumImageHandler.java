package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.fit.fitmoudle2.camera.adapter.AlbumImageGridViewAdapter;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * Rebuilds the album grid and the drop-down list once AlbumImageLoadTask signals that loading has
 * finished.
 */
class AlbumImageHandler extends Handler
{
  final AlbumImageActivity activity;

  AlbumImageHandler(AlbumImageActivity albumImageActivity)
  {
    this.activity = albumImageActivity;
  }

  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    // The grid gets an adapter with a null list first, so old images are cleared even if the early
    // return below is taken.
    AlbumImageActivity._access$202(this.activity, new AlbumImageGridViewAdapter(this.activity, null));
    AlbumImageActivity._access$300(this.activity).setAdapter(AlbumImageActivity._access$200(this.activity));
    if (AlbumImageActivity._access$400(this.activity) != null) AlbumImageActivity._access$400(this.activity).clearDropData();
    // With no album data or no album names, it stops here, leaving an empty grid with no click
    // listeners.
    if ((AlbumImageActivity._access$000(this.activity) == null) || (AlbumImageActivity._access$000(this.activity).getAlbumNameList() == null) || (AlbumImageActivity._access$000(this.activity).getAlbumNameList().size() == 0)) return;

    AlbumImageActivity._access$400(this.activity).initDropElementUI(this.activity, AlbumImageActivity._access$000(this.activity)).setAlbumFileNameDropList(this.activity);
    AlbumImageActivity._access$400(this.activity).setOnClickListener(new FitAction(this.activity));
    AlbumImageActivity._access$500(this.activity, -1);
    // The first album, at index 0, is the one shown first.
    AlbumImageActivity._access$602(this.activity, (ArrayList)AlbumImageActivity._access$000(this.activity).getAlbumImgPathList().get(0));
    AlbumImageActivity._access$202(this.activity, new AlbumImageGridViewAdapter(this.activity, AlbumImageActivity._access$600(this.activity)));
    AlbumImageActivity._access$300(this.activity).setAdapter(AlbumImageActivity._access$200(this.activity));
    // Item clicks are wired only when album data exists.
    AlbumImageActivity._access$300(this.activity).setOnItemClickListener(new AlbumImageItemClickListener(this));
    AlbumImageActivity._access$800(this.activity).setOnClickListener(new FitAction(this.activity));
    AlbumImageActivity._access$902(this.activity, false);
  }
}
