/*
 * Parses a list of liked-comment messages into a CommentReformer. Only the paging flag and a
 * rebuilt lstNewComment are set, so topic fields and lstHotComment keep their defaults. The string
 * overload parses with the shared Gson factory and forwards to the BaseData overload, which
 * returns null for null input. Each entry is copied into a new NewHotCommentModel. The copy
 * includes msgId, tpcId and tpcType, which the other comment reformers in this package do not
 * copy.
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

public class MineLikesCommentReformerImpl implements ReformerInterface {

    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean flag) {
        CommentData response = FitGsonFactory.create().fromJson(JsonData, CommentData.class);
        // A null parse result becomes a null reformer; flag is forwarded but never read.
        return dataToReformer(fitUrl, response, flag);
    }

    public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean flag) {
        CommentReformer reformer = null;
        if (baseData == null) {
            // Null input gives null, not an empty reformer, so callers must check.
            return reformer;
        }

        reformer = new CommentReformer();
        CommentData data = (CommentData) baseData;

        reformer.hasNextPage = data.hasNextPage;        //是否有更多数据

        NewHotCommentModel newHotItem;

        //新最评论
        if (data.lstNewComment != null) {
            // A null source list leaves reformer.lstNewComment at its default; an empty one yields
            // an empty list.
            ArrayList<NewHotCommentModel> lstNewComment = new ArrayList<>();

            for (NewHotCommentModel item : data.lstNewComment) {
                // Each entry gets its own new model, so no two list items share an object.
                newHotItem = new NewHotCommentModel();

                newHotItem.msgId = item.msgId;                       //消息ID
                newHotItem.tpcId = item.tpcId;                       //主题ID
                newHotItem.tpcType = item.tpcType;                   //话题类型
                newHotItem.commentId = item.commentId;               //评论ID
                newHotItem.userId = item.userId;                     //用户id
                newHotItem.userName = item.userName;                 //用户姓名|昵称
                newHotItem.userImg = item.userImg;                   //用户头像
                newHotItem.lastDate = item.lastDate;                 //评论时间
                newHotItem.comment = item.comment;                   //评论内容
                newHotItem.fatherCommentId = item.fatherCommentId;   //回复内容ID
                newHotItem.fatherComment = item.fatherComment;       //回复内容主体
                newHotItem.dialogueId = item.dialogueId;             //如果是回复内容。回复内容的对话ID
                // likeNum, isLike, fatherUserId, fatherUserName and fatherPopType are not copied
                // here, so they keep the new model's defaults.
                newHotItem.popType = item.popType;
                newHotItem.isVip = item.isVip;

                lstNewComment.add(newHotItem);
            }
            reformer.lstNewComment = lstNewComment;
        }
        // The returned reformer holds no hot list and no topic data, only paging and the copied
        // messages.
        return reformer;
    }
}
