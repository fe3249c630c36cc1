package com.lorvelix.fit.fitmoudle12.browse;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import fit.support.AppSession;
import fit.support.Views;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening the browse screens as the app does, and reading and tapping what they show. */
final class Screens extends Views
{
    private Screens()
    {
    }

    /** Logged in, storage granted; extras as key, value pairs. */
    static <T extends Activity> T open(Class<T> screen, String... extras)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent)
    {
        AppSession.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try
        {
            return Robolectric.buildActivity((Class<T>)Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Taps the text, or the nearest view around it that listens for taps. */
    static void tap(View root, String text)
    {
        View view = find(root, text);
        assertNotNull(text + " in " + texts(root), view);
        while (!view.hasOnClickListeners())
            view = (View)view.getParent();
        view.performClick();
        AppSession.settle(50);
    }

    static void tap(Activity activity, String text)
    {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The dialog on show (the comment menu, the report reasons, a choice). */
    static View dialog()
    {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static boolean toast(String text)
    {
        return AppSession.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent next(Activity activity)
    {
        return shadowOf(activity).getNextStartedActivity();
    }
}
