package com.lorvelix.fit.common.interfaces.presenter.account;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

/**
 * 注册、绑定账号
 */
public interface RegisterPresenterInterface {

    /**
     * 绑定第三方账号
     */
    void registerBindAccount(RequestModel requestModel, Context context);
}
