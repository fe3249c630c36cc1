/*
 * Static helpers for the shop's order screens: they fill a LinearLayout with one inflated row per
 * ordered item, send a coupon tap to the matching shop page, turn price strings and doubles into
 * display text, and map server codes for order state, stock state, payment method and error
 * messages to Chinese labels or color resources. The row builder and the coupon router start
 * activities from the Context they receive and cast it to Activity for the transition animation,
 * so callers must pass an Activity. The price helpers build on each other: convertPrice03 strips
 * the currency sign and hands off to convertPrice02, which vipPriceConvert also uses for rounding.
 * No state is kept between calls.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.event.GotoShopTabEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntordershopInfoData;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MineOrderTools
{

    /**
     * @Title: addCommodityInfo
     * @Description: 添加商品信息
     * @Param @param commodityInfo
     * @Param @param commodityView
     */
    public static void addCommodityInfo(final Context context, LinearLayout commodityView, ArrayList<EntordershopInfoData> commodityInfo)
    {
        // Passing empty strings shows the price without the F币 suffix, and because an empty
        // orderType is neither "1" nor "2", every row opens the goods detail page when tapped.
        addCommodityInfo(context, commodityView, commodityInfo, "", "");
    }

    /**
     * @Title: addCommodityInfo
     * @Description: 添加商品信息
     * @Param @param commodityInfo
     * @Param @param commodityView
     */
    public static void addCommodityInfo(final Context context, LinearLayout commodityView, ArrayList<EntordershopInfoData> commodityInfo, final String fitFlg, final String orderType)
    {
        // Clearing first lets the same container be refilled on each refresh without duplicate
        // rows; an empty list leaves it empty.
        commodityView.removeAllViews();
        // With weightSum equal to the item count and each row given weight 1, every row gets an
        // equal share of extra space along the layout's orientation.
        commodityView.setWeightSum(commodityInfo.size());
        for(int x = 0; x < commodityInfo.size(); x++)
        {
            final EntordershopInfoData shopInfoData = commodityInfo.get(x);
            View goodsInfoView = View.inflate(context, R.layout.order_info_item_layout02, null);
            View line = goodsInfoView.findViewById(R.id.split_line);
            ImageView commodityImg = goodsInfoView.findViewById(R.id.commodity_img);
            GlideUtils.loadImgByDefault(shopInfoData.proUrl, commodityImg);

            ((TextView) goodsInfoView.findViewById(R.id.commodity_name)).setText(shopInfoData.proName);
            ((TextView) goodsInfoView.findViewById(R.id.commodity_specification)).setText(shopInfoData.shopComment);
            ((TextView) goodsInfoView.findViewById(R.id.commodity_num)).setText(String.format("x%s", shopInfoData.buyNum));

            // With fitFlg set, the coin amount is appended, e.g. fitPrice "59" and fitFlg "100"
            // give "¥59 (100F币)"; an empty price yields just " (100F币)" because convertPrice
            // returns an empty string.
            String fitPrice = "";
            if(!StringUtils.isNull(fitFlg))
            {
                String priceMsg = convertPrice(shopInfoData.fitPrice) + " (%s)";
                fitPrice = String.format(priceMsg, fitFlg + "F币");
            }
            else
            {
                fitPrice = convertPrice(shopInfoData.fitPrice);
            }
            ((TextView) goodsInfoView.findViewById(R.id.commodity_price)).setText(fitPrice);
            // Each row is a fixed 110dp tall, converted to pixels for the current screen density.
            LinearLayout.LayoutParams infoParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(context, 110.0F));
            infoParam.weight = 1;
            // FitAction's own onClick runs only when a navigation happens, through the super call
            // below.
            goodsInfoView.setOnClickListener(new FitAction(null) {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // 订单类型为"1"或"2"时不跳转商品详情
                    if(!"1".equals(orderType) && !"2".equals(orderType)){
                        // The detail page is keyed by the row's product code, captured as a final
                        // local so each listener keeps its own item.
                        Intent intent2 = new Intent(context, MallGoodsInfoActivity.class);
                        intent2.putExtra(MallGoodsInfoActivity.GOODSID, shopInfoData.proCode);
                        context.startActivity(intent2);
                        // This cast needs the Context to be an Activity; any other Context throws
                        // ClassCastException here.
                        AnimationUtil.pageJumpAnim((Activity) context, 0);
                        super.onClick(v);
                    }
                }
            });
            // The separator is hidden only under the last row, so n rows show n-1 lines.
            line.setVisibility(x == commodityInfo.size() - 1 ? View.GONE : View.VISIBLE);
            commodityView.addView(goodsInfoView, infoParam);
        }
    }

    /**
     * 处理各种跳转
     * @param context
     * @param couponData
     */
    public static void checkCouponJump(Context context, EntcouponDetData couponData){
        // Defaults to finishing the current activity when the coupon applies to all goods.
        checkCouponJump(context, couponData, true);
    }

    /**
     * 处理各种跳转
     * @param context
     * @param couponData
     * @param isFinish
     */
    public static void checkCouponJump(Context context, EntcouponDetData couponData, boolean isFinish){
        Intent intent = null;
        // suitCategory picks the destination; a value matching no case leaves intent null and
        // nothing happens, and a null suitCategory throws NullPointerException in a String switch.
        switch (couponData.suitCategory)
        {
            case "0": //全部商品
                // For all goods no activity is started: the event asks the shop tab to come
                // forward, and with isFinish set the current activity closes using animation index
                // 1 rather than the enter animation 0.
                EventBus.getDefault().post(new GotoShopTabEvent());
                if(isFinish){
                    ((Activity) context).finish();
                    AnimationUtil.pageJumpAnim((Activity) context, 1);
                }
                break;
            case "1": //特定商品品类
                intent = new Intent(context, ShopRecommendListActivity.class);
                // Inside this case suitCategory is always "1", so couponSkip is sent as the
                // category code wrapped in an EntclassInfoData and the else branch is not reached.
                if ("1".equals(couponData.suitCategory))
                {
                    EntclassInfoData goodClassInfo = new EntclassInfoData();
                    goodClassInfo.proClassCode = couponData.couponSkip;
                    intent.putExtra("ShopRecommendListActivity.key.entclassInfoData", goodClassInfo);
                }
                else
                {
                    intent.putExtra("key.jumpFlg", couponData.couponSkip);
                }
                break;
            case "2":
                intent = new Intent(context, ShopRecommendListActivity.class);
                // Here suitCategory is "2", so this test fails and couponSkip is passed raw under
                // key.jumpFlg.
                if ("1".equals(couponData.suitCategory))
                {
                    EntclassInfoData goodClassInfo = new EntclassInfoData();
                    goodClassInfo.proClassCode = couponData.couponSkip;
                    intent.putExtra("ShopRecommendListActivity.key.entclassInfoData", goodClassInfo);
                }
                else
                {
                    intent.putExtra("key.jumpFlg", couponData.couponSkip);
                }
                break;
            case "3":
            case "5":
                // Categories 3 and 5 open couponSkip as a web page, only when it is non-empty;
                // they set no intent, so the final block does nothing.
                if(!com.lorvelix.fit.common.utils.StringUtils.isNull(couponData.couponSkip)){
                    FitJumpImpl.getInstance().settingJumpWebView(context,"",couponData.couponSkip);
                }
                break;
            case "4": //特定商品
                intent = new Intent(context, MallGoodsInfoActivity.class);
                intent.putExtra(MallGoodsInfoActivity.GOODSID, couponData.couponSkip);
                break;
        }
        // Only categories 1, 2 and 4 reach here with an intent; they share the start call and
        // enter animation.
        if(intent != null){
            context.startActivity(intent);
            AnimationUtil.pageJumpAnim((Activity) context, 0);
        }
    }

    /**
     * @Title: convertPrice
     * @Description: 格式化商品价格
     * @Param @param price 商品价格
     * @Param @return  设定文件
     */
    public static String convertPrice(String price)
    {
        // Empty input gives an empty string rather than a bare sign.
        if (StringUtils.isNull(price))
        {
            return "";
        }
        // Removing any sign first keeps the result to one sign, so "12" and "¥12" both become
        // "¥12".
        price = price.replace("¥", "");
        return "¥" + price;
    }

    /**
     * @Title: convertPrice03
     * @Description: 格式化商品价格 保留2位小数点后
     * @Param @param price 商品价格
     * @Param @return  设定文件
     */
    public static String convertPrice03(String price)
    {
        if (StringUtils.isNull(price))
        {
            return "";
        }
        price = price.replace("¥", "");
        // Example: "¥3.5" becomes "3.5", then "3.50", then "¥3.50"; text that is not a number
        // passes through convertPrice02 unchanged.
        price = convertPrice02(price);
        return "¥" + price;
    }

    /**
     * @Title: convertPrice02
     * @Description: 格式化商品价格
     * @Param @param price 商品价格
     * @Param @return  设定文件
     */
    public static String convertPrice02(String price)
    {

        // Locale.US fixes the decimal point to '.', which the leading-dot check below relies on.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)); //构造方法的字符格式这里如果小数不足2位,会以0补足.
        try
        {
            // The # before the point drops a zero integer part, so 0.5 formats to ".50" and the
            // next step restores it as "0.50"; 3.1 gives "3.10".
            price = decimalFormat.format(Double.valueOf(price)); //format 返回的是字符串
            if(price.length() > 0 && price.substring(0, 1).equals("."))
            {
                price = "0" + price;
            }
        }
        catch (NumberFormatException e)
        {
            // A string that is not a number is logged and returned exactly as passed in.
            LogUtils.e(e);
        }
        return price;
    }

    /**
     * double 转 String,保留小数点后两位，且不用科学计数法
     * @return
     */
    public static String convertPriceDouble2String(double num) {
        try {
            //保留2位小数
            DecimalFormat df = new DecimalFormat("¥0.00");
            return df.format(num);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // Reached only if formatting throws.
        return "¥0.00";
    }

    /**
     * @Title: formatPrice
     * @Description: 格式化能量值
     * @Param @param price 商品价格
     * @Param @return  设定文件
     */
    public static String formatPrice(String price)
    {
        // No locale is given, so the decimal separator follows the device default; with '.' as
        // separator, 12 gives "12.0" and 0.7 gives ".7", which the check below turns into "0.7".
        DecimalFormat decimalFormat = new DecimalFormat("#.0"); //构造方法的字符格式这里如果小数不足1位,会以0补足.
        try
        {
            price = decimalFormat.format(Double.valueOf(price)); //format 返回的是字符串
            if(price.length() > 0 && price.substring(0, 1).equals("."))
            {
                price = "0" + price;
            }
        }
        catch (NumberFormatException e)
        {
            // Non-numeric input is logged and returned unchanged.
            LogUtils.e(e);
        }
        return price;
    }

    /**
     * @Title: vipPriceConvert
     * @Description: VIP商品价格转换
     * @Param @param price 商品价格
     * @Param @return  设定文件
     */
    public static Double vipPriceConvert(double price)
    {
        // The 5% discount is rounded to two decimals before being subtracted and the result is
        // rounded again: 100.0 gives a discount of 5.00 and returns 95.0.
        Double vipDiscount = 0.05;
        Double vipDiscountAmount = Double.parseDouble(convertPrice02(String.valueOf(vipDiscount * price)));
        return Double.parseDouble(convertPrice02(String.valueOf(price - vipDiscountAmount)));
    }

    /**
     * @Title: orderCodeConvertText
     * @Description: 订单状态处理
     * @Param @param orderCode 订单状态
     * @Param @return  设定文件
     */
    public static String orderCodeConvertText(String orderCode)
    {
        String orderCodeText = "";
        // Codes outside "1" to "6" return an empty string; a null code throws NullPointerException
        // because a String switch dereferences it.
        switch (orderCode)
        {
            case "1":
                orderCodeText = "等待支付";
                break;
            case "2":
                orderCodeText = "待发货";
                break;
            case "3":
                orderCodeText = "已发货";
                break;
            case "4":
                orderCodeText = "交易完成";
                break;
            case "5":
                orderCodeText = "已取消";
                break;
            case "6":
                orderCodeText = "部分发货";
                break;
        }
        return orderCodeText;
    }

    /**
     * @Title: orderCodeConvertColor
     * @Description: 订单状态颜色处理
     * @Param @param orderCode 订单状态
     * @Param @return  设定文件
     */
    public static int orderCodeConvertColor(String orderCode)
    {
        // Returns a color resource id, not a color value; unknown codes give -1, which callers
        // must check before resolving it.
        int orderCodeText = -1;
        switch (orderCode)
        {
            case "1":
            case "2":
            case "3":
            case "6":
                // Every in-progress state (pending payment, pending shipment, shipped, partly
                // shipped) shares one color.
                orderCodeText = R.color.color_ff6a49;
                break;
            case "4":
                orderCodeText = R.color.color_00b88a;
                break;
            case "5":
                orderCodeText = R.color.color_c8c8c8;
                break;
        }
        return orderCodeText;
    }

    /**
     * @Title: proStateConvertText
     * @Description: 商品库存处理
     * @Param @param proState 商品状态
     * @Param @return  设定文件
     */
    public static String proStateConvertText(String proState)
    {
        String proStateText = "";
        // Unknown stock codes give an empty string.
        switch (proState)
        {
            case "0":
                proStateText = "无货";
                break;
            case "1":
                proStateText = "在售";
                break;
            case "2":
                proStateText = "库存紧张";
                break;
            case "3":
                proStateText = "已下架";
                break;
        }
        return proStateText;
    }

    /**
     * @Title: orderPaymentMethod
     * @Description: 订单支付方式对照
     * @Param @param orderPayres 支付方式
     * @Param @return 支付方式 设定文件
     */
    public static String orderPaymentMethod(String orderPayres)
    {
        String paymentType = "";
        // Codes without a case, such as "3" or "5", fall to the default "未选择" label, so a non-null
        // code never yields an empty result.
        switch (orderPayres)
        {
            case "0":
                paymentType = "支付宝";
                break;
            case "1":
                paymentType = "微信";
                break;
            case "2":
                paymentType = "苹果支付";
                break;
            case "4":
                paymentType = "京东支付";
                break;
            case "6":
                paymentType = "F币";
                break;
            default:
                paymentType = "未选择";
                break;
        }
        return paymentType;
    }

    /**
     * @param @param  obj 要复制的对象
     * @param @return 深度复制的对象
     * @return T
     * @Title: deepCopy
     * @Description: 对象的深度复制
     */
    public static <T> T deepCopy(T obj)
    {
        // The copy is made by serializing to an in-memory byte array and reading it back, so obj
        // and every object it reaches must implement Serializable.
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // 将对象序列化成流
            oos.writeObject(obj);

            ByteArrayInputStream bis = new ByteArrayInputStream(bos
                    .toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            // 将流反序列化成对象
            return (T) ois.readObject();
        }
        catch (Exception e)
        {
            // On any failure, such as a non-serializable field, the error is logged and the same
            // instance is returned, so the caller then shares state with the original.
            LogUtils.e(e);
        }
        return obj;
    }

    /**
     * 错误信息过滤
     */
    public static String errorCodeToString(String errorCode)
    {
        String errorStr = "";
        // Any code not listed gives an empty string.
        switch (errorCode)
        {
            case "MESSAGE_6": //库存不足
                errorStr = "库存不足";
                break;
            case "MESSAGE_7": //超时
                errorStr = "超时";
                break;
            case "MESSAGE_8": //下架
                errorStr = "下架";
                break;
            case "MESSAGE_9": //价格变化
                errorStr = "价格变化";
                break;
            case "MESSAGE_10": //抵扣能量变化
                errorStr = "抵扣能量变化";
                break;
            case "MESSAGE_11": //活动不可用
                errorStr = "活动不可用";
                break;
            case "MESSAGE_12": //用户地址不存在
                errorStr = "用户地址不存在";
                break;
            case "MESSAGE_13": //收货地址有误
                errorStr = "地址信息有误";
                break;
            case "MESSAGE_14": //用户无权购买
                errorStr = "无权购买";
                break;
            case "MESSAGE_15": //订单金额错误
                errorStr = "结算金额有误";
                break;
            case "MESSAGE_16": //总金额错误
                errorStr = "总金额有误";
                break;
        }
        return errorStr;
    }
}
