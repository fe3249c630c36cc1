/*
 * A ViewPager with one inflated page per image URL. For the current page it tracks the URL, and
 * keeps an AlbumImageViewHandler and a bitmap per path in two maps, along with mirror,
 * square-scale and rotation state. initElementUI builds the pages but loads only the first list
 * image; selecting a page resets the state and loads that page's image. Flip, rotate and scale
 * hand the work to AlbumPreviewImage and record the results in callbacks. clearViewPagerMemoryData
 * recycles the bitmaps and nulls the collections, which is why each callback checks for null maps.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.adapter.PreviewViewPagerAdapter;
import com.lorvelix.fit.fitmoudle2.camera.widget.AlbumImageViewHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片预览类
 */
public class PreviewViewPager extends ViewPager {
    private List<View> listViews;
    private String strImageUrl;
    private AlbumPreviewImage imageView;
    private HashMap<String, Bitmap> imgBitmapMap;
    private boolean mirrorFlipFlg = false; //是否翻转
    private boolean scaleFlg = false; //是否正方形
    private HashMap<String, AlbumImageViewHandler> imgMap;
    private ArrayList<String> imageList;
    /**
     * rotate is the angle passed to the next rotation. It cycles 90, 180, 270, 0 through
     * rotateList.
     */
    private int rotate = 90;
    private ArrayList<Integer> rotateList = new ArrayList<>();
    private String strJumpFlg;
    private OnSquareImgListener listener;

    /**
     * Tells the owner whether the current image counts as square.
     */
    public interface OnSquareImgListener{
        void onSquareImg(boolean flag);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        imgMap = new HashMap<>();
        imgBitmapMap = new HashMap<>();
    }

    /**
     * Only the image at list index 0 is loaded here. Outside camera mode, its result is stored
     * only when position is 0.
     */
    public void initElementUI(Context context, String jumpFlg, int position, ArrayList<String> imgsList, OnSquareImgListener lt) {
        this.listener = lt;
        rotateList.add(90);
        rotateList.add(180);
        rotateList.add(270);
        rotateList.add(0);
        imageList = imgsList;/*用户选择图片,默认将list第一张图片固定*/
        listViews = new ArrayList<>();
        strJumpFlg = ((Activity) context).getIntent().getStringExtra("jump.flg");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        for (String str : imageList) {
            View view = layoutInflater.inflate(R.layout.album_viewpager_item, null);
            if (imageList.indexOf(str) == 0) {
                imageView = (AlbumPreviewImage) view.findViewById(R.id.album_vp_image);
                strImageUrl = str;
                if("camera.jump".equals(jumpFlg)){
                    imageView.loadCameraTakePic(strImageUrl, new AlbumPreviewImage.OnLoadFinishListener() {
                        @Override
                        public void onFinish(AlbumImageViewHandler handler, Bitmap bitmap, String path) {
                            // Skips recording if clearViewPagerMemoryData has already nulled the
                            // maps.
                            if (imgMap == null || imgBitmapMap == null)
                                return;
                            imgMap.put(path, handler);
                            imgBitmapMap.put(path, bitmap);
                            checkSquareImg(bitmap);
                        }
                    });
                }else{
                    loadImgByPageSelect(imageView, strImageUrl, (position == 0));
                }
            }
            listViews.add(view);
        }
        setAdapter(new PreviewViewPagerAdapter(listViews));
        addOnPageChangeListener(new ViewPagerListener());
        setCurrentItem(position);
    }

    /**
     * An image counts as square when width and height differ by under 5 px. For example, 1000x1003
     * is square but 1000x1005 is not. In the camera flow, every image is reported as square.
     */
    private void checkSquareImg(Bitmap bitmap){
        if(bitmap == null || listener == null)return;
        if(Math.abs(bitmap.getWidth() - bitmap.getHeight()) < 5
                || "camera.jump".equals(strJumpFlg)){
            listener.onSquareImg(true);
        }else{
            listener.onSquareImg(false);
        }
    }

