/*
 * Implements PushInterface with empty bodies, so initialising, adding tags and clearing tags do
 * nothing.
 */
package com.lorvelix.fit.supportlib.push;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.support.PushInterface;

public class Push implements PushInterface {


    @Override
    public void initOneSDK(Context context) {

    }

    @Override
    public void pushAddTag(Context context) {

    }

    @Override
    public void pushClearTag(Context context) {

    }
}
