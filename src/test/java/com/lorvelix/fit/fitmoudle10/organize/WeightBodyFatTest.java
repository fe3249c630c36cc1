/*
 * Tests the weight page and the body-fat scale under Robolectric, against the server that
 * AppSession logs into. weightPage logs in, grants coarse location and builds a visible
 * Mine02WeightActivity. serverWeights reads the records back through ApiImpl.getWeight and polls
 * with AppSession.waitFor until its callback fills a one-slot holder. The scale test is a single
 * ordered story: buy page, bind twice, measure with a measurement preset on QNApiManager, unbind,
 * check the list is empty. Each step relies on the server state the step before it left.
 */
package com.lorvelix.fit.fitmoudle10.organize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02WeightActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatMeasureActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatSteelyardBuyActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatUnBindActivity;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.BindBodyFastScale;
import com.lorvelix.fit.fitmoudle10.organize.widget.DecimalScaleRulerView;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import fit.support.AppSession;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The weight page (server records, recording a weight) and the body-fat scale (buy, bind through
 * the scale stand-in, measure, unbind) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightBodyFatTest
{
    @After
    public void noMeasurement()
    {
        // Runs after every test, so a measurement preset by one test never reaches the scale code
        // of the next.
        QNApiManager.setMeasurement(null);
    }

    private static String text(android.app.Activity activity, int id)
    {
        // The cast throws if the id names a view that is not a TextView, and the call fails if the
        // id is not in the layout.
        return ((TextView)activity.findViewById(id)).getText().toString();
    }

    /** The user's weight records as the server answers getWeight (all dates). */
    private static String serverWeights()
    {
        RequestModel model = new RequestModel();
        model.recordDate = "2016-01-01";
        // A one-element array lets the lambdas store the answer. null means no answer yet. The
        // error path stores an empty string so the wait below ends rather than polling on.
        String[] json = new String[1];
        new ApiImpl().getWeight(model, RuntimeEnvironment.getApplication()).subscribe(r -> json[0] = r.strDataJson, e -> json[0] = "");
        // Blocks until either callback has run, because the request answers asynchronously.
        AppSession.waitFor(() -> json[0] != null);
        return json[0];
    }

    private static Mine02WeightActivity weightPage()
    {
        AppSession.login();
        // Granted before setup() so the permission is already held while the activity is created
        // and started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(Mine02WeightActivity.class).setup().visible().get();
    }

    @Test
    public void aRecordedWeightIsShownAndSavedToTheServer()
    {
        Mine02WeightActivity activity = weightPage();
        // Waits until the no-data text is hidden, which means the server's records have loaded,
        // before a new weight is recorded.
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.no_data_text).getVisibility() != android.view.View.VISIBLE));
        activity.findViewById(R.id.record_weight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DecimalScaleRulerView ruler = dialog.findViewById(R.id.weighttarget);
        // step is 14 dp in pixels. Dragging left by five steps moves the ruler five marks, and the
        // assertion below expects that to add 0.5. For example, a current weight of 60.0 should
        // read 60.5.
        float x = 300, step = CompDeviceInfoUtils.convertOfDip(activity, 14);
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t and are 10 ms apart, so the ruler sees one drag
        // gesture.
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 5 * step, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 5 * step, 10, 0));
        // Read from the user model after the drag. parseFloat throws if currentWeight is null or
        // not a number.
        float before = Float.parseFloat(BaseApplication.userModel.currentWeight);
        // The expected text is String.valueOf of the float sum. For example, 60.0f + 0.5f gives
        // "60.5".
        assertEquals(String.valueOf(before + 0.5f), text(dialog, R.id.select_tv));
        dialog.findViewById(R.id.right_tv).performClick();
        // Lets the confirm click's work and the page refresh run before the page is read.
        AppSession.settle(50);
        assertEquals((before + 0.5f) + "kg", text(activity, R.id.current_weight));
        // Polls the server until a record for today's date carries the new weight. The match needs
        // recordDate to be followed directly by weight in the server's JSON.
        assertTrue(AppSession.waitFor(() -> serverWeights().contains("\"recordDate\":\"" + DateUtils.getCurDateTime01() + "\",\"weight\":\"" + (before + 0.5f))));
    }

    private static String text(Dialog dialog, int id)
    {
        // Same lookup as the activity overload, but for views inside a dialog.
        return ((TextView)dialog.findViewById(id)).getText().toString();
    }

    /** The level badge of the measured item at position. */
    private static String level(BodyFatMeasureActivity measure, int position)
    {
        RecyclerView items = measure.findViewById(R.id.recycler_view);
        // Settles first, because findViewHolderForAdapterPosition returns null for positions not
        // yet laid out.
        AppSession.settle(100);
        return ((TextView)items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.measure_result_level)).getText().toString();
    }

    @Test
    public void theScaleIsBoughtOrBoundMeasuredAndUnbound()
    {
        AppSession.login();
        BodyFatSteelyardBuyActivity buy = Robolectric.buildActivity(BodyFatSteelyardBuyActivity.class).setup().get();
        RecyclerView products = buy.findViewById(R.id.recycler_view);
        // Waits for the product list to load, with exactly one product.
        assertTrue(AppSession.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1));
        // With Bluetooth off, the bind button raises a dialog whose positive button should open
        // the system Bluetooth settings.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        buy.findViewById(R.id.bind_scale).performClick();
        ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSession.settle(50);
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(buy).getNextStartedActivity().getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // With Bluetooth on, the same button starts the bind activity directly.
        buy.findViewById(R.id.bind_scale).performClick();
        Intent bind = shadowOf(buy).getNextStartedActivity();
        assertEquals(BindBodyFastScale.class.getName(), bind.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The bind activity finishes itself once binding is done. The toast carries its result.
        BindBodyFastScale scale = Robolectric.buildActivity(BindBodyFastScale.class, bind).setup().get();
        assertTrue(AppSession.waitFor(scale::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding the same scale a second time with the same intent ends with a different toast,
        // because the server already holds the first bind.
        BindBodyFastScale twice = Robolectric.buildActivity(BindBodyFastScale.class, bind).setup().get();
        assertTrue(AppSession.waitFor(twice::isFinishing));
        assertEquals("该体脂秤已绑定", ShadowToast.getTextOfLatestToast());

        // Preset readings that the scale will report. The 65.5 and 18.2 items come back on the
        // weight and body-fat fields checked below.
        QNApiManager.setMeasurement(new QNData(Arrays.asList(new QNItemData(2, 65.5f), new QNItemData(3, 21.4f), new QNItemData(4, 18.2f),
                new QNItemData(6, 9f), new QNItemData(12, 1520f))));
        Mine02WeightActivity weight = weightPage();
        AppSession.settle(500);
        // After the settle the body-fat cover is gone, which shows the page found the bound scale.
        assertEquals(android.view.View.GONE, weight.findViewById(R.id.body_fat_cover).getVisibility());
        weight.findViewById(R.id.body_fat_measure).performClick();
        Intent measureIntent = shadowOf(weight).getNextStartedActivity();
        BodyFatMeasureActivity measure = Robolectric.buildActivity(BodyFatMeasureActivity.class, measureIntent).setup().get();
        // the scale reports a second and two seconds after connecting
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(AppSession.waitFor(() -> "18.2".equals(text(measure, R.id.body_fat_value))));
        assertEquals("65.5", text(measure, R.id.weight_value));
        // Positions 2 and 3 of the result list carry different level texts, which the app derives
        // from the preset values.
        assertEquals("标准", level(measure, 2));
        assertEquals("偏高", level(measure, 3));
        // Polls until the measurement's upload shows up among the server's weight records.
        assertTrue(AppSession.waitFor(() -> serverWeights().contains("\"girthType\":\"7\"")));

        BodyFatUnBindActivity unbind = Robolectric.buildActivity(BodyFatUnBindActivity.class).setup().get();
        RecyclerView scales = unbind.findViewById(R.id.recycler_view);
        // The unbind page lists the one scale bound above.
        assertTrue(AppSession.waitFor(() -> scales.getAdapter() != null && scales.getAdapter().getItemCount() == 1));
        assertEquals("QN-Scale", text(unbind, R.id.steelyard_title));
        unbind.findViewById(R.id.steelyard_unbind).performClick();
        // Unbinding finishes the page and shows its own toast.
        assertTrue(AppSession.waitFor(unbind::isFinishing));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        BodyFatUnBindActivity again = Robolectric.buildActivity(BodyFatUnBindActivity.class).setup().get();
        RecyclerView none = again.findViewById(R.id.recycler_view);
        // A fresh unbind page asks the server again and lists no scales, which confirms the unbind
        // reached it.
        assertTrue(AppSession.waitFor(() -> none.getAdapter() != null && none.getAdapter().getItemCount() == 0));
    }
}
