/*
 * Goods detail screen. initLayout binds the views, sets up the detail WebView and the spec
 * chooser, then asks MallInfoPresenter for the product and for the public info behind one progress
 * dialog. Responses arrive in getDataSuccess, which branches on the reformer type: product data
 * fills the page through setInfo, public info sets the cart badge, an add-to-cart result pulses
 * the cart icon, and a checkout result opens the payment page. The chosen color, size, number and
 * their names are kept in public fields, and checkChoose checks them before add-to-cart or
 * buy-now. Static accessors give the separate listener classes access to private state.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MallGoodsServiceAdapter;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MallGoodsViewPagerAdapter;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.dialog.MallInfoDialog;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MallInfoPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AccountshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.fitmoudle13.shop.widget.MallChooseGoodsInfoView;
import com.lorvelix.fit.fitmoudle13.shop.widget.SlideDetailsLayout;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * 商品详情：图片、价格、服务、规格与数量选择、加入购物车、立即购买；上滑为图文详情
 */
public class MallGoodsInfoActivity extends BaseActivity
{
    /**
     * Intent extra key for the product code that initLayout reads and sends with the product
     * request.
     */
    public static String GOODSID = "goods.id";
    /** 颜色、尺码编码（商品没有该规格时为"-1"）及名称 */
    public String selectColorCode = "", selectSizeCode = "", selectColorContent = "", selectSizeContent = "";
    /**
     * selectNumber starts at "1". fitPrice is copied from the product in setInfo and then sent
     * with buy-now and put into the order data.
     */
    public String spec_show_str = "", selectNumber = "1", fitPrice = "";
    private String proCode, detailUrl;
    private MallInfoPresenter presenter;
    private MallInfoReformer reformer;
    private ErrorDialog errorDialog;
    private ViewPager goodsVP;
    private ScrollView goodsScroll;
    private SlideDetailsLayout slideLayout;
    private WebView detailWeb;
    private ProgressBar detailProgress;
    private TextView nameTv, fitPriceTv, priceTv, saleTv, specTitleTv, specTv, videoTv, cartNumTv;
    private RecyclerView serviceRv;
    private ImageView buyImg;
    private View cartRl;
    private MallChooseGoodsInfoView chooseView;

    /**
     * Called on every global layout of the decor view, it sets the pager height to its width once
     * the width is known. Example: a pager 1080 px wide gets height 1080. setLayoutParams asks for
     * another layout pass, so the inequality check is what stops this from resizing again and
     * again once the pager is square.
     */
    static void keepGoodsPagerSquare(MallGoodsInfoActivity activity)
    {
        // 商品图片区保持正方形
        ViewGroup.LayoutParams lp = activity.goodsVP.getLayoutParams();
        if (activity.goodsVP.getWidth() > 0 && lp.height != activity.goodsVP.getWidth())
        {
            lp.height = activity.goodsVP.getWidth();
            activity.goodsVP.setLayoutParams(lp);
        }
    }

    /**
     * This accessor and the ones below let the separate listener and runnable classes reach
     * private fields of the activity.
     */
    static WebView detailWeb(MallGoodsInfoActivity activity)
    {
        return activity.detailWeb;
    }

    static ProgressBar detailProgress(MallGoodsInfoActivity activity)
    {
        return activity.detailProgress;
    }

    static String detailUrl(MallGoodsInfoActivity activity)
    {
        return activity.detailUrl;
    }

    static ScrollView goodsScroll(MallGoodsInfoActivity activity)
    {
        return activity.goodsScroll;
    }

    static SlideDetailsLayout slideLayout(MallGoodsInfoActivity activity)
    {
        return activity.slideLayout;
    }

    /**
     * Rebuilds the spec summary from the current names and number. Call it after any selection
     * change so that specTv and spec_show_str stay in step.
     */
    static void refreshSpecText(MallGoodsInfoActivity activity)
    {
        activity.spec_show_str = activity.presenter.getSpecStr(activity.selectColorContent, activity.selectSizeContent, activity.selectNumber);
        activity.specTv.setText(activity.spec_show_str);
    }

