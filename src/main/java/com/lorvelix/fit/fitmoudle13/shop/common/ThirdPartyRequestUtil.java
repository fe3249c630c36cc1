/*
 * Answers express-tracking and payment requests synchronously with fixed JSON, calling the
 * listener before the method returns. inquiryExpressInfo puts the given shipper and logistic codes
 * into the reply with Success "false" and an empty Traces array. payOrder always replies Success
 * "false".
 */
package com.lorvelix.fit.fitmoudle13.shop.common;

/**
 * 第三方请求：快递查询与支付。快递查询服务和支付宝、微信支付 SDK 在本工程中都没有，这里是一个替身：
 * 快递查询回答查询不成功（只显示本地的发货、下单记录），支付回答未支付，订单不会因此变为已支付
 */
public class ThirdPartyRequestUtil
{
    public interface ThirdPartyRequestListener
    {
        void result(String json);
    }

    public static void inquiryExpressInfo(String shipperCode, String logisticCode, ThirdPartyRequestListener listener)
    {
        listener.result("{\"Success\":\"false\",\"ShipperCode\":\"" + shipperCode + "\",\"LogisticCode\":\"" + logisticCode + "\",\"Traces\":[]}");
    }

    /**
     * @param payMethod "0" 支付宝，"1" 微信支付
     */
    public static void payOrder(String payMethod, String orderId, ThirdPartyRequestListener listener)
    {
        listener.result("{\"Success\":\"false\",\"Reason\":\"未支付\"}");
    }
}
