package fit.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.FitServer;

/**
 * The host's part for tests and the start command: the stand-in server, the user's login through
 * the app's own request layer, and running the main looper while answers arrive.
 */
public final class AppSession
{
    /** The seed user's phone number in the stand-in server's data.json. */
    public static final String PHONE = "13800000000";

    /** The Application of the test that logged in last (each test gets its own). */
    private static Object test;

    /** FileDownloader's service binder, made once as its process would be. */
    private static IBinder downloads;

    private AppSession()
    {
    }

    /** Starts the stand-in server (once) and points the app's host setting at it. */
    public static String server()
    {
        return FitServer.start();
    }

    /** Logs the seed user in as the login screen does, through ApiImpl.login. */
    public static void login()
    {
        login("{}");
    }

    /**
     * As login(), the stand-in server's state for this test being its seed with the given JSON
     * (section -> items) laid over it: what the user has paid for or earned, which only tests set.
     */
    public static void login(String seed)
    {
        server();
        if (test != RuntimeEnvironment.getApplication())
        {
            // Each test starts from the seed: the stand-in server's state, a fresh login, no
            // training totals yet and, as in a new process, no subscribers an earlier test's
            // screens left on EventBus.
            test = RuntimeEnvironment.getApplication();
            reset(seed);
            BaseApplication.userModel = null;
            BaseApplication.headModel = null;
            newEventBus();
            downloadService();
        }
        if (BaseApplication.userModel != null)
            return;
        RequestModel model = new RequestModel();
        model.phoneNumber = PHONE;
        new ApiImpl().login(model, RuntimeEnvironment.getApplication()).subscribe(r -> { }, e -> { });
        if (!waitFor(() -> BaseApplication.userModel != null))
            throw new AssertionError("login through the stand-in server failed");
    }

    private static void newEventBus()
    {
        try
        {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Connects the device through a network of the type (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE). */
    public static void network(int type)
    {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until done holds, for up to ten seconds; tells whether it held. */
    public static boolean waitFor(BooleanSupplier done)
    {
        long end = System.currentTimeMillis() + 10000;
        while (true)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return true;
            if (System.currentTimeMillis() > end)
                return false;
            sleep(20);
        }
    }

    /** Runs the main looper for ms milliseconds, so that answers in flight are delivered. */
    public static void settle(long ms)
    {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * FileDownloader binds its service as the manifest declares it (SeparateProcessService), and
     * Robolectric creates no service for bindService: it is created here once, as Android would
     * on the first bind, and its binder is what bindService connects to. FileDownloader's frame
     * pacing (posts delayed on the main looper, whose clock the host does not run) is turned off.
     */
    private static void downloadService()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        if (downloads == null)
            downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), downloads);
        FileDownloader.disableAvoidDropFrame();
    }

    private static void reset(String seed)
    {
        try
        {
            HttpURLConnection reset = (HttpURLConnection) new URL(server() + "/standin/reset").openConnection();
            reset.setRequestMethod("POST");
            reset.setDoOutput(true);
            try (OutputStream out = reset.getOutputStream())
            {
                out.write(("form.seed=" + URLEncoder.encode(seed, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            reset.getResponseCode();
            reset.disconnect();
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}
