/*
 * Builds a CommentReformer for a topic's comment page from a JSON reply. Topic fields are copied
 * across directly, and the hot and latest comment lists are each rebuilt as new NewHotCommentModel
 * objects. The string overload parses with the shared Gson factory and forwards to the BaseData
 * overload, which returns null when nothing was parsed. Both lists copy the same sixteen fields
 * per comment. They differ only in the headIndex tag on each copy, 0 for hot and 1 for latest, so
 * a consumer holding a single comment can tell which list it came from.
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

public class CommentReformerImpl implements ReformerInterface {

    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean flag) {
        CommentData response = FitGsonFactory.create().fromJson(JsonData, CommentData.class);
        // A null parse result passes straight through as a null reformer; flag is forwarded but
        // never read.
        return dataToReformer(fitUrl, response, flag);
    }

    public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean flag) {
        CommentReformer reformer = null;
        if (baseData == null) {
            // Callers get null, not an empty reformer, when there is no data.
            return reformer;
        }

        reformer = new CommentReformer();
        CommentData data = (CommentData) baseData;

        // These are plain assignments, so any object-valued field is shared with the parsed
        // CommentData rather than cloned.
        reformer.tpcId = data.tpcId;                          //主题ID
        reformer.imageUrl = data.imageUrl;                    //图片地址
        reformer.tpcTitle = data.tpcTitle;                    //标题内容
        reformer.tpcUrl = data.tpcUrl;                        //跳转地址
        reformer.likeNum = data.likeNum;                      //点赞数
        reformer.commentNumber = data.commentNumber;          //评论数
        reformer.shareNumber = data.shareNumber;              //分享数
        reformer.isLike = data.isLike;                        //是否已点赞
        reformer.lastDate = data.lastDate;                    //时间
        reformer.categoryName = data.categoryName;            //标签
        reformer.duration = data.duration;                    //视频时长
        reformer.videoUrl = data.videoUrl;                    //视频地址
        reformer.olapInfo = data.olapInfo;                    //olapInfo
        reformer.hasNextPage = data.hasNextPage;              //是否有更多数据
        reformer.difficultyLevel = data.difficultyLevel;      //难度
        reformer.calorie = data.calorie;                      //卡路里
        reformer.trainDuration = data.trainDuration;          //训练时间

        // One variable serves both loops; each iteration points it at a new instance, so no two
        // list entries alias each other.
        NewHotCommentModel newHotItem;

        //热门评论
        if (data.lstHotComment != null) {
            // A null hot list leaves reformer.lstHotComment at its default; an empty one gives an
            // empty list.
            ArrayList<NewHotCommentModel> lstHotComment = new ArrayList<>();

            for (NewHotCommentModel item : data.lstHotComment) {
                newHotItem = new NewHotCommentModel();

                newHotItem.commentId = item.commentId;
                newHotItem.userId = item.userId;
                newHotItem.userName = item.userName;
                newHotItem.userImg = item.userImg;
                newHotItem.lastDate = item.lastDate;
                newHotItem.comment = item.comment;
                newHotItem.fatherCommentId = item.fatherCommentId;
                newHotItem.fatherUserId = item.fatherUserId;
                newHotItem.fatherUserName = item.fatherUserName;
                newHotItem.fatherComment = item.fatherComment;
                newHotItem.dialogueId = item.dialogueId;
                newHotItem.likeNum = item.likeNum;
                newHotItem.isLike = item.isLike;
                newHotItem.popType = item.popType;
                newHotItem.fatherPopType = item.fatherPopType;
                newHotItem.isVip = item.isVip;
                // Every hot comment is tagged 0, which is the only way to tell it apart from a
                // latest comment (tagged 1 below), since both carry identical fields.
                newHotItem.headIndex = 0;

                lstHotComment.add(newHotItem);
            }
            reformer.lstHotComment = lstHotComment;
        }

        //新最评论
        if (data.lstNewComment != null) {
            // Uses the same null and empty handling as the hot list.
            ArrayList<NewHotCommentModel> lstNewComment = new ArrayList<>();

            for (NewHotCommentModel item : data.lstNewComment) {
                newHotItem = new NewHotCommentModel();

                newHotItem.commentId = item.commentId;
                newHotItem.userId = item.userId;
                newHotItem.userName = item.userName;
                newHotItem.userImg = item.userImg;
                newHotItem.lastDate = item.lastDate;
                newHotItem.fatherCommentId = item.fatherCommentId;
                newHotItem.fatherUserId = item.fatherUserId;
                newHotItem.fatherUserName = item.fatherUserName;
                newHotItem.comment = item.comment;
                newHotItem.fatherComment = item.fatherComment;
                newHotItem.dialogueId = item.dialogueId;
                newHotItem.likeNum = item.likeNum;
                newHotItem.isLike = item.isLike;
                newHotItem.popType = item.popType;
                newHotItem.fatherPopType = item.fatherPopType;
                newHotItem.isVip = item.isVip;
                // The field order differs from the hot loop, but the same sixteen fields are
                // copied; only this tag value changes.
                newHotItem.headIndex = 1;


                lstNewComment.add(newHotItem);
            }
            reformer.lstNewComment = lstNewComment;
        }
        // Either list may still be unset on return if the reply omitted it.
        return reformer;
    }
}
