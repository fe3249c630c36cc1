package com.lorvelix.fit.common.interfaces.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;

/**
 * 网络数据转换为页面所需的模型
 */
public interface ReformerInterface {

    /**
     * GSON解析网络请求过来的数据
     */
    BaseReformer dataToReformer(String url, String json, boolean isLocal);

    /**
     * 需要进行详细的数据解析的网路访问进行调用
     */
    BaseReformer dataToReformer(String url, BaseData data, boolean isLocal);

    /**
     * 返回接口对应的地址
     */
    String getURL(EnumConstant.FitUrl fitUrl);

    /**
     * 返回接口对应的解析类
     */
    ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl);
}
