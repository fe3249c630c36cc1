/*
 * Serializable record of sixteen string fields. It repeats every field of
 * ResponseModel.MessageData and adds useComment, commentNum, likeNum and remindNum.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class MessageModel implements Serializable
{
    public String title;
    public String comment;
    public String time;
    public String imgUrl;
    public String msgType;
    public String isUserDefault;
    public String linkUrl;
    public String planId;
    public String msgId;
    public String olapInfo;
    public String isNewTag;
    public String curriculumName;
    public String useComment;
    public String commentNum;
    public String likeNum;
    public String remindNum;
}
