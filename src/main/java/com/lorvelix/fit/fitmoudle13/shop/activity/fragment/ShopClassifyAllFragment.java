/*
 * Shows a vertical list of ShopClassifyAllModel items handed in at creation. newInstance stores
 * the list in the arguments Bundle under "all.list", onCreate reads it back into allLst, and
 * onCreateView inflates the layout and lets initView bind a LinearLayoutManager and an adapter
 * over that list. The UIInitListener callbacks do nothing here, and the lifecycle and visibility
 * overrides only call super and then report to VdsAgent.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyAllAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.ShopClassifyAllModel;

import java.util.ArrayList;

/**
 * 分类－Fragment
 */

@Instrumented
public class ShopClassifyAllFragment extends Fragment implements FitInterfaceUtils.UIInitListener {

    /**
     * Each instance keeps its own list, read from its arguments in onCreate, so it survives a
     * restore.
     */
    private ArrayList<ShopClassifyAllModel> allLst;
    public RecyclerView all_classify_recyclerview;
    private ShopClassifyAllAdapter adapter;

    /**
     * Public no-argument constructor the framework uses to recreate the fragment, so the list has
     * to come back from the arguments and not from a constructor.
     */
    public ShopClassifyAllFragment() {
    }

    private void initView(View view) {
        all_classify_recyclerview = (RecyclerView) view.findViewById(R.id.all_classify_recyclerview);
        all_classify_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over allLst, so onCreate must already have run; the framework calls
        // it before onCreateView.
        adapter = new ShopClassifyAllAdapter(getContext(), allLst, R.layout.shop_classify_all_item);
        all_classify_recyclerview.setAdapter(adapter);
    }

    /**
     * The list is passed in the arguments Bundle.
     */
    public static ShopClassifyAllFragment newInstance(ArrayList<ShopClassifyAllModel> lst) {
        ShopClassifyAllFragment fragment = new ShopClassifyAllFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads; with a different string getSerializable would
        // return null and allLst would stay null.
        bundle.putSerializable("all.list", lst);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts back what newInstance stored. The arguments are read without a null check, so the
        // fragment must be created through newInstance rather than the bare constructor.
        allLst = (ArrayList<ShopClassifyAllModel>) getArguments().getSerializable("all.list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_classify_all_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * initLayout and the other UIInitListener callbacks below are empty: this fragment loads
     * nothing itself and only shows the list it was given.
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
        // Forwards the hidden state to VdsAgent after the framework has handled it.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calls super first, then reports the new hint to VdsAgent.
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
