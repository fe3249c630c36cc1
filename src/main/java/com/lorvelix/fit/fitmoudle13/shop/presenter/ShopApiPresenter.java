/*
 * Builds the shop requests and sends each one through a single ApiInterface, handing the outcome
 * to the UIInitListener given at construction. Each public method fills a RequestModel from its
 * parameters. Several of them add a keySign computed from the user id, one key field and
 * NdkUtils.getSignBaseUrl(). Each picks a path, either by appending an action name to API_NAME or
 * from ReformerImpl.getURL for an EnumConstant.FitUrl key, and calls api.getHttp with a reformer
 * specific to that call. The cart and checkout methods first reshape shop model lists and
 * serialize them to JSON with Gson. Subclasses call these methods and fill sortId from the last
 * result they were given.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.AccountData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.UpdateData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.AccountshopCartReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.AddTakeGoodsReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.AddeditAdressReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.AddshopCartReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.CheckCouponReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.CheckInventoryImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.DeleteOrderReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.DeleteProductReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GenerateOrderReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetCouponReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetMallClassifyReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetMallHotWordsReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetPublicInfoReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetShopCartReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MallProductsReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MallRecommendReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MineOrderInfoReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MineOrderReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MineOrderTrackReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.ProClassifyReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.RecommendListReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.SearchProByKeyReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.TakeGoodsReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.UpdateshopCartReformerImpl;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so it is only reached through its public subclasses in this package, which
 * share its api instance and listener field.
 */
class ShopApiPresenter
{
    /**
     * Path prefix for the calls that build their path by concatenation; for example, addeditAdress
     * posts to API_NAME + "addeditAdress". Calls that use ReformerImpl.getURL (MyOrder, OrderInfo,
     * OrderTracking, DeleteOrder, GetpublicInfo) do not use it.
     */
    private static final String API_NAME = "/SFitMallWeb/fitmall/";

    /**
     * One ApiImpl per presenter object; every request of this class and its subclasses goes
     * through it.
     */
    private ApiInterface api = new ApiImpl();

    /**
     * Receives the outcome of every request. It is protected so subclasses can report results
     * themselves, as ShopRecommendListPresenter.paserJson does. Only accountshopCart and
     * updateshopCart check it for null here, before reporting a local failure.
     */
    protected FitInterfaceUtils.UIInitListener uiInitListener;

    public ShopApiPresenter(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        this.uiInitListener = uiInitListener;
    }

    /**
     * 商城我的订单方法
     *
     * @param orderType:订单类型
     * @param flag:标识
     * @param orderTime:联动字段
     */
    public void myOrder(Context context, String flag, String orderType, String orderTime)
    {
        RequestModel requestModel = new RequestModel();

        requestModel.orderType = orderType;
        requestModel.flag = flag;
        requestModel.orderTime = orderTime;

        // keySign is the uppercased result of generateMD5Encrypt over userId + orderType +
        // NdkUtils.getSignBaseUrl(). For example, userId "7" and orderType "1" give hashed text
        // that begins "71". BaseApplication.userModel must be set before this call.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + orderType + NdkUtils.getSignBaseUrl()).toUpperCase();

        // Clears the stored cache for the MyOrder URL before the request is sent; OrderInfo and
        // DeleteOrder do the same, OrderTracking does not.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.MyOrder);

        String requestPath = new ReformerImpl().getURL(EnumConstant.FitUrl.MyOrder);
        api.getHttp(requestPath, context, uiInitListener, new MineOrderReformerImpl(), requestModel);
    }

    /**
     * 商城订单详情方法
     */
    public void orderInfo(Context context, RequestModel model)
    {
        // Sends the caller's RequestModel as given; no keySign or other field is added here, so
        // the caller fills everything the server expects.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.OrderInfo);

        String requestPath = new ReformerImpl().getURL(EnumConstant.FitUrl.OrderInfo);
        api.getHttp(requestPath, context, uiInitListener, new MineOrderInfoReformerImpl(), model);
    }

