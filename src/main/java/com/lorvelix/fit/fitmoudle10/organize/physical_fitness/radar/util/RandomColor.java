/*
 * Picks random colour values from a map that counts how often each colour has been returned,
 * preferring colours with lower counts, and raises the count of each colour it returns.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness.radar.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * 用于产生随机颜色并且不重复
 */
public class RandomColor {
    // 用于记录每种颜色被用过的次数

    private HashMap<Integer, Integer> BrightColor = new HashMap<>();
    private HashMap<Integer, Integer> LightColor = new HashMap<>();

    public RandomColor() {
        // 初始化，让每种颜色已经被用过的次数设置为 0
        LightColor.put(0xFFDB9500, 0);
    }
    /**
     * 产生一个随机的颜色
     *
     * @return 颜色值
     */
    public int randomColor() {
        int col = 0;
        ArrayList<Integer> list = new ArrayList<Integer>(LightColor.keySet());
        int greatTimes = 0;// 当前被用过greatTimes次
        int count = 0;// 用于判断是否所有颜色都需要使用过
        // 从还没有使用过的颜色中获取颜色
        do {
            count++;
            col = list.get(new Random().nextInt(list.size()));
            // After more draws than there are colours, each further draw raises the count that is
            // accepted; e.g. with one colour already used once, draw two sets greatTimes to 1 and
            // returns that colour.
            if(count > list.size()){
                // 当count大于list的大小时,说明所有的颜色都已经使用过了
                // 那么这时count大于size时对颜色的使用次数加1
                greatTimes++;
            }
        } while (LightColor.get(col) != greatTimes);
        // 记录被使用的颜色
        LightColor.put(col, LightColor.get(col) + 1);
        return col;
    }
}
