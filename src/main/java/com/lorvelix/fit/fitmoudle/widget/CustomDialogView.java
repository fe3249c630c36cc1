/*
 * A vertical white panel with 8dp rounded corners. setData adds one equal-weight text row per
 * string, with a thin grey line between rows, and a tap reports that row's index to a
 * DialogListener.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.uicommon.R;

public class CustomDialogView extends RLinearLayout {

    private Context mContext;

    public CustomDialogView(Context context) {
        this(context, null);
    }

    public CustomDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so the orientation, corner radius and background are
     * always set.
     */
    public CustomDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        getHelper().setCornerRadius(CompDeviceInfoUtils.convertOfDip(context, 8));
        getHelper().setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white));

        mContext = context;
    }

    /**
     * Each call builds a new divider, because one View instance can have only one parent. It is
     * 0.5dp high and full width.
     */
    private View lineView() {
        View lineView = new View(mContext);
        lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_e6e6e6));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(mContext, 0.5f));
        lineView.setLayoutParams(params);
        return lineView;
    }

    /**
     * Rows are added after any children already present, so a second call adds another set. An
     * empty array returns at once; a null array throws NullPointerException.
     */
    public void setData(final DialogListener listener, final String[] content) {
        if (content.length == 0) return;

        // The weight sum equals the row count, and every row has weight 1. The dividers have no
        // weight, so they keep their fixed height.
        setWeightSum(content.length);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;

        for (int i = 0; i < content.length; i++) {

            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.custom_textview, null).findViewById(R.id.textview);
            textView.setText(content[i]);
            textView.setLayoutParams(params);
            // The tag stores the loop index for the click to read back. For three strings there
            // are three rows and two lines, and tapping the middle row sends 1.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (listener != null) {
                        // The first argument is always null here.
                        listener.onDialogClick(null, Integer.valueOf(String.valueOf(textView.getTag())));
                    }
                }
            });
            addView(textView);

            if (i < content.length - 1) {
                addView(lineView());
            }
        }
    }
}
