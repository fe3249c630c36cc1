package com.lorvelix.fit.common.interfaces.presenter.browse;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

/**
 * 浏览: 文章、视频、动作
 */
public interface BrowseInterface {

    /**
     * 点赞或取消点赞
     */
    void addLike(RequestModel requestModel, Context context);
}
