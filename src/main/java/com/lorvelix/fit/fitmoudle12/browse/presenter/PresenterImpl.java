/*
 * Issues the browse module's HTTP requests, one method per endpoint, and routes every response to
 * the single UIInitListener given at construction. Each method resolves its URL from an
 * EnumConstant.FitUrl key through ReformerImpl.getURL, picks a reformer to process the reply, and
 * hands URL, context, listener, reformer and request model to the shared ApiImpl's getHttp. The
 * comment-related methods first call CommonUtils.deleteMyAllCache with the same key. Any Exception
 * raised while building or sending is caught and passed to FitAction.upload_e with a method tag,
 * so none reaches the caller.
 */
package com.lorvelix.fit.fitmoudle12.browse.presenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle12.browse.reformer.AddCommentReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.AllDialogueReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.BrowseActionListReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.BrowseVideoDetailsReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.BrowseVideoLabelsListReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.CommentReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.DeleteCommentReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.FreezeUserReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.MineLikesCommentReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.ReportReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.BrowseArticleListReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.BrowseLikeCommentShareReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.BrowseVideoListReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

public class PresenterImpl implements PresenterInterface {

    /**
     * Shared by every request, so replies from all endpoints of this presenter arrive at the same
     * callback object.
     */
    private FitInterfaceUtils.UIInitListener listener;
    /**
     * One ApiImpl instance per presenter, reused for each request.
     */
    private ApiInterface apiInterface = new ApiImpl();

    public PresenterImpl(FitInterfaceUtils.UIInitListener mListener) {
        this.listener = mListener;
    }

    /**
     * 获取分类数据
     */
    @Override
    public void getClassify(RequestModel requestModel, Context context) {
        try {
            // The BrowseArticleListReformerImpl is wrapped in the ReformerImpl that goes to
            // getHttp; the same wrapper also resolves the URL for the GetClassify key.
            ReformerImpl reformerImpl = new ReformerImpl(new BrowseArticleListReformerImpl());// 数据处理
            String url = reformerImpl.getURL(EnumConstant.FitUrl.GetClassify);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getVideoClassDet",e);
        }
    }

    /**
     * 视频课程分类
     */
    public void getVideoClassDet(RequestModel requestModel, Context context) {
        try {
            ReformerImpl reformerImpl = new ReformerImpl(new BrowseVideoLabelsListReformerImpl());// 数据处理
            String url = reformerImpl.getURL(EnumConstant.FitUrl.GET_VIDEO_CLASSDET);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getVideoClassDet",e);
        }
    }

