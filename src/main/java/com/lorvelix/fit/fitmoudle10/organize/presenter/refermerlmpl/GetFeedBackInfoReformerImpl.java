/*
 * Converts the feedback-detail response into a GetFeedBackInfoReformer. JSON text is parsed by
 * Gson into EntfeedbackDetData, and the BaseData overload then copies feedbackWord, replyWord,
 * both image lists and feedType into the reformer. The two lookup methods return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntfeedbackDetData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.GetFeedBackInfoReformer;

/**
 * Copies the five feedback and reply fields. The image lists are assigned, not copied, so the
 * reformer shares the data object's list instances.
 */
public class GetFeedBackInfoReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String URL, BaseData dataProvider, boolean isArray) {
        GetFeedBackInfoReformer mFeedBackInfoReformer = new GetFeedBackInfoReformer();
        // dataProvider must be an EntfeedbackDetData. A null one, which Gson returns for null or
        // empty JSON, makes the first field read throw NullPointerException.
        EntfeedbackDetData mFeedBackInfoData = (EntfeedbackDetData) dataProvider;
        mFeedBackInfoReformer.feedbackWord = mFeedBackInfoData.feedbackWord;
        mFeedBackInfoReformer.lstFeedbackImg = mFeedBackInfoData.lstFeedbackImg;
        mFeedBackInfoReformer.replyWord = mFeedBackInfoData.replyWord;
        mFeedBackInfoReformer.lstReplyImg = mFeedBackInfoData.lstReplyImg;
        mFeedBackInfoReformer.feedType = mFeedBackInfoData.feedType;
        return mFeedBackInfoReformer;
    }

    @Override
    public BaseReformer dataToReformer(String URL, String json, boolean isArray) {
        // Parses with Gson and delegates to the BaseData overload.
        return dataToReformer(URL, FitGsonFactory.create().fromJson(json, EntfeedbackDetData.class), isArray);
    }

    /**
     * Returns null, as getURL does, so this class supplies no nested reformer or URL of its own.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
