/*
 * Presenter contract for submitting a training photo request with a Context.
 */
package com.lorvelix.fit.fitmoudle2.camera.presenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

public interface PresenterInterface {
    public void addTrainPhoto(RequestModel photoRequest, Context context);
}
