/*
 * Binds video entries to full-width rows with a cover, a title, a category line and a "downloaded"
 * tag. The tag comes from a permission check and a lookup in the local video cache. onBind
 * forwards each item to initVideoByEveryDay. A tap passes the view, tpcId, image URL and position
 * to an optional listener and then runs FitAction's own click handling.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.videopresenter.manager.cachemanager.VideoCacheDBManager;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class BrowseVideoLabelsAdapter extends BaseFitAdapter<BrowseVideoDetailsData> {

    private OnBrowseVideoClickListener clickListener;

    public BrowseVideoLabelsAdapter(Context context, List<BrowseVideoDetailsData> items, IMulItemViewType<BrowseVideoDetailsData> multiItemTypeSupport, OnBrowseVideoClickListener listener) {
        super(context, items, multiItemTypeSupport);
        this.clickListener = listener;
    }

    private void initVideoByEveryDay(SuperViewHolder holder, final BrowseVideoDetailsData browseEntity, final int position){
        final ImageView imageView = (ImageView)holder.findViewById(R.id.video_iv);
        // The cover fills the screen width at half that height; for example, a 1080 px screen
        // gives 1080 x 540.
        imageView.getLayoutParams().width = BaseApplication.screenWidth;
        imageView.getLayoutParams().height = BaseApplication.screenWidth / 2;
        GlideUtils.loadImgByDefault(browseEntity.imageUrl, R.mipmap.img_default, imageView);

        TextView title = (TextView) holder.findViewById(R.id.video_name);
        // An empty title or category is made INVISIBLE rather than GONE, so every row keeps the
        // same height.
        if (StringUtils.isNull(browseEntity.tpcTitle)) {
            title.setVisibility(View.INVISIBLE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(browseEntity.tpcTitle);
        }

        // Show the "downloaded" tag only when storage is readable and the video is cached
        TextView downLoadFinishTag = (TextView) holder.findViewById(R.id.download_finish_tag);
        // Without the storage permission, the cache table is not queried and the tag stays hidden.
        if(CompDeviceInfoUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            // Any non-null cache record for this tpcId counts as downloaded.
            downLoadFinishTag.setVisibility(VideoCacheDBManager.getIntance().selectCache(browseEntity.tpcId) != null ? View.VISIBLE : View.GONE);
        }else{
            downLoadFinishTag.setVisibility(View.GONE);
        }

        TextView desc = (TextView) holder.findViewById(R.id.video_desc);
        if (StringUtils.isNull(browseEntity.strCategory)) {
            desc.setVisibility(View.INVISIBLE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(browseEntity.strCategory);
        }

        // FitAction is given null, and its own onClick runs only after the listener callback.
        holder.findViewById(R.id.video_item_sv).setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click goes to VdsAgent first; a null listener skips only the callback, and
                // super.onClick still runs.
                VdsAgent.onClick(this, view);
                if (clickListener != null) {
                    clickListener.onVideoItemClick(view, browseEntity.tpcId, browseEntity.imageUrl, position);
                }
                super.onClick(view);
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BrowseVideoDetailsData browseEntity) {
        // The layout position is passed on, so click callbacks report the row index that was
        // bound.
        initVideoByEveryDay(holder, browseEntity, layoutPosition);
    }

    /**
     * Receives the clicked view with the video's id, cover URL and row position, so the host can
     * open or animate that video.
     */
    public interface OnBrowseVideoClickListener{
        void onVideoItemClick(View view, String tpcId, String imageURL, int position);
    }
}
