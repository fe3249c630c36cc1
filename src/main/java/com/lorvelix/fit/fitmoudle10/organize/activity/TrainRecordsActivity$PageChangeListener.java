/*
 * Tracks which page of the records ViewPager is selected and stores that index on the owning
 * activity. It then re-initialises the matching fragment: positions 0 to 3 map to the day, week,
 * month and year fragments.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.support.v4.view.ViewPager;

class TrainRecordsActivity$PageChangeListener
        implements ViewPager.OnPageChangeListener {
    final TrainRecordsActivity activity;

    TrainRecordsActivity$PageChangeListener(TrainRecordsActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.activity.currentPosition = position;
        // The position is recorded first. While the day fragment is still null, no fragment is
        // initialised; the other three fragments are not null-checked.
        if (this.activity.dayFragment == null) {
            return;
        }
        switch (position) {
            case 0:
                this.activity.dayFragment.initView();
                return;
            case 1:
                this.activity.weekFragment.initView();
                return;
            case 2:
                this.activity.monthFragment.initView();
                return;
            case 3:
                this.activity.yearFragment.initView();
                return;
        }

    }
}
