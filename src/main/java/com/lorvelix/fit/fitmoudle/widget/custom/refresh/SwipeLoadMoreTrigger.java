/*
 * Declares onLoadMore, the hook a footer receives when loading more begins.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

public interface SwipeLoadMoreTrigger {
    /**
     * 开始加载数据
     */
    public abstract void onLoadMore();
}
