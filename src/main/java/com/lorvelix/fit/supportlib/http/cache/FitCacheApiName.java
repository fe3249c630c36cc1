/*
 * Holds fixed lists of request paths that the HTTP cache layer consults. One list holds paths
 * whose requests should clear cached data, one holds paths that bypass caching without clearing
 * anything, and a short list holds paths whose cached files are removed by name. The constructor
 * fills all three, so each instance carries its own lists and can answer queries right after
 * construction. checkIsNeedClear answers only from the clearing list. isPostApi treats a path in
 * either of the first two lists as a POST call, and FitRequestCacheUtils.getDataFromCache uses
 * that answer to skip reading from cache.
 */
package com.lorvelix.fit.supportlib.http.cache;

import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

/**
 * <p>
 * Api接口开关控制<p>
 * 是否需要做缓存处理
 */
public class FitCacheApiName {

    /**
     * Path fragments meant for targeted deletion of cache files; the getter hands out this same
     * list instance rather than a copy, so callers share it.
     */
    private ArrayList<String> postClearSpecifyApiFileList;

    /**
     * Paths that both mark a request as POST and make checkIsNeedClear return true; lookups use
     * contains, so an entry listed twice behaves like one.
     */
    private ArrayList<String> postApiList;

    /**
     * A path that appears only in this list counts as POST for isPostApi without triggering
     * clearing, because checkIsNeedClear reads only postApiList.
     */
    private ArrayList<String> postNoClearApiList;

    /**
     * The three init calls build independent lists, so their order does not affect the result.
     */
    public FitCacheApiName(){
        // 请求Api会导致缓存Api和指定Api过期的接口列表
        initClearCachePostApi();
        // 不用做缓存处理的接口列表
        initNoClearCachePostApi();
        // 需要清除的指定接口缓存列表
        initClearSpecifyApiFileList();
    }

    /**
     * Entries are compared as whole strings through contains, so "/SFitWeb/sfit/login" matches but
     * "/SFitWeb/sfit/login?x=1" or a path missing the service prefix does not.
     */
    private void initClearCachePostApi(){
        postApiList = new ArrayList<>();
        postApiList.add("/SFitWeb/sfit/joinPlan");
        postApiList.add("/SFitWeb/sfit/finishPlan");
        postApiList.add("/SFitWeb/sfit/exitMonthCus");
        postApiList.add("/SFitWeb/sfit/finishMonthCus");
        postApiList.add("/SFitWeb/sfit/updateUserInfo");
        postApiList.add("/SFitWeb/sfit/addPhoneNumber");
        postApiList.add("/SFitWeb/sfit/register");
        postApiList.add("/SFitWeb/sfit/bindAccount");
        postApiList.add("/SFitWeb/sfit/login");
        postApiList.add("/SFitWeb/sfit/setPassword");
        postApiList.add("/SFitWeb/sfit/addTrainPhoto");
        postApiList.add("/SFitWeb/sfit/deleteTrainPhoto");
        postApiList.add("/SFitWeb/sfit/joinMission");
        // 请假
        postApiList.add("/SFitWeb/sfit/phyPause");
        postApiList.add("/SFitWeb/sfit/setTopCourse");
        // 秒开
        postApiList.add("/SFitWeb/sfit/unlockEnergyPlan");
        postApiList.add("/SFitWeb/sfit/startPlan");
        //购买会员(微信)
        postApiList.add("/SFitWeb/sfit/weixinOrder");
        postApiList.add("/SFitWeb/sfit/weixinCheckResults");
        //购买会员(支付宝)
        postApiList.add("/SFitWeb/sfit/getAliSign");
        postApiList.add("/SFitWeb/sfit/aliCheckResults");
        //心得提交
        postApiList.add("/SFitWeb/sfitcmtlk/addComment");
        //心得删除
        postApiList.add("/SFitWeb/sfitcmtlk/deleteComment");
        postApiList.add("/SFitWeb/sfitcmtlk/addLike");
        postApiList.add("/SFitWeb/sfitcmtlk/reportComment");
        postApiList.add("/SFitWeb/sfitcmtlk/freezeUser");
        postApiList.add("/SFitWeb/sfitcmtlk/deleteMessage");
        //兑换码兑换
        postApiList.add("/SFitWeb/sfit/fillRedeemCode");
        // 解锁动作
        postApiList.add("/SFitWeb/sfit/unlockAction");
        // 商城购物车
        postApiList.add("/SFitMallWeb/fitmall/addshopCart");
        // Mall paths use a different service prefix, so callers must pass the full path, including
        // that prefix, for them to match.
        postApiList.add("/SFitMallWeb/fitmall/updateshopCart");
        postApiList.add("/SFitMallWeb/fitmall/deleteProduct");
        postApiList.add("/SFitMallWeb/fitmall/accountshopCart");
        // 商城生成订单
        postApiList.add("/SFitMallWeb/fitmall/generateOrder");
        // 商城地址信息
        postApiList.add("/SFitMallWeb/fitmall/deleteAdress");
        postApiList.add("/SFitMallWeb/fitmall/addeditAdress");
        // 商城订单信息
        postApiList.add("/SFitMallWeb/fitmall/deleteOrder");
        postApiList.add("/SFitMallWeb/fitmall/cancelShipping");
        postApiList.add("/SFitMallWeb/fitmall/checkInventory");
        // 新增评论
        postApiList.add("/SFitWeb/sfit/storeComment");
        postApiList.add("/SFitWeb/sfit/recoveryTraining");
        postApiList.add("/SFitWeb/sfit/recordWeight");
        postApiList.add("/SFitWeb/sfit/jdOrder");
        postApiList.add("/SFitWeb/sfit/jdCheckResults");
        postApiList.add("/SFitWeb/sfit/bindScale");
        postApiList.add("/SFitWeb/sfit/hwCheckResults");
        postApiList.add("/SFitWeb/sfit/getHwSign");
        postApiList.add("/SFitWeb/sfit/payFcoin");
        postApiList.add("/SFitWeb/sfit/changeCusDietary");
        //填写邀请码
        postApiList.add("/SFitWeb/sfit/fillInviteCode");
        postApiList.add("/SFitWeb/sfit/getCusSel");
        //获取测试结果参数
        postApiList.add("/SFitWeb/sfitphytest/getPhyResult");
        postApiList.add("/SFitWeb/sfit/payFcoin");
        //首次体测提交接口
        postApiList.add("/SFitWeb/sfit/feedBackCus");
    }

