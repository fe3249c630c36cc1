/*
 * Page change listener for the related actions pager whose three callbacks are all empty, so page
 * selection, scrolling and scroll state changes trigger nothing.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.support.v4.view.ViewPager;

class ActionRelatedViewChangeListener implements ViewPager.OnPageChangeListener {
    ActionRelatedViewChangeListener() {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
