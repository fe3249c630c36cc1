/*
 * Contract for sending the receive-medal request with a context and request model.
 */
package com.lorvelix.fit.fitmoudle.network.presenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

public interface MedalPresenterInterface {

	public void getReceiveMedalsSuccess(Context act, RequestModel value);

}
