/*
 * Shows a list of comment models in a RecyclerView, with each row a ContentCommentView filled from
 * one model. The list comes from setList, which must run before the adapter is attached. Each row
 * is handed the shared click listener, so taps reach the caller.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.ArrayList;

public class AllDialogueAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stays null until setList is called, and getItemCount and onBindViewHolder read it directly.
     */
    private ArrayList<NewHotCommentModel> List;
    private ContentCommentView.CommentClickListener listener;

    public AllDialogueAdapter(Context mContext, ContentCommentView.CommentClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllDialogueViewHolder viewHolder = (AllDialogueViewHolder) holder;
        // Passes the row position along with the model, so the click listener can tell which
        // comment was tapped.
        viewHolder.commentView.initView(listener, position, List.get(position), 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllDialogueViewHolder(LayoutInflater.from(mContext).inflate(R.layout.comment_item_view, null));
    }

    /**
     * Only swaps the reference; the caller must notify the adapter afterwards, because nothing
     * here triggers a redraw.
     */
    public void setList(ArrayList<NewHotCommentModel> list) {
        List = list;
    }

    private static class AllDialogueViewHolder extends RecyclerView.ViewHolder {

        ContentCommentView commentView;

        AllDialogueViewHolder(View view) {
            super(view);
            // Looks the comment view up once per holder, so recycled rows reuse it instead of
            // searching the tree on every bind.
            commentView = (ContentCommentView) view.findViewById(R.id.comment_item_view);
        }

    }
}
