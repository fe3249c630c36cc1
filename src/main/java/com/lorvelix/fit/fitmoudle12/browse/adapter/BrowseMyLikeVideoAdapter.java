/*
 * Binds each liked-video entry to a row. It sizes and loads the cover image, fills in or hides the
 * title and description, and wires the click and long click to the listener passed at
 * construction. The click also carries the tapped view and the image URL. Every bind also writes a
 * "1" video like flag for the entry's tpcId to a like-status store that the adapter builds from
 * its context.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.BrowseLikeStatusAlbumSaveTools;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class BrowseMyLikeVideoAdapter extends SuperLoadMoreAdapter<BrowseEntity> {

    /**
     * May be null. Both handlers check it before calling, so with a null listener the rows still
     * take taps but do nothing.
     */
    private OnBrowseMyLikeVideoClickListener clickListener;
    /**
     * One store per adapter, created in the constructor; onBind is its only writer here.
     */
    private BrowseLikeStatusAlbumSaveTools likeStatusAlbumSaveTools;

    public BrowseMyLikeVideoAdapter(Context context, List<BrowseEntity> items, IMulItemViewType<BrowseEntity> multiItemTypeSupport, OnBrowseMyLikeVideoClickListener listener) {
        super(context, items, multiItemTypeSupport);
        this.clickListener = listener;
        this.likeStatusAlbumSaveTools = new BrowseLikeStatusAlbumSaveTools(context);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, final BrowseEntity browseEntity) {
        final ImageView imageView = (ImageView)holder.findViewById(R.id.my_like_video_iv);
        // Full screen width with a 2:1 aspect. On a 1080px screen that gives 1080 by 540.
        imageView.getLayoutParams().width = BaseApplication.screenWidth;
        // Integer division rounds down on odd widths, so a 1081px screen gives a height of 540.
        imageView.getLayoutParams().height = BaseApplication.screenWidth / 2;
        GlideUtils.loadImgByDefault(browseEntity.imageUrl, R.mipmap.img_default, imageView);

        TextView title = (TextView)holder.findViewById(R.id.my_like_video_name);
        if(StringUtils.isNull(browseEntity.tpcTitle)){
            title.setVisibility(View.INVISIBLE);
        }else{
            // VISIBLE is set again on every bind because a recycled holder may still be INVISIBLE
            // from an earlier row with no title.
            title.setVisibility(View.VISIBLE);
            title.setText(browseEntity.tpcTitle);
        }

        TextView desc = (TextView)holder.findViewById(R.id.my_like_video_desc);
        // INVISIBLE keeps the row height fixed when the description is missing.
        if(StringUtils.isNull(browseEntity.strDesc)){
            desc.setVisibility(View.INVISIBLE);
        }else{
            desc.setVisibility(View.VISIBLE);
            desc.setText(browseEntity.strDesc);
        }

        // Both listeners are replaced on every bind, so a recycled holder never keeps the previous
        // row's entity.
        holder.findViewById(R.id.my_like_video_item_sv).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if(clickListener != null){
                    // The clicked view is passed so the receiver can use it, for example as a
                    // transition anchor. position is the one captured at bind time.
                    clickListener.onVideoItemClick(view, browseEntity.tpcId, browseEntity.imageUrl, position);
                }
            }
        });
        holder.findViewById(R.id.my_like_video_item_sv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(clickListener != null){
                    // Only the tpcId and position are passed here, unlike the click, which also
                    // passes the view and the image URL.
                    clickListener.onVideoItemLongClick(browseEntity.tpcId, position);
                }
                // Returning true consumes the long press, so no normal click follows.
                return true;
            }
        });

        // Rewritten on every bind, even for rows that were already recorded.
        likeStatusAlbumSaveTools.putVideoLikeFlg(browseEntity.tpcId, "1");
    }

    /**
     * Row callbacks. Implementations receive the bound entity's tpcId and the position captured
     * when the row was bound.
     */
    public interface OnBrowseMyLikeVideoClickListener{
        void onVideoItemClick(View view, String tpcId, String imageURL, int position);

        void onVideoItemLongClick(String tpcId, int position);
    }
}
