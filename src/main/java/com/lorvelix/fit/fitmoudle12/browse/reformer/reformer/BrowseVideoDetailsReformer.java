/*
 * Serializable wrapper around a single BrowseVideoDetailsModel, so a video's details travel as one
 * field.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsModel;

import java.io.Serializable;

/**
 * @selfDesc: 顶层数据, 查看视频详情
 */
public class BrowseVideoDetailsReformer extends BaseReformer implements Serializable {
    public BrowseVideoDetailsModel browseVideoDetailsModel; // 详细信息

}
