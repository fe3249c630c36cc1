/*
 * Builds and immediately shows a full-screen dropdown menu under a title bar view, with one row
 * per permission code. The constructor stores the context and listener and calls initPopWindow.
 * initPopWindow inflates the popup, sizes a right-aligned card and turns each code in mPermissions
 * into an icon-and-label row. It then shows the window anchored to vTitlebar. Clicking an enabled
 * row passes that row's content view to OnPopViewClickListener and closes the menu, while clicking
 * the surrounding backdrop only closes it. No reference to the PopupWindow is kept, so callers
 * cannot close it themselves.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.uicommon.R;

public class PopWindowMenu {

    private Context context;
    private OnPopViewClickListener listener;

    /**
     * Receives the clicked row's menu_content view; its id, offset by row position as set below,
     * is what tells rows apart.
     */
    public interface OnPopViewClickListener{
        void onPopViewClick(View view);
    }

    /**
     * All building and showing happen here. mPermissions must be non-null because its length
     * drives the row loop, and vTitlebar is the anchor the window drops from.
     */
    public PopWindowMenu(View vTitlebar, int[] mPermissions, Context context, OnPopViewClickListener listener){
        this.context = context;
        this.listener = listener;
        initPopWindow(vTitlebar, mPermissions);
    }

    private void initPopWindow(View vTitlebar, int[] mPermissions){
        View popView = LayoutInflater.from(context).inflate(R.layout.popwindow, null);
        // Declared final so the row and backdrop click handlers can dismiss it; no field keeps it,
        // so those handlers are the only code here that closes it.
        final PopupWindow mPopupWindow = new PopupWindow(context);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setContentView(popView);
        // Covering the whole screen lets popView act as the backdrop: taps outside the card land
        // on popView, and its click handler at the end dismisses the window.
        mPopupWindow.setWidth(BaseApplication.screenWidth);
        mPopupWindow.setHeight(BaseApplication.screenHeight);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopWindowAnimation);

        //设置card_view宽度
        CardView card_view = popView.findViewById(R.id.card_view);
        // Tablets get a fixed 200dp. Phones get 45% of the screen width, e.g. a 1080px-wide screen
        // gives (int)(1080 * 0.45) = 486px.
        int CARD_WIDTH  = CompDeviceInfoUtils.isTabletDevice(context) ? CompDeviceInfoUtils.convertOfDip(context, 200) : (int) (BaseApplication.screenWidth * 0.45);
        // Below API 21 the card wraps its content and the fixed width goes onto menu_layout
        // further down; from API 21 the card itself takes CARD_WIDTH. Either way it is pinned to
        // the parent's right edge with 5dp top and right margins.
        RelativeLayout.LayoutParams paramsCard = new RelativeLayout.LayoutParams(Build.VERSION.SDK_INT < 21 ? ViewGroup.LayoutParams.WRAP_CONTENT : CARD_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsCard.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsCard.topMargin = CompDeviceInfoUtils.convertOfDip(context, 5);
        paramsCard.rightMargin = CompDeviceInfoUtils.convertOfDip(context, 5);
        card_view.setLayoutParams(paramsCard);

        LinearLayout menu_layout = popView.findViewById(R.id.menu_layout);
        // One extra pass covers position 0, so n permission codes yield n + 1 rows, e.g. {3, 9}
        // builds three rows.
        for(int i = 0; i < 1 + mPermissions.length; i++){
            View itemView = LayoutInflater.from(context).inflate(R.layout.menu_item, null);
            final ImageView menu_icon = itemView.findViewById(R.id.menu_icon);
            final CustomTextView menu_hint = itemView.findViewById(R.id.menu_hint);
            final LinearLayout menu_Content = itemView.findViewById(R.id.menu_content);
            // Each row's clickable view gets a distinct id: base id + position + 1. With {3, 9}
            // the share row gets base+1, 退出课程 gets base+2 and 删除 gets base+3, so a listener can
            // compare v.getId() against these offsets.
            menu_Content.setId(menu_Content.getId() + i + 1);
            // Position 0 is always the share row, and later positions read mPermissions one slot
            // back.
            if(i == 0){
                menu_icon.setImageResource(R.mipmap.btn_share_black);
                menu_hint.setTextContent("分享");
            }else{
                // Codes with no case here, such as 4, negatives or anything above 21, keep
                // whatever icon and text the menu_item layout inflates with.
                switch (mPermissions[i - 1]) {
                    case 0:
                        menu_icon.setImageResource(R.mipmap.icon_intro);
                        menu_hint.setTextContent("详细介绍");
                        break;
                    case 1:
                        menu_icon.setImageResource(R.mipmap.a_icon_down);
                        menu_hint.setTextContent("下载全部");
                        break;
                    case 2:
                        menu_icon.setImageResource(R.mipmap.icon_level);
                        menu_hint.setTextContent("选择进度");
                        break;
                    case 3:
                        menu_icon.setImageResource(R.mipmap.a_icon_out);
                        menu_hint.setTextContent("退出课程");
                        break;
                    case 5:
                        menu_icon.setImageResource(R.mipmap.a_icon_feedback);
                        menu_hint.setTextContent("关于定制");
                        break;
                    case 6:
                        menu_icon.setImageResource(R.mipmap.a_icon_out);
                        menu_hint.setTextContent("退出定制");
                        break;
                    case 7:
                        menu_icon.setImageResource(R.mipmap.a_icon_feedback);
                        menu_hint.setTextContent("训练反馈");
                        break;
                    case 8:
                        menu_icon.setImageResource(R.mipmap.a_icon_down);
                        menu_hint.setTextContent("下载课程");
                        break;
                    case 9:
                        menu_icon.setImageResource(R.mipmap.c_icon_delete_photo);
                        menu_hint.setTextContent("删除");
                        break;
                    case 10:
                        menu_icon.setImageResource(R.mipmap.b_icon_related);
                        menu_hint.setTextContent("相关课程");
                        break;
                    case 11:
                        menu_icon.setImageResource(R.mipmap.icon_intro);
                        menu_hint.setTextContent("私教");
                        break;
                    case 12:
                        menu_icon.setImageResource(R.mipmap.btn_save_black);
                        menu_hint.setTextContent("保存图片");
                        break;
                    case 13:
                        menu_icon.setImageResource(R.mipmap.btn_selectschedule);
                        menu_hint.setTextContent("查看完整计划");
                        break;
                    case 14:
                        menu_icon.setImageResource(R.mipmap.btn_stop);
                        menu_hint.setTextContent("生理期暂停");
                        break;
                    case 15:
                        menu_icon.setImageResource(R.mipmap.a_icon_down);
                        menu_hint.setTextContent("下载本周课程");
                        break;
                    case 16:
                        menu_icon.setImageResource(R.mipmap.music_icon);
                        menu_hint.setTextContent("音乐设置");
                        break;
                    case 17:
                        menu_icon.setImageResource(R.mipmap.a_icon_history);
                        menu_hint.setTextContent("定制历史");
                        break;
                    case 18:
                        menu_icon.setImageResource(R.mipmap.a_icon_feedback);
                        menu_hint.setTextContent("关于服务");
                        break;
                    case 19:
                        menu_icon.setImageResource(R.mipmap.a_icon_renew);
                        menu_hint.setTextContent("续费");
                        break;
                    case 20:
                        menu_icon.setImageResource(R.mipmap.a_icon_renew);
                        // Codes 20 and 21 show at 40% opacity and set the unClick tag, which makes
                        // the click handler below ignore the tap.
                        menu_icon.setAlpha(0.4F);
                        menu_hint.setTextContent("续费");
                        menu_hint.setAlpha(0.4F);
                        menu_Content.setTag("unClick");
                        break;
                    case 21:
                        menu_icon.setImageResource(R.mipmap.a_icon_renew);
                        menu_icon.setAlpha(0.4F);
                        menu_hint.setTextContent("已续费");
                        menu_hint.setTextColor(ContextCompat.getColor(context,R.color.color_2ac77d));
                        menu_Content.setTag("unClick");
                        break;
                }
            }
            // Rows whose text equals 分享 or 详细介绍 are built but neither wired nor added. So the
            // share row at position 0 and any code 0 row never appear, though they still used up
            // their id offsets.
            if(!"分享".equals(menu_hint.getText()) && !"详细介绍".equals(menu_hint.getText())){
                menu_Content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Only untagged rows react; a tagged row neither calls back nor closes the
                        // menu.
                        if(menu_Content.getTag() == null){
                            if(listener != null){
                                listener.onPopViewClick(v);
                            }
                            // Dismissal follows the callback and also happens when no listener was
                            // given.
                            mPopupWindow.dismiss();
                        }
                    }
                });
                // Adding inside this branch means only rows that got a click handler reach the
                // layout.
                menu_layout.addView(itemView);
            }
        }

        // On older platforms CARD_WIDTH goes onto menu_layout, whose params are built as
        // FrameLayout.LayoutParams, and the card's margins become -14dp top and -10dp right. These
        // margins change the same params object already set on card_view, before the window is
        // shown.
        if(Build.VERSION.SDK_INT < 21){
            FrameLayout.LayoutParams paramsParent = new FrameLayout.LayoutParams(CARD_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsCard.topMargin = CompDeviceInfoUtils.convertOfDip(context, -14);
            paramsCard.rightMargin = CompDeviceInfoUtils.convertOfDip(context, -10);
            menu_layout.setLayoutParams(paramsParent);
        }

        int[] location = new int[2];
        vTitlebar.getLocationOnScreen(location);
        // showAsDropDown places the window under the anchor; a -56dp y offset moves it up by that
        // much, e.g. -168px at a density of 3.
        int yPox = -CompDeviceInfoUtils.convertOfDip(context, 56);
        mPopupWindow.showAsDropDown(vTitlebar, 0, yPox);
        VdsAgent.showAsDropDown(mPopupWindow, vTitlebar, 0, yPox);
        // Backdrop tap: a click that reaches popView itself closes the menu without calling the
        // listener.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPopupWindow.dismiss();
            }
        });

    }
}
