/*
 * Reports whether an object is clicked twice in a row less than 500 ms apart. A static SparseArray
 * keyed by hashCode keeps the last click time of the most recently clicked object. A click on any
 * other object clears it and starts over. Any exception gives false.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import android.util.SparseArray;

import com.lorvelix.fit.common.utils.LogUtils;

/**
 *  双击事件的判断类
 */
public class DoubleClickUtils {

    /**
     * Holds at most one entry, since a new key clears the others before it is added.
     */
    public static SparseArray<Long> times; // 所有控件的点击时间集合
    private static int NO_INDEX = -1; // 不存在的位置角标

    public static boolean checkDoubleClick(Object view) {
        try{
            // Keying by hashCode means two objects with equal hash codes count as the same view.
            int viewId = view.hashCode(); // 以控件的hashCode作为标识
            long time = System.currentTimeMillis(); // 获取当前系统时间
            if(times == null){ // 初始化集合,第一次创建必须return，否则集合还未初始化
                times = new SparseArray<>();
                times.put(viewId, time); // 存储控件id与当前点击时间
                return false;
            }

            if(times.indexOfKey(viewId) == NO_INDEX){ // 检测集合中是否存在当前点击的控件
                times.clear(); // 删除之前的所有元素
                times.put(viewId, time); // 将当前控件加入到集合中
                return false;
            }else{
                long preTime = times.get(viewId); // 获取之前的控件点击时间
                // Each click updates the stored time, so three clicks 300 ms apart give false,
                // true, true.
                times.put(viewId, time); // 加入当前时间
                LogUtils.d("DoubleClickUtils->checkDoubleClick->times的size:", String.valueOf(times.size()));
                // For example, clicks at 1000 and 1400 ms differ by 400 < 500 and give true;
                // clicks at 1000 and 1500 ms give false.
                if(time - preTime < 500){
                    return true;
                }else{
                    return false;
                }
            }
        }catch (Exception e){
            // A null view throws at hashCode and ends up here, giving false.
            return false;
        }

    }
}
