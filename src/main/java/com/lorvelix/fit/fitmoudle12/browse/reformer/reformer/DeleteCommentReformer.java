/*
 * Serializable holder of the result code and reason for deleting a video comment.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * @desc 删除视频评论信息(页面信息)
 */

public class DeleteCommentReformer extends BaseReformer implements Serializable {
    public String result;  //错误代码
    public String message; //错误原因
}
