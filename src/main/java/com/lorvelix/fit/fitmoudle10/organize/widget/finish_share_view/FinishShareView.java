/*
 * Shows a horizontal row of four share-channel icons and two title texts chosen by a mode number.
 * init builds the icon models, wires a ShareViewAdapter into the share_recycler list, and hands it
 * the click listener held by this view. setFinishShareInterface must therefore be called before
 * init, because the adapter receives the field's value at that moment and a later call does not
 * reach it.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramLinearLayoutManager;

import java.util.ArrayList;

public class FinishShareView extends RelativeLayout {

    private Context mContext;
    /**
     * These are the channel names passed to the listener on a tap; being public, static and
     * non-final, any change made before getShowList runs changes the names reported.
     */
    public static String ICON_FRIEND_NAME = "\u670b\u53CB\u5708";
    public static String ICON_CHATTING_NAME = "\u5FAE\u4FE1";
    public static String ICON_SINA_NAME = "\u5FAE\u535a";
    public static String ICON_QQ_NAME = "QQ";
    public FinishShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Pairs each name with the icon at the same array index, so the two arrays must stay the same
     * length and order; the result always has four entries.
     */
    private ArrayList<ShareViewModel> getShowList() {
        ArrayList<ShareViewModel> shaList = new ArrayList<>();
        // "朋友圈", "微信", "微博", "QQ"
        String[] iconString = {ICON_FRIEND_NAME, ICON_CHATTING_NAME, ICON_SINA_NAME, ICON_QQ_NAME};
        int[] iconID = {R.mipmap.icn_friends, R.mipmap.icn_wechat, R.mipmap.icn_weibo, R.mipmap.icn_qq1};
        for (int ii = 0; ii < iconString.length; ii++) {
            ShareViewModel shareViewModel = new ShareViewModel();
            shareViewModel.channelName = iconString[ii];
            shareViewModel.channelIcon = iconID[ii];
            shaList.add(shareViewModel);
        }
        return shaList;
    }

    /**
     * Must run after the layout holding share_recycler and both text views is inflated, since each
     * lookup returns null otherwise.
     */
    public void init(int shar_content_platform) {
        RecyclerView share_view = findViewById(R.id.share_recycler);
        LinearLayoutManager HistogramLayoutManager = new HistogramLinearLayoutManager(mContext);
        HistogramLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        share_view.setLayoutManager(HistogramLayoutManager);
        ShareViewAdapter shareViewAdapter = new ShareViewAdapter( mContext, getShowList());
        shareViewAdapter.setFinishShareInterface(finishShareInterface);
        share_view.setAdapter(shareViewAdapter);
        TextView page_name_tv = findViewById(R.id.page_name_tv_t);
        TextView page_name_tv_t = findViewById(R.id.page_name_tv);
        // Mode 0 and mode 1 pick different string pairs; any other value leaves both texts as the
        // layout set them.
        switch (shar_content_platform){
            case 0:
                page_name_tv.setText(UseStringUtils.getStr(R.string.e_46_9));
                page_name_tv_t.setText(UseStringUtils.getStr(R.string.e_46_10));
                break;
            case 1:
                page_name_tv.setText(UseStringUtils.getStr(R.string.e_45_3));
                page_name_tv_t.setText(UseStringUtils.getStr(R.string.e_45_4));
                break;
        }
    }

    private FinishShareInterface finishShareInterface;
    public void setFinishShareInterface(FinishShareInterface finishShareInterface) {
        this.finishShareInterface = finishShareInterface;
    }
}
