/*
 * Event payload wrapping one WeightModel2 record; the constructor stores the given reference in a
 * public field.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

public class AddBodyFastEvent{
    public WeightModel2 weightModel2;

    public AddBodyFastEvent(WeightModel2 weightModel2) {
        this.weightModel2 = weightModel2;
    }
}
