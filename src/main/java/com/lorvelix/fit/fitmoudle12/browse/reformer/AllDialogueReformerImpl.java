/*
 * Parses a comment-thread JSON reply into CommentData and rebuilds only its latest-comment list as
 * new NewHotCommentModel copies inside a CommentReformer. The string overload parses with the
 * shared Gson factory and forwards to the BaseData overload. That overload returns null when
 * parsing produced nothing. No other CommentData field is carried over, including the paging flag
 * and any hot-comment list, so those keep the reformer's defaults.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.CommentData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;

import java.util.ArrayList;
import java.util.List;

public class AllDialogueReformerImpl implements ReformerInterface {
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean flag) {
        // If the parser yields null, the overload below returns null as well; flag is forwarded
        // but not read there.
        CommentData response = FitGsonFactory.create().fromJson(JsonData, CommentData.class);
        return dataToReformer(fitUrl, response, flag);
    }

    public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean flag) {
        CommentReformer reformer = null;
        if (baseData == null) {
            // Null input gives a null reformer rather than an empty one, so callers must check
            // before use.
            return reformer;
        }

        reformer = new CommentReformer();
        CommentData data = (CommentData) baseData;

        //新最评论
        if (data.lstNewComment != null) {
            // When lstNewComment is null, reformer.lstNewComment keeps its default instead of
            // becoming an empty list; an empty source list gives an empty copy.
            ArrayList<NewHotCommentModel> lstNewComment = new ArrayList<NewHotCommentModel>();
            NewHotCommentModel newItem = null;

            for (NewHotCommentModel item : data.lstNewComment) {
                // Each item gets a new model, so the reformer never shares comment objects with
                // the parsed data.
                newItem = new NewHotCommentModel();
                newItem.commentId = item.commentId;      //评论ID
                newItem.userId = item.userId;            //用户id
                newItem.userName = item.userName;        //用户姓名|昵称
                newItem.userImg = item.userImg;          //用户Avatar
                newItem.lastDate = item.lastDate;        //评论时间
                newItem.comment = item.comment;          //评论内容
                newItem.likeNum = item.likeNum;          //点赞数
                newItem.isLike = item.isLike;            //是否已点赞
                newItem.fatherCommentId = item.fatherCommentId; //    被回复方评论ID
                newItem.fatherUserId = item.fatherUserId;       //    被回复方用户ID
                newItem.fatherUserName = item.fatherUserName;   //    被回复方昵称
                newItem.isDelete = item.isDelete;               //    是否可删除
                // Only these fields are carried over. fatherComment, dialogueId and fatherPopType,
                // which CommentReformerImpl copies, keep the new model's defaults here, while
                // isDelete is copied only in this reformer.
                newItem.popType = item.popType;
                newItem.isVip = item.isVip;
                lstNewComment.add(newItem);
            }
            reformer.lstNewComment = lstNewComment;
        }
        return reformer;
    }
}
