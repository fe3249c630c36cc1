/*
 * Builds the album screen once the activity's album entity has been loaded. handleMessage first
 * resets the grid to an adapter with a null path list and clears the drop view. If any album names
 * exist, it then fills the drop list, sets the click listeners, shows the first album's images and
 * clears the load flag.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.fit.fitmoudle2.camera.adapter.AlbumImageGridViewAdapter;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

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
    AlbumImageActivity.setAdapter(this.activity, new AlbumImageGridViewAdapter(this.activity, null));
    AlbumImageActivity.grid_view(this.activity).setAdapter(AlbumImageActivity.adapter(this.activity));
    if (AlbumImageActivity.drop_view(this.activity) != null) AlbumImageActivity.drop_view(this.activity).clearDropData();
    // With no entity or no album names the method stops here, leaving the empty grid and the load
    // flag as they were.
    if ((AlbumImageActivity.albumEntity(this.activity) == null) || (AlbumImageActivity.albumEntity(this.activity).getAlbumNameList() == null) || (AlbumImageActivity.albumEntity(this.activity).getAlbumNameList().size() == 0)) return;

    AlbumImageActivity.drop_view(this.activity).initDropElementUI(this.activity, AlbumImageActivity.albumEntity(this.activity)).setAlbumFileNameDropList(this.activity);
    AlbumImageActivity.drop_view(this.activity).setOnClickListener(new FitAction(this.activity));
    AlbumImageActivity.setTitleHint(this.activity, -1);
    // The first entry of the image path lists becomes the current list, which the grid adapter and
    // the click listener both read.
    AlbumImageActivity.setCurImgPathList(this.activity, (ArrayList)AlbumImageActivity.albumEntity(this.activity).getAlbumImgPathList().get(0));
    AlbumImageActivity.setAdapter(this.activity, new AlbumImageGridViewAdapter(this.activity, AlbumImageActivity.curImgPathList(this.activity)));
    AlbumImageActivity.grid_view(this.activity).setAdapter(AlbumImageActivity.adapter(this.activity));
    AlbumImageActivity.grid_view(this.activity).setOnItemClickListener(new AlbumImageItemClickListener(this));
    AlbumImageActivity.drop_bg(this.activity).setOnClickListener(new FitAction(this.activity));
    // Reached only when albums exist, so a load that finds none never clears this flag.
    AlbumImageActivity.setLoadFlg(this.activity, false);
  }
}
