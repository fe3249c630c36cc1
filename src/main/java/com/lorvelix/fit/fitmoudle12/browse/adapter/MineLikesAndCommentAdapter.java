/*
 * Shows comment models in a plain RecyclerView, each row inflated from comment_item_view and
 * filled by its ContentCommentView. The messageType string given to the constructor is parsed to
 * an int once and passed to every row's initView together with the click listener and row
 * position. The constructor does not set the list; setList supplies it.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.ArrayList;

public class MineLikesAndCommentAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private int messageType;
    private ArrayList<NewHotCommentModel> list;
    private ContentCommentView.CommentClickListener listener;

    public MineLikesAndCommentAdapter(ContentCommentView.CommentClickListener listener, Context context, String messageType) {
        this.mContext = context;
        this.listener = listener;
        this.messageType = StringUtils.string2Int(messageType);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikesCommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.comment_item_view, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LikesCommentViewHolder) holder).commentView.initView(listener, position, list.get(position), messageType);
    }

    /**
     * Must run before the RecyclerView asks for getItemCount, since list starts null; it stores
     * the reference without copying it or notifying the adapter.
     */
    public void setList(ArrayList<NewHotCommentModel> list) {
        this.list = list;
    }

    private static class LikesCommentViewHolder extends RecyclerView.ViewHolder {

        ContentCommentView commentView;

        LikesCommentViewHolder(View view) {
            super(view);
            commentView = (ContentCommentView) view.findViewById(R.id.comment_item_view);
        }
    }
}
