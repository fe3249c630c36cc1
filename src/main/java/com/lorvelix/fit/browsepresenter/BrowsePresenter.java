/*
 * Sends like requests for browse items. addLike looks up the ADD_LIKE address, then passes it to
 * ApiImpl.getHttp together with the caller's RequestModel, an AddLikeReformerImpl parser and the
 * listener given at construction.
 */
package com.lorvelix.fit.browsepresenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.browse.BrowseInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.AddLikeReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

public class BrowsePresenter implements BrowseInterface {

    private FitInterfaceUtils.UIInitListener listener;

    public BrowsePresenter(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void addLike(RequestModel requestModel, Context context) {
        try {
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.ADD_LIKE);
            new ApiImpl().getHttp(url, context, listener, new AddLikeReformerImpl(), requestModel);
        } catch (Exception e) {
            // Anything thrown while building or starting the request is reported under this tag
            // and not rethrown, so this method tells the listener nothing about it.
            FitAction.upload_e("BrowsePresenter.addLike", e);
        }
    }
}
