/*
 * Serializable comment record in which userName, commentId, userId, comment and popType each have
 * a father-prefixed twin field. headIndex is the only int and defaults to 0; every other value,
 * including isLike, likeNum and isDelete, is a String. ResponseModel.TrainData keeps a list of
 * these as lstNewComment.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class NewHotCommentModel implements Serializable
{
    public String userName;
    public String fatherUserName;
    public String dialogueId;
    public String commentId;
    public String userId;
    public String fatherCommentId;
    public String fatherUserId;
    public String popType;
    public String isLike;
    public String likeNum;
    public String isVip;
    public String userImg;
    public String lastDate;
    public String comment;
    public String fatherComment;
    public String fatherPopType;
    public String tpcId;
    public String tpcType;
    public String msgId;
    public int headIndex;
    public String isDelete;
}
