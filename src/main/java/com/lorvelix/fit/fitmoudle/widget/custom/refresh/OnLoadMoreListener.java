/*
 * A single-method callback run when more data should be loaded.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

public interface OnLoadMoreListener {
    void onLoadMore();
}
