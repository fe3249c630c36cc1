/*
 * Feeds a grid with one cell per image path. Each cell loads its bitmap through AlbumImageView and
 * keeps it in gridBitmapMap, keyed by path. The cell view's tag records which path it currently
 * shows. That tag drops a recycled cell's old bitmap and ignores load results that come back after
 * the cell has moved on.
 */
package com.lorvelix.fit.fitmoudle2.camera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.AlbumImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 相册图片网格: 一格一张图片, 位置即图片在列表中的序号
 */
public class AlbumImageGridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imgPathList;
    private HashMap<String, Bitmap> gridBitmapMap = new HashMap<>();

    public AlbumImageGridViewAdapter(Context context, ArrayList<String> imgPathList) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0 and no cells are built.
        this.imgPathList = imgPathList == null ? new ArrayList<String>() : imgPathList;
    }

    @Override
    public int getCount() {
        return imgPathList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgPathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.album_image_grid_item, parent, false);
        }
        AlbumImageView imageView = (AlbumImageView) convertView.findViewById(R.id.grid_image);
        final String imagePath = imgPathList.get(position);
        final View itemView = convertView;
        Object oldPath = itemView.getTag();
        // For example, a cell that showed "a.jpg" and is now asked for "b.jpg" drops the cached
        // "a.jpg" bitmap.
        if (oldPath != null && !oldPath.equals(imagePath)) {
            gridBitmapMap.remove(oldPath);
        }
        itemView.setTag(imagePath);
        Bitmap bitmap = gridBitmapMap.get(imagePath);
        if (bitmap == null) {
            imageView.loadAlbumImage(imagePath, new AlbumImageView.QueueCallback() {
                @Override
                public void onResponse(String imageUrl, Bitmap bmp) {
                    // A load that finishes after the cell was reused for another path is not
                    // cached.
                    if (imagePath.equals(itemView.getTag())) {
                        gridBitmapMap.put(imageUrl, bmp);
                    }
                }
            });
        } else {
            // A cached bitmap is shown without loading again.
            imageView.setBitmapByCache(bitmap, imagePath);
        }
        return convertView;
    }
}