    /**
     * 商城订单跟踪方法
     *
     * @param orderId:订单号
     */
    public void orderTracking(Context context, String orderId)
    {
        RequestModel requestModel = new RequestModel();

        requestModel.orderId = orderId;

        // Signed over userId + orderId + the NdkUtils suffix, uppercased like every other keySign
        // in this class.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + orderId + NdkUtils.getSignBaseUrl()).toUpperCase();

        String requestPath = new ReformerImpl().getURL(EnumConstant.FitUrl.OrderTracking);
        api.getHttp(requestPath, context, uiInitListener, new MineOrderTrackReformerImpl(), requestModel);
    }

    /**
     * 添加或编辑收货地址
     *
     * @param data:收货地址
     */
    public void addeditAdress(Context context, EntadressInfoData data)
    {
        RequestModel requestModel = new RequestModel();

        // Copies the shop-module address into the common-model type field by field. Only these ten
        // fields reach the server, sent as one JSON string in entadressInfo.
        com.lorvelix.fit.common.model.EntadressInfoData entadressInfoData = new com.lorvelix.fit.common.model.EntadressInfoData();

        entadressInfoData.adressCode = data.adressCode;
        entadressInfoData.name = data.name;
        entadressInfoData.telNumber = data.telNumber;
        entadressInfoData.area = data.area;
        entadressInfoData.provinceCode = data.provinceCode;
        entadressInfoData.cityCode = data.cityCode;
        entadressInfoData.areaCode = data.areaCode;
        entadressInfoData.adress = data.adress;
        entadressInfoData.isAdress = data.isAdress;
        entadressInfoData.postage = data.postage;

        requestModel.entadressInfo = new Gson().toJson(entadressInfoData);

        // Signed with adressCode. String concatenation turns a null code into the text "null"
        // inside the signed string rather than failing.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + data.adressCode + NdkUtils.getSignBaseUrl()).toUpperCase();

        api.getHttp(API_NAME + "addeditAdress", context, uiInitListener, new ReformerImpl(new AddTakeGoodsReformerImpl()), requestModel);
    }

    /**
     * 查看购物车方法
     */
    public void getshopCart(Context context)
    {
        // Sends an empty RequestModel; this method adds no parameters or signature of its own.
        api.getHttp(API_NAME + "getshopCart", context, uiInitListener, new GetShopCartReformerImpl(), new RequestModel());
    }

    /**
     * 查看收货地址
     */
    public void getadressList(Context context)
    {
        api.getHttp(API_NAME + "getadressList", context, uiInitListener, new ReformerImpl(new TakeGoodsReformerImpl()), new RequestModel());
    }

    /**
     * 删除收货地址
     */
    public void deleteAdress(Context context, String adressCode)
    {
        RequestModel requestModel = new RequestModel();

        requestModel.adressCode = adressCode;

        // The signature covers userId + adressCode + suffix, the same code that is sent in
        // requestModel.adressCode.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + adressCode + NdkUtils.getSignBaseUrl()).toUpperCase();

        api.getHttp(API_NAME + "deleteAdress", context, uiInitListener, new ReformerImpl(new AddeditAdressReformerImpl()), requestModel);
    }

