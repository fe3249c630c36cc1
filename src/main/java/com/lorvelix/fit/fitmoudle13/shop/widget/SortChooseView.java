/*
 * Shows a three-choice sort bar (synthesize, price, discount) and turns taps into the string sort
 * codes "0" to "3" for a listener. Clicks go through onClick into changeUi, which records the
 * chosen SORT_TYPE, restyles the two buttons and hands off to setmProSortPrice for the price label
 * and arrow. getSort then reads sortType and priceSortType back out as a code. clickSort and reset
 * drive the same changeUi path from code without notifying the listener. Price has its own
 * direction state that flips on each selection and falls back to D when another sort is chosen.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;

public class SortChooseView extends FrameLayout implements View.OnClickListener{

    public static final String KEY_SORT_TYPE = "SortChooseView.key.sort.type";
    public static final String KEY_PRICE_SORT_TYPE = "SortChooseView.key.price.sort.type";

    public enum SORT_TYPE{
        SYNTHESIZE,PRICE,DISCOUNT
    }
    /**
     * D is the unselected state shown with the neutral arrow; S1 and S2 are the two price
     * directions, reported as "1" and "2" by getSort.
     */
    public enum PRICE_SORT_TYPE{
        D,S1,S2
    }

    public interface OnSortChange{
        void change(String sort);
    }

    private Button mProSortSynthesize, mProSortDiscount;
    private CustomTextView mProSortPrice;
    private LinearLayoutCompat mProSortPriceLayout;
    private ImageView mProSortPriceImg;
    private SORT_TYPE sortType = SORT_TYPE.SYNTHESIZE;
    /**
     * Starts null, which setmProSortPrice treats like any non-S1 value, so the first price
     * selection yields S1.
     */
    private PRICE_SORT_TYPE priceSortType;

    private OnSortChange onSortChange;

    public SortChooseView(@NonNull Context context) {
        this(context,null);
    }

    public SortChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SortChooseView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SortChooseView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Matches a view id to a sort type; any other id changes nothing. The selected button gets
     * bold, darker text and the others normal text. The price part is always restyled last because
     * it reads the sortType just set.
     */
    private void changeUi(int resId){
        if(resId == R.id.proSortSynthesize){
            sortType = SORT_TYPE.SYNTHESIZE;
            mProSortSynthesize.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_313131, null));
            mProSortSynthesize.setTypeface(Typeface.DEFAULT_BOLD);
            mProSortDiscount.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_626262, null));
            mProSortDiscount.setTypeface(Typeface.DEFAULT);
            setmProSortPrice();
        }else if(resId == R.id.proSortPriceLayout){
            sortType = SORT_TYPE.PRICE;
            mProSortSynthesize.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_626262, null));
            mProSortSynthesize.setTypeface(Typeface.DEFAULT);
            mProSortDiscount.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_626262, null));
            mProSortDiscount.setTypeface(Typeface.DEFAULT);
            setmProSortPrice();
        }else if(resId == R.id.proSortDiscount){
            sortType = SORT_TYPE.DISCOUNT;
            mProSortDiscount.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_313131, null));
            mProSortDiscount.setTypeface(Typeface.DEFAULT_BOLD);
            mProSortSynthesize.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_626262, null));
            mProSortSynthesize.setTypeface(Typeface.DEFAULT);
            setmProSortPrice();
        }
    }

    /**
     * While price is selected, each call flips the direction: S1 goes to S2, and S2, D or null go
     * to S1, with the matching arrow icon. Otherwise the label is dimmed and the direction resets
     * to D, so returning to price later always starts at S1.
     */
    private void setmProSortPrice(){
        if(sortType == SORT_TYPE.PRICE){
            mProSortPrice.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_313131, null));
            mProSortPrice.setTypeface(Typeface.DEFAULT_BOLD);
            if(priceSortType == PRICE_SORT_TYPE.S1){
                mProSortPriceImg.setImageResource(R.mipmap.icn_arrow_order_s2);
                priceSortType = PRICE_SORT_TYPE.S2;
            }else{
                mProSortPriceImg.setImageResource(R.mipmap.icn_arrow_order_s1);
                priceSortType = PRICE_SORT_TYPE.S1;
            }
        }else{
            mProSortPrice.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_626262, null));
            mProSortPriceImg.setImageResource(R.mipmap.icn_arrow_order_d);
            mProSortPrice.setTypeface(Typeface.DEFAULT);
            priceSortType = PRICE_SORT_TYPE.D;
        }
    }

    /**
     * 按排序类型切换排序按钮状态
     */
    public void clickSort(String type){
        // "1" and "2" both select price, and the direction is toggled from the current state
        // rather than taken from the code. For example, from synthesize, clickSort("2") leaves
        // priceSortType at S1, so getSort returns "1". Any other string, null included, selects
        // discount.
        if("0".equals(type)){
            changeUi(R.id.proSortSynthesize);
        }else if("1".equals(type) || "2".equals(type)){
            changeUi(R.id.proSortPriceLayout);
        }else{
            changeUi(R.id.proSortDiscount);
        }
    }

    /**
     * 获得排序类型
     */
    public String getSort(){
        // Codes: synthesize "0", PRICE with S1 "1", PRICE in any other state "2", discount "3".
        if(sortType == SORT_TYPE.PRICE){
            if(priceSortType == PRICE_SORT_TYPE.S1){
                return "1";
            }else{
                return "2";
            }
        }else{
            if(sortType == SORT_TYPE.SYNTHESIZE){
                return "0";
            }
            return "3";
        }
    }

    public void initView(Context context){
        // Inflates with a null parent and then adds the result as this FrameLayout's child. The
        // view fields stay null until this runs, and changeUi dereferences them, so every
        // constructor calls this first.
        View rootV = inflate(context, R.layout.sortchoose_view, null);
        mProSortSynthesize = (Button) rootV.findViewById(R.id.proSortSynthesize);
        mProSortSynthesize.setOnClickListener(this);
        mProSortPrice = (CustomTextView) rootV.findViewById(R.id.proSortPrice);
        mProSortPriceImg = (ImageView) rootV.findViewById(R.id.proSortPriceImg);
        mProSortPriceLayout = (LinearLayoutCompat) rootV.findViewById(R.id.proSortPriceLayout);
        mProSortPriceLayout.setOnClickListener(this);
        mProSortDiscount = (Button) rootV.findViewById(R.id.proSortDiscount);
        mProSortDiscount.setOnClickListener(this);
        addView(rootV);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        // The previous type decides whether to notify. A change of type notifies, and a repeated
        // price tap also notifies because it flipped the direction, while repeated taps on
        // synthesize or discount stay silent.
        SORT_TYPE mSortType = sortType;
        changeUi(view.getId());
        if(onSortChange != null){
            if(mSortType != sortType){
                onSortChange.change(getSort());
            } else if(mSortType == SORT_TYPE.PRICE){
                onSortChange.change(getSort());
            }
        }
    }

    /**
     * 还原初始化
     */
    public void reset(){
        // Selects synthesize through clickSort, which also resets the price direction to D without
        // calling the listener.
        clickSort("0");
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops notifications.
     */
    public void setOnSortChange(OnSortChange onSortChange) {
        this.onSortChange = onSortChange;
    }
}
