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

/**
 * Binds the user's liked articles to rows with a title, a date, a like count and a cover image,
 * loading more pages through the parent adapter. A tap passes the entity to the listener, and a
 * long press passes its tpcId and position. Every bind also records the article as liked in local
 * storage through BrowseLikeStatusAlbumSaveTools, so other screens see it flagged.
 */
public class BrowseMyLikeArticleAdapter extends SuperLoadMoreAdapter<BrowseEntity> {

    private OnBrowseMyLikeArticleClickListener clickListener;
    /**
     * Created once per adapter from the constructor context and reused for every bind.
     */
    private BrowseLikeStatusAlbumSaveTools likeStatusAlbumSaveTools;

    public BrowseMyLikeArticleAdapter(Context context, List<BrowseEntity> items, IMulItemViewType<BrowseEntity> multiItemTypeSupport, OnBrowseMyLikeArticleClickListener listener) {
        super(context, items, multiItemTypeSupport);
        this.clickListener = listener;
        this.likeStatusAlbumSaveTools = new BrowseLikeStatusAlbumSaveTools(context);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, final BrowseEntity browseEntity) {
        TextView titleTv = (TextView)holder.findViewById(R.id.my_like_article_title);
        // An empty title or date is made INVISIBLE rather than GONE, so the row keeps its layout.
        if(StringUtils.isNull(browseEntity.tpcTitle)){
            titleTv.setVisibility(View.INVISIBLE);
        }else{
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(browseEntity.tpcTitle);
        }

        TextView timeTv = (TextView)holder.findViewById(R.id.my_like_article_time);
        if(StringUtils.isNull(browseEntity.lastDate)){
            timeTv.setVisibility(View.INVISIBLE);
        }else{
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(browseEntity.lastDate);
        }

        TextView rTextView = (TextView)holder.findViewById(R.id.my_like_article_laud);
        if(StringUtils.isNull(browseEntity.likeNum)){
            rTextView.setText("");
        }else{
            // Negative counts are shown as "0"; for example, "-3" becomes "0". A value that is not
            // numeric makes Integer.valueOf throw.
            String tmpLike = Integer.valueOf(browseEntity.likeNum) < 0 ? "0" : browseEntity.likeNum;
            rTextView.setText(tmpLike);
        }

        ImageView imageView = (ImageView)holder.findViewById(R.id.my_like_article_iv);
        // The cover is 0.422 of the screen width and 0.765 of that width tall; for example, a 1080
        // px screen gives 455 x 348.
        int width = (int) (0.422 * BaseApplication.screenWidth);
        imageView.getLayoutParams().width = (int) (0.422 * BaseApplication.screenWidth);
        imageView.getLayoutParams().height = (int) (0.765 * width);
        GlideUtils.loadImgByDefault(browseEntity.imageUrl, R.mipmap.img_default, imageView);

        holder.findViewById(R.id.my_like_article_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click goes to VdsAgent first, and the callback is skipped when no listener
                // was given.
                VdsAgent.onClick(this, view);
                if(clickListener != null){
                    clickListener.onArticleItemClick(browseEntity);
                }
            }
        });
        holder.findViewById(R.id.my_like_article_item_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(clickListener != null){
                    // Passes tpcId and the bind-time position, so the host can act on that item
                    // and remove that row.
                    clickListener.onArticleItemLongClick(browseEntity.tpcId, position);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire when the finger lifts.
                return true;
            }
        });

        // Runs on every bind, so each article that scrolls into view is written as liked with the
        // flag "1".
        likeStatusAlbumSaveTools.putArticleLikeFlg(browseEntity.tpcId, "1");
    }

    /**
     * Implemented by the host screen: a tap opens the article, and a long press starts an action
     * on that item.
     */
    public interface OnBrowseMyLikeArticleClickListener{
        void onArticleItemClick(BrowseEntity browseEntity);

        void onArticleItemLongClick(String tpcId, int position);
    }
}
