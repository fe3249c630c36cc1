package fit.support;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The screens a test opened, destroyed after it: they leave EventBus and stop their players and timers. */
public class Opened extends ExternalResource
{
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public <T extends Activity> T start(Class<T> type, Intent intent)
    {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Override
    protected void after()
    {
        for (ActivityController<?> controller : opened)
            controller.pause().stop().destroy();
    }
}
