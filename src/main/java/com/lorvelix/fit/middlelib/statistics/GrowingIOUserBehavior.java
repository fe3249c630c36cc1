/*
 * Offers two event-upload entry points, one taking a GrowingIOVariables bundle and one a parameter
 * map with a response string; both bodies are empty.
 */
package com.lorvelix.fit.middlelib.statistics;

import android.support.v4.util.ArrayMap;

/**
 * GrowingIO 用户行为统计, 不上传
 */
public class GrowingIOUserBehavior {

    public static void uploadGrowingIO(GrowingIOVariables variables) {
    }

    public static void uploadGrowingIO(ArrayMap params, String response) {
    }
}