    /**
     * 结算页面显示方法
     */
    public void accountshopCart(Context context, ArrayList<EntshopcartInfoData> productsList)
    {
        // Returns without any listener callback when the list or the user model is null. An empty
        // list still sends a request, with lstGoods serialized as "[]".
        if (productsList == null || BaseApplication.userModel == null)
            return;

        ArrayList<AccountData> accountList = new ArrayList<>();

        // Keeps only six fields from each cart entry, in list order; each becomes one AccountData
        // element of lstGoods.
        for (EntshopcartInfoData _product : productsList)
        {
            AccountData accountItem = new AccountData();

            accountItem.proCode = _product.proCode;
            accountItem.colorCode = _product.colorCode;
            accountItem.sizeCode = _product.sizeCode;
            accountItem.protypeCode = _product.protypeCode;
            accountItem.buyNum = _product.buyNum;
            accountItem.fitPrice = _product.fitPrice;

            accountList.add(accountItem);
        }
        // Failures while serializing or dispatching are logged, then reported as getDataFail with
        // the exception wrapped in a Throwable.
        try
        {
            RequestModel requestModel = new RequestModel();

            requestModel.lstGoods = new Gson().toJson(accountList);
            api.getHttp(API_NAME + "accountshopCart", context, uiInitListener, new AccountshopCartReformerImpl(), requestModel);
        }
        catch (Exception _e)
        {
            LogUtils.e(_e);
            if (uiInitListener != null)
                uiInitListener.getDataFail(new Throwable(_e));
        }

    }

    /**
     * 生成订单方法
     */
    public void generateOrder(Context context, RequestModel requestModel)
    {
        // Pass-through: the caller owns the whole RequestModel, including any keySign;
        // checkCoupon, checkInventory and getCoupon work the same way.
        api.getHttp(API_NAME + "generateOrder", context, uiInitListener, new GenerateOrderReformerImpl(), requestModel);
    }

    /**
     * 优惠券检测方法
     */
    public void checkCoupon(Context context, RequestModel requestModel)
    {
        api.getHttp(API_NAME + "checkCoupon", context, uiInitListener, new CheckCouponReformerImpl(), requestModel);
    }

    /**
     * 库存检测方法
     */
    public void checkInventory(Context context, RequestModel requestModel)
    {
        api.getHttp(API_NAME + "checkInventory", context, uiInitListener, new CheckInventoryImpl(), requestModel);
    }

    /**
     * 取消订单方法
     */
    public void deleteOrder(Context context, RequestModel requestModel)
    {
        // Clears the cached DeleteOrder URL response, then sends the caller's model unchanged to
        // the path from getURL.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.DeleteOrder);

        String requestPath = new ReformerImpl().getURL(EnumConstant.FitUrl.DeleteOrder);
        api.getHttp(requestPath, context, uiInitListener, new DeleteOrderReformerImpl(), requestModel);
    }

    /**
     * 商城首页推荐方法
     */
    public void mallRecommend(Context context, String proCode, String sortId)
    {
        RequestModel requestModel = new RequestModel();

        // sort is fixed to "0" here, so only sortId and proCode vary between home recommendation
        // requests.
        requestModel.sort = "0";
        requestModel.sortId = sortId;
        requestModel.proCode = proCode;

        api.getHttp(API_NAME + "mallRecommend", context, uiInitListener, new MallRecommendReformerImpl(), requestModel);
    }

    /**
     * 商城商品详情方法
     *
     * @param proCode:商品编码
     */
    public void mallProductsDet(Context context, String proCode)
    {
        RequestModel requestModel = new RequestModel();

        requestModel.proCode = proCode;

        // The action sent is "productsDet", not the method's own name.
        api.getHttp(API_NAME + "productsDet", context, uiInitListener, new MallProductsReformerImpl(), requestModel);
    }

    /**
     * 商城搜索方法
     *
     * @param wordName:搜索关键字
     * @param sort:搜索条件
     * @param sortId:联动参数
     * @param proCode:商品编号
     */
    public void searchProByKey(Context context, String wordName, String sort, String sortId, String proCode)
    {
        RequestModel requestModel = new RequestModel();

        // All four values are sent unchanged; sortId is the follow-up value chosen by
        // ShopSearchPresenter, or empty.
        requestModel.wordName = wordName;
        requestModel.sort = sort;
        requestModel.sortId = sortId;
        requestModel.proCode = proCode;

        api.getHttp(API_NAME + "searchProByKey", context, uiInitListener, new SearchProByKeyReformerImpl(), requestModel);
    }

