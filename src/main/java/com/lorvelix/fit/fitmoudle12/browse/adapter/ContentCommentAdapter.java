/*
 * Lists comment models in a load-more RecyclerView and supplies sticky section headers for them.
 * getHeaderId and onBindHeaderViewHolder share one position mapping: skip the optional header
 * view, reject positions before the first item, and clamp positions past the last item to the last
 * one. The chosen item's headIndex then gives the header group and picks the header text. Each row
 * is bound by handing its model to a ContentCommentView.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersAdapter;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class ContentCommentAdapter extends SuperLoadMoreAdapter<NewHotCommentModel> implements StickyRecyclerHeadersAdapter {

    private Context mContext;
    private ArrayList<NewHotCommentModel> mList;
    private ContentCommentView.CommentClickListener listener;

    public ContentCommentAdapter(ContentCommentView.CommentClickListener listener, Context context, List<NewHotCommentModel> list, int layoutResId) {
        super(context, list, layoutResId);
        this.mContext = context;
        this.listener = listener;
        // The cast requires the caller to pass an ArrayList; mList is the same object the caller
        // holds, so later additions to that list are read here.
        mList = (ArrayList<NewHotCommentModel>) list;
    }

    @Override
    public long getHeaderId(int position) {
        // With a header view present, adapter position 1 maps to list index 0, while position 0
        // becomes -1 and returns -1.
        if (this.hasHeaderView()) position--;
        if (position < 0 || mList.size() == 0)
            return -1;

        if (position > mList.size() - 1)
            position = mList.size() - 1; //防止上拉加载时脚布局的IndexOut

        return mList.get(position).headIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new StickyHeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.header_view, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (this.hasHeaderView()) position--;
        if (position < 0 || mList.size() == 0) {
            ((StickyHeaderViewHolder) viewholder).sticky_layout.setVisibility(View.GONE);
        } else {
            ((StickyHeaderViewHolder) viewholder).sticky_layout.setVisibility(View.VISIBLE);
            if (position > mList.size() - 1)
                position = mList.size() - 1; //防止上拉加载时脚布局的IndexOut

            String showText = mContext.getString(R.string.h_24_1);
            // headIndex 0 shows string h_24_1; any other value shows h_24_2.
            if (mList.get(position).headIndex != 0)
                showText = mContext.getString(R.string.h_24_2);

            ((StickyHeaderViewHolder) viewholder).titleView.setText(showText);
        }
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, NewHotCommentModel commentModel) {
        ContentCommentView commentView = (ContentCommentView) superViewHolder.findViewById(R.id.comment_item_view);
        // The final argument 0 fills the slot where MineLikesAndCommentAdapter passes its parsed
        // messageType.
        commentView.initView(listener, layoutPosition, commentModel, 0);
    }

    private class StickyHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RelativeLayout sticky_layout;

        StickyHeaderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title_text);
            sticky_layout = (RelativeLayout) view.findViewById(R.id.sticky_layout);
        }
    }
}
