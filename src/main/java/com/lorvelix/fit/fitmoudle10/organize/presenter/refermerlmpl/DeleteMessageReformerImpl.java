/*
 * Meets the reformer contract without converting anything, so callers of either dataToReformer
 * overload must handle a null reformer.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;

/**
 * Every method returns null, so callers receive no reformer, URL or nested interface from this
 * class.
 */
public class DeleteMessageReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String URL, BaseData dataProvider, boolean isArray) {
        return null;
    }

    /**
     * The json argument is never parsed, so malformed, empty and valid input all give the same
     * null.
     */
    @Override
    public BaseReformer dataToReformer(String URL, String json, boolean isArray) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
