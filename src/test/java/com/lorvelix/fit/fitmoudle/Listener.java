package com.lorvelix.fit.fitmoudle;

import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

import fit.support.AppSession;

/** A presenter's listener that keeps the first answer (success or failure). */
public class Listener implements FitInterfaceUtils.UIInitListener
{
    public Object success, fail;

    /** Runs the main looper until an answer came; the success data, or null after a failure. */
    public Object await()
    {
        if (!AppSession.waitFor(() -> success != null || fail != null))
            throw new AssertionError("no answer");
        return success;
    }

    @SuppressWarnings("unchecked")
    public <T> T data()
    {
        return (T)await();
    }

    public void fitOnClick(View view)
    {
    }

    public void initLayout(Bundle savedInstanceState)
    {
    }

    public <T> void getDataSuccess(T data)
    {
        if (success == null)
            success = data;
    }

    public <T> void getDataFail(T data)
    {
        if (fail == null)
            fail = data;
    }

    public <T> void onRefresh(T data)
    {
    }
}
