/*
 * Calls the network PresenterImpl directly, with a Listener that collects the success data or the
 * failure message. It checks the time-key call and the sign search for the logged-in user 10001.
 * All the time-key calls share one RequestModel, and its phone number is changed partway through.
 * Their order matters: the third call succeeds for the same phone only because its extra false
 * argument turns off the once-a-minute limit that the second call hits.
 */
package com.lorvelix.fit.fitmoudle.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.Listener;
import com.lorvelix.fit.fitmoudle.network.presenter.impl.PresenterImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.NeceDataUIReformer;
import com.lorvelix.fit.fitmoudle.network.reformer.SignSearchReformer;

import fit.support.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The necessary-data call (the server's time for a verification code, at most once a minute per
 * phone unless the check is off) and the sign-in search.
 */
@RunWith(RobolectricTestRunner.class)
public class NecessaryDataTest
{
    @Test
    public void necessaryDataOncePerMinutePerPhoneAndSignSearch()
    {
        AppSession.login();
        Context context = RuntimeEnvironment.getApplication();
        RequestModel model = new RequestModel();
        model.phoneNumber = "13900000001";
        Listener first = new Listener(), again = new Listener(), unchecked = new Listener(), other = new Listener();
        new PresenterImpl(first).getNeceData(model, context);
        // The time key must begin with a yyyy-MM-dd style date followed by a space.
        assertTrue(first.<NeceDataUIReformer>data().timeKey.matches("\\d{4}-\\d{2}-\\d{2} .*"));
        new PresenterImpl(again).getNeceData(model, context);
        // A second request for the same phone within the minute gives no success data, only the
        // failure message.
        assertNull(again.success);
        assertEquals("一分钟内无法重复发送", again.fail);
        // With the check set to false, a key comes back even though this phone was just used.
        new PresenterImpl(unchecked).getNeceData(model, context, false);
        assertNotNull(unchecked.<NeceDataUIReformer>data().timeKey);
        // Another phone number is not held back by the first number's limit.
        model.phoneNumber = "13900000002";
        new PresenterImpl(other).getNeceData(model, context);
        assertNotNull(other.<NeceDataUIReformer>data().timeKey);

        Listener sign = new Listener();
        new PresenterImpl(sign).signSearch(context);
        SignSearchReformer signed = sign.data();
        assertEquals("1", signed.duibaEnt.status);
        // The auto-login URL ends with the logged-in user's id.
        assertTrue(signed.duibaEnt.autourl.endsWith("uid=10001"));
    }
}
