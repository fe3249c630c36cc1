/*
 * Declares onRefresh, the hook a header receives when a refresh begins.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

public interface SwipeRefreshTrigger {
    /**
     * 开始刷新
     */
    public abstract void onRefresh();
}
