/*
 * Shows a chosen photo with a watermark layer on top, tracks filter pages on a hidden ViewPager,
 * and draws the final picture for saving. initElementUI must run first, because it binds the child
 * views and stores the context and listeners that every other method reads. showChoiceImage sets
 * oriBitmap. setDataWMImg and setWMImgByNetwork choose which watermark layer is visible.
 * synthesisNewImg draws oriBitmap plus one layer into a new bitmap and hands it to
 * ImageUtils.saveImgToAlbum. Page changes reach OnFilterChangeListener unless a tag on the pager
 * marks them to be skipped.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.ImageUtils.OnSaveImgListener;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.adapter.FilterViewPagerAdapter;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler.EffectUtil;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler.LabelView;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler.OrdinaryWMImage;

import java.util.ArrayList;
import java.util.List;

public class ImageClipEditView extends RelativeLayout {
    private OnFilterChangeListener filChangeListener;
    // 原始大图和数据水印图
    private Bitmap oriBitmap, dataWMBitmap;
    /**
     * Starts at -1, so the first notified change reports -1 as the previous page; it only advances
     * when the listener is actually notified.
     */
    private int lastPageIndex = -1;
    private ProgressBar loader_icon;
    /**
     * When null or empty, synthesisNewImg always takes the overlay-snapshot branch, whatever the
     * picture type.
     */
    private String strMoveTime;
    private ImageView choice_img, watermark_img;
    private OrdinaryWMImage ordinary_wm_img;
    /**
     * Cast to Activity for the layout inflater and runOnUiThread, so it must be an Activity.
     */
    private Context context;
    private OnOrdinaryWMDelListener delListener;
    private ViewPager view_pager;
    private TextView filter_hint;

    /**
     * Only calls super; all child-view fields stay null until initElementUI binds them.
     */
    public ImageClipEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The logo is scaled to 0.10666667 of the screen width with its aspect ratio kept, e.g. 1080
     * gives 115 px wide. If the logo cannot be read, it returns without ever calling syncResult.
     */
    private void addFitLogo(final OnSaveImgListener syncResult) {
        // 加入截图页的logo
        Bitmap fitLogoBitmap = ImageUtils.readBitMapBase(context, R.mipmap.account_fit_logo);
        if (fitLogoBitmap == null) return;
        float fitScale = (float) fitLogoBitmap.getHeight() / fitLogoBitmap.getWidth();
        int logoWidth = (int) (0.10666667F * BaseApplication.screenWidth);
        fitLogoBitmap = ImageUtils.createBitmapBySize(fitLogoBitmap, logoWidth, (int) (fitScale * logoWidth));
        // Widens oriBitmap to the screen width because the logo position is computed from
        // screenWidth; e.g. 720x960 on a 1080 screen becomes 1080x1440. The field itself is
        // replaced.
        if (oriBitmap.getWidth() < BaseApplication.screenWidth) {
            oriBitmap = ImageUtils.createBitmapBySize(oriBitmap, BaseApplication.screenWidth, (int) (oriBitmap.getHeight() * (float) BaseApplication.screenWidth / oriBitmap.getWidth()));
        }
        Bitmap bitmap = Bitmap.createBitmap(oriBitmap.getWidth(), oriBitmap.getHeight(), oriBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        canvas.drawBitmap(oriBitmap, new Matrix(), null);
        // Margins are 4% of screen width from the top and right; on 1080 that is 43 px, so the
        // logo's left edge is 1080 - 115 - 43 = 922.
        canvas.drawBitmap(fitLogoBitmap, BaseApplication.screenWidth - fitLogoBitmap.getWidth() - ((int) (0.04 * BaseApplication.screenWidth)), (int) (0.04 * BaseApplication.screenWidth), paint);
        ImageUtils.saveImgToAlbum(syncResult, bitmap, context);
    }

    /**
     * Returns null when there is no background; otherwise a new ARGB_8888 bitmap of the
     * background's size with the front centred. For example, a 1080x1440 back and a 1080x1080
     * front put the front at y = 180. A larger front gets negative offsets and is cropped.
     */
    private Bitmap combineBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
        if (backBitmap == null) {
            return null;
        }
        int bgWidth = backBitmap.getWidth();
        int bgHeight = backBitmap.getHeight();
        int fgWidth = frontBitmap.getWidth();
        int fgHeight = frontBitmap.getHeight();
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newmap);
        canvas.drawBitmap(backBitmap, 0, 0, null);
        canvas.drawBitmap(frontBitmap, (bgWidth - fgWidth) / 2, (bgHeight - fgHeight) / 2, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newmap;
    }

    /**
     * Captures what the view currently draws at its laid-out size, so the view must have non-zero
     * width and height.
     */
    private Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Eight blank pages stand for the filters; only the page index matters to
     * FilterChangeListener.
     */
    private void initViewPager() {
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.blank_item, null);
            viewList.add(view);
        }
        view_pager.setAdapter(new FilterViewPagerAdapter(viewList));
        view_pager.addOnPageChangeListener(new FilterChangeListener());
        view_pager.setCurrentItem(0);
        view_pager.setVisibility(View.INVISIBLE);
    }

    /**
     * Ends with the view set invisible right after the alpha animation starts, so the hint does
     * not stay shown once the animation completes.
     */
    public void filterSwitchHint(String filterName) {
        filter_hint.setVisibility(View.VISIBLE);
        filter_hint.setText(filterName);
        Animation filterHintAinAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_filter_switch);
        filter_hint.startAnimation(filterHintAinAnimation);
        filter_hint.setVisibility(View.INVISIBLE);
    }

    public ProgressBar getLoader_icon() {
        return loader_icon;
    }

    public OrdinaryWMImage getOrdinary_wm_img() {
        return ordinary_wm_img;
    }

    public ViewPager getView_pager() {
        return view_pager;
    }

    /**
     * Returns this for chaining. An empty, invisible LabelView is attached to ordinary_wm_img
     * through EffectUtil. The layout params make this view a screenWidth square below
     * title_layout, so the parent must be a RelativeLayout holding that id.
     */
    public ImageClipEditView initElementUI(Context context, View.OnClickListener listener, OnOrdinaryWMDelListener delListener, OnFilterChangeListener filChangeListener, String strMoveTime) {
        this.context = context;
        this.strMoveTime = strMoveTime;
        this.delListener = delListener;
        this.filChangeListener = filChangeListener;
        choice_img = (ImageView) findViewById(R.id.choice_img);
        loader_icon = (ProgressBar) findViewById(R.id.loader_icon);
        watermark_img = (ImageView) findViewById(R.id.watermark_img);
        watermark_img.setVisibility(View.INVISIBLE);
        watermark_img.setOnClickListener(listener);
        filter_hint = (TextView) findViewById(R.id.filter_hint);
        ordinary_wm_img = (OrdinaryWMImage) findViewById(R.id.ordinary_wm_img);
        ordinary_wm_img.setVisibility(View.INVISIBLE);
        LabelView labelView = new LabelView(this.context);
        labelView.setEmpty();
        EffectUtil.addLabelEditable(ordinary_wm_img, labelView);
        labelView.setVisibility(INVISIBLE);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        initViewPager();
        LayoutParams layoutParams = new LayoutParams(BaseApplication.screenWidth, BaseApplication.screenWidth);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.title_layout);
        this.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Does nothing before initElementUI. The watermark is scaled to screen width with its ratio
     * kept, e.g. 750x300 on 1080 becomes 1080x432. In both branches the ordinary layer is hidden.
     */
    public void setDataWMImg(Bitmap dataWMImg) {
        if (watermark_img == null) return;
        if (dataWMImg != null) {
            dataWMImg = ImageUtils.createBitmapBySize(dataWMImg, BaseApplication.screenWidth, (int) (dataWMImg.getHeight() * (float) BaseApplication.screenWidth / dataWMImg.getWidth()));
            this.dataWMBitmap = dataWMImg;
            watermark_img.setImageBitmap(dataWMImg);
            watermark_img.setVisibility(View.VISIBLE);
            ordinary_wm_img.setVisibility(View.INVISIBLE);
        } else {
            this.dataWMBitmap = null;
            watermark_img.setImageBitmap(null);
            watermark_img.setVisibility(View.INVISIBLE);
            ordinary_wm_img.setVisibility(View.INVISIBLE);
        }
    }

    public void setProShowStatus(boolean isShow) {
        loader_icon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Existing watermark data is cleared before the new sticker is added, and delListener is
     * passed along for its removal.
     */
    public void setWMImgByNetwork(Bitmap wmImgBitmap) {
        watermark_img.setVisibility(View.INVISIBLE);
        ordinary_wm_img.setVisibility(View.VISIBLE);

        EffectUtil.clearAllWMData(ordinary_wm_img);
        EffectUtil.addStickerImage(delListener, ordinary_wm_img, context, wmImgBitmap);
    }

    /**
     * An empty URL uses the small bitmap at once and moves the pager. The "click.action" tag is
     * set only when the page will actually change, so onPageSelected consumes it instead of
     * notifying the listener. A URL is loaded with getImageBitmap(url, 2) on a background thread;
     * pageIndex is unused there, and a null result changes nothing.
     */
    public void showChoiceImage(final String strImgUrl, Bitmap oriMiniBitma, final int pageIndex, int addressChange) {
        if (StringUtils.isNull(strImgUrl)) {
            if (oriMiniBitma != null) {
                this.oriBitmap = oriMiniBitma;
                choice_img.setImageBitmap(oriBitmap);
                if (addressChange == 0 && pageIndex != view_pager.getCurrentItem())
                    view_pager.setTag("click.action");
                view_pager.setCurrentItem(pageIndex);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = ImageUtils.getImageBitmap(strImgUrl, 2);
                    if (bitmap != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread. It also resizes the ordinary layer to the
                                // photo's fitted rectangle so a later snapshot lines up with the
                                // photo.
                                oriBitmap = bitmap;
                                choice_img.setImageBitmap(bitmap);
                                int bitmapWidth = oriBitmap.getWidth();
                                int bitmapHeight = oriBitmap.getHeight();
                                int side = BaseApplication.screenWidth;
                                // Fitted inside the screenWidth square, keeping the aspect ratio. For
                                // example, a 1080x1440 bitmap on a 1080 screen gives 810x1080,
                                // centred (-1 is RelativeLayout.TRUE).
                                LayoutParams layoutParams = bitmapWidth >= bitmapHeight
                                        ? new LayoutParams(side, (int) ((float) side * bitmapHeight / bitmapWidth))
                                        : new LayoutParams((int) ((float) side * bitmapWidth / bitmapHeight), side);
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                                ordinary_wm_img.setLayoutParams(layoutParams);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * pictureType -1 adds the logo. Above 5, or with no strMoveTime, the overlay view is
     * snapshotted. Otherwise dataWMBitmap is used, and when that is null nothing is saved and
     * syncResult is never called.
     */
    public void synthesisNewImg(final OnSaveImgListener syncResult, int pictureType) {
        if (pictureType == -1) {// 加入截图页的logo
            addFitLogo(syncResult);
        } else if (pictureType > 5 || StringUtils.isNull(strMoveTime)) {//文字标签贴纸水印
            // Sets these states before the view is drawn to a bitmap, so the snapshot is taken
            // with both turned off.
            ordinary_wm_img.setWMRectStatus(false, false);
            // 先将View转为bitmap
            Bitmap combineBitmap = convertViewToBitmap(ordinary_wm_img);
            // Scales the snapshot to oriBitmap's width, keeping its ratio: an 810x1080 snapshot
            // over a 1620-wide photo becomes 1620x2160.
            if (combineBitmap.getWidth() != oriBitmap.getWidth()) {
                combineBitmap = ImageUtils.createBitmapBySize(combineBitmap, oriBitmap.getWidth(), (int) (oriBitmap.getWidth() / ((float) combineBitmap.getWidth() / combineBitmap.getHeight())));
            }
            // 再将bitmap合成到oriBitmap
            Bitmap newBitmap = combineBitmap(oriBitmap, combineBitmap);

            // Only the overlay snapshot is recycled; oriBitmap is still shown and used by the next
            // synthesis.
            combineBitmap.recycle();

            ImageUtils.saveImgToAlbum(syncResult, newBitmap, context);
        } else {//非以上
            if (dataWMBitmap != null) {
                if (dataWMBitmap.getWidth() != oriBitmap.getWidth()) {
                    // The rescaled watermark is stored back into the field, so later syntheses
                    // with the same photo width skip this step.
                    dataWMBitmap = ImageUtils.createBitmapBySize(dataWMBitmap, oriBitmap.getWidth(), (int) (oriBitmap.getWidth() / ((float) dataWMBitmap.getWidth() / dataWMBitmap.getHeight())));
                }
                Bitmap bitmap = combineBitmap(oriBitmap, dataWMBitmap);

                ImageUtils.saveImgToAlbum(syncResult, bitmap, context);
            }
        }
    }

    /**
     * Handed to EffectUtil.addStickerImage along with each network sticker.
     */
    public interface OnOrdinaryWMDelListener {
        void onOrdinaryWMDel();
    }

    /**
     * Filters out programmatic page changes so only real selections notify OnFilterChangeListener.
     */
    private class FilterChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Either tag swallows exactly one selection and is then cleared. lastPageIndex is not
            // updated in that case, so the next notified change reports the page before the
            // swallowed one as the previous page.
            if (view_pager != null && "reset.status".equals(view_pager.getTag()))
                view_pager.setTag(null);
            else if (view_pager != null && "click.action".equals(view_pager.getTag()))
                view_pager.setTag(null);
            else if (filChangeListener != null) {
                filChangeListener.onFilterChange(position, lastPageIndex);
                lastPageIndex = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * index is the newly selected page; lastPageIndex is the last page that was notified, or -1
     * the first time.
     */
    public interface OnFilterChangeListener {
        void onFilterChange(int index, int lastPageIndex);
    }


}
