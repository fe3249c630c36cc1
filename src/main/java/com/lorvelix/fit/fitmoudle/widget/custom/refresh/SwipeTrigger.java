package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

/**
 * Swipe callbacks shared by headers and footers; the base layouts leave each one empty.
 */
public interface SwipeTrigger {

    /**
     * 正在刷新/加载更多之前
     */
    public abstract void onPrepare();

    /**
     * 下拉或者上拉过程
     * @param y 偏移量
     * @param isRefreshing 完成状态
     */
    public abstract void onSwipe(int y, boolean isRefreshing);

    /**
     * 刷新完成
     */
    public abstract void complete();

    /**
     * 释放时调用
     */
    public abstract void onRelease();

    /**
     * 刷新完成并且回到初始位置
     */
    public abstract void onReset();
}
