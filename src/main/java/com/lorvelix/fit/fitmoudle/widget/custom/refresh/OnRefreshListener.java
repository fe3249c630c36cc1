/*
 * A single-method callback run when the content should be refreshed.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

public interface OnRefreshListener {
    void onRefresh();
}
