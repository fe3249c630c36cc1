/*
 * Event object carrying the chosen action so a receiver can open that action's preview.
 */
package com.lorvelix.fit.fitmoudle3.video.common.event;

import com.lorvelix.fit.common.model.ActionModel;

/**
 * 训练列表中点击动作详情: 打开该动作的预览
 */
public class VideoPreviewEvent {
    public ActionModel actionModel;

    public VideoPreviewEvent(ActionModel actionModel) {
        this.actionModel = actionModel;
    }
}
