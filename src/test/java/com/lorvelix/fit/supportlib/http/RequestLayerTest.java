package com.lorvelix.fit.supportlib.http;

import static org.junit.Assert.assertEquals;

import com.lorvelix.fit.common.BaseApplication;

import fit.support.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest
{
    @Test
    public void loginThroughTheAppsRequestLayerSetsTheUser()
    {
        AppSession.login();
        assertEquals("10001", BaseApplication.userModel.userId);
    }
}
