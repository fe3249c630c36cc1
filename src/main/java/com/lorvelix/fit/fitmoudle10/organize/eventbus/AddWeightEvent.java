/*
 * Event payload for an added weight entry: the constructor stores the given WeightModel2 reference
 * in a public field.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

/**
 * 添加体重
 */
public class AddWeightEvent {
    public WeightModel2 weightModel2;

    public AddWeightEvent(WeightModel2 weightModel2) {
        this.weightModel2 = weightModel2;
    }
}
