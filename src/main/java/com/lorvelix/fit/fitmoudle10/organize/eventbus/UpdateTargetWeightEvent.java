/*
 * Carries a new target weight as a string, stored as given with no parsing or validation.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

public class UpdateTargetWeightEvent {
    public String newTargetWeight;

    public UpdateTargetWeightEvent(String newTargetWeight) {
        this.newTargetWeight = newTargetWeight;
    }

}