    /**
     * 商城推荐列表方法
     *
     * @param recCode:推荐编号
     * @param sortId:联动参数
     * @param sort:搜索条件
     * @param proCode:商品编号
     */
    public void recommendList(Context context, String recCode, String sort, String sortId, String proCode)
    {
        RequestModel requestModel = new RequestModel();

        requestModel.recCode = recCode;
        requestModel.sort = sort;
        requestModel.sortId = sortId;
        requestModel.proCode = proCode;

        api.getHttp(API_NAME + "recommendList", context, uiInitListener, new RecommendListReformerImpl(), requestModel);
    }

    /**
     * 商城分类商品列表方法（推荐分类、品牌）
     *
     * @param proClassCode:分类编号
     * @param classType:分类类型（0 分类，1 品牌）
     * @param sort:搜索条件
     * @param sortId:联动参数
     * @param proCode:商品编号
     */
    public void getClassifyPro(Context context, String proClassCode, String classType, String sort, String sortId, String proCode)
    {
        RequestModel requestModel = new RequestModel();

        requestModel.proClassCode = proClassCode;
        requestModel.classType = classType;
        requestModel.sort = sort;
        requestModel.sortId = sortId;
        requestModel.proCode = proCode;

        // Parsed with RecommendListReformerImpl, the same reformer as recommendList, so both lists
        // share one result type.
        api.getHttp(API_NAME + "getClassifyPro", context, uiInitListener, new RecommendListReformerImpl(), requestModel);
    }

    /**
     * 添加购物车方法
     *
     * @param proCode:商品编码
     * @param colorCode:产品颜色编码(没有为-1)
     * @param sizeCode:产品尺码编码(没有为-1)
     * @param buyNum:购买数量
     */
    public void addshopCart(Context context, String proCode, String colorCode, String sizeCode, String protypeCode, String buyNum)
    {
        RequestModel requestModel = new RequestModel();

        requestModel.proCode = proCode;
        // A colour or size code of "-1" (none) is sent as an empty string. Any other value, null
        // included, is sent unchanged.
        requestModel.colorCode = "-1".equals(colorCode) ? "" : colorCode;
        requestModel.sizeCode = "-1".equals(sizeCode) ? "" : sizeCode;
        requestModel.protypeCode = protypeCode; // 购买属性
        requestModel.buyNum = buyNum;

        // The signature covers userId + proCode + buyNum + suffix; colour, size and protype codes
        // are not signed. For example, proCode "P9" and buyNum "2" put "P92" after the user id in
        // the hashed text.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + proCode + buyNum + NdkUtils.getSignBaseUrl()).toUpperCase();

        api.getHttp(API_NAME + "addshopCart", context, uiInitListener, new AddshopCartReformerImpl(), requestModel);
    }

    /**
     * 删除商品
     */
    public void deleteProduct(Context context, String shopCartId)
    {
        RequestModel requestModel = new RequestModel();

        requestModel.shopCartId = shopCartId;

        // Signed with the same shopCartId that is sent.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + requestModel.shopCartId + NdkUtils.getSignBaseUrl()).toUpperCase();

        api.getHttp(API_NAME + "deleteProduct", context, uiInitListener, new DeleteProductReformerImpl(), requestModel);
    }

    /**
     * 商城两级列表方法
     *
     * @param productCode:分类编号
     * @param sort:搜索条件
     * @param sortId:联动参数
     * @param proCode:商品编号
     */
    public void proClassify(Context context, String productCode, String sort, String sortId, String proCode)
    {
        RequestModel requestModel = new RequestModel();

        // The productCode argument is sent in the proClassCode field.
        requestModel.proClassCode = productCode;
        requestModel.sort = sort;
        requestModel.sortId = sortId;
        requestModel.proCode = proCode;

        api.getHttp(API_NAME + "proClassify", context, uiInitListener, new ProClassifyReformerImpl(), requestModel);
    }

