/*
 * Runs a two-page pager of a WeightFragment and a SurroundFragment, each built lazily in getItem
 * and cached in the fragments array. Data arrives later as a WeightReformer2 through setData. A
 * page built after setData gets the reformer at creation and raises its flag. A page built before
 * it receives the data through getDataSuccess instead. Pages are hidden in destroyItem and shown
 * again in instantiateItem, so a cached fragment is reused rather than rebuilt.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02WeightActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.fragment.SurroundFragment;
import com.lorvelix.fit.fitmoudle10.organize.activity.fragment.WeightFragment;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;

public class Mine02WeightAdapter extends FragmentPagerAdapter
{
    public static final String[] titles = {"体重记录", "围度记录"};

    private WeightReformer2 reformer2;
    private FragmentManager fm;
    /**
     * Sized from titles, so page count, titles and cached fragments all share the same positions.
     */
    private Fragment[] fragments = new Fragment[titles.length];
    private boolean weightGetDataSuccessed = false;
    private boolean surroundGetDataSuccessed = false;

    public Mine02WeightAdapter(FragmentManager fm)
    {
        super(fm);
        this.fm = fm;
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Only the first request for a position builds a fragment; later calls return the cached
        // one.
        if (fragments[position] == null)
        {
            if (position == 0)
            {
                fragments[position] = WeightFragment.newInstance();
                if (reformer2 != null)
                {
                    ((WeightFragment) fragments[0]).setReformer(reformer2);
                    // Marks that this page already has its data, so a later setData skips
                    // getDataSuccess for it.
                    weightGetDataSuccessed = true;
                }
            }
            else
            {
                fragments[position] = SurroundFragment.newInstance();
                if (reformer2 != null)
                {
                    ((SurroundFragment) fragments[1]).setReformer(reformer2.surroundReformer);
                    surroundGetDataSuccessed = true;
                }
            }
        }

        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Skips the superclass call, which would detach the fragment, and only hides it; the
        // fragment stays attached and keeps its view for instantiateItem to show again.
        if (fragments[position] != null)
            fm.beginTransaction().hide(fragments[position]).commitAllowingStateLoss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The show call is made while the arguments are evaluated, so the transaction already
        // contains it when VdsAgent is notified.
        VdsAgent.onFragmentShow(fragmentTransaction, fragment, fragmentTransaction.show(fragment));
        fragmentTransaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Does nothing until page 0 has been created by getItem.
     */
    public void checkBodyFastLockUI()
    {
        if (fragments[0] != null && fragments[0] instanceof WeightFragment)
            ((WeightFragment)fragments[0]).checkBodyFastCoverPlate();
    }
    /**
     * Keeps the reformer for pages built later and pushes it to any page that exists but received
     * no data at creation.
     */
    public void setData(WeightReformer2 reformer2, Mine02WeightActivity activity)
    {
        this.reformer2 = reformer2;

        if (fragments[0] != null && fragments[0] instanceof WeightFragment && !weightGetDataSuccessed)
            ((WeightFragment)fragments[0]).getDataSuccess(this.reformer2, activity);

        if (fragments[1] != null && fragments[1] instanceof SurroundFragment && !surroundGetDataSuccessed)
            ((SurroundFragment)fragments[1]).getDataSuccess(this.reformer2.surroundReformer);
    }
}
