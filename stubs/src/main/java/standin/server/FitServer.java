package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's API server (HOST_ADDRESS and the statistics host): answers the app's
 * signed form posts on 127.0.0.1 from the in-memory State. Each part registers its paths with
 * on(path, answer) in its own Paths<Part>.add(), called from start().
 */
public class FitServer
{
    public interface Path
    {
        JsonObject answer(Req r);
    }

    private static final Map<String, Path> PATHS = new HashMap<>();

    public static void on(String path, Path answer)
    {
        PATHS.put(path, answer);
    }

    /** Each part's paths; they also prepare their part of the seed. */
    private static void addPaths()
    {
        PathsShared.add();
        PathsMall.add();
        PathsTraining.add();
        PathsBrowse.add();
        PathsMineInfo.add();
        PathsMineRecords.add();
        PathsCamera.add();
        PathsCamp.add();
        PathsCourses.add();
        PathsTask.add();
    }

    /** Starts the server once per JVM, points "fit.host" at it and returns its base URL. */
    public static synchronized String start()
    {
        // Kept in the system properties, so a second class loader (a test sandbox) reuses the running
        // one, which then answers from that loader's paths and State: the ones its test reads.
        String host = System.getProperty("standin.server");
        if (host == null)
        {
            try
            {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                host = "http://127.0.0.1:" + server.getAddress().getPort();
                // Set before the seed loads: data.json names its files as ${host}/...
                System.setProperty("standin.server", host);
                server.createContext("/", x -> ((HttpHandler) System.getProperties().get("standin.server.handler")).handle(x));
                server.start();
            }
            catch (IOException e)
            {
                throw new IllegalStateException(e);
            }
        }
        if (PATHS.isEmpty())
            addPaths();
        System.getProperties().put("standin.server.handler", (HttpHandler) FitServer::handle);
        System.setProperty("fit.host", host);
        return host;
    }

    private static void handle(HttpExchange x) throws IOException
    {
        // A GET downloads a file the app names (music, videos, the update): placeholder bytes.
        boolean file = "GET".equals(x.getRequestMethod());
        byte[] body = file ? new byte[2048] : answer(x).toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        x.sendResponseHeaders(200, body.length);
        try (OutputStream out = x.getResponseBody())
        {
            out.write(body);
        }
    }

    private static JsonObject answer(HttpExchange x) throws IOException
    {
        Req r = new Req(x.getRequestURI().getPath(), new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        synchronized (State.class)
        {
            return answer(r);
        }
    }

    private static JsonObject answer(Req r)
    {
        Path p = PATHS.get(r.path);
        JsonObject reply;
        try
        {
            if ("/standin/reset".equals(r.path))
            {
                State.reset(r.f("seed").isEmpty() ? new JsonObject() : JsonParser.parseString(r.f("seed")).getAsJsonObject());
                addPaths();
                reply = r.ok(new JsonObject());
            }
            else if (p == null)
            {
                System.err.println("standin.server: no path " + r.path);
                reply = r.error("接口不存在", "MESSAGE_404");
            }
            else
                reply = r.signed() ? p.answer(r) : r.error("签名错误", "MESSAGE_1");
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            reply = r.error("服务器错误", "MESSAGE_500");
        }
        return reply;
    }
}
