/*
 * Declares the browse presenter's request operations, one per endpoint, each taking a request
 * model and an Android Context. None returns a value; PresenterImpl implements them all and passes
 * its listener to getHttp for each request.
 */
package com.lorvelix.fit.fitmoudle12.browse.presenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

/**
 * Implementations must accept getLikeAction's arguments with the Context first, while every other
 * method takes the RequestModel first.
 */
public interface PresenterInterface {
    /**
     * Requests the article list; PresenterImpl resolves it from GET_ARTICLE_LIST and parses the
     * reply with BrowseArticleListReformerImpl.
     */
    void getArticleList(RequestModel requestModel, Context context);

    /**
     * 视频课程分类
     */
    void getVideoClassDet(RequestModel requestModel, Context context);

    /**
     * 获取分类数据
     */
    void getClassify(RequestModel requestModel, Context context);

    /**
     * 获取喜欢的topic（话题）
     */
    void getLikeTopic(RequestModel requestModel, Context context);

    /**
     * 视频详情
     */
    void getVideoDet(RequestModel requestModel, Context context);

    /**
     * 获取喜欢的视频
     */
    void getLikeVideo(RequestModel requestModel, Context context);

    /**
     * 获取喜欢的动作列表（训练动作）
     */
    void getLikeAction(Context context, RequestModel requestModel);

    /**
     * 点赞评论分享显示接口
     */
    void getLikeCommentShareNum(RequestModel requestModel, Context context);

    /**
     * 获取评论列表
     */
    void getCommentList(RequestModel requestModel, Context context);

    /**
     * 冻结使用用户
     */
    void freezeUser(RequestModel requestModel, Context context);

    /**
     * 设置评论举报
     */
    void reportComment(RequestModel requestModel, Context context);

    /**
     * 提交评论
     */
    void addComment(RequestModel requestModel, Context context);

    /**
     * 删除评论
     */
    void deleteComment(RequestModel requestModel, Context context);

    /**
     * 个人中心的点赞和评论
     */
    void getCommentMessage(RequestModel requestModel, Context context);

    /**
     * 获得对话列表
     */
    void getDialogue(RequestModel requestModel, Context context);
}
