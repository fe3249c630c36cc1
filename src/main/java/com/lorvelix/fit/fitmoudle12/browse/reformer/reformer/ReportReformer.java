/*
 * Serializable holder of the result code and reason for reporting a video comment.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * @desc 视频评论举报(页面信息)
 */

public class ReportReformer extends BaseReformer implements Serializable {
    public String result;  //错误代码
    public String message; //错误原因
}
