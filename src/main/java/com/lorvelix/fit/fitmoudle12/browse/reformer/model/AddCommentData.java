/*
 * Plain holder of the result code and message for adding a video comment.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * @desc 新增视频评论操作
 */
public class AddCommentData extends BaseData {
    public String result;  //错误代码
    public String message;   //提示信息
}
