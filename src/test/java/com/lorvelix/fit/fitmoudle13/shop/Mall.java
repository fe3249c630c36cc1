package com.lorvelix.fit.fitmoudle13.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.os.Bundle;
import android.os.Looper;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

import fit.support.AppSession;
import fit.support.Views;

import java.io.Serializable;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opening the mall screens as the app does, reading and tapping what they show. */
final class Mall extends Views
{
    private Mall()
    {
    }

    /** Logged in; extras as key, value pairs (String or Serializable values). */
    static <T extends Activity> T open(Class<T> screen, Object... extras)
    {
        AppSession.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity the screen starts next (waiting for it), opened with the intent it passed. */
    static <T extends Activity> T next(Activity from, Class<T> screen)
    {
        AppSession.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view showing the text, or the nearest clickable view holding it. */
    static void tap(Activity activity, String text)
    {
        shows(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable())
            view = (View) view.getParent();
        view.performClick();
    }

    /** Runs the main looper's clock on by ms (animations, posted delays). */
    static void idle(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A listener for calling the app's presenters directly: keeps the last answer of type T. */
    static class Answer<T> implements FitInterfaceUtils.UIInitListener
    {
        private final Class<T> type;
        T data;
        Object fail;

        Answer(Class<T> type)
        {
            this.type = type;
        }

        /** Waits for the answer. */
        T get()
        {
            AppSession.waitFor(() -> data != null || fail != null);
            return data;
        }

        public <D> void getDataSuccess(D d)
        {
            if (type.isInstance(d))
                data = type.cast(d);
        }

        public <D> void getDataFail(D d)
        {
            fail = d;
        }

        public void fitOnClick(View view)
        {
        }

        public void initLayout(Bundle bundle)
        {
        }

        public <D> void onRefresh(D d)
        {
        }
    }
}
