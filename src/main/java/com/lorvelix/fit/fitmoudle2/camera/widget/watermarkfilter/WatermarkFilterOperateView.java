/*
 * A camera-screen control panel with two switchable horizontal strips: one of watermarks (six
 * locally drawn training-data stamps when course data allows, then network images) and one of
 * eight photo filters. initElementUI must run first: it binds the child views, reads the image
 * path and course data from the hosting Activity's intent, builds the filter and data-watermark
 * handlers and decides haveDataWMFlg, which initWatermarkFilter then reads to lay out the strips.
 * Item clicks and the public flip, strip-switch and selector methods share the selection state
 * (wmCurIndex, wmFlipFlg, wmView, filter_layout). Finished watermark bitmaps and cancel or loading
 * events reach the caller through WatermarkListener.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PosterItemModel;
import com.lorvelix.fit.common.model.PosterModel;
import com.lorvelix.fit.common.reformer.PosterReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter.DataWatermarkHandler;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter.FilterHandler;

import java.util.ArrayList;

public class WatermarkFilterOperateView extends RelativeLayout {

    private Context context;
    private LinearLayout watermark_linear, filter_linear;
    private ImageView watermark_icon, filter_icon;
    private HorizontalScrollView watermark_scrollview, filter_scrollview;
    private RelativeLayout filter_layout;
    private RelativeLayout watermark_inverse;
    private ArrayList<PosterItemModel> wmList;
    /**
     * Selected watermark index; -1 means none. With data watermarks on, 0 to 5 are the local
     * stamps and 6 onward map to wmList[index - 6]; otherwise the index maps straight into wmList.
     */
    private int wmCurIndex = -1;
    /**
     * Item view currently drawn with the pressed background; its tag holds its watermark index so
     * a rebuild can restore the highlight.
     */
    private View wmView;
    /**
     * wmFlipFlg picks which side the next flip shows; haveDataWMFlg is set once in initElementUI
     * and turns on the six local stamps.
     */
    private boolean wmFlipFlg = false,haveDataWMFlg;
    //滤镜特效对象处理
    private FilterHandler filterHandler;
    private CoursePhotoData photoData;
    /**
     * Set while a strip-switch animation runs, so that further switch requests are ignored until
     * the incoming strip finishes animating.
     */
    private boolean animExecuteFlg = false;
    private WatermarkListener wmListener;
    //训练数据水印对象处理
    private DataWatermarkHandler wmHandler;

    /**
     * The view is only built from layout XML; the context field and all child references stay null
     * until initElementUI runs.
     */
    public WatermarkFilterOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * flag true asks for the watermark strip and false for the filter strip. A non-null tag on a
     * scroll view marks it as the strip on screen, so a request for the strip already shown
     * returns at once.
     */
    public void checkWatermarkOrFilter(boolean flag){
        if(animExecuteFlg){
            return;
        }
        if(watermark_scrollview.getTag() != null && flag){
            return;
        }
        if(filter_scrollview.getTag() != null && !flag){
            return;
        }

        // Cleared only in the incoming animation's end callback, so the whole out-then-in sequence
        // counts as busy.
        animExecuteFlg = true;

        // Tags are switched before the animation starts, so the icons below already show the new
        // state while the old strip is still sliding out.
        watermark_scrollview.setTag(flag ? "watermark" : null);
        filter_scrollview.setTag(flag ? null : "filter");

        this.watermark_icon.setImageResource(watermark_scrollview.getTag() == null ? R.mipmap.watermark_default_icon
                : R.mipmap.watermark_press_icon);
        this.filter_icon.setImageResource(filter_scrollview.getTag() == null ? R.mipmap.filter_default_icon
                : R.mipmap.filter_press_icon);
        //动画消失对象
        final HorizontalScrollView scrollOut = flag ? filter_scrollview : watermark_scrollview;
        //动画出现对象
        final HorizontalScrollView scrollIn = flag ? watermark_scrollview : filter_scrollview;
        //动画设置
        final Animation animIn = AnimationUtils.loadAnimation(context, R.anim.roll_down_fale);
        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.roll_up_fale);
        scrollOut.startAnimation(animOut);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The outgoing strip is hidden only after its own animation ends, and only then
                // does the incoming strip start, so the two never animate together.
                scrollOut.setVisibility(View.INVISIBLE);
                scrollIn.startAnimation(animIn);
                scrollIn.setVisibility(View.VISIBLE);
                animIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animExecuteFlg = false;
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public int getWmCurIndex() {
        return wmCurIndex;
    }

    /**
     * Swaps the selected watermark to its other side. The flip button's alpha works as its enabled
     * flag: 1.0 after a selection, 0.65 after initElementUI or setWmCurIndex, so a dimmed button
     * does nothing.
     */
    public void watermarkFlip() {
        if(wmCurIndex < 0 || watermark_inverse.getAlpha() < 1.0f) {
            return;
        }

        //数据处理水印翻转
        if(wmCurIndex < 6 && haveDataWMFlg){
            // The stamp is redrawn with the current flag and then the flag is toggled; the click
            // drew it with true, so the first flip passes false and the second true again.
            dateWMExecute(wmCurIndex, wmFlipFlg);
            wmFlipFlg = !wmFlipFlg;
            return;
        }

        //网络图片水印翻转
        String url;
        // The click loaded imageURL with the flag false, so the first flip loads imageURLOther
        // and, once it succeeds, sets the flag so the next flip goes back to imageURL.
        if(wmFlipFlg){
            url = wmList.get(haveDataWMFlg ? wmCurIndex - 6 : wmCurIndex).imageURL;
        }else{
            url = wmList.get(haveDataWMFlg ? wmCurIndex - 6 : wmCurIndex).imageURLOther;
        }
        loadImgByNetwork(url, null, new ImgOnLoadFinishListener() {
            @Override
            public void onLoadFinish(Bitmap resource) {
                // The flag toggles only on a loaded bitmap, so a failed load leaves the side
                // unchanged and the next flip retries the same URL.
                if(resource != null) {
                    wmFlipFlg = !wmFlipFlg;
                }
                if(wmListener != null){
                    wmListener.onWMExecuteFinish(resource, true);
                }
            }

            @Override
            public void onWMLoading() {
                if(wmListener != null){
                    wmListener.onWMLoading();
                }
            }
        });
    }

    //清理资源数据
    public void clearMemory(){
        // Drops both handlers and empties and releases both scroll views; every method that uses
        // those fields needs initElementUI to run again after this.
        if(wmHandler != null){
            wmHandler = null;
        }

        if(filterHandler != null){
            filterHandler = null;
        }

        if(filter_scrollview != null){
            filter_scrollview.removeAllViews();
            filter_scrollview = null;
        }
        if(watermark_scrollview != null){
            watermark_scrollview.removeAllViews();
            watermark_scrollview = null;
        }
    }

    public RelativeLayout getWatermark_inverse() {
        return watermark_inverse;
    }

    /**
     * Returns "1" when nothing is selected, "2" for a locally drawn data stamp and "3" for a
     * network image, by the same index ranges the click handler uses.
     */
    public String getImgType(){
        if(wmCurIndex < 0){//原图
            return "1";
        }

        if(wmCurIndex < 6 && haveDataWMFlg){//数据处理
            return "2";
        }

        return "3";//网络图片类型
    }

    public FilterHandler getFilterHandler() {
        return filterHandler;
    }

    public void setCurFilterSelectorBg(int pos) {
        // Out-of-range positions, including -1, are ignored; the filter strip has one child per
        // filter, so pos equals the filter index.
        if(filter_linear == null || filter_linear.getChildCount() <= pos || pos <= -1){
            return;
        }

        RelativeLayout rl = (RelativeLayout) filter_linear.getChildAt(pos).findViewById(R.id.filter_layout);
        if(rl != null){
            if(filter_layout != null) {
                filter_layout.setBackgroundResource(R.drawable.poster_default_bg);
            }
            rl.setBackgroundResource(R.drawable.poster_press_bg);
            filter_layout = rl;
        }

        // Each item is taken as 80 dp wide for scrolling, so position 3 scrolls to about 240 dp,
        // bringing the chosen item near the left edge.
        filter_scrollview.smoothScrollTo(pos * CompDeviceInfoUtils.convertOfDip(context, 80), 0);
    }

    /**
     * Sets the index without a click: the flip button is dimmed, the side resets to the first, and
     * the old highlight is cleared while wmView keeps its reference and tag.
     */
    public void setWmCurIndex(int position) {
        wmCurIndex = position;
        watermark_inverse.setAlpha(0.65f);
        wmFlipFlg = false;

        if(wmView != null){
            wmView.setBackgroundResource(R.drawable.watermark_default_bg);
        }
    }

    /**
     * Click handler for one watermark item; type is the item's index in the combined list and
     * strImgUrl is the full network image, null for local stamps.
     */
    private class DataWatermarkOnClick implements View.OnClickListener{

        private String strImgUrl;
        //水印类型
        private int type;

        DataWatermarkOnClick(int type, String strImgUrl){
            this.type = type;
            this.strImgUrl = strImgUrl;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Tapping the selected data stamp again removes the watermark; a network item has no
            // such toggle and a second tap loads it again.
            if(wmCurIndex == type && type < 6 && haveDataWMFlg){//取消水印
                setWmCurIndex(-1);
                if(wmListener != null){
                    wmListener.onWMCancel();
                }
                return;
            }

            // The index is stored before any loading starts, so the network callback below can
            // tell whether this item is still the selected one.
            wmCurIndex = type;
            if(watermark_inverse != null) {//设置可以翻转
                watermark_inverse.setAlpha(1.0f);
            }

            if(type < 6 && haveDataWMFlg){//数据处理方式显示水印
                wmFlipFlg = false;
                dateWMExecute(type, true);
            }else{//网络图片方式显示水印
                wmFlipFlg = false;
                loadImgByNetwork(strImgUrl, null, new ImgOnLoadFinishListener() {
                    @Override
                    public void onLoadFinish(Bitmap resource) {
                        // A slow download that finishes after the user picked another watermark is
                        // dropped instead of overwriting the newer choice.
                        if(wmCurIndex != type){
                            return;
                        }
                        if(wmListener != null){
                            wmListener.onWMExecuteFinish(resource, true);
                        }
                    }

                    @Override
                    public void onWMLoading(){
                        if(wmListener != null){
                            wmListener.onWMLoading();
                        }
                    }
                });
            }

            if(wmView != null){
                wmView.setBackgroundResource(R.drawable.watermark_default_bg);
            }

            // The tapped view takes the highlight and records its index in its tag, which
            // initWatermarkFilter reads to re-highlight after a rebuild.
            v.setBackgroundResource(R.drawable.watermark_press_bg);
            wmView = v;
            wmView.setTag(type);
        }
    }

    /**
     * Click handler for one filter item; temporaryType is the filter's index in the strip.
     */
    private class FilterOnClick implements View.OnClickListener{

        private int temporaryType;

        FilterOnClick(int flag){
            temporaryType = flag;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // While the handler reports a filter still running, taps are ignored, so the selection
            // and highlight do not change.
            if (!filterHandler.isFilterExecuteFlg()) {
                filterHandler
                        .updFilterProStatus(temporaryType, 0)
                        .execute();

                if (filter_layout != null) {
                    filter_layout.setBackgroundResource(R.drawable.poster_default_bg);
                }
                v.setBackgroundResource(R.drawable.poster_press_bg);
                filter_layout = (RelativeLayout) v;
                filter_scrollview.smoothScrollTo(temporaryType * CompDeviceInfoUtils.convertOfDip(context, 80), 0);
            }
        }
    }

    /**
     * Redraws data stamp curIndex synchronously through the data watermark handler; flg selects
     * which of its two sides is drawn, and the listener gets the bitmap with isNw false.
     */
    private void dateWMExecute(int curIndex, boolean flg){
        Bitmap b = wmHandler.updWMStatus(curIndex, flg).execute();
        if(wmListener != null){
            wmListener.onWMExecuteFinish(b, false);
        }
    }

    /**
     * 图片加载及结束 监听回调
     */
    interface ImgOnLoadFinishListener{
        //加载中
        void onWMLoading();
        //加载结束
        void onLoadFinish(Bitmap bitmap);
    }

    /**
     * 加载网络图(直接返回bitmap,页面自己处理)
     *
     * @param strImgUrl 网络图路径
     * @param iv 加载后imageView赋值
     */
    private void loadImgByNetwork(String strImgUrl, final ImageView iv, final ImgOnLoadFinishListener l){
        // A null ImageView with a listener marks a full watermark load, which raises a loading
        // event; thumbnail loads into an ImageView raise none.
        if(iv == null && l != null){
            l.onWMLoading();
        }
        // Errors are swallowed here, so a caller only hears of a failure when a null result comes
        // back through onResponse.
        GlideUtils.loadUrlToBitmap(this.getContext(), strImgUrl, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(Object result) {
                // A failed full load (null result) still ends with onLoadFinish(null), so the
                // loading that onWMLoading started is closed; thumbnails stay silent.
                if(result != null) {
                    if(iv != null) {
                        iv.setImageBitmap((Bitmap) result);
                    }
                    if(l != null){
                        l.onLoadFinish((Bitmap) result);
                    }
                } else if(iv == null && l != null){
                    l.onLoadFinish(null);
                }
            }
        });
    }

    /**
     * Rebuilds both strips from the poster data; must follow initElementUI, which sets context,
     * photoData and haveDataWMFlg used here.
     */
    public void initWatermarkFilter(PosterReformer posterReformer){
        // Network watermarks come from the first packet's material list; a null reformer, an empty
        // packet list or a null first packet leaves no network items.
        ArrayList<PosterItemModel> listData = posterReformer == null ? null :
                (posterReformer.lstWmPacket == null || posterReformer.lstWmPacket.size() == 0) ? null :
                        (posterReformer.lstWmPacket.get(0) == null) ? null : posterReformer.lstWmPacket.get(0).lstMaterial;
        this.wmList = listData;
        //初始化数据水印模板
        int[] dateWaterMarkArr = null;
        // The six local stamps always take indices 0 to 5 ahead of network items, e.g. with 4
        // network images there are 10 items and index 7 maps to wmList[1].
        if(haveDataWMFlg){
            dateWaterMarkArr = new int[]{R.mipmap.train_data_watermark01, R.mipmap.train_data_watermark02, R.mipmap.train_data_watermark03,
                    R.mipmap.train_data_watermark04, R.mipmap.train_data_watermark05, R.mipmap.train_data_watermark06};
        }
        //数据水印和网络图片水印
        final int wmCount = (dateWaterMarkArr == null ? 0 : dateWaterMarkArr.length) +
                (wmList == null ? 0 : wmList.size());

        LayoutInflater inflater = LayoutInflater.from(context);
        int count = wmCount;
        watermark_linear.removeAllViews();
        // Margins are computed before the skip checks below, so they depend on i and not on how
        // many items are actually added.
        for(int i = 0; i < count; i++){
            View itemView = inflater.inflate(R.layout.watermark_item,null);
            ImageView watermark = (ImageView) itemView.findViewById(R.id.watermark);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置间距
            if(i != 0) {
                layoutParams.leftMargin = CompDeviceInfoUtils.convertOfDip(context, 6);
            }

            if(i != count - 1) {
                layoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(context, 6);
            }

            //判断是否显示打卡数据
            if(dateWaterMarkArr != null
                    && (i == 0 && StringUtils.isNull(photoData.punchDays))){
                // Stamp 0 is left out when there is no punch-day count; photoData is non-null here
                // because the local stamps exist only when course data gave a training time.
                continue;
            }
            //判断是否显示连续打卡数据
            if(dateWaterMarkArr != null
                    && (i == 1 && (StringUtils.isNull(photoData.continuousDays)
                    || StringUtils.string2Int(photoData.continuousDays) < 2))){
                // Stamp 1 needs a continuous-day count of at least 2, e.g. "1" hides it; a skipped
                // item is not added, so strip children stop matching i while click indices keep i.
                continue;
            }
            //可用高度不足时动态修改显示图片宽高
            int relativeViewItemHeight =
                    BaseApplication.screenHeight - BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(context,139) - CompDeviceInfoUtils.getStatusBarHeight(context);
            // When the room left under the square preview is smaller than 80 dp, the image shrinks
            // to that height minus 2 px with 1 px margins; e.g. 200 px left gives a 198 by 198
            // image.
            if(CompDeviceInfoUtils.convertOfDip(context,80) > relativeViewItemHeight) {
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(relativeViewItemHeight - 2, relativeViewItemHeight - 2);
                imageParams.topMargin = 1;
                imageParams.leftMargin = 1;
                imageParams.rightMargin = 1;
                imageParams.bottomMargin = 1;
                watermark.setLayoutParams(imageParams);
            }
            String strImgUrl = null;
            // Local stamps take their drawable from the array; the rest load only previewImage as
            // a thumbnail, while imageURL is kept for the click to fetch the full image.
            if(dateWaterMarkArr != null && dateWaterMarkArr.length > i){//本地水印图片显示
                watermark.setImageResource(dateWaterMarkArr[i]);
            }else{//网络渲染图片显示
                String previewImage = wmList.get(i - (dateWaterMarkArr == null ? 0 : dateWaterMarkArr.length)).previewImage;
                strImgUrl = wmList.get(i - (dateWaterMarkArr == null ? 0 : dateWaterMarkArr.length)).imageURL;
                loadImgByNetwork(previewImage, watermark, null);
            }
            //对水印添加监听
            itemView.setOnClickListener(new DataWatermarkOnClick(i, strImgUrl));

            // Keeps the last selected item highlighted across rebuilds by comparing its stored tag
            // with this index; all other items get a black background.
            if(wmView != null && wmView.getTag() != null
                    && Integer.valueOf(String.valueOf(wmView.getTag())) == i){
                itemView.setBackgroundResource(R.drawable.watermark_press_bg);
            }else {
                itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.black));
            }
            watermark_linear.addView(itemView, layoutParams);
        }

        // Eight filters, with the original image first; the drawables and label strings are
        // matched by index.
        final int[] filterSort = new int[]{R.mipmap.img_01yuantu, R.mipmap.img_02youxing, R.mipmap.img_03zixin,
                R.mipmap.img_04huoli, R.mipmap.img_05jujiao, R.mipmap.img_06jianren, R.mipmap.img_07yemei,
                R.mipmap.img_08chuncui};
        final String[] txtArr = new String[]{getResources().getString(R.string.original),getResources().getString(R.string.chic),
                getResources().getString(R.string.confident),getResources().getString(R.string.vigour),getResources().getString(R.string.focusing)
                ,getResources().getString(R.string.tenacity),getResources().getString(R.string.night_charm),getResources().getString(R.string.pure)};
        filter_linear.removeAllViews();

        int temporaryType;
        //滤镜
        count = filterSort.length;
        // Every filter item is added, so child index, click index and the index passed to
        // setCurFilterSelectorBg all agree.
        for(int i = 0; i < count; i++){
            View itemView = inflater.inflate(R.layout.filter_item,null);
            RelativeLayout layoutItem = (RelativeLayout) itemView.findViewById(R.id.filter_layout);
            ImageView filterImageView = (ImageView) itemView.findViewById(R.id.filter);
            TextView hintView = (TextView) itemView.findViewById(R.id.filter_hint);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(txtArr[i]);
            int height = CompDeviceInfoUtils.convertOfDip(context, 105);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            //设置间距
            if(i != 0) {
                layoutParams.leftMargin = CompDeviceInfoUtils.convertOfDip(context, 6);
            }else {
                // The first item, the original image, starts highlighted as the current filter.
                layoutItem.setBackgroundResource(R.drawable.poster_press_bg);
                filter_layout = layoutItem;
            }

            if(i != filterSort.length - 1) {
                layoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(context, 6);
            }

            //可用高度不足时动态修改显示图片宽高
            int relativeViewItemHeight =
                    BaseApplication.screenHeight - BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(context, 120) - CompDeviceInfoUtils.getStatusBarHeight(context);
            // Same shrink rule as the watermark strip but with 120 dp subtracted instead of 139
            // dp, so filter images shrink on slightly shorter screens.
            if (CompDeviceInfoUtils.convertOfDip(context, 80) > relativeViewItemHeight)
            {
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(relativeViewItemHeight - 2, relativeViewItemHeight - 2);
                imageParams.topMargin = 1;
                imageParams.leftMargin = 1;
                imageParams.rightMargin = 1;
                imageParams.bottomMargin = 1;
                filterImageView.setLayoutParams(imageParams);
            }
            //对滤镜添加监听
            temporaryType = i;
            layoutItem.setOnClickListener(new FilterOnClick(temporaryType));

            filterImageView.setImageResource(filterSort[i]);
            filter_linear.addView(itemView, layoutParams);
        }

        // The strips start with the watermark strip on screen, tagged to match the state
        // checkWatermarkOrFilter expects.
        watermark_scrollview.setVisibility(View.VISIBLE);
        watermark_scrollview.setTag("watermark");
        filter_scrollview.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds child views and sets up the handlers; the context must be an Activity whose intent
     * carries the image path and the course data. Returns this so initWatermarkFilter can be
     * chained.
     */
    public WatermarkFilterOperateView initElementUI(Context context, OnClickListener onClickListener, final WatermarkListener wmListener,
                                                    FilterHandler.FilterListener filterListener){
        this.context = context;
        this.wmListener = wmListener;
        //水印悬浮操作的ui
        ((RelativeLayout) this.findViewById(R.id.watermark_layout)).setOnClickListener(onClickListener);
        //滤镜悬浮任务操作的ui
        ((RelativeLayout) this.findViewById(R.id.filter_layout)).setOnClickListener(onClickListener);
        //水印翻转按钮
        watermark_inverse = ((RelativeLayout) this.findViewById(R.id.watermark_inverse));
        watermark_inverse.setAlpha(0.65f);
        watermark_inverse.setOnClickListener(onClickListener);

        //两个工具滑动布局
        watermark_linear = (LinearLayout)this.findViewById(R.id.watermark_linear);
        filter_linear = (LinearLayout)this.findViewById(R.id.filter_linear);
        //两个工具的上方图标
        watermark_icon = (ImageView) this.findViewById(R.id.watermark_icon);
        filter_icon = (ImageView) this.findViewById(R.id.filter_icon);
        //两个工具滑动布局设置
        watermark_scrollview = (HorizontalScrollView)this.findViewById(R.id.watermark_scrollview);
        filter_scrollview = (HorizontalScrollView)this.findViewById(R.id.filter_scrollview);

        //获取原图的路径
        String imgPath = ((Activity)this.context).getIntent().getStringExtra("img.path");
        //特效处理handler
        filterHandler = new FilterHandler(filterListener, imgPath, this.context);
        //训练水印处理handler
        this.photoData = (CoursePhotoData) ((Activity)this.context).getIntent().getSerializableExtra("course.info");
        // Stays null without course data, which keeps haveDataWMFlg false and removes the six
        // local stamps.
        String trainTime = null;
        if(this.photoData != null) {
            String trainTypeName = this.photoData.strTrainInfo;
            String trainTitle = this.photoData.strTrainName;
            trainTime = this.photoData.strMoveTime;
            //获取显示图片
            Bitmap b = ImageUtils.getImageBitmap(imgPath, 2);
            // The data handler is built only when the photo decodes; a square photo uses the
            // constructor without size, any other passes its width and height.
            if(b != null){
                //获取当前图片的宽度和高度
                if (b.getWidth() == b.getHeight())
                {
                    wmHandler = new DataWatermarkHandler(this.context, trainTypeName, trainTitle, trainTime);
                }
                else
                {
                    wmHandler = new DataWatermarkHandler(this.context, b.getWidth(), b.getHeight(), trainTypeName, trainTitle, trainTime);
                }
                wmHandler.setPhotoData(this.photoData);
            }
        }
        // Data watermarks depend on a non-empty training time and a created handler.
        haveDataWMFlg = !StringUtils.isNull(trainTime) && wmHandler != null;
        return this;
    }

    /**
     * Callbacks from the panel; isNw is true for a downloaded network watermark and false for a
     * locally drawn data stamp.
     */
    public interface WatermarkListener{
        //取消水印
        void onWMCancel();
        //执行水印
        void onWMExecuteFinish(Bitmap resource, boolean isNw);
        //水印执行中
        void onWMLoading();
    }
}
