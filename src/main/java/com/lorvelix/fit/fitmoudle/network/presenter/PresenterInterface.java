/*
 * Contract for the getNeceData request, optionally with an explicit time-check flag, and for the
 * sign-in status query.
 */
package com.lorvelix.fit.fitmoudle.network.presenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

public interface PresenterInterface {

	void getNeceData(RequestModel value, Context context);

	void getNeceData(RequestModel value, Context context, boolean isNeedCheckTime);

	void signSearch(Context context);
}
