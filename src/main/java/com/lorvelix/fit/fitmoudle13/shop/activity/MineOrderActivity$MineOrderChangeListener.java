/*
 * Reloads the order list on whichever ViewPager page the user selects, passing a flag that strFlag
 * reads from the activity. Each of positions 0 to 3 maps to one list view held as a field of the
 * activity. The scroll callbacks are left empty.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.support.v4.view.ViewPager;

class MineOrderActivity$MineOrderChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Read on every selection. The activity's list views must be assigned before the first page
     * change, or the calls below throw NullPointerException.
     */
    final MineOrderActivity activity;

    MineOrderActivity$MineOrderChangeListener(MineOrderActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The interface requires this method and the next one, but scroll state and offsets are
     * unused.
     */
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Selecting a page reloads its list with false. Only pages 0 and 1 also refresh their adapter,
     * and only when one exists. Positions above 3 do nothing.
     */
    public void onPageSelected(int position) {
        switch(position) {
            case 0: {
                this.activity.mineAllOrderView.initAllData(false, MineOrderActivity.strFlag(this.activity));
                // The adapter may not exist yet, and this check skips the refresh in that case
                // rather than failing.
                if(this.activity.mineAllOrderView.getAdapter() != null) {
                    this.activity.mineAllOrderView.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                this.activity.minePendPayView.initPendPayData(false, MineOrderActivity.strFlag(this.activity));
                if(this.activity.minePendPayView.getAdapter() != null) {
                    this.activity.minePendPayView.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case 2: {
                this.activity.minePendReceiveView.initPendReceiveData(false, MineOrderActivity.strFlag(this.activity));
                break;
            }
            case 3: {
                this.activity.mineCompletedOrderView.initCompletedData(false, MineOrderActivity.strFlag(this.activity));
                break;
            }
        }
    }
}
