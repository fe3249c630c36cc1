/*
 * Supplies the pages of the category screen: position 0 shows all categories from the reformer's
 * allLst, and every other position shows hot categories from brandlst. Fragments are created
 * lazily in getItem and cached in an array sized by the title list, so each page is built once.
 * Instead of detaching pages, destroyItem hides the cached fragment and instantiateItem shows it
 * again, each in its own transaction committed with state loss allowed.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorvelix.fit.fitmoudle13.shop.activity.fragment.ShopClassifyAllFragment;
import com.lorvelix.fit.fitmoudle13.shop.activity.fragment.ShopClassifyHotFragment;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallClassifyReformer;

import java.util.ArrayList;

/**
 * 商城分类VP适配器
 * */
public class ShopClassifyVPAdapter extends FragmentPagerAdapter {

    /**
     * Page titles; their count fixes both getCount and the size of the fragment cache.
     */
    private ArrayList<String> datas;
    private FragmentManager fm;
    private Fragment[] fragments;
    private GetMallClassifyReformer reformer;

    public ShopClassifyVPAdapter(FragmentManager fm, ArrayList<String> datas, GetMallClassifyReformer reformer) {
        super(fm);
        this.fm = fm;
        this.datas = datas;
        // The cache is sized once here, so the title list has to keep this size for getItem and
        // destroyItem to stay in bounds.
        this.fragments = new Fragment[this.datas.size()];
        this.reformer = reformer;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Not calling super leaves the fragment attached with its views, so coming back to the
        // page only needs the show done in instantiateItem.
        if (fragments[position] != null){
            fm.beginTransaction().hide(fragments[position]).commitAllowingStateLoss();
        }
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null){
            if(position == 0){
                ArrayList list;
                // A null reformer gives an empty list, so the page still builds and simply shows
                // nothing.
                if(reformer == null){
                    list = new ArrayList<>();
                }else {
                    list = reformer.allLst;
                }
                fragments[position] = ShopClassifyAllFragment.newInstance(list);
            }else {
                ArrayList list;
                if(reformer == null){
                    list = new ArrayList<>();
                }else {
                    list = reformer.brandlst;
                }
                fragments[position] =  ShopClassifyHotFragment.newInstance(list);
            }
        }
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the title list get an empty title instead of an exception.
        return datas != null && datas.size() > position ? datas.get(position) : "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container,position);
        // commitAllowingStateLoss lets the show go through even after the host has saved its
        // state, at the cost of the change not being part of that saved state.
        FragmentTransaction transaction = fm.beginTransaction();
        FragmentTransaction showTransaction = transaction.show(fragment);
        // Tracking hook reporting the fragment show alongside the transaction.
        VdsAgent.onFragmentShow(transaction, fragment, showTransaction);
        showTransaction.commitAllowingStateLoss();

        return fragment;
    }
}
