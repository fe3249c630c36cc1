/*
 * Builds the bottom button by inflating a layout once in the three-argument constructor, which the
 * other two constructors chain to. setDataInfo then looks up a background and text colour pair for
 * the model's buttonType through showColors and applies it with the label. setDataInfo writes to
 * the inflated children, so it works only after construction.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

/**
 * Bottom action button of a challenge's detail page. Its colours and label depend on buttonType.
 */
public class TaskDetailsBottomBtnView extends FrameLayout {
    private Context mContext;

    private TextView task_btn_info;
    private TextView task_btn_content;
    private LinearLayout task_detail_bottom_btn;

    public TaskDetailsBottomBtnView(Context context) {
        this(context, null);
    }

    public TaskDetailsBottomBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailsBottomBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {

        // Inflating with a null parent drops the root's own layout_ attributes, so addView gives
        // the root this FrameLayout's default layout params instead.
        View RootView = LayoutInflater.from(mContext).inflate(R.layout.task_details_bottom_btn_layout, null);
        task_btn_info = RootView.findViewById(R.id.task_btn_info);
        task_btn_content =  RootView.findViewById(R.id.task_btn_content);
        task_detail_bottom_btn =  RootView.findViewById(R.id.task_detail_bottom_btn);
        return RootView;
    }

    /*
     * Title：showColors
     * Description：返回底部button的背景色和值
     * @param val
     * @return
     */
    private int[] showColors(String val) {
        // Holds resource ids, not colour values: index 0 is the background and index 1 is the
        // label text. setDataInfo resolves them with ContextCompat.getColor.
        int[] colors = new int[2];

        // A switch on a String throws NullPointerException when val is null, so buttonType must be
        // set. Any value not listed, such as "99", falls to default and gets the same pair as "2".
        switch (val) {
            case "1":
            case "3":
            case "5":
            case "6":
            case "9":
                colors[0] = R.color.color_e6e6e6;
                colors[1] = R.color.color_828282;
                break;
            case "10":
                colors[0] = R.color.color_2ac77d;
                colors[1] = R.color.white;
                break;
            case "4":
                colors[0] = R.color.color_ff6a49;
                colors[1] = R.color.white;
                break;
            case "2":
            case "7":
            case "8":
            case "11":
            case "12":
                colors[0] = R.color.color_ffd208;
                colors[1] = R.color.color_313131;
                break;
            case "13":
                colors[0] = R.color.color_313131;
                colors[1] = R.color.white;
                break;
            default:
                colors[0] = R.color.color_ffd208;
                colors[1] = R.color.color_313131;
                break;
        }
        return colors;
    }

    /*
     * Title：setDataInfo
     * Description：设置按钮显示内容和颜色
     * @param model
     */
    public void setDataInfo(ChallengesModel model) {
        // For example, buttonType "4" gives {color_ff6a49, white}, and "13" gives {color_313131,
        // white}.
        int[] bg = showColors(model.buttonType);

        // An empty buttonName hides the label. The text colour is applied only when a label is
        // shown.
        if (StringUtils.isNull(model.buttonName)) {
            task_btn_info.setVisibility(View.GONE);
        }else{
            task_btn_info.setVisibility(View.VISIBLE);
            task_btn_info.setText(model.buttonName);
            task_btn_info.setTextColor(ContextCompat.getColor(mContext, bg[1]));
        }

        // The secondary text is hidden for every button type.
        task_btn_content.setVisibility(View.GONE);
        // The background is applied even when the label is hidden, so an empty buttonName still
        // leaves a coloured bar.
        task_detail_bottom_btn.setBackgroundColor(ContextCompat.getColor(mContext, bg[0]));
        // buttonType is kept as the view's tag so a click handler can read which action the button
        // stands for.
        task_detail_bottom_btn.setTag(model.buttonType);
    }

}
