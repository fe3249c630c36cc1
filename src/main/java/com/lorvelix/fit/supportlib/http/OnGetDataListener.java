/*
 * Callback contract: one method takes an int source, two take a PlanResultModel item, one also a
 * string.
 */
package com.lorvelix.fit.supportlib.http;

import com.lorvelix.fit.supportlib.plandbinfo.model.PlanResultModel;

public interface OnGetDataListener {
	void onRequestNetwork(int from);

    void onRequestUserStatus(PlanResultModel item, String apiRUI);

    void onGetDataByAlbum(PlanResultModel item);
}
