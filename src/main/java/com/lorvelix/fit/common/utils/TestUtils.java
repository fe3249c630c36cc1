/*
 * An eager singleton that passes debug-console lists to a listener synchronously. The API list is
 * a new ArrayList copied from CompDeviceInfoUtils.apiArray, so the listener can change it freely.
 */
package com.lorvelix.fit.common.utils;

import java.util.ArrayList;

/**
 * 调试控制台的数据来源: 接口日志 (CompDeviceInfoUtils.saveApiArray) 与页面跳转信息
 */
public class TestUtils {
    private static TestUtils instance = new TestUtils();

    public interface TestListener {
        void result(ArrayList<String> resultList);
    }

    public static TestUtils getInstance() {
        return instance;
    }

    public void getApiInfoToText(TestListener listener) {
        listener.result(new ArrayList<String>(CompDeviceInfoUtils.apiArray));
    }

    /**
     * 没有记录页面跳转信息的地方, 列表为空
     */
    public void getIntentInfoToText(TestListener listener) {
        listener.result(new ArrayList<String>());
    }
}
