package com.lorvelix.fit.fitmoudle8;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import fit.support.AppSession;
import fit.support.Views;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Opening the course, action and music screens as the app does, reading and tapping what they show. */
final class Screens8 extends Views
{
    private Screens8()
    {
    }

    /** Logged in, storage granted; extras as key, value pairs. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, String... extras)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent intent)
    {
        AppSession.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try
        {
            return Robolectric.buildActivity((Class<T>)Class.forName(intent.getComponent().getClassName()), intent).setup();
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> screen, String... extras)
    {
        return start(screen, extras).get();
    }

    /** Taps the text, or the nearest view around it that listens for taps. */
    static void tap(Activity activity, String text)
    {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + texts(activity), view);
        while (!view.hasOnClickListeners())
            view = (View)view.getParent();
        view.performClick();
        AppSession.settle(50);
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE / BUTTON_NEGATIVE) of the dialog on show. */
    static void press(int button)
    {
        ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppSession.settle(50);
    }

    static Intent next(Activity activity)
    {
        return shadowOf(activity).getNextStartedActivity();
    }
}
