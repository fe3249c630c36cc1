/*
 * Hands out presenters for the feature modules from one lazily created, process-wide instance. The
 * find presenter is built fresh on every call. The mine presenter is cached and rebuilt only when
 * a different listener object arrives.
 */
package com.lorvelix.fit.middlelib;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.middlelib.presenter.find.FindPresenterImpI;

/**
 * 各模块的presenter入口
 */
public class MiddleManager {

    /**
     * Created on the first getInstance call; the method is synchronized so that concurrent first
     * calls still yield one instance.
     */
    private static MiddleManager instance;

    private FitInterfaceUtils.UIInitListener mineListener;
    private MinePresenterImpl minePresenter;

    public static synchronized MiddleManager getInstance() {
        if (instance == null) {
            instance = new MiddleManager();
        }
        return instance;
    }

    public FindPresenterInterface getFindPresenterImpl(FitInterfaceUtils.UIInitListener listener, ApiInterface api) {
        return new FindPresenterImpI(listener, api);
    }

    /**
     * 同一页面连续调用时返回同一个presenter, 其体重记录在调用之间保留
     */
    public synchronized MinePresenterImpl getMinePresenterImpl(FitInterfaceUtils.UIInitListener listener) {
        // Identity comparison: an equal but distinct listener object forces a new presenter, while
        // repeated calls with null after the first reuse it.
        if (minePresenter == null || mineListener != listener) {
            mineListener = listener;
            minePresenter = new MinePresenterImpl(listener, MinePresenterImpl.WEIGHTCOMMENDERSTR);
        }
        return minePresenter;
    }
}