    /**
     * 获取商城所有分类
     */
    public void getMallClassify(Context context)
    {
        api.getHttp(API_NAME + "getMallClassify", context, uiInitListener, new GetMallClassifyReformerImpl(), new RequestModel());
    }

    /**
     * 获取商城可用的优惠券
     */
    public void getCoupon(Context context, RequestModel requestModel)
    {
        api.getHttp(API_NAME + "getCoupon", context, uiInitListener, new GetCouponReformerImpl(), requestModel);
    }

    /**
     * 更新购物车
     *
     * @param oldCarLstGoods:原始的
     * @param newCarLstGoods:目标已经经过修改了的购物车
     */
    public void updateshopCart(Context context, ArrayList<EntshopcartInfoData> oldCarLstGoods, List<EntshopcartInfoData> newCarLstGoods)
    {
        // Returns with no callback when either list or the user model is null.
        if (newCarLstGoods == null || BaseApplication.userModel == null || oldCarLstGoods == null)
            return;

        ArrayList<UpdateData> updateList = new ArrayList<>();
        // signBuffer starts with userId and, for each changed item in list order, gains proCode
        // then buyNum. For example, userId "u" with changes (P1, 2) and (P3, 1) gives "uP12P31"
        // before the suffix is appended.
        StringBuffer signBuffer = new StringBuffer(BaseApplication.userModel.userId);
        int __i = 0;
        // Items are compared by position: new item i against old item i, using
        // EntshopcartInfoData.equals. New items past the end of the old list are never sent. After
        // a removal or reorder, an item is compared with whatever now sits at its index.
        for (EntshopcartInfoData newItem : newCarLstGoods)
        {
            if (oldCarLstGoods.size() > __i)
            {
                EntshopcartInfoData oldItem = oldCarLstGoods.get(__i);

                if (!newItem.equals(oldItem))
                {
                    UpdateData updateData = new UpdateData();

                    updateData.shopCartId = newItem.shopCartId;
                    updateData.proCode = newItem.proCode;
                    updateData.protypeCode = newItem.protypeCode;
                    updateData.colorCode = newItem.colorCode;
                    updateData.sizeCode = newItem.sizeCode;
                    updateData.buyNum = newItem.buyNum;
                    updateData.choiceState = newItem.choiceState;

                    updateList.add(updateData);

                    signBuffer.append(updateData.proCode);
                    signBuffer.append(updateData.buyNum);
                }
            }
            __i++;
        }

        // When nothing differs, no request is sent and the listener hears nothing.
        if (updateList.isEmpty())
            return;
        try
        {
            RequestModel requestModel = new RequestModel();

            requestModel.lstUpdate = new Gson().toJson(updateList);
            // The signed text is the accumulated buffer plus the suffix, so the signature follows
            // the order of updateList.
            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(signBuffer + NdkUtils.getSignBaseUrl()).toUpperCase();

            api.getHttp(API_NAME + "updateshopCart", context, uiInitListener, new UpdateshopCartReformerImpl(), requestModel);
        }
        catch (Exception _e)
        {
            if (uiInitListener != null)
                uiInitListener.getDataFail(new Throwable(_e));
            LogUtils.e(_e);
        }
    }

    /**
     * 商城热词搜索方法
     */
    public void getMallHotWords(Context context)
    {
        api.getHttp(API_NAME + "getMallHotWords", context, uiInitListener, new GetMallHotWordsReformerImpl(), new RequestModel());
    }

    /**
     * 获取商城公共信息
     */
    public void getpublicInfo(Context context)
    {
        // Takes its path from the GetpublicInfo FitUrl key and sends an empty model.
        String requestPath = new ReformerImpl().getURL(EnumConstant.FitUrl.GetpublicInfo);
        api.getHttp(requestPath, context, uiInitListener, new GetPublicInfoReformerImpl(), new RequestModel());
    }
}