    private void loadImgByPageSelect(final AlbumPreviewImage imageView, final String url, final boolean curImgFlg){
        imageView.loadAlbumImageByPreview(url, new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(AlbumImageViewHandler handler, Bitmap bitmap, String path) {
                // When curImgFlg is false, the loaded result is dropped and neither map is
                // updated.
                if(!curImgFlg || imgMap == null || imgBitmapMap == null)return;
                imgMap.put(path, handler);
                imgBitmapMap.put(path, bitmap);
                checkSquareImg(bitmap);
                // A landscape image resets the square-scale flag.
                if(bitmap.getWidth() > bitmap.getHeight()){
                    scaleFlg = false;
                }
            }
        });
    }

    /**
     * Clears the handlers, recycles every cached bitmap, then resets each page's image. Only
     * non-empty collections are cleared and nulled. The loop reassigns imageView, leaving it
     * pointing at the last page.
     */
    public void clearViewPagerMemoryData(){
        if(imgMap != null && imgMap.size() != 0){
            imgMap.clear();
            imgMap = null;
        }

        if(imgBitmapMap != null && imgBitmapMap.size() != 0){
            for(Map.Entry<String, Bitmap> entry : imgBitmapMap.entrySet()){
                Bitmap bitmap = entry.getValue();
                if(bitmap != null){
                    bitmap.recycle();
                }
            }
            imgBitmapMap.clear();
            imgBitmapMap = null;
        }

        if(imageList != null && imageList.size() != 0){
            imageList.clear();
            imageList = null;
        }

        if(listViews != null && listViews.size() != 0){
            for(View view : listViews){
                imageView = (AlbumPreviewImage) view.findViewById(R.id.album_vp_image);
                if(imageView != null){
                    imageView.resetBitmap();
                }
            }
            listViews.clear();
            listViews = null;
        }
    }

    boolean isMirrorFlipFlg() {
        return mirrorFlipFlg;
    }

    Bitmap getCurImgBitmap() {
        return imgBitmapMap.get(strImageUrl);
    }

    HashMap<String, Bitmap> getImgBitmapMap() {
        return imgBitmapMap;
    }

    HashMap<String, AlbumImageViewHandler> getImgMap() {
        return imgMap;
    }

    String getStrImageUrl() {
        return strImageUrl;
    }

    /*翻转图片*/
    public void mirrorFlip() {
        // The flag is toggled only in the callback. imgBitmapMap keeps the unflipped bitmap, which
        // is why nextBtnClickAction flips it again when mirrorFlipFlg is set.
        if (imageView == null || StringUtils.isNull(strImageUrl)) return;
        imageView.mirrorFlip(new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(AlbumImageViewHandler handler, Bitmap bitmap, String path) {
                if (imgMap == null) return;
                imgMap.put(path, handler);
                mirrorFlipFlg = !mirrorFlipFlg;
            }
        }, imgBitmapMap.get(strImageUrl), imgMap.get(strImageUrl), strImageUrl, mirrorFlipFlg);
    }

    /*旋转图片*/
    public void rotateCurPicture() {
        if (imageView == null || StringUtils.isNull(strImageUrl)) return;
        imageView.rotateCurPicture(new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(AlbumImageViewHandler handler, Bitmap bitmap, String path) {
                if (imgMap == null || imgBitmapMap == null) return;
                imgMap.put(path, handler);
                imgBitmapMap.put(path, bitmap);
                // The rotated bitmap replaces the stored one, so the mirror flag is cleared.
                if (mirrorFlipFlg) {
                    mirrorFlipFlg = false;
                }
                // Advances to the next angle, wrapping at index 3. For example, 270 (index 2)
                // moves to 0, and 0 (index 3) moves to 90.
                rotate = rotateList.get(rotateList.indexOf(rotate) == 3 ? 0 : rotateList.indexOf(rotate) + 1);
                checkSquareImg(bitmap);
            }
        }, imgMap.get(strImageUrl), strImageUrl, rotate);
    }

    /*拉伸图片为正方形*/
    public void scaleImage() {
        // Toggles scaleFlg only after AlbumPreviewImage reports back. The stored bitmap is not
        // replaced.
        if (imageView == null || StringUtils.isNull(strImageUrl)) return;
        imageView.scaleImage(new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(AlbumImageViewHandler handler, Bitmap bitmap, String path) {
                if (imgMap == null) return;
                imgMap.put(path, handler);
                scaleFlg = !scaleFlg;
            }
        }, imgBitmapMap.get(strImageUrl), imgMap.get(strImageUrl), strImageUrl, scaleFlg);
    }

    private class ViewPagerListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every new page starts with rotation back at 90 and both flags cleared. Its image is
            // then loaded with curImgFlg true so the maps record it.
            rotate = rotateList.get(0);
            View view = listViews.get(position);
            imageView = (AlbumPreviewImage) view.findViewById(R.id.album_vp_image);
            mirrorFlipFlg = false;
            scaleFlg = false;
            strImageUrl = imageList.get(position);
            loadImgByPageSelect(imageView, strImageUrl, true);
        }
    }

}
