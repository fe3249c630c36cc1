/*
 * Maps a banner type code to a FitJumpImpl screen, passing advLink as the article, page, list or
 * item to open. init must set the context before jumpTo is called. Codes other than the four
 * handled, including null, do nothing.
 */
package com.lorvelix.fit.manager.bannermanager;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

/**
 * 轮播图跳转（BannerView 按类名加载）。bannerType 与消息跳转的类型一致：
 * "3" 文章，"4" 网页，"20" 商城推荐列表，"21" 商品详情
 */
public class BannerManager implements FitInterfaceUtils.IBannerManager
{
    private Context context;

    @Override
    public void init(Context context)
    {
        this.context = context;
    }

    @Override
    public void jumpTo(String bannerType, String advLink, String imageUrl)
    {
        // The constant goes on the left of equals, so a null bannerType simply matches no branch.
        if ("3".equals(bannerType))
            FitJumpImpl.getInstance().pushJumpArticleActivtiy(context, advLink, null);
        else if ("4".equals(bannerType))
            FitJumpImpl.getInstance().settingJumpWebView(context, "", advLink);
        else if ("20".equals(bannerType))
            FitJumpImpl.getInstance().pushShopRecommendListActivity(context, advLink);
        else if ("21".equals(bannerType))
            FitJumpImpl.getInstance().pushMallGoodsInfoActivity(context, advLink);
    }
}
