/*
 * Callback contract the training page implements so playback logic can push the current
 * TrainingReformer for page type changes, stage steps and position jumps, and can ask for the
 * volume or close dialogs.
 */
package com.lorvelix.fit.fitmoudle3.video.interfaces;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle3.video.datatransform.reformer.TrainingReformer;

/**
 * 训练页, Video01Presenter的结果回调
 */
public interface Video01View extends FitInterfaceUtils.UIInitListener {

    void setPageType(EnumConstant.PageType pageType, TrainingReformer trainingReformer);

    void doStage(TrainingReformer trainingReformer);

    void trainToPosition(TrainingReformer trainingReformer);

    void turnPositionChangeUI(int position);

    void showVolumeDialog();

    void showCloseDialog();
}