    /**
     * Only two paths are listed here; neither is in the POST lists, so both remain eligible for
     * cached reads.
     */
    private void initClearSpecifyApiFileList(){
        postClearSpecifyApiFileList = new ArrayList<>();
        //体测课程请求接口
        postClearSpecifyApiFileList.add("/SFitWeb/sfitphytest/getLessonDet");
        postClearSpecifyApiFileList.add("/SFitWeb/sfit/getTrainData");
    }

    /**
     * Matching is exact, so each entry must be the full path the caller passes, including the one
     * outside the /SFitWeb prefix.
     */
    private void initNoClearCachePostApi(){
        postNoClearApiList = new ArrayList<>();
        postNoClearApiList.add("/SFitWeb/sfit/exitLogin");
        postNoClearApiList.add("/SFitWeb/sfit/checkVerification");
        postNoClearApiList.add("/SFitWeb/sfit/getVerification");
        postNoClearApiList.add("/SFitWeb/sfit/checkPhoneNumber");
        postNoClearApiList.add("/SFitWeb/sfit/feedback");
        postNoClearApiList.add("/SFitWeb/sfit/getMessageNumber");
        postNoClearApiList.add("/SFitWeb/sfit/checkVersion");
        postNoClearApiList.add("/SFitWeb/sfit/getWelcome");
        postNoClearApiList.add("/SFitWeb/sfit/feedBackCus");
        postNoClearApiList.add("/SFitWeb/sfit/getSystemTime");

        postNoClearApiList.add("/SFitWeb/sfit/getInviteCode");
        postNoClearApiList.add("/SFitWeb/sfitcmtlk/getContentActNumber");
        postNoClearApiList.add("/SFitWeb/sfit/getUserCampComplete");
        //课程反馈接口
        postNoClearApiList.add("/SFitWeb/sfit/feedBackAct");

        // 退出反馈Reason
        postNoClearApiList.add("/SFitWeb/sfit/exitPlanReason");
        //领取勋章
        postNoClearApiList.add("/SFitWeb/sfit/receiveMedal");
        // 获取编辑体测信息
        postNoClearApiList.add("/SFitWeb/sfit/getNeceData");
        // 商城入口调用接口
        postNoClearApiList.add("/market/getTrainActId4Resource");
        postNoClearApiList.add("/SFitWeb/sfitduiba/signSearch");
    }

    /**
     * Names that StringUtils.isNull rejects return false before any lookup. For example,
     * "/SFitWeb/sfit/joinPlan" returns true, while "/SFitWeb/sfit/exitLogin" returns false because
     * it is only in the no-clear list.
     */
    public boolean checkIsNeedClear(String apiName){
        // 接口是否需要做清除缓存处理
        if(!StringUtils.isNull(apiName) && postApiList.contains(apiName)){
            return true;
        }
        return false;
    }

    /**
     * Returns the live field, so any change a caller makes to the list is visible to later calls
     * on this instance.
     */
    public ArrayList<String> getPostClearSpecifyApiFileList(){
        // 需要清除的指定接口缓存列表
        return postClearSpecifyApiFileList;
    }

    /**
     * Example: "/SFitWeb/sfit/exitLogin" returns true through the second list, while
     * "/SFitWeb/sfit/getTrainTab" is in neither list and returns false, which keeps it eligible
     * for cached reads.
     */
    public boolean isPostApi(String apiName){
        // 接口是否为POST请求
        if(!StringUtils.isNull(apiName)){
            return postApiList.contains(apiName) || postNoClearApiList.contains(apiName);
        }
        return false;
    }

}
