/*
 * Shows a three-column grid of EntbrandInfoData brands handed in at creation. Data follows the
 * same path as in the list fragment: newInstance stores the list under "brand.list", onCreate
 * reads it into brandlst, and onCreateView inflates the shared layout and has initView attach a
 * grid layout manager and a ShopClassifyHotAdapter over it. Its UIInitListener callbacks are
 * empty, and its lifecycle and visibility overrides call super before reporting to VdsAgent.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyHotAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;

import java.util.ArrayList;

/**
 * 分类－Fragment
 */

@Instrumented
public class ShopClassifyHotFragment extends Fragment implements FitInterfaceUtils.UIInitListener {

    /**
     * Each instance keeps its own list, read from its arguments in onCreate, so it survives a
     * restore.
     */
    private ArrayList<EntbrandInfoData> brandlst;
    public RecyclerView all_classify_recyclerview;
    private ShopClassifyHotAdapter adapter;

    /**
     * Needed by the framework to recreate the fragment on restore; the brand list then comes from
     * the arguments, not from this constructor.
     */
    public ShopClassifyHotFragment() {
    }

    private void initView(View view) {
        all_classify_recyclerview = (RecyclerView) view.findViewById(R.id.all_classify_recyclerview);
        // Brands are shown three per row.
        all_classify_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // brandlst is already set here because the framework calls onCreate before onCreateView.
        adapter = new ShopClassifyHotAdapter(getContext(), brandlst, R.layout.shop_classify_hot_item);
        all_classify_recyclerview.setAdapter(adapter);
    }

    /**
     * The list is passed in the arguments Bundle.
     */
    public static ShopClassifyHotFragment newInstance(ArrayList<EntbrandInfoData> lst) {
        ShopClassifyHotFragment fragment = new ShopClassifyHotFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads; with a different string getSerializable
        // returns null and the adapter would get a null list.
        bundle.putSerializable("brand.list", lst);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments without a null check, so the fragment must be created via
        // newInstance rather than the bare constructor.
        brandlst = (ArrayList<EntbrandInfoData>) getArguments().getSerializable("brand.list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the same layout as ShopClassifyAllFragment, which provides
        // all_classify_recyclerview.
        View view = inflater.inflate(R.layout.shop_classify_all_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Empty, like the load, refresh and click callbacks below: the fragment requests no data and
     * only shows the brands it was given.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {

    }

    @Override
    public <T> void onRefresh(T object) {

    }

    @Override
    public <T> void getDataSuccess(T object) {

    }

    @Override
    public <T> void getDataFail(T object) {

    }

    @Override
    public void fitOnClick(View view) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onPause() {
        // Calls super first, then reports the pause to VdsAgent.
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only reports the visibility hint; unlike onResume and onPause nothing in the view
        // changes when the hint flips.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
