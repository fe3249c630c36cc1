/*
 * Hands out one fixed string constant through a static getter, with no state and no instance
 * needed.
 */
package com.lorvelix.fit;

/**
 * 请求签名的固定后缀(原为native库,这里用Java实现)
 */
public class NdkUtils {

    private static final String SIGN_BASE = "lorvelixFitSign2017";

    public static String getSignBaseUrl() {
        return SIGN_BASE;
    }
}
