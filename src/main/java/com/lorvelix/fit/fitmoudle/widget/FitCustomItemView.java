/*
 * Shows one titled plate: a header with a title and an "all" link above a horizontal RecyclerView
 * of the plate's entries. The constructor inflates the layout through onCreateView, so the child
 * views exist before initFindView binds a CourseActModel to them. The first initFindView call
 * chooses the layout manager and item layout from plateType and builds the adapter; later calls
 * only replace the adapter's data. Taps on the "all" link and on entries go to listener fields
 * that are read at click time, so listeners may be set before or after binding.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.fitmoudle.adapter.FitCustomItemAdapter;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.uicommon.R;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 自定义Item控件
 */
public class FitCustomItemView extends FrameLayout{

    private TextView fit_custom_title, fit_custom_all;
    private BetterRecyclerView item_recycler_view;
    private FitItemClickListener fitItemClickListener;
    private FitCustomItemAdapter adapter;
    private ItemAllClickListener itemAllClickListener;

    public FitCustomItemView(Context context) {
        this(context, null);
    }

    public FitCustomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitCustomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onCreateView must run here so the title, link and recycler fields are non-null before
        // any initFindView call.
        addView(onCreateView());
    }

    public void initFindView(final CourseActModel lstItem){
        fit_custom_title.setText(lstItem.plateName);
        fit_custom_all.setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(itemAllClickListener != null){
                    itemAllClickListener.itemAllClick();
                }
            }
        });
        // The adapter is created only once, and later calls take the else branch, so the layout
        // manager and item layout chosen from the first model's plateType stay in place even if a
        // later model has another plateType.
        if(adapter == null){
            if("4".equals(lstItem.plateType)){//布局和其他的不一样 所以直接单独处理
                ((View) item_recycler_view.getParent()).setPadding(0,0,0,0);
                // With a horizontal GridLayoutManager the span count of 2 gives two rows: for 5
                // entries, positions 0 and 1 fill the first column, 2 and 3 the second, and 4 the
                // third.
                item_recycler_view.setLayoutManager(new GridLayoutManager(getContext(),2,GridLayoutManager.HORIZONTAL,false));
                adapter = new FitCustomItemAdapter(getContext(), lstItem.lstplateDet, R.layout.fit_custom_item_layout02,lstItem.plateType);
            }else{
                item_recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
                adapter = new FitCustomItemAdapter(getContext(), lstItem.lstplateDet, R.layout.fit_custom_item_layout,lstItem.plateType);
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if(fitItemClickListener != null){
                        // Only the adapter position is passed on, so the caller has to map it back
                        // into lstplateDet.
                        fitItemClickListener.fitItemClick(position);
                    }
                }
            });
            item_recycler_view.setAdapter(adapter);
        }else{
            adapter.replaceAll(lstItem.lstplateDet);
        }
    }

    public View onCreateView() {
        View viewGroup = View.inflate(getContext(), R.layout.fit_custom_item_layout03, null);
        fit_custom_title = viewGroup.findViewById(R.id.fit_custom_title);
        fit_custom_all = viewGroup.findViewById(R.id.fit_custom_all);
        item_recycler_view = viewGroup.findViewById(R.id.item_recycler_view);
        // Nested scrolling is turned off so the horizontal list does not dispatch nested scroll
        // events to an enclosing scrolling parent.
        item_recycler_view.setNestedScrollingEnabled(false);
        return viewGroup;
    }

    public void setFitItemClickListener(FitItemClickListener fitItemClickListener){
        this.fitItemClickListener = fitItemClickListener;
    }

    public void setItemAllClickListener(ItemAllClickListener itemAllClickListener){
        this.itemAllClickListener = itemAllClickListener;
    }

    public interface FitItemClickListener{//item的点击监听器
        void fitItemClick(int position);
    }

    public interface ItemAllClickListener{
        void itemAllClick();
    }
}
