/*
 * Fetches the P001 plan through the app's own request layer and offers a helper that reads a
 * TextView's text. plan() logs in, grants storage and camera permissions, and makes
 * ShadowMediaPlayer treat every source as prepared and 2 s long. It then sends the PlanDet request
 * through ApiImpl with a listener whose getDataSuccess stores the PlanReformer, and it polls until
 * that value is set. None of the other listener methods act, so a failed request leaves the value
 * null and the assertion fails once waitFor gives up.
 */
package com.lorvelix.fit.fitmoudle3.video;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import fit.support.AppSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The course P001 as Find03GenTrainListActivity hands it to the training: getPlanDet through the
 * app's request layer and PlanReformerImpl. Warm-up "0": 开合跳 30 s, rest 20 s; train "1":
 * 深蹲 x12, rest 20 s, 深蹲 x12.
 */
final class TrainingFixtures
{
    /**
     * A private constructor, as the class holds only static helpers.
     */
    private TrainingFixtures()
    {
    }

    static PlanReformer plan()
    {
        AppSession.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Every media source prepares, 2 s long.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        RequestModel model = new RequestModel();
        model.planId = "P001";
        // An AtomicReference, because the anonymous listener cannot assign a local variable.
        AtomicReference<PlanReformer> plan = new AtomicReference<>();
        ReformerImpl reformer = new ReformerImpl();
        new ApiImpl().getHttp(reformer.getURL(EnumConstant.FitUrl.PlanDet), RuntimeEnvironment.getApplication(), new FitInterfaceUtils.UIInitListener()
        {
            public void fitOnClick(View view)
            {
            }

            public void initLayout(Bundle savedInstanceState)
            {
            }

            public <T> void getDataSuccess(T data)
            {
                plan.set((PlanReformer) data);
            }

            public <T> void getDataFail(T data)
            {
            }

            public <T> void onRefresh(T data)
            {
            }
        }, reformer.getReformerInterface(EnumConstant.FitUrl.PlanDet), model);
        // Blocks the caller until getDataSuccess has stored the plan.
        Assert.assertTrue(AppSession.waitFor(() -> plan.get() != null));
        return plan.get();
    }

    static String text(View root, int id)
    {
        // The id must name a TextView under root; the cast fails for any other view type.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
