/*
 * Fills this LinearLayout with one inflated block per comment entry, each holding an optional
 * title and one icon-and-text row per segment of the comment. setContents clears earlier children
 * first, so each call replaces what was shown.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class PreviewContentLayout extends LinearLayout {
    public PreviewContentLayout(Context context) {
        this(context, null);
    }

    public PreviewContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public PreviewContentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * errorlList must be non-null because the loop iterates it directly; isSuc picks the icon for
     * every row, icn_capitan when true and icn_error when false.
     */
    public void setContents(ArrayList<ActionModel.CommentErrorEntity> errorlList, boolean isSuc){
        removeAllViews();
        for (ActionModel.CommentErrorEntity model : errorlList) {
            View view = View.inflate(getContext(), R.layout.item_preview_comment, null);
            // An entry whose comment StringUtils.isNull reports missing adds no block at all, even
            // if it has a title.
            if(!StringUtils.isNull(model.comment)) {
                // The escaped brackets make the regex match the literal marker [br], so a[br]b
                // yields the rows a and b; String.split drops trailing empty pieces but keeps
                // inner ones.
                String[] split = model.comment.split("\\[br\\]");
                CustomTextView title = view.findViewById(R.id.title);
                if(StringUtils.isNull(model.commentTitle)){
                    title.setVisibility(GONE);
                }else{
                    title.setVisibility(VISIBLE);
                    title.setText(model.commentTitle);
                }

                LinearLayout sub_layout = view.findViewById(R.id.comment_sub_layout);

                for (String message : split) {
                    View view1 = View.inflate(getContext(), R.layout.subitem_preview_comment, null);
                    ImageView ivCom1 = view1.findViewById(R.id.imageView);
                    if(isSuc) {
                        ivCom1.setImageResource(R.mipmap.icn_capitan);
                    }else{
                        ivCom1.setImageResource(R.mipmap.icn_error);
                    }
                    CustomTextView com1 = view1.findViewById(R.id.comment);
                    // An inner empty piece, as in a[br][br]b, still adds a row but hides both its
                    // icon and its text.
                    if(StringUtils.isNull(message)){
                        ivCom1.setVisibility(GONE);
                        com1.setVisibility(GONE);
                    }else{
                        ivCom1.setVisibility(VISIBLE);
                        com1.setVisibility(VISIBLE);
                        com1.setText(message);
                    }
                    sub_layout.addView(view1);
                }
                // The block is added only after all its rows, so the rows appear in segment order
                // under the title.
                addView(view);
            }
        }
    }

}
