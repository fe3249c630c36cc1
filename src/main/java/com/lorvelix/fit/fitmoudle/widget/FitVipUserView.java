/*
 * Shows a circular user avatar with a VIP tag icon laid over it. The constructors read an optional
 * is_vip attribute and then inflate the child layout, which sets the tag's first visibility from
 * that value; setIsVip changes it later. The loadUserIcon overloads fill the avatar from a
 * drawable resource, a Bitmap or a URL, can resize it first, and return this so calls can be
 * chained. setVipTagSize scales the tag as a fraction of a given width, and avatar taps go to the
 * listener set through setListener.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

public class FitVipUserView extends RelativeLayout {

    private Context mContext;
    private ImageView user_icon,user_vip_tag_icon;
    /**
     * Holds the VIP state code: 0 none, 1 temporary, 2 lifetime. It is -1 when the attribute is
     * missing, and 0 with the one-argument constructor because that constructor reads no
     * attributes.
     */
    private int isVip;
    private OnUserIconClickListener listener;

    public FitVipUserView(Context context) {
        super(context);
        this.mContext = context;
        addView(initChildView());
    }

    public FitVipUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.vip_icon);
        // This must be read before initChildView runs, because that method sets the tag's first
        // visibility from this value, showing it only for 1.
        isVip = typedArray.getInteger(R.styleable.vip_icon_is_vip, -1);
        typedArray.recycle();
        addView(initChildView());
    }

    private View initChildView(){
        View fitVipRootView = LayoutInflater.from(mContext).inflate(R.layout.vip_user_icon, null);
        user_icon = fitVipRootView.findViewById(R.id.user_icon);
        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The listener is looked up at click time, so setListener can be called after
                // inflation.
                if (null != listener)listener.onUserIconClick();
            }
        });
        user_vip_tag_icon = (ImageView) fitVipRootView.findViewById(R.id.user_vip_tag_icon);
        // 0：没开通，1:暂时vip,2：终生vip
        user_vip_tag_icon.setVisibility(isVip == 1 ? View.VISIBLE :View.INVISIBLE);

        return fitVipRootView;
    }

    public int getIsVip() {
        return isVip;
    }

    /**
     * 开通用户头像点击设置监听
     * @param listener
     */
    public void setListener(OnUserIconClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置vip标志的大小比例
     * @param parentWidth 基本的大小
     * @param ratiov 缩放比例
     */
    public void setVipTagSize(int parentWidth,float ratiov){
        LogUtils.e("vip icon 大小的比率是：", String.valueOf(ratiov));
        // A zero width or ratio leaves the current size alone. The product is truncated as well:
        // width 100 at ratio 0.3 gives 30 px, while ratio 0.005 gives 0.5, which truncates to 0,
        // so nothing changes.
        if (parentWidth != 0 && ratiov != 0){
            int vipWidth = (int)(parentWidth * ratiov);
            if (vipWidth != 0){
                // Width and height both get vipWidth, which keeps the tag square.
                user_vip_tag_icon.getLayoutParams().width = vipWidth;
                user_vip_tag_icon.getLayoutParams().height = vipWidth;
            }
        }
    }

    /**
     * 设置vip标志的大小比例
     * @param parentWidth 基本的大小
     * @param ratiov 缩放比例
     */
    public void setVipTagSize(int parentWidth,double ratiov){
        LogUtils.e("vip icon 大小的比率是：", String.valueOf(ratiov));
        if (parentWidth != 0 && ratiov != 0){
            // Works like the float version but multiplies as a double: width 100 at 0.25 gives a
            // 25 px square.
            int vipWidth = (int)((float) parentWidth * ratiov);
            if (vipWidth != 0){
                user_vip_tag_icon.getLayoutParams().width = vipWidth;
                user_vip_tag_icon.getLayoutParams().height = vipWidth;
            }
        }
    }

    /**
     * 设置是否点亮会员标志
     * @param isVip 1 暂时会员 2 永久会员 0 不是会员
     */
    public void setIsVip(int isVip) {
        // If the tag view is missing, nothing changes, not even the stored isVip.
        if (null == user_vip_tag_icon) return;
        this.isVip = isVip;
        // 0：没开通，1:暂时vip,2：终生vip
        user_vip_tag_icon.setVisibility((isVip == 1 || isVip == 2) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 加载本地的资源图片 用户头像
     * @param id
     */
    public FitVipUserView loadUserIcon(@DrawableRes int id){
        if (null == user_icon){
            return this;
        }
        GlideUtils.loadImgByCircle(id,R.mipmap.avatar_default,user_icon);
        return this;
    }

    /**
     * 加载本地的资源图片 设置头像大小
     * @param id
     */
    public FitVipUserView loadUserIcon(@DrawableRes int id,int size){
        // A size of 0 returns before any resizing or loading, so the avatar also keeps its old
        // image.
        if (null == user_icon || size == 0) {return this;}
        user_icon.getLayoutParams().width = size;
        user_icon.getLayoutParams().height = size;
        GlideUtils.loadImgByCircle(id,R.mipmap.avatar_default,user_icon);
        return this;
    }

    public FitVipUserView loadUserIcon(@NonNull Bitmap bitmap){
        // A null bitmap or a missing avatar view returns the view unchanged, despite the @NonNull
        // annotation.
        if (bitmap == null || null == user_icon){
            return this;
        }
        user_icon.setImageBitmap(bitmap);
        return this;
    }

    public FitVipUserView loadUserIcon(@NonNull Bitmap bitmap,int size){
        if (bitmap == null || null == user_icon || size == 0){return this;}
        user_icon.getLayoutParams().width = size;
        user_icon.getLayoutParams().height = size;
        user_icon.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 加载网络图片，用户头像
     * @param url
     */
    public FitVipUserView loadUserIcon(String url){
        // A url that StringUtils.isNull rejects leaves the current avatar in place instead of
        // clearing it.
        if (StringUtils.isNull(url) || user_icon == null) return this;
        GlideUtils.loadImgByCircle(url,R.mipmap.avatar_default,user_icon);
        return this;
    }

    public FitVipUserView loadUserIcon(String url,int size){
        if (StringUtils.isNull(url) || user_icon == null || size == 0) return this;
        user_icon.getLayoutParams().width = size;
        user_icon.getLayoutParams().height = size;
        GlideUtils.loadImgByCircle(url,R.mipmap.avatar_default,user_icon);
        return this;
    }

    /**
     * 开通用户头像点击的接口
     */
    public interface OnUserIconClickListener{
        void onUserIconClick();
    }

}
