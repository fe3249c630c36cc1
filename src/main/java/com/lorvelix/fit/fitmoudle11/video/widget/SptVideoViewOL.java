/*
 * A TextureView that ignores the sizes its parent offers and always measures itself to a fixed
 * landscape box. Its height is the smaller of the real screen height and the screen width held in
 * BaseApplication, and its width is that height divided by 0.56. The currentWidth and
 * currentHeight pair only decides whether device sizes are refreshed first.
 */
package com.lorvelix.fit.fitmoudle11.video.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.TextureView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;

public class SptVideoViewOL extends TextureView {

    private int  mVideoWidth,mVideoHeight;
    private Context mContext;
    /**
     * Only currentWidth takes this initializer; currentHeight is set in each constructor.
     */
    private int currentHeight,currentWidth = BaseApplication.screenWidth;

    /**
     * This constructor leaves mContext null, so onMeasure never refreshes sizes for a view built
     * this way.
     */
    public SptVideoViewOL(Context context) {
        super(context);
        currentHeight = BaseApplication.screenHeight;
    }

    public SptVideoViewOL(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentHeight = BaseApplication.screenHeight;
        mContext = context;
    }

    public SptVideoViewOL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentHeight = BaseApplication.screenHeight;
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SptVideoViewOL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        currentHeight = BaseApplication.screenHeight;
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.e("SptVideoViewOL--","onMeasure");
        //获取当前屏幕宽高
        if (mContext instanceof Activity && (0 == currentHeight || 0 == currentWidth)){
            CompDeviceInfoUtils.getDeviceWidthHeight(mContext);
        }

        mVideoHeight = Math.min(BaseApplication.screenRealHeight, BaseApplication.screenWidth);
        // For example, a height of 1080 gives 1080 / 0.56 = 1928.57, which the cast truncates to
        // 1928.
        mVideoWidth  = (int) (mVideoHeight / 0.56F);
        setMeasuredDimension(mVideoWidth, mVideoHeight);
    }

    public void setCurrentSize(int width, int height){
        currentWidth = width;
        currentHeight = height;
    }
}
