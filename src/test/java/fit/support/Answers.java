package fit.support;

import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;

import java.util.ArrayList;

import rx.Observable;

/** A presenter's listener that keeps every answer, successes and failures, in order. */
public class Answers extends ArrayList<Object> implements FitInterfaceUtils.UIInitListener
{
    /** Runs the main looper until the server time (ApiImpl asks for it after an answer) came. */
    public SystemTimeReformer time()
    {
        if (!AppSession.waitFor(() -> stream().anyMatch(SystemTimeReformer.class::isInstance)))
            throw new AssertionError("no server time: " + this);
        return (SystemTimeReformer) stream().filter(SystemTimeReformer.class::isInstance).findFirst().get();
    }

    /** The first thing a request of the app's request layer hands on: its model, or its error. */
    @SuppressWarnings("unchecked")
    public static <T> T first(Observable<?> request)
    {
        Answers got = new Answers();
        request.subscribe(got::add, got::add);
        if (!AppSession.waitFor(() -> !got.isEmpty()))
            throw new AssertionError("no answer");
        return (T) got.get(0);
    }

    public void fitOnClick(View view)
    {
    }

    public void initLayout(Bundle savedInstanceState)
    {
    }

    public <T> void getDataSuccess(T data)
    {
        add(data);
    }

    public <T> void getDataFail(T data)
    {
        add(data);
    }

    public <T> void onRefresh(T data)
    {
    }
}
