/*
 * Backs a ListView of photo albums, one row per album with a cover image and a name. Rows reuse a
 * ViewHolder kept as the row's tag. Covers are cached by path in a map that the image view's load
 * callback fills. The selected index decides which row gets a highlight, and the colors switch
 * between a light and a dark scheme depending on the hosting Activity's "sendImg" intent extra.
 */
package com.lorvelix.fit.fitmoudle2.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.AlbumImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumImageAdapter extends BaseAdapter{

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelPosition changes it, and callers must call notifyDataSetChanged to redraw.
     */
    private int selPosition;
    private Context context;
    private List<String> albumFileNameList;
    private List<String> albumFileImgPathList;
    /**
     * Bitmaps keyed by image path. Entries are only added, from the load callback in getView, so a
     * cover decoded once is reused whenever its row is drawn again.
     */
    private HashMap<String, Bitmap> dropBitmapMap=new HashMap<>();

    /**
     * Null or empty lists are replaced by fresh empty lists so later reads never hit null. The row
     * count comes from the name list, and the path list is read at the same positions.
     */
    public AlbumImageAdapter(Context context, List<String> albumFileNameList, List<String> albumFileImgPathList){
        this.context = context;
        if(albumFileNameList==null||albumFileNameList.size()==0){
            albumFileNameList=new ArrayList<>();
        }
        this.albumFileNameList = albumFileNameList;
        if(albumFileImgPathList==null||albumFileImgPathList.size()==0){
            albumFileImgPathList=new ArrayList<>();
        }
        this.albumFileImgPathList = albumFileImgPathList;
    }
    @Override
    public int getCount() {
        return albumFileNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.album_image_file_drop_item, null);
            holder = new ViewHolder();
            holder.sdcard_file_first_image = (AlbumImageView) convertView.findViewById(R.id.sdcard_file_first_image);
            holder.sdcard_file_name = (TextView) convertView.findViewById(R.id.sdcard_file_name);
            holder.album_img_layout = (RelativeLayout) convertView.findViewById(R.id.album_img_layout);
            holder.selector_bg = (RelativeLayout) convertView.findViewById(R.id.selector_bg);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final String imagePath = albumFileImgPathList.get(position);
        Bitmap bitmap = dropBitmapMap.get(imagePath);
        // On a cache miss the view loads the image itself, and the callback stores the result so
        // the next getView for this path takes the cached branch.
        if(bitmap == null){
            holder.sdcard_file_first_image.loadAlbumImage(imagePath, new AlbumImageView.QueueCallback() {
                @Override
                public void onResponse(String imagePath, Bitmap bitmap) {
                    dropBitmapMap.put(imagePath,bitmap);
                }
            });
        }else{
            holder.sdcard_file_first_image.setBitmapByCache(bitmap, imagePath);
        }

        // The cast requires the context to be an Activity. A null or empty "sendImg" extra gives
        // black text and a light selected background; any other value gives white text and a dark
        // one.
        String loginOutIntent = ((Activity)context).getIntent().getStringExtra("sendImg");

        String fileName = albumFileNameList.get(position);
        holder.sdcard_file_name.setText(fileName);
        holder.sdcard_file_name.setTextColor(ContextCompat.getColor(context, StringUtils.isNull(loginOutIntent)?R.color.black: R.color.white));
        holder.selector_bg.setBackgroundResource(selPosition==position?(StringUtils.isNull(loginOutIntent)?R.color.color_e9e9e9: R.color.color_343434):
                android.R.color.transparent);

        return convertView;
    }
    private static class ViewHolder{
        public AlbumImageView sdcard_file_first_image;
        public TextView sdcard_file_name;
        public RelativeLayout album_img_layout;
        public RelativeLayout selector_bg;
    }
}
