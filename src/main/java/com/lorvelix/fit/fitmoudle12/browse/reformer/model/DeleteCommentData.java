/*
 * Holds the result code and reason string for deleting a video comment.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * @selfDesc 删除视频评论
 */
public class DeleteCommentData extends BaseData{
    public String result;  //错误代码
    public String message; //错误原因
}
