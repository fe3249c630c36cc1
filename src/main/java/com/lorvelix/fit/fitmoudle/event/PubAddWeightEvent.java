/*
 * Bundles a float weight value with its time string, both set by the constructor.
 */
package com.lorvelix.fit.fitmoudle.event;

public class PubAddWeightEvent {
	public float addWeight;
	public String addTime;

	public PubAddWeightEvent(float addWeight, String addTime) {

		this.addWeight = addWeight;
		this.addTime = addTime;
	}
}
