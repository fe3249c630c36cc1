package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview.AlbumImageClipView;

import java.util.ArrayList;

class ImagePreviewEditListener
  implements AlbumImageClipView.ImgHandlerListener
{
  final AlbumImagePreviewEdit activity;
  final int curPosition;
  final String strJumpFlg;

  ImagePreviewEditListener(AlbumImagePreviewEdit albumImagePreviewEdit, String jumpFlag, int position)
  {
    this.activity = albumImagePreviewEdit;
    this.strJumpFlg = jumpFlag;
    this.curPosition = position;
  }

  /**
   * Adds the new image path to the end of the intent's path list. Without that extra, the list
   * holds only the new path. A null path means the shot could not be processed: only a toast.
   */
  public void onSuccess(String imagePath)
  {
    if (imagePath == null)
    {
      ToastUtils.makeToast(this.activity, this.activity.getString(R.string.read_img_fail_hint));
      return;
    }
    ArrayList imagePathList = this.activity.getIntent().getStringArrayListExtra("cur.all.image.path");
    if (imagePathList == null) imagePathList = new ArrayList();
    imagePathList.add(imagePath);
    // If view_pager is null, the list built above is dropped and nothing is shown.
    if (AlbumImagePreviewEdit.view_pager(this.activity) == null) return;
    AlbumImagePreviewEdit.view_pager(this.activity).initElementUI(this.activity, this.strJumpFlg, this.curPosition, imagePathList, this.activity);
  }
}
