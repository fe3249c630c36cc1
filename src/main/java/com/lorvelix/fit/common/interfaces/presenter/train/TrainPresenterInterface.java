package com.lorvelix.fit.common.interfaces.presenter.train;

/**
 * 训练: 定制课程、推荐课程、问卷
 */
public interface TrainPresenterInterface {
}