    static TextView specTitleTv(MallGoodsInfoActivity activity)
    {
        return activity.specTitleTv;
    }

    static MallInfoPresenter presenter(MallGoodsInfoActivity activity)
    {
        return activity.presenter;
    }

    static MallChooseGoodsInfoView chooseView(MallGoodsInfoActivity activity)
    {
        return activity.chooseView;
    }

    static ImageView buyImg(MallGoodsInfoActivity activity)
    {
        return activity.buyImg;
    }

    static MallInfoReformer reformer(MallGoodsInfoActivity activity)
    {
        return activity.reformer;
    }

    /**
     * Saves the new cart count to shared preferences first and then updates the badge on screen.
     */
    static void updateCartNum(MallGoodsInfoActivity activity, AddshopCartReformer reformer)
    {
        SharePreferceUtils13.updatePublicInfoReformer(reformer.shopcartNum);
        activity.setCartNum(reformer.shopcartNum);
    }

    @Override
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.mall_goods_info_activity);
        // If the extra is missing, proCode stays null and is still passed to the product request
        // below.
        proCode = getIntent().getStringExtra(GOODSID);
        // The dialog field is inherited from BaseActivity. It must be created before the progress
        // dialog is shown further down.
        dialog = new DialogManager();
        errorDialog = new ErrorDialog(this);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        goodsVP = findViewById(R.id.goods_vp);
        goodsScroll = findViewById(R.id.goods_scroll);
        slideLayout = findViewById(R.id.slide_layout);
        detailWeb = findViewById(R.id.detail_web);
        detailProgress = findViewById(R.id.detail_progress);
        nameTv = findViewById(R.id.goods_name_tv);
        fitPriceTv = findViewById(R.id.goods_fit_price_tv);
        priceTv = findViewById(R.id.goods_old_price_tv);
        saleTv = findViewById(R.id.goods_sale_tv);
        specTitleTv = findViewById(R.id.spec_title_tv);
        specTv = findViewById(R.id.spec_tv);
        videoTv = findViewById(R.id.video_tv);
        cartNumTv = findViewById(R.id.cart_num_tv);
        serviceRv = findViewById(R.id.service_rv);
        buyImg = findViewById(R.id.buy_img);
        cartRl = findViewById(R.id.cart_rl);
        chooseView = findViewById(R.id.choose_view);
        // All seven click targets share one FitAction built on this activity. Their ids are told
        // apart in fitOnClick.
        for (int id : new int[] { R.id.spec_ll, R.id.add_cart_tv, R.id.buy_now_tv, R.id.cart_rl, R.id.video_tv, R.id.detail_more_tv, R.id.back_top_img })
            findViewById(id).setOnClickListener(new FitAction(this));
        // The listener is never removed, so the square check runs again on every layout pass of
        // the window.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new MallGoodsInfoActivity$SquarePagerLayoutListener(this));
        WebSettings settings = detailWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        new MallGoodsInfoActivity$OverviewModeSetter(this, settings).setLoadWithOverviewMode(true);
        detailWeb.setWebViewClient(new MallGoodsInfoActivity$DetailWebViewClient(this));
        detailWeb.setWebChromeClient(new MallGoodsInfoActivity$DetailWebChromeClient(this));
        chooseView.setChooseView();
        chooseView.setMallChooseClickItemsInterface(new MallGoodsInfoActivity$SpecChooseListener(this));
        // ORs in the strike-through flag and keeps the paint's other flags, so the old price is
        // drawn crossed out.
        priceTv.getPaint().setFlags(priceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        presenter = new MallInfoPresenter(this);
        // One progress dialog covers both requests. getDataSuccess and getDataFail close it on the
        // first response that arrives.
        dialog.createProgressDialog(this, "请稍后");
        presenter.mallProductsDet(this, proCode);
        presenter.getpublicInfo(this);
    }

    private void setCartNum(String shopcartNum)
    {
        // The badge is hidden for a null-like or "0" count. The text is set in either case.
        cartNumTv.setVisibility(StringUtils.isNull(shopcartNum) || "0".equals(shopcartNum) ? View.GONE : View.VISIBLE);
        cartNumTv.setText(shopcartNum);
    }

    private void setInfo()
    {
        EntInformationData info = reformer.entInformation;
        nameTv.setText(info.proName);
        fitPrice = info.fitPrice;
        fitPriceTv.setText(presenter.getFitMoneny(info.fitPrice));
        priceTv.setText(MineOrderTools.convertPrice(info.price));
        saleTv.setVisibility(info.isSale() && !StringUtils.isNull(info.saleComment) ? View.VISIBLE : View.GONE);
        saleTv.setText(info.saleComment);
        ArrayList<View> images = new ArrayList<>();
        // When the gallery list is null or empty, the pager falls back to a one-image list holding
        // the main product image.
        ArrayList<String> urls = reformer.lstimageUrl == null || reformer.lstimageUrl.isEmpty() ? new ArrayList<>(java.util.Collections.singletonList(info.proUrl)) : reformer.lstimageUrl;
        for (String url : urls)
        {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImgByDefault(url, R.mipmap.icn_logo, image);
            images.add(image);
        }
        goodsVP.setAdapter(new MallGoodsViewPagerAdapter(images));
        // The service tags are shown in a two-column grid only when the list is present. Each
        // adapter gets its own MallInfoDialog.
        if (reformer.lstService != null)
        {
            serviceRv.setLayoutManager(new GridLayoutManager(this, 2));
            MallGoodsServiceAdapter serviceAdapter = new MallGoodsServiceAdapter(this, reformer.lstService, R.layout.mall_goods_service_item);
            serviceAdapter.setMallInfoDialog(new MallInfoDialog(this));
            serviceRv.setAdapter(serviceAdapter);
        }
        videoTv.setVisibility(StringUtils.isNull(reformer.provideoUrl) ? View.GONE : View.VISIBLE);
        detailUrl = reformer.proInstr;
        // Loading is posted to the WebView's queue, so it runs after the current work instead of
        // inside setInfo.
        if (!StringUtils.isNull(detailUrl))
            detailWeb.post(new MallGoodsInfoActivity$LoadDetailUrlRunnable(this));
        // 商品没有的规格记为"-1"
        if (reformer.lstColor.isEmpty())
            selectColorCode = "-1";
        // Spec codes are set to "-1" only for an empty list. Otherwise they stay "" until the
        // chooser fills them, and checkChoose receives them as they are.
        if (reformer.lstSize.isEmpty())
            selectSizeCode = "-1";
        GlideUtils.loadImgByDefault(info.proUrl, R.mipmap.icn_logo, buyImg);
        // The presenter works out stock from lstCount, and the result decides whether the chooser
        // offers the goods at all.
        chooseView.setIsGoods(presenter.checkIsInventory(reformer.lstCount));
        chooseView.setHeadImg(info.proUrl);
        chooseView.setPrice(presenter.getFitMoneny(info.fitPrice));
        chooseView.updateUIChooseitems(reformer.lstColor, reformer.lstSize, reformer.color, reformer.size, reformer.lstCount);
        // Ends by drawing the spec summary for the current selection, which starts at number "1".
        refreshSpecText(this);
    }

    /**
     * 规格、数量选好时返回 true；没有库存时提示，否则打开规格选择
     */
    private boolean checkChoose()
    {
        // Before product data has arrived, neither add-to-cart nor buy-now does anything.
        if (reformer == null)
            return false;
        // The stock flag is worked out again from lstCount on each call rather than cached. Only
        // state 0 lets the caller go ahead.
        int state = presenter.checkGoodsShopInfo(selectNumber, selectColorCode, selectSizeCode, presenter.checkIsInventory(reformer.lstCount));
        if (state == 4)
            errorDialog.showErrorDialog(getString(R.string.i_34_1));
        else if (state != 0)
            chooseView.openGoodsChoose();
        return state == 0;
    }

    @Override
    public void fitOnClick(View view)
    {
        int id = view.getId();
        if (id == R.id.spec_ll)
            chooseView.openGoodsChoose();
        else if (id == R.id.add_cart_tv && checkChoose())
        {
            // The fly-to-cart offset is the difference between the two window positions. Example:
            // the image at (40, 900) and the cart at (600, 1700) gives a move of (560, 800) over
            // 500 ms.
            int[] from = new int[2], to = new int[2];
            buyImg.getLocationInWindow(from);
            cartRl.getLocationInWindow(to);
            buyImg.setVisibility(View.VISIBLE);
            Animation animation = new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1]);
            animation.setDuration(500);
            animation.setAnimationListener(new MallGoodsInfoActivity$AddToCartAnimationListener(this, buyImg));
            buyImg.startAnimation(animation);
        }
        else if (id == R.id.buy_now_tv && checkChoose())
        {
            dialog.createProgressDialog(this, "请稍后");
            // Sends the checkout request. Its AccountshopCartReformer reply opens the payment page
            // in getDataSuccess.
            presenter.accountshopCart(this, proCode, selectColorCode, selectSizeCode, reformer.entInformation.protypeCode, selectNumber, fitPrice);
        }
        else if (id == R.id.cart_rl)
            startPage(new Intent(this, ShopCartActivity.class));
        else if (id == R.id.video_tv)
            startPage(new Intent(this, MallGoodsVideoActivity.class).putExtra(MallGoodsVideoActivity.VIDEOURL, reformer.provideoUrl));
        else if (id == R.id.detail_more_tv)
            slideLayout.smoothOpen(true);
        else if (id == R.id.back_top_img)
            goodsScroll.post(new MallGoodsInfoActivity$ScrollTopCloseRunnable(this));
    }

    private void startPage(Intent intent)
    {
        startActivity(intent);
        // Every page opened from here uses pageJumpAnim with 0, while leaving the page uses 1.
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public <T> void getDataSuccess(T data)
    {
        dialog.closeDialog();
        if (data instanceof MallInfoReformer)
        {
            // The reformer is kept for later clicks. checkChoose, buy-now and the video link all
            // read it.
            reformer = (MallInfoReformer) data;
            setInfo();
        }
        else if (data instanceof PublicInfoReformer)
            setCartNum(((PublicInfoReformer) data).shopcartNum);
        else if (data instanceof AddshopCartReformer)
        {
            // Grows the cart icon to 130% around its center over 200 ms. The listener is handed
            // the add-to-cart result for the count update.
            Animation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setAnimationListener(new MallGoodsInfoActivity$CartNumAnimationListener(this, (AddshopCartReformer) data));
            cartRl.startAnimation(animation);
        }
        else if (data instanceof AccountshopCartReformer)
        {
            AccountshopCartReformer account = (AccountshopCartReformer) data;
            // The comment sent to the order page is built only from the chosen names. It is
            // separate from the summary shown on screen.
            String comment = presenter.getSpecPassStr(selectColorContent, selectSizeContent);
            startPage(new Intent(this, MineOrderPaymentActivity.class)
                    .putExtra(MineOrderPaymentActivity.KEY_DATA, presenter.toOrderData(reformer, selectColorCode, selectSizeCode, selectNumber, comment, reformer.lstCount, fitPrice))
                    .putExtra(MineOrderPaymentActivity.KEY_COUPON, account.lstCouponDet)
                    .putExtra(MineOrderPaymentActivity.KEY_TIME_KEY, account.timeKey));
        }
        else if (data instanceof ErrorReformer && ((ErrorReformer) data).entError != null)
            errorDialog.showErrorDialog(((ErrorReformer) data).entError.errorMessage);
    }

    @Override
    public <T> void getDataFail(T data)
    {
        dialog.closeDialog();
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes the chooser, then an open detail panel (the second child of
        // slideLayout), and only then leaves the page.
        if (chooseView.getVisibility() == View.VISIBLE)
            chooseView.closeGoodsChoose();
        else if (slideLayout.getChildAt(1).getVisibility() == View.VISIBLE)
            slideLayout.smoothClose(true);
        else
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }
}
