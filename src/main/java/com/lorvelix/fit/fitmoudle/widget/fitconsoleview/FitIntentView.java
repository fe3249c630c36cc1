/*
 * A navigation panel that lists page-jump records in a RecyclerView, built from the same console
 * layout as the API log panel. setData requests the intent text from TestUtils and switches to the
 * UI thread to show it. The adapter is created on the first non-empty result and refilled
 * afterwards, and clearData empties it.
 */
package com.lorvelix.fit.fitmoudle.widget.fitconsoleview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.fit.common.utils.TestUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.adapter.FitConsoleAdapter;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

/**
 * 页面跳转
 */
public class FitIntentView extends BaseNavView{

    private RecyclerView recyclerView;
    private FitConsoleAdapter adapter;
    private Context mContext;

    public FitIntentView(Context context) {
        super(context);
        this.mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        View view =View.inflate(this.getContext(), R.layout.fit_console_view, null);
        recyclerView= (RecyclerView) view.findViewById(R.id.recycler_View);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    public void clearData(){
        // Before any data has arrived the adapter is null, so clearing does nothing.
        if (adapter!=null){
            adapter.clear();
        }
    }

    public void setData(){
        TestUtils.getInstance().getIntentInfoToText(new TestUtils.TestListener() {
            // The result is posted to the Activity's UI thread before it touches any views. The
            // cast means this view must be created with an Activity context.
            @Override
            public void result(final ArrayList<String> resultList) {
                ((Activity)getContext()).runOnUiThread( new Runnable() {
                    @Override
                    public void run() {

                        // An empty result leaves the list as it was rather than blanking it.
                        if (resultList.size()>0){
                            // Later results reuse the existing adapter through replaceAll; only
                            // the first non-empty result builds the adapter and sets it on the
                            // RecyclerView.
                            if (adapter!=null){
                                adapter.replaceAll(resultList);
                            }else {
                                adapter = new FitConsoleAdapter(mContext,resultList, R.layout.console_item_layout);
                                recyclerView.setAdapter(adapter);
                            }
                        }

                    }
                });
            }
        });
    }
}
