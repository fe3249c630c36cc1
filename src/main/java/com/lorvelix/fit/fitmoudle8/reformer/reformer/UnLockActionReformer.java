/*
 * Gson target for both the energy query and the unlock call; energy counts arrive as strings and
 * are parsed with string2Int wherever they are compared.
 */
package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;

/**
 * 能量解锁动作：用户能量、解锁所需能量、解锁到期时间（毫秒）。解锁失败时服务器原样返回，result 为 "N"，message 为原因
 */
public class UnLockActionReformer extends BaseReformer {
    public String result;
    public String message;
    public String energyValue;
    public String needEnergy;
    public String unlockDays;
    public String endTime;
}
