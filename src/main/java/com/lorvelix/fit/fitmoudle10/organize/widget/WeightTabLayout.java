/*
 * A three-button segmented control for choosing a date, month or year view, which reports the
 * choice as 0, 1 or 2. Construction inflates the layout and routes every button's clicks to this
 * view's onClick. onClick first restores all three buttons to their unselected look, then
 * highlights the clicked button and notifies the listener. select drives the same path in code
 * through callOnClick, so a selection made in code and a tap reach the listener the same way.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle10.R;

public class WeightTabLayout extends LinearLayout implements View.OnClickListener {
    private Button dataBtn, monthBtn, yearBtn;
    /**
     * A no-op default, so clicks made before setSelectedListener still call a listener without
     * failing.
     */
    private SelectedListener selectedListener = new SelectedListener() {
        @Override
        public void onSelected(int position) {

        }
    };

    /**
     * These indices are passed to onSelected and accepted by select, in the same order as the
     * three buttons.
     */
    public static final int DATE = 0;
    public static final int MONTH = 1;
    public static final int YEAR = 2;

    public WeightTabLayout(Context context) {
        this(context, null);
    }

    public WeightTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot false and then added, so its root becomes a
        // single child of this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weight_tablayout, this, false);
        addView(view);

        dataBtn = (Button)view.findViewById(R.id.date);
        dataBtn.setOnClickListener(this);

        monthBtn = (Button) view.findViewById(R.id.month);
        monthBtn.setOnClickListener(this);

        yearBtn = (Button) view.findViewById(R.id.year);
        yearBtn.setOnClickListener(this);
    }

    /**
     * Each button gets back its own unselected drawable and the grey text, and its selected flag
     * is cleared so a later click on it is not ignored.
     */
    private void resetBtns() {
        dataBtn.setBackgroundResource(R.drawable.weighttablayout_item_unselect1);
        dataBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
        dataBtn.setSelected(false);

        monthBtn.setBackgroundResource(R.drawable.weighttablayout_item_unselect2);
        monthBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
        monthBtn.setSelected(false);

        yearBtn.setBackgroundResource(R.drawable.weighttablayout_item_unselect3);
        yearBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
        yearBtn.setSelected(false);
    }

    @Override
    @Instrumented
    public void onClick (View view){
        VdsAgent.onClick(this, view);
        // A repeat click on the active tab, including one made through select, returns here
        // without restyling or notifying.
        if (view.isSelected()){
            return;
        }

        int viewID = view.getId();

        // The reset must run before setSelected(true), or it would clear the flag just set on the
        // clicked button.
        resetBtns();
        view.setSelected(true);

        // The text colour is set the same way for any button, but each position has its own
        // selected drawable, so the background is chosen per id below.
        if (view instanceof Button) {
            ((Button)view).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        // An id that matches none of the three leaves every button reset, and the listener is not
        // called.
        if (viewID == R.id.date) {
            dataBtn.setBackgroundResource(R.drawable.weighttablayout_item_select1);
            selectedListener.onSelected(DATE);

        } else if (viewID == R.id.month) {
            monthBtn.setBackgroundResource(R.drawable.weighttablayout_item_select2);
            selectedListener.onSelected(MONTH);

        } else if (viewID == R.id.year) {
            yearBtn.setBackgroundResource(R.drawable.weighttablayout_item_select3);
            selectedListener.onSelected(YEAR);
        }
    }

    /**
     * An index other than 0, 1 or 2 is ignored. For example, select(MONTH) runs the month button's
     * click, which gives onSelected(1) unless month is already selected.
     */
    public void select(int index){
        switch (index){
            case DATE:
                dataBtn.callOnClick();
                break;
            case MONTH:
                monthBtn.callOnClick();
                break;
            case YEAR:
                yearBtn.callOnClick();
                break;
        }
    }

    public interface SelectedListener {
        void onSelected(int selected);
    }

    /**
     * A new listener is not told about the selection already shown.
     */
    public void setSelectedListener (SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
