/*
 * Binds article entries to rows with a title, a date, a like count, a cover image and a "new"
 * marker. Taps on a row pass the whole BrowseEntity to an optional listener. Item layouts are
 * chosen by the multi-type support given to the constructor, and onBind fills whichever layout the
 * holder carries.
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
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class BrowseArticleListAdapter extends BaseFitAdapter<BrowseEntity> {

    private OnBrowseArticleListItemClickListener listener;

    public BrowseArticleListAdapter(Context context, List<BrowseEntity> items, IMulItemViewType<BrowseEntity> multiItemTypeSupport, OnBrowseArticleListItemClickListener listener) {
        super(context, items, multiItemTypeSupport);
        this.listener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final BrowseEntity browseEntity) {
        TextView titleTv = (TextView)holder.findViewById(R.id.my_like_article_title);
        // An empty title is made INVISIBLE rather than GONE, so the row keeps its height and
        // alignment.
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

        RTextView rTextView = (RTextView)holder.findViewById(R.id.my_like_article_laud);
        if(StringUtils.isNull(browseEntity.likeNum)){
            rTextView.setText("");
        }else{
            // Negative counts are shown as "0"; for example, "-3" becomes "0". A value that is not
            // numeric makes Integer.valueOf throw.
            String tmpLike = Integer.valueOf(browseEntity.likeNum) < 0 ? "0" : browseEntity.likeNum;
            rTextView.setText(tmpLike);
        }

        ImageView imageView = (ImageView)holder.findViewById(R.id.my_like_article_iv);
        // The cover is 0.422 of the screen width, and its height is 0.765 of that width; for
        // example, a 1080 px screen gives 455 x 348.
        int width = (int) (0.422 * BaseApplication.screenWidth);
        imageView.getLayoutParams().width = (int) (0.422 * BaseApplication.screenWidth);
        imageView.getLayoutParams().height = (int) (0.765 * width);
        GlideUtils.loadImgByDefault(browseEntity.imageUrl, R.mipmap.img_default, imageView);

        ImageView newTagIcon = (ImageView)holder.findViewById(R.id.new_tag_icon);
        // The marker is shown only when isNewTag is exactly "1"; null or any other value hides it.
        newTagIcon.setVisibility("1".equals(browseEntity.isNewTag) ? View.VISIBLE:View.INVISIBLE);

        holder.findViewById(R.id.my_like_article_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is reported to VdsAgent before the listener runs. A null listener only
                // skips the callback.
                VdsAgent.onClick(this, view);
                if(listener != null){
                    listener.onArticleItemClick(browseEntity);
                }
            }
        });
    }

    /**
     * Implemented by the screen hosting the list to open the tapped article.
     */
    public interface OnBrowseArticleListItemClickListener{
        void onArticleItemClick(BrowseEntity browseEntity);
    }
}
