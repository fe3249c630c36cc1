/*
 * Returns CompDeviceInfoUtils.generateMD5Encrypt's result for str unchanged.
 */
package com.lorvelix.fit.common.utils;

/**
 * MD5工具 (缓存文件名)
 */
public class MD5Util {

    public static String MD5(String str) {
        return CompDeviceInfoUtils.generateMD5Encrypt(str);
    }
}
