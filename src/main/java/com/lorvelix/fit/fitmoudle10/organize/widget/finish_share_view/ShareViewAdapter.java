/*
 * Binds the list of share models to icon items and forwards each icon tap to the listener as the
 * model's channel name. The list reference is stored as given, so the item count follows that
 * list.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle10.R;

import java.util.ArrayList;

public class ShareViewAdapter extends RecyclerView.Adapter {


    private ArrayList<ShareViewModel> shareViewList;
    private Context mContext;

    ShareViewAdapter(Context mContext, ArrayList<ShareViewModel> shareViewList) {
        this.mContext = mContext;
        this.shareViewList = shareViewList;
    }

    @Override
    public int getItemCount() {
        return this.shareViewList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ShareViewModel shareViewModel = this.shareViewList.get(position);
        ShareViewHolder holder1 = (ShareViewHolder) holder;
        holder1.channel_icon_img.setImageResource(shareViewModel.channelIcon);
        holder1.channel_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent.onClick runs first, then the listener; a tap before any listener is set
                // throws NullPointerException.
                VdsAgent.onClick(this, v);
                finishShareInterface.clickDoing(shareViewModel.channelName);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.share_view_item, null));
    }

    private FinishShareInterface finishShareInterface;
    /**
     * FinishShareView.init calls this before the adapter is attached.
     */
    void setFinishShareInterface(FinishShareInterface finishShareInterface) {
        this.finishShareInterface = finishShareInterface;
    }
}
