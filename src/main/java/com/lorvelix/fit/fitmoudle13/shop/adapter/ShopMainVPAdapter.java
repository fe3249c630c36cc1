/*
 * Feeds the mall home ViewPager, which holds exactly one page: a ShopRmdFragment built from the
 * recommendation reformer, the system-time reformer and a scroll callback. The fragment is cached
 * after the first getItem, and destroyItem and instantiateItem hide and show it instead of
 * detaching it. setData pushes a new reformer into the cached fragments through
 * FitInterfaceUtils.UIInitListener.onRefresh, but only when the new product list has the same size
 * as the current one.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.fitmoudle13.shop.activity.fragment.ShopClassifyFragment;
import com.lorvelix.fit.fitmoudle13.shop.activity.fragment.ShopRmdFragment;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;

import java.util.List;

/**
 * 商城主页的ViewPager
 */
public class ShopMainVPAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    /**
     * Sized for the single page getCount reports; getItem and destroyItem index it by position.
     */
    private Fragment[] fragments;
    private List<EntclassInfoData> datas;
    private MallRecommendReformer reformer;
    private SystemTimeReformer systemTimeReformer;
    /**
     * Passed to ShopRmdFragment so the fragment can report scrolling and scroll stops to the host.
     */
    private OnScrollListener onScrollListener;

    public interface OnScrollListener{
        public void onScroll();
        public void onScrollStop();
    }

    public ShopMainVPAdapter(OnScrollListener onScrollListener, FragmentManager fm, MallRecommendReformer reformer,SystemTimeReformer systemTimeReformer) {
        super(fm);
        this.onScrollListener = onScrollListener;
        this.fm = fm;
        this.reformer = reformer;
        // The reformer must be non-null, since lstProducts is read from it directly.
        this.datas = reformer.lstProducts;
        this.systemTimeReformer = systemTimeReformer;
        fragments = new Fragment[1];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Hides the cached fragment instead of detaching it, so its view is kept for the next
        // show.
        if (fragments[position] != null){
            fm.beginTransaction().hide(fragments[position]).commitAllowingStateLoss();
        }
    }

    @Override
    public int getCount() {
        // Fixed at 1, so getItem is only asked for position 0 and builds ShopRmdFragment.
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null){
            if(position == 0){
                fragments[position] = ShopRmdFragment.newInstance(reformer, systemTimeReformer,onScrollListener);
            }else {
                fragments[position] =  ShopClassifyFragment.newInstance(datas.get(position).proClassCode);
            }
        }
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return datas != null && datas.size() > position ? datas.get(0).proClassName : "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container,position);
        FragmentTransaction transaction = fm.beginTransaction();
        FragmentTransaction showTransaction = transaction.show(fragment);
        VdsAgent.onFragmentShow(transaction, fragment, showTransaction);
        // commitAllowingStateLoss lets the show run even after the host has saved its state.
        showTransaction.commitAllowingStateLoss();
        return fragment;
    }

    public void setData(MallRecommendReformer reformer) {
        this.reformer = reformer;
        // On a null list or a size change the method returns after storing the reformer, so cached
        // fragments are not refreshed and datas keeps its old list.
        if(datas == null || reformer.lstProducts == null || datas.size() != reformer.lstProducts.size()){
             return;
        }
        datas = reformer.lstProducts;

        int i = 0;
        // i counts only non-null cached fragments, and the loop ends once i reaches the product
        // count.
        for (Fragment fragment : fragments) {
            if(datas.size() <= i){
                return;
            }
            if(fragment != null){
                // The recommendation fragment receives both reformers; any other fragment receives
                // the class code of the i-th product. Every cached fragment must implement
                // FitInterfaceUtils.UIInitListener, or the cast throws.
                if(fragment instanceof ShopRmdFragment){
                    ((FitInterfaceUtils.UIInitListener) fragment).onRefresh(this.reformer);
                    ((FitInterfaceUtils.UIInitListener) fragment).onRefresh(systemTimeReformer);
                }else {
                    ((FitInterfaceUtils.UIInitListener) fragment).onRefresh(datas.get(i).proClassCode);
                }
                i++;
            }
        }
    }
}
