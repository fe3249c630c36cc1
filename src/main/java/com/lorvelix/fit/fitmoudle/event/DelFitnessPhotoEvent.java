/*
 * Pairs a photo type with a history id, both set once by the constructor.
 */
package com.lorvelix.fit.fitmoudle.event;

public class DelFitnessPhotoEvent {
	public String photoType;
	public String hisId;

	public DelFitnessPhotoEvent(String photoType, String hisId) {

		this.photoType = photoType;
		this.hisId = hisId;
	}
}
