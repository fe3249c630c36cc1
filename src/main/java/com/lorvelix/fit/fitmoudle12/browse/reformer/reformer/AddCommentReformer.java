/*
 * Serializable holder of the result code and reason for adding a video comment.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * @selfDesc 新增视频评论操作
 */
public class AddCommentReformer extends BaseReformer implements Serializable {
    public String result;  //错误代码
    public String message; //错误原因
}
