/*
 * Passes ViewPager page selection to the activity: page 1 calls firstPage and every other page
 * calls otherPage, while scroll and state callbacks are ignored.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final Mine02HealthData2Activity activity;

	PageChangeListener(final Mine02HealthData2Activity act) {
		this.activity = act;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		// Index 0 takes the default branch as well.
		switch (position) {
		case 1:
			activity.firstPage();
			break;
		default:
			activity.otherPage();
			break;
		}
	}
}