    /**
     * 文章列表
     */
    @Override
    public void getArticleList(RequestModel requestModel, Context context) {
        try {
            // Unlike getClassify, this ReformerImpl is bare and only resolves the URL; a fresh
            // BrowseArticleListReformerImpl goes to getHttp directly as the reply processor.
            ReformerImpl reformerImpl = new ReformerImpl();
            String url = reformerImpl.getURL(EnumConstant.FitUrl.GET_ARTICLE_LIST);
            apiInterface.getHttp(url, context, listener, new BrowseArticleListReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getArticleList",e);
        }

    }

    /**
     * 获取喜欢的topic（话题）
     */
    @Override
    public void getLikeTopic(RequestModel requestModel, Context context) {
        try {
            ReformerImpl reformerImpl = new ReformerImpl();
            String url = reformerImpl.getURL(EnumConstant.FitUrl.GetLikeTopic);
            // Topic replies reuse the article-list reformer, so they get the same processing as
            // getArticleList.
            apiInterface.getHttp(url, context, listener, new BrowseArticleListReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getLikeTopic",e);
        }
    }

    /**
     * 视频详情
     */
    @Override
    public void getVideoDet(RequestModel requestModel, Context context) {
        try {
            // URL lookup and reply processing both come from one wrapper around
            // BrowseVideoDetailsReformerImpl.
            ReformerImpl reformerImpl = new ReformerImpl(new BrowseVideoDetailsReformerImpl());// 数据处理
            String url = reformerImpl.getURL(EnumConstant.FitUrl.GET_VIDEO_DET);// 根据不同的操作获取url
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getVideoDet",e);
        }

    }

    /**
     * 获取喜欢的视频
     */
    @Override
    public void getLikeVideo(RequestModel requestModel, Context context) {
        try {
            // Processed by BrowseVideoListReformerImpl from the shared supportlib http reformer
            // package rather than a module-local reformer.
            ReformerImpl reformerImpl = new ReformerImpl(new BrowseVideoListReformerImpl());
            String url = reformerImpl.getURL(EnumConstant.FitUrl.GetLikeVideo);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getLikeVideo",e);
        }
    }

    /**
     * 获取喜欢的动作列表（训练动作）
     */
    @Override
    public void getLikeAction(Context context, RequestModel requestModel) {
        // Context comes before the request model here, matching PresenterInterface; every other
        // method takes the request model first.
        try {
            ReformerImpl reformerImpl = new ReformerImpl();
            String url = reformerImpl.getURL(EnumConstant.FitUrl.GetLikeAction);
            apiInterface.getHttp(url, context, listener, new BrowseActionListReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getLikeAction",e);
        }
    }

    /**
     * 点赞评论分享显示接口
     */
    @Override
    public void getLikeCommentShareNum(RequestModel requestModel, Context context) {
        try {
            // The count reply is parsed by BrowseLikeCommentShareReformerImpl inside the wrapper
            // that also resolves GET_LIKE_COMMENT_SHARE_NUM.
            ReformerImpl reformerImpl = new ReformerImpl(new BrowseLikeCommentShareReformerImpl());// 数据处理
            String url = reformerImpl.getURL(EnumConstant.FitUrl.GET_LIKE_COMMENT_SHARE_NUM);// 根据不同的操作获取url
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getLikeCommentShareNum",e);
        }
    }

    @Override
    public void getCommentList(RequestModel requestModel, Context context) {
        try {
            // The cache call for this key comes before the request is built and sent; each comment
            // method below keeps the same order and uses the same key for the cache call and the
            // URL lookup.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetCommentList);
            ReformerImpl reformerImpl = new ReformerImpl(new CommentReformerImpl());// 数据处理
            // The URL comes from a separate bare ReformerImpl; the wrapper around
            // CommentReformerImpl is used only to process the reply.
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetCommentList);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getCommentList",e);
        }
    }

    @Override
    public void freezeUser(RequestModel requestModel, Context context) {
        try {
            // Same cache-then-request order as getCommentList, with FreezeUserReformerImpl
            // handling the reply.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.FreezeUser);
            ReformerImpl reformerImpl = new ReformerImpl(new FreezeUserReformerImpl());// 数据处理
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.FreezeUser);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.freezeUser",e);
        }
    }

    @Override
    public void reportComment(RequestModel requestModel, Context context) {
        try {
            // Same pattern again, with ReportReformerImpl processing the reply.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.ReportComment);
            ReformerImpl reformerImpl = new ReformerImpl(new ReportReformerImpl());// 数据处理
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.ReportComment);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.reportComment",e);
        }
    }

    @Override
    public void addComment(RequestModel requestModel, Context context) {
        try {
            // As in getCommentList, the cache call precedes the request and the URL comes from a
            // bare ReformerImpl.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.AddComment);
            ReformerImpl reformerImpl = new ReformerImpl(new AddCommentReformerImpl());// 数据处理
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.AddComment);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.addComment",e);
        }
    }

    @Override
    public void deleteComment(RequestModel requestModel, Context context) {
        try {
            // DeleteCommentReformerImpl processes the reply; the DeleteComment key drives both the
            // cache call and the URL lookup.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.DeleteComment);
            ReformerImpl reformerImpl = new ReformerImpl(new DeleteCommentReformerImpl());// 数据处理
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.DeleteComment);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.deleteComment",e);
        }
    }

    @Override
    public void getCommentMessage(RequestModel requestModel, Context context) {
        try {
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetCommentMessage);
            ReformerImpl reformerImpl = new ReformerImpl(new MineLikesCommentReformerImpl());// 数据处理
            // Unlike the other cache-clearing methods, the URL here comes from the same wrapper
            // around MineLikesCommentReformerImpl that processes the reply.
            String url = reformerImpl.getURL(EnumConstant.FitUrl.GetCommentMessage);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getCommentMessage",e);
        }
    }

    @Override
    public void getDialogue(RequestModel requestModel, Context context) {
        try {
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetDialogue);
            ReformerImpl reformerImpl = new ReformerImpl(new AllDialogueReformerImpl());// 数据处理
            // AllDialogueReformerImpl processes the dialogue reply; the request keeps the
            // cache-then-request order shared with the other comment methods.
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetDialogue);
            apiInterface.getHttp(url, context, listener, reformerImpl, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getDialogue",e);
        }
    }
}
