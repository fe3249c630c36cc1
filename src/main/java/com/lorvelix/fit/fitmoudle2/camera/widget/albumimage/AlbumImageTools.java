/*
 * Builds an album list from the device's MediaStore, grouping every JPEG or PNG image by the name
 * of its containing folder. getAlbumImage returns an AlbumEntity whose name list and list of path
 * lists match index for index. Each album's paths come in reversed cursor order, and an album
 * named "Camera" is moved to the front. The entity lives in a field, so a call that throws or
 * finds no mounted storage returns the previous result, or null on the first call.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.albumimage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.ArrayList;

public class AlbumImageTools {
    private Context context;
    /**
     * Last built result. It is replaced only when a query completes and the two lists agree in
     * size; otherwise the old value is returned again.
     */
    private AlbumEntity entity = null;

    /**
     * 构造方法
     * @param context 上下文
     */
    public AlbumImageTools(Context context) {
        this.context = context;
    }

    /**
     * 判断SDCard是否可用
     * @return 是否可用
     */
    private boolean hasSDCard() {
        // Only MEDIA_MOUNTED counts; any other storage state skips the query.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * 获取相册图片分组列表
     * @return 分组列表
     */
    public AlbumEntity getAlbumImage(){
        try{
            if(hasSDCard()){
                Uri ALBUM_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = context.getContentResolver();
                // Selects id, name, path and size for rows whose MIME type is image/jpeg or
                // image/png. With no sort order, rows come in the provider's default order.
                Cursor mCursor = mContentResolver.query(ALBUM_URI, new String[] {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE
                },    "mime_type in ( ? , ? )", new String[] {"image/jpeg", "image/png" }, null);
                ArrayList<String> albumNamePathList= new ArrayList<String>();
                ArrayList<ArrayList<String>> albumImgPathList = new ArrayList<ArrayList<String>>();
                try{
                if(mCursor != null && mCursor.getCount() != 0){
                    mCursor.moveToFirst();
                    do{
                        String imgPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        String[] imgPathList = imgPath.split("/");
                        // The album key is the second-to-last path segment, the parent folder's
                        // name: "/storage/emulated/0/DCIM/Camera/a.jpg" gives "Camera". Folders
                        // with the same name in different places share one group.
                        String saveImgPathName = imgPathList[imgPathList.length - 2];
                        // On the first image of a new folder name, the name is registered and its
                        // path list is started at the same index, keeping albumNamePathList and
                        // albumImgPathList parallel.
                        if(!albumNamePathList.contains(saveImgPathName)){
                            albumNamePathList.add(saveImgPathName);
                            ArrayList<String> itemImgPathList = new ArrayList<String>();
                            if(itemImgPathList.size() == 0){
                                albumImgPathList.add(itemImgPathList);
                            }
                            String itemImgPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            itemImgPathList.add(itemImgPath);
                        }else{
                            String itemImgPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            // A known name appends the path to the list at that name's index.
                            albumImgPathList.get(albumNamePathList.indexOf(saveImgPathName)).add(itemImgPath);
                        }
                    }while (mCursor.moveToNext());
                }
                }finally{
                    // The cursor is closed even if reading a row throws. The exception then
                    // reaches the outer catch, and the old entity is returned.
                    if(mCursor != null){
                        mCursor.close();
                    }
                }
                // An empty cursor still reaches this point with two empty lists, giving an entity
                // with no albums.
                if(albumImgPathList.size() == albumNamePathList.size()){
                    entity = new AlbumEntity();
                    entity.setAlbumNameList(albumNamePathList);

                    ArrayList<ArrayList<String>> reverseAlbumImgPathList = new ArrayList<ArrayList<String>>();
                    for(int index = 0;index <albumImgPathList.size(); index++){
                        ArrayList<String> reverseImgPathList = new ArrayList<String>();
                        // Reverses each album's paths: cursor order [a, b, c] becomes [c, b, a].
                        for(int innerIndex = albumImgPathList.get(index).size() - 1; innerIndex >= 0; innerIndex--){
                            reverseImgPathList.add(albumImgPathList.get(index).get(innerIndex));
                        }
                        reverseAlbumImgPathList.add(reverseImgPathList);
                    }

                    //将相机存储的文件夹显示在第一位
                    int cameraIndex = entity.getAlbumNameList().indexOf("Camera");
                    // Swaps Camera with whatever is first, in both lists: [Download, Screenshots,
                    // Camera] becomes [Camera, Screenshots, Download], and the path lists are
                    // swapped the same way. Index 0 means Camera is already first and -1 means
                    // there is no such album; both leave the order alone.
                    if(cameraIndex > 0){
                        String confirmAlbumName = entity.getAlbumNameList().get(0);
                        String cameraAlbumName = "Camera";
                        entity.getAlbumNameList().set(0,cameraAlbumName);
                        entity.getAlbumNameList().set(cameraIndex,confirmAlbumName);

                        ArrayList<String> confirmAlbumImgPath = reverseAlbumImgPathList.get(0);
                        ArrayList<String> cameraAlbumImgPath = reverseAlbumImgPathList.get(cameraIndex);
                        reverseAlbumImgPathList.set(0,cameraAlbumImgPath);
                        reverseAlbumImgPathList.set(cameraIndex,confirmAlbumImgPath);
                    }
                    entity.setAlbumImgPathList(reverseAlbumImgPathList);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its AlbumImageTools. Its
     * setters are package-private, so only code in this package fills it.
     */
    public class AlbumEntity {
        ArrayList<String> albumNameList;
        ArrayList<ArrayList<String>> albumImgPathList;

        public ArrayList<ArrayList<String>> getAlbumImgPathList() {
            return albumImgPathList;
        }

        void setAlbumImgPathList(
                ArrayList<ArrayList<String>> albumImgPathList) {
            this.albumImgPathList = albumImgPathList;
        }

        public ArrayList<String> getAlbumNameList() {
            return albumNameList;
        }

        void setAlbumNameList(ArrayList<String> albumNameList) {
            this.albumNameList = albumNameList;
        }
    }
}
