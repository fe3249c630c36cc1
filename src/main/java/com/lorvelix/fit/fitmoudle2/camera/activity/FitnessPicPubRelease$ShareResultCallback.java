/*
 * Receives a Boolean share result for the publish page; the callback body is empty, so the result
 * has no effect.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.interfaces.presenter.video.Callback;

class FitnessPicPubRelease$ShareResultCallback implements Callback<Boolean> {
    final FitnessPicPubRelease activity;

    FitnessPicPubRelease$ShareResultCallback(FitnessPicPubRelease release) {
        this.activity = release;
    }

    public void callback(Boolean result) {
    }
}
