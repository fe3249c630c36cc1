/*
 * Event payload for an updated weight record; the constructor stores the given WeightModel2
 * reference in a public field.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

public class UpdateWeightEvent{
    public WeightModel2 weightModel2;

    public UpdateWeightEvent(WeightModel2 weightModel2) {
        this.weightModel2 = weightModel2;
    }
}
