/*
 * A local HTTP server that the Presage SDK is pointed at during a test. Every request gets body
 * after delay ms, and POST bodies are kept URL-decoded in posts. await idles the main looper while
 * it polls a condition, because the SDK answers from other threads and then posts to the main
 * thread. Create the server before the code under test reads the ad-server address, and stop it
 * after each test to free the port.
 */
package io.presage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Local ad server set as the app's: answers with body, keeps the POSTs decoded. */
public class AdServer {
    public final List<String> posts = new CopyOnWriteArrayList<>();
    public volatile String body = "{}";
    public volatile long delay;
    public final String url;
    /**
     * Port 0 lets the system pick a free port; url reads the actual port after start.
     */
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    public AdServer() throws Exception {
        server.createContext("/", ex -> {
            if ("POST".equals(ex.getRequestMethod())) {
                // Decoding makes form fields such as "event=served", and the JSON inside them,
                // searchable as plain text.
                posts.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), UTF_8), UTF_8));
            }
            try {
                // A delay longer than a client's timeout makes that client time out; an interrupt
                // only ends the wait early.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
            }
            byte[] out = body.getBytes(UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.json";
        Application app = RuntimeEnvironment.getApplication();
        // The SDK reads its server from the app's manifest meta-data under Presage.AD_SERVER, so
        // that entry is rewritten to this server. The Presage singleton is given the application
        // as its private context field.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(Presage.AD_SERVER, url);
        ReflectionHelpers.setField(Presage.getInstance(), "context", app);
    }

    public void stop() {
        server.stop(0);
    }

    public boolean posted(String part) {
        return posts.stream().anyMatch(p -> p.contains(part));
    }

    /** Idles the main looper until done, for at most 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // ok holds the last check. The loop runs at most 500 rounds of 10 ms, and each round runs
        // pending main-looper work before sleeping.
        for (int i = 0; i < 500 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }
}
